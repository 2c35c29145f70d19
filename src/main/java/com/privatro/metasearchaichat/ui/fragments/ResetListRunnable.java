/*
 * Runnable that empties the chat list of a PicChatFragment2 by swapping in a new empty list. It
 * then refreshes the adapter through its main-thread notify and stops voice playback.
 */
package com.privatro.metasearchaichat.ui.fragments;

import app.adapter.BaseAdapter;

import java.util.ArrayList;

public final class ResetListRunnable implements Runnable {

    public final PicChatFragment2 fragment;

    public ResetListRunnable(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseAdapter adapter = this.fragment.chatAdapter;
        ArrayList data = new ArrayList<>();
        adapter.data = data;
        this.fragment.chatAdapter.notifyDataSetChangedOnMain();
        this.fragment.chatAdapter.stopVoicePlayback();
    }
}
