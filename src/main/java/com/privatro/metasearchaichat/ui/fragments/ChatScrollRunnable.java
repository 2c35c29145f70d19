/*
 * Holds the scroll type and stop-button flag captured in ChatItemListener.onStatusChanged. When
 * run on the fragment's handler, it writes a log line and passes both values to
 * ChatFragment.handleScroll.
 */
package com.privatro.metasearchaichat.ui.fragments;

import logging.Logger2;

public final class ChatScrollRunnable implements Runnable {
    public final ChatItemListener outer;
    public final Boolean showStopButton;
    public final int scrollType;

    public ChatScrollRunnable(ChatItemListener outer, Boolean showStopButton, int scrollType) {
        this.outer = outer;
        this.showStopButton = showStopButton;
        this.scrollType = scrollType;
    }

    @Override
    public final void run() {
        Logger2.print("wdc chatScroll");
        this.outer.chatFragment.handleScroll(this.scrollType, this.showStopButton);
    }
}
