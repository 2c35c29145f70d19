/*
 * Mirrors the view model's loading LiveData onto the fragment: true calls showLoading, false
 * hideLoading, and a null value throws when unboxed.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public LoadingObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean show = (Boolean) value;
        if (show) {
            this.owner.showLoading();
        } else {
            this.owner.hideLoading();
        }

    }
}
