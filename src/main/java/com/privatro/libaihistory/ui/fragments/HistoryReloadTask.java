/*
 * Runnable that ActivityResultHandler posts to the UI thread; it asks the fragment's history view
 * model for the first page with the same (0, 1) arguments used by the other full reloads.
 */
package com.privatro.libaihistory.ui.fragments;

public final class HistoryReloadTask implements Runnable {
    public final ActivityResultHandler listener;

    public HistoryReloadTask(ActivityResultHandler activityResultHandler) {
        this.listener = activityResultHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.listener.fragment;
        aiShortDramaHistoryFragment.historyViewModel.fetchHistoryList(aiShortDramaHistoryFragment.pageTabId, 0, 1);
    }
}
