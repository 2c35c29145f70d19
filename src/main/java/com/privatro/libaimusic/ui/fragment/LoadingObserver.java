/*
 * Mirrors a loading flag onto the history fragment, showing its loading indicator on true and
 * hiding it on false.
 */
package com.privatro.libaimusic.ui.fragment;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {
    public final BeltaRaHistoryFragment fragment;

    public LoadingObserver(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        boolean isLoading = (Boolean) p0;
        if (isLoading) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
