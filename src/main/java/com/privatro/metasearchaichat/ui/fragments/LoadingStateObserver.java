/*
 * Maps each Boolean on the observed data to the chat fragment's loading indicator: true shows it,
 * false hides it. A null value would throw when unboxed.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class LoadingStateObserver implements androidx.lifecycle.Observer {
    public final ChatFragment aiChatFragment;

    public LoadingStateObserver(ChatFragment chatFragment) {
        this.aiChatFragment = chatFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            this.aiChatFragment.showLoading();
        } else {
            this.aiChatFragment.hideLoading();
        }
    }
}
