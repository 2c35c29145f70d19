/*
 * Maps each observed boolean to the fragment's loading UI: true calls showLoading, false calls
 * hideLoading.
 */
package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {
    public final DallaVoHistoryFragment fragment;
    public LoadingObserver(DallaVoHistoryFragment fragment){this.fragment= fragment;}
    @Override
    public final void onChanged( Object obj) {
        if (((Boolean) obj).booleanValue()) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
