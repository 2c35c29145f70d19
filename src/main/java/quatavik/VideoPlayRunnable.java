/*
 * Hides the extend-video popup's controls when run, but only if they are visible.
 */
package quatavik;

import com.privatro.libaishortdrama.pop.PopExtendVideoPlay;

public final class VideoPlayRunnable implements Runnable {

    public final PopExtendVideoPlay player;

    public VideoPlayRunnable(PopExtendVideoPlay player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.controlsVisible) {
            player.hideControls();
        }
    }
}
