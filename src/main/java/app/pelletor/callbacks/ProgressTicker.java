/*
 * Self-repeating tick that copies the VideoView's current position into the activity's seek bar
 * and reposts itself on the activity handler 10 ms later.
 */
package app.pelletor.callbacks;

import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

public final class ProgressTicker implements Runnable {
    public final PelleTorPlayActivity activity;

    public ProgressTicker(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PelleTorPlayActivity act = activity;
        int currentPosition = act.videoView.getCurrentPosition();

        act.seekBar.setCurrentTimeAndProgress(currentPosition);
        // Reposting this same instance keeps the loop running until it is removed from the
        // handler.
        act.handler.postDelayed(this, 10);
    }
}
