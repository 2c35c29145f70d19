/*
 * Observer that, on a result with code 1, shows the fragment's loading view and asks
 * historyViewModel to load the history sort list. Null and other results are ignored.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.net.HttpResult;

public final class ShowLoadingObserver implements Observer {
    public final ExploreHistoryFragment fragment;

    public ShowLoadingObserver(ExploreHistoryFragment exploreHistoryFragment) {
        this.fragment = exploreHistoryFragment;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult != null && httpResult.code == 1) {
            this.fragment.showLoading();
            this.fragment.historyViewModel.loadHistorySort();
        }
    }
}
