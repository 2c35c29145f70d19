/*
 * When run, hides the play activity's controls only if its controlsVisible flag is set; otherwise
 * it has no effect.
 */
package ui.zaltarel.listeners;

import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

/**
 * 控件可见时将其隐藏
 */
public final class ResumeCheckRunnable implements Runnable {
    public final AiZaltaRelPlayActivity activity;

    public ResumeCheckRunnable(AiZaltaRelPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.controlsVisible) {
            activity.hideControls();
        }
    }
}
