/*
 * Receives a context id string on the UI side, re-enables the send button and stores the id in the
 * fragment's chatCatalogue while holding the fragment's lock. It then posts a ContextLoadRunnable
 * to the chat list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import logging.Logger2;

public final class HistoryChatObserver2 implements Observer {
    public final PicChatFragment2 fragment;

    public HistoryChatObserver2(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        String contextId = (String) t;
        PicChatFragment2 fragment = this.fragment;
        Logger2.e("jkl toHistoryChat=" + contextId);
        fragment.viewBinding.ivSend.setEnabled(true);
        synchronized (fragment) {
            fragment.chatCatalogue.contextId = contextId;
            fragment.viewBinding.rvChat.post(new ContextLoadRunnable(fragment, contextId));
        }
    }
}
