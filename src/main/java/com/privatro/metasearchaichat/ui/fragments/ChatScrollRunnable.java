package com.privatro.metasearchaichat.ui.fragments;

import logging.Logger2;

public final class ChatScrollRunnable implements Runnable {
    public final ChatItemListener outer;
    /**
     * Nullable Boolean, passed on to handleScroll exactly as it was received.
     */
    public final Boolean smooth;
    public final int position;

    public ChatScrollRunnable(ChatItemListener outer, Boolean smooth, int position) {
        this.outer = outer;
        this.smooth = smooth;
        this.position = position;
    }

    @Override
    public final void run() {
        // Logs each posted scroll before it runs.
        Logger2.print("wdc chatScroll");
        this.outer.chatFragment.handleScroll(this.position, this.smooth);
    }
}
