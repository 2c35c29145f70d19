package com.privatro.libaiperson.fragment;

import androidx.lifecycle.Observer;

/**
 * Turns the boolean loading state into show or hide loading calls on the works fragment.
 */
public final class LoadingObserver2 implements Observer {
    public final DallaVoWorksFragment fragment;

    public LoadingObserver2(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.fragment.showLoading();
        } else {
            this.fragment.hideLoading();
        }
    }
}
