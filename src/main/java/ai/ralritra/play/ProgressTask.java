/*
 * Updates the fast-forward and rewind overlay for one target position. It makes the overlay
 * visible, writes the position and total duration as minute-second text, sets the progress bar to
 * a percentage and swaps the direction icon. The activity's lastPosition is state shared between
 * successive runs and decides which icon appears.
 */
package ai.ralritra.play;

import android.view.View;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libaipicsing.R;
import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

import logging.Logger2;

public final class ProgressTask implements Runnable {
    public final CalnoVikPlayActivity activity;
    public final long position;

    public ProgressTask(CalnoVikPlayActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // 显示快进/快退的时间
        View view = activity.fastProgressLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        int duration = activity.videoView.getDuration();
        String timeString = AppUtils.formatMinuteSecond(position);
        String durationString = AppUtils.formatMinuteSecond(duration);
        activity.progressText.setText(activity.getString(R.string.format_ai_sing_current_char_total_video_duration, timeString, durationString));
        // Example: position 30000 of duration 120000 gives ratio 0.25 and progress 25; the int
        // cast truncates, so 0.259 also becomes 25.
        float ratio = (float) position / duration;
        Logger2.e("devtrace 快进/快退进度 playedDuration = " + position);
        Logger2.e("devtrace 快进/快退进度 totalDuration = " + duration);
        Logger2.e("devtrace 快进/快退进度 ratio = " + ratio);
        Logger2.e("devtrace 快进/快退进度 = " + ratio);
        activity.progressBar.setProgress((int) (ratio * 100));

        // 切换快进或快退图标
        if (position != activity.lastPosition) {
            if (activity.lastPosition > position) {
                activity.fastStateImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_back);
            } else {
                activity.fastStateImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_forward);
            }
            activity.lastPosition = position;
        }
    }
}
