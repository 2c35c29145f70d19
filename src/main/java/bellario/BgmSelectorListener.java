/*
 * A selection listener for the background-music popup that only stores the presenter it was built
 * with.
 */
package bellario;

import com.privatro.libaitrailer.pop.PopTrailerBgmSelector;

public final class BgmSelectorListener implements PopTrailerBgmSelector.BgmSelectListener {
    public final BellaRioPresenter presenter;

    public BgmSelectorListener(BellaRioPresenter presenter) {
        this.presenter = presenter;
    }

}
