/*
 * Hides the play activity's controls only if they are still showing, so it can be posted with a
 * delay and does nothing if they were hidden in the meantime.
 */
package ai.ralritra.play;

import com.privatro.libaipicsing.ui.CalnoVikPlayActivity;

public final class ControlsHideTask implements Runnable {
    public final CalnoVikPlayActivity activity;

    public ControlsHideTask(CalnoVikPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.controlsVisible) {
            activity.hideControls();
        }
    }
}
