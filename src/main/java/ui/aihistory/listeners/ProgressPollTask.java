/*
 * Reads the current video position and pushes it to the seek bar, then reposts itself on
 * mainHandler after 10 ms. It keeps looping until something removes it from that handler.
 */
package ui.aihistory.listeners;

import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

public final class ProgressPollTask implements Runnable {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public ProgressPollTask(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void run() {
        long position = this.activity.binding.videoView.getCurrentPosition();
        this.activity.seekBar.setCurrentTimeAndProgress(position);
        this.activity.mainHandler.postDelayed(this, 10L);
    }
}
