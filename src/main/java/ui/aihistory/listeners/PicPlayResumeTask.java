/*
 * Hides the picture play screen's playback controls when run, but only while the activity reports
 * them as visible; otherwise it does nothing.
 */
package ui.aihistory.listeners;

import com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity;

public final class PicPlayResumeTask implements Runnable {
    public final com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity activity;

    public PicPlayResumeTask(AiHistoryPicPlayActivity activity) {
        this.activity = activity;

    }
    @Override
    public final void run() {
        if (activity.controlsVisible) {
            activity.hideControls();
        }
    }
}
