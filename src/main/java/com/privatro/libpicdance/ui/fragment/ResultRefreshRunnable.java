/*
 * Reloads history from page one with an empty cursor, reaching the view model through the owning
 * callback's fragment.
 */
package com.privatro.libpicdance.ui.fragment;

public final class ResultRefreshRunnable implements Runnable {
    public final ResultOkCallback owner;

    public ResultRefreshRunnable(ResultOkCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.fragment.viewModel.loadDanceTaskHistory(
                1, ""
        );
    }
}
