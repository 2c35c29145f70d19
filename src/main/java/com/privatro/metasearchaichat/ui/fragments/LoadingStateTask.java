/*
 * A Runnable that later calls updateStopButton(state, loading). The constructor order is
 * (listener, loading, state), so onStatusChanged(3, true) ends as updateStopButton(3, true).
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class LoadingStateTask implements Runnable {

    public final ChatItemActionListener listener;
    public final Boolean loading;
    public final int state;

    public LoadingStateTask(ChatItemActionListener listener, Boolean loading, int state) {
        this.listener = listener;
        this.loading = loading;
        this.state = state;
    }

    @Override
    public void run() {
        listener.chatFragment.updateStopButton(state, loading);
    }
}
