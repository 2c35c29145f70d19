/*
 * Switches PicChatFragment to a history context: it re-enables the send icon, then, holding the
 * fragment's lock, sets the current catalogue's contextId and posts ChatLoadTask for that id onto
 * the chat list.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import logging.Logger2;

public final class HistoryChatObserver implements Observer<String> {

    public final PicChatFragment fragment;

    public HistoryChatObserver(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String contextId) {
        PicChatFragment fragment = this.fragment;
        Logger2.e("wdc toHistoryChat=" + contextId);
        fragment.binding.sendIcon.setEnabled(true);
        synchronized (fragment) {
            fragment.currentCatalogue.contextId = contextId;
            fragment.binding.chatRecycler.post(new ChatLoadTask(fragment, contextId));
        }
    }
}
