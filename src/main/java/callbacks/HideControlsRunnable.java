package callbacks;

import com.privatro.baselib.pop.PopSequelVideoPlay;

/** Posted 5 s after the sequel player's controls are shown; hides them again. */
public final class HideControlsRunnable implements Runnable {
    public final PopSequelVideoPlay popup;

    public HideControlsRunnable(PopSequelVideoPlay popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.hideControls();
    }
}
