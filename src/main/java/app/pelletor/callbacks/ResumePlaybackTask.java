package app.pelletor.callbacks;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

/**
 * The controls' auto-hide, posted five seconds after playback starts or the controls appear:
 * hides them if they are still showing.
 */
public final class ResumePlaybackTask implements Runnable {
    public final PelleTorPlayActivity activity;

    public ResumePlaybackTask(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PelleTorPlayActivity act = this.activity;
        if (act.controlsVisible) {
            act.hideControls();
        }
    }
}
