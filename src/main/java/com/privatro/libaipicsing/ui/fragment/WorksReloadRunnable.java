/*
 * Reloads page 1 through the view model of the works fragment reached via WorksResultCallback.
 */
package com.privatro.libaipicsing.ui.fragment;

public final class WorksReloadRunnable implements Runnable {
    public final WorksResultCallback owner;

    public WorksReloadRunnable(WorksResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.viewModel.loadSingTaskHistory(1, "");
    }
}
