/*
 * Runs from the chat recycler's queue after the timeout toast. It scrolls the ChatFragment with
 * type 2 and no stop button, refreshes the adapter item at the failed position, and then reloads
 * the chat history.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class RetryRunnable implements Runnable {
    public final TimeoutRunnable timeoutRunnable;

    public RetryRunnable(TimeoutRunnable timeoutRunnable) {
        this.timeoutRunnable = timeoutRunnable;
    }

    @Override
    public final void run() {
        this.timeoutRunnable.outer.chatFragment.handleScroll(2, false);
        this.timeoutRunnable.outer.chatFragment.chatAdapter.notifyItemChangedOnMain(this.timeoutRunnable.position);
        this.timeoutRunnable.outer.chatFragment.reloadChatHistory();
    }
}
