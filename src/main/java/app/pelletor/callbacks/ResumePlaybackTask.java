package app.pelletor.callbacks;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

/**
 * Delayed resume that does nothing if the pending flag was cleared before it ran.
 */
public final class ResumePlaybackTask implements Runnable {
    public final PelleTorPlayActivity activity;

    public ResumePlaybackTask(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PelleTorPlayActivity act = this.activity;
        if (act.resumePending) {
            act.resumePlayback();
        }
    }
}
