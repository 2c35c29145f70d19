/*
 * Shows or hides the works fragment's loading indicator to match each value of the view model's
 * loading flag.
 */
package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

public final class WorksLoadingObserver implements Observer {
    public final DallaVoWorksFragment fragment;

    public WorksLoadingObserver(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // true calls showLoading and false calls hideLoading.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.showLoading();
        } else {
            this.fragment.hideLoading();
        }
    }
}
