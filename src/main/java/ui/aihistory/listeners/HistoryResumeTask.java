/*
 * Hides the play screen's playback controls when run, but only while the activity reports them as
 * visible; otherwise running it has no effect.
 */
package ui.aihistory.listeners;

import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;

public final class HistoryResumeTask implements Runnable {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity activity;

    public HistoryResumeTask(AiHistoryPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void run() {
        if (activity.controlsVisible) {
            activity.hideControls();
        }
    }
}
