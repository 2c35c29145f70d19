/*
 * Reloads the first history page through the fragment's view model, passing 1 and an empty task
 * id.
 */
package com.privatro.libpicdance.ui.fragment;

public final class RefreshRunnable implements Runnable {
    public final RefreshOnResultCallback host;

    public RefreshRunnable(final RefreshOnResultCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.fragment.viewModel.loadDanceTaskHistory(1, "");
    }
}
