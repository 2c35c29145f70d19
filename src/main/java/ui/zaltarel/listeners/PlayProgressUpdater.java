/*
 * Updates the fast-forward and rewind overlay for a seek target. It shows the overlay, writes the
 * target and total times as text, sets the progress bar and switches the direction icon. The
 * activity's pendingSeekTime holds the last target shown and is compared with the new one to
 * choose the icon.
 */
package ui.zaltarel.listeners;

import android.view.View;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

import logging.Logger2;

/**
 * 播放进度更新任务，显示快进/快退进度
 */
public final class PlayProgressUpdater implements Runnable {
    public final AiZaltaRelPlayActivity activity;
    public final long playedDuration;

    public PlayProgressUpdater(AiZaltaRelPlayActivity activity, long playedDuration) {
        this.activity = activity;
        this.playedDuration = playedDuration;
    }

    @Override
    public void run() {
        if (activity.fastProgressLayout != null) {
            activity.fastProgressLayout.setVisibility(View.VISIBLE);
        }
        int totalDuration = activity.videoView.getDuration();
        String current = AppUtils.formatMinuteSecond(playedDuration);
        String total = AppUtils.formatMinuteSecond(totalDuration);
        activity.progressText.setText(activity.getString(R.string.format_current_char_total_video_duration, current, total));
        // For example, 30000 of 120000 gives 0.25 and a progress of 25; a total of 0 makes the
        // ratio Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        float ratio = (float) playedDuration / totalDuration;
        Logger2.e("trace 快进/快退进度 playedDuration = " + playedDuration);
        Logger2.e("trace 快进/快退进度 totalDuration = " + totalDuration);
        Logger2.e("trace 快进/快退进度 ratio = " + ratio);
        Logger2.e("trace 快进/快退进度 = " + ratio);
        activity.progressBar.setProgress((int) (ratio * 100f));
        // A target below the previous one shows the back icon and a larger one the forward icon;
        // an unchanged target keeps the current icon.
        if (playedDuration != activity.pendingSeekTime) {
            if (activity.pendingSeekTime > playedDuration) {
                activity.fastStateImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_back);
            } else {
                activity.fastStateImage.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_forward);
            }
            activity.pendingSeekTime = playedDuration;
        }
    }
}
