/*
 * Posted to a ChatListFragment's handler when the adapter reports a loading change, and forwards
 * the item position and flag to the hosting ChatToolsActivity's bottom button.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.metasearchaichat.ui.ChatToolsActivity;

public final class ChatItemRunnable implements Runnable {

    public final ChatListFragment fragment;
    public final Boolean result;
    public final int position;

    public ChatItemRunnable(ChatListFragment fragment, Boolean result, int position) {
        this.fragment = fragment;
        this.result = result;
        this.position = position;
    }

    @Override
    public void run() {
        ChatListFragment cf = fragment;
        Boolean res = result;
        int pos = position;
        // This check has to come first because requireActivity throws when the fragment is not
        // added.
        if (cf.dataPassListener == null || !cf.isAdded()) {
            return;
        }
        ((ChatToolsActivity) cf.requireActivity()).updateBottomButton(pos, res);
    }
}
