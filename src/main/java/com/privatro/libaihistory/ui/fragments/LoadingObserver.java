package com.privatro.libaihistory.ui.fragments;

import androidx.lifecycle.Observer;

/**
 * Shows or hides the loading indicator from the view model's Boolean loading state.
 */
public final class LoadingObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public LoadingObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        Boolean bool = (Boolean) obj;

        // Ignores updates when the isVisible() check fails, so nothing touches the loading UI in that
        // state.
        if (this.fragment.isVisible()) {

            if (bool.booleanValue()) {
                this.fragment.showLoading();
            } else {
                this.fragment.hideLoading();
            }
        }
    }
}
