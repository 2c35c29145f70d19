/*
 * Empties the picture chat list by giving the adapter a fresh empty list, refreshing it on the
 * main thread, then resetting the adapter's voice widget.
 */
package com.privatro.metasearchaichat.ui.fragments;

import java.util.ArrayList;

public final class ClearListRunnable implements Runnable {
    public final PicChatFragment fragment;

    public ClearListRunnable(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.chatAdapter.data = new ArrayList<>();
        fragment.chatAdapter.notifyDataSetChangedOnMain();
        fragment.chatAdapter.resetVoiceWidget();
    }
}
