/*
 * Reloads page 1 of the history through the fragment reached via its ResultReloadCallback, which
 * posts it to the UI thread.
 */
package com.privatro.libaipicsing.ui.fragment;

import app.aigc.AigcTaskViewModel;

public final class ReloadRunnable implements Runnable {
    public final ResultReloadCallback owner;

    public ReloadRunnable(ResultReloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AigcTaskViewModel viewModel = this.owner.owner.viewModel;
        viewModel.loadSingTaskHistory(1, "");
    }
}
