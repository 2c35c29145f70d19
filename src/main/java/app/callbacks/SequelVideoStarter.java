/*
 * When run, it hides the popup's controls only if controlsVisible is set; otherwise it does
 * nothing.
 */
package app.callbacks;

import com.privatro.baselib.pop.PopSequelVideoPlay;

public final class SequelVideoStarter implements Runnable {
    public final PopSequelVideoPlay player;

    public SequelVideoStarter(PopSequelVideoPlay player) {
        this.player = player;
    }

    @Override
    public final void run() {
        PopSequelVideoPlay viewModel = player;
        if (viewModel.controlsVisible) {
            viewModel.hideControls();
        }
    }
}
