/*
 * Maps the view model's loading flag onto the fragment's loading indicator: true shows it and
 * false hides it. A null value would throw when unboxed.
 */
package com.privatro.libpicdance.ui.fragment;

import androidx.lifecycle.Observer;

public final class ZaltaRelWorksLoadingObserver implements Observer {
    public final ZaltaRelWorksFragment fragment;

    public ZaltaRelWorksLoadingObserver(final ZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object isLoading) {
        if (((Boolean) isLoading).booleanValue()) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
