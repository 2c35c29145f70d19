/*
 * Runnable that empties a ChatFragment's chat list: it swaps the adapter's data for a new empty
 * list, asks the adapter to redraw and then resets its voice icon.
 */
package com.privatro.metasearchaichat.ui.fragments;

import java.util.ArrayList;

import app.adapter.BaseAdapter;

public final class ChatListResetTask implements Runnable {
    public final ChatFragment fragment;

    public ChatListResetTask(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void run() {
        BaseAdapter chatDialogueAdapter = fragment.chatAdapter;
        ArrayList list = new ArrayList();
        chatDialogueAdapter.data = list;
        this.fragment.chatAdapter.notifyDataSetChangedOnMain();
        this.fragment.chatAdapter.resetVoiceIcon();
    }
}
