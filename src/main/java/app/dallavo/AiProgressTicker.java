/*
 * Self-rescheduling tick that copies the video view's current position into the play activity's
 * seek bar, then reposts itself on the activity's UI handler 10 ms later.
 */
package app.dallavo;

import com.privatro.libaiperson.ui.DallaVoPlayActivity;

public final class AiProgressTicker implements Runnable {
    public final DallaVoPlayActivity activity;

    public AiProgressTicker(DallaVoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.seekBar.setCurrentTimeAndProgress(this.activity.videoView.getCurrentPosition());
        this.activity.uiHandler.postDelayed(this, 10);
    }
}
