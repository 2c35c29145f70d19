/*
 * Mirrors a loading LiveData onto CalnoVikWorksFragment: true calls showLoading, false
 * hideLoading, and a null value throws when the Boolean is unboxed.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.lifecycle.Observer;

public final class WorksLoadingObserver implements Observer {
    public final CalnoVikWorksFragment owner;

    public WorksLoadingObserver(CalnoVikWorksFragment owner) {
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
