/*
 * Runnable that asks the works fragment's view model for the list again, using the same (1, "")
 * arguments as initViews.
 */
package com.privatro.libaiperson.fragment;

public final class RefreshRunnable implements Runnable {
    public final ResultRefreshListener owner;

    public RefreshRunnable(ResultRefreshListener resultRefreshListener) {
        this.owner = resultRefreshListener;
    }

    @Override
    public final void run() {
        // Reaches the fragment through the listener that created this runnable.
        this.owner.fragment.viewModel.loadHumanTaskHistory(1, "");
    }
}
