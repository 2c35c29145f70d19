/*
 * Shows the fast-seek overlay for a target position. It pauses playback, writes the position and
 * the total duration as minute:second text, sets the progress bar as a percentage, and switches
 * the direction icon by comparing the position with the last one shown, held in elapsedTime.
 */
package ui.aihistory.listeners;

import android.view.View;

import com.privatro.baselib.utils.AppConfig;
import com.privatro.libaihistory.R;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

import logging.Logger2;

public final class SeekProgressUpdater implements Runnable {
    public final AiHistoryPlayActivity activity;
    public final long position;

    public SeekProgressUpdater(AiHistoryPlayActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        if (activity.fastProgressLayout != null) {
            activity.fastProgressLayout.setVisibility(View.VISIBLE);
        }
        if (activity.binding.videoView.isPlaying()) {
            activity.binding.videoView.pause();
        }
        long totalDuration = activity.binding.videoView.getDuration();
        String playedDuration = AppConfig.formatMinuteSecond(position);
        String totalDurationText = AppConfig.formatMinuteSecond(totalDuration);
        activity.progressText.setText(activity.getString(R.string.format_current_char_total_video_duration, playedDuration, totalDurationText));
        // Position 30000 with duration 120000 gives 0.25 and a progress of 25. A duration of 0
        // makes the division NaN (position 0) or Infinity, and the int cast turns these into 0 or
        // Integer.MAX_VALUE.
        float ratio = ((float) position) / ((float) totalDuration);
        Logger2.e("trace 快进/快退进度 playedDuration = " + position);
        Logger2.e("trace 快进/快退进度 totalDuration = " + totalDuration);
        Logger2.e("trace 快进/快退进度 ratio = " + ratio);
        Logger2.e("trace 快进/快退进度 = " + ratio);
        activity.progressBar.setProgress((int) (ratio * 100.0f));
        // An equal position keeps the current icon, and a position below elapsedTime means seeking
        // back. elapsedTime is then updated so the next call compares against this position.
        if (position != activity.elapsedTime) {
            if (activity.elapsedTime > position) {
                activity.fastStateIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_back);
            } else {
                activity.fastStateIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_forward);
            }
            activity.elapsedTime = position;
        }
    }
}
