/*
 * Maps a boolean loading flag onto the fragment's showLoading and hideLoading; a null value throws
 * on unboxing.
 */
package com.privatro.libpicdance.ui.fragment;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public LoadingStateObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        if ((Boolean) value) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
