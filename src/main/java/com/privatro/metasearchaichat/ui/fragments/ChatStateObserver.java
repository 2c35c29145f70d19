/*
 * LiveData observer that ignores the emitted value and, on every change, asks the fragment's
 * presenter to fetch user info, with the fragment as receiver. The presenter has to be a
 * UserInfoPresenter, or the cast throws.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.presenters.UserInfoPresenter;

public final class ChatStateObserver implements Observer {
    public final ExploreHistoryFragment fragment;

    public ChatStateObserver(ExploreHistoryFragment exploreHistoryFragment) {
        this.fragment = exploreHistoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ((UserInfoPresenter) this.fragment.getPresenter()).fetchUserInfo(this.fragment);
    }
}
