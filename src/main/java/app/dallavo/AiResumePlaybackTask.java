/*
 * Delayed task for the play activity that hides its playback controls when they are still shown
 * and does nothing when they are already hidden.
 */
package app.dallavo;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class AiResumePlaybackTask implements Runnable {
    public final DallaVoPlayActivity activity;

    public AiResumePlaybackTask(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.controlsVisible) {
            this.activity.hideControls();
        }
    }
}
