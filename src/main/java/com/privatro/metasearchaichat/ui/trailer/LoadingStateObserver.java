/*
 * Switches the fragment's loading indicator on a true value and off on a false one. A null value
 * would throw when unboxed in the if test.
 */
package com.privatro.metasearchaichat.ui.trailer;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer<Boolean> {
    public final TrailerListFragment fragment;

    public LoadingStateObserver(TrailerListFragment trailerListFragment) {
        fragment = trailerListFragment;
    }

    @Override
    public final void onChanged(Boolean loading) {
        if (loading) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
