/*
 * Called by RetryTaskObserver with an output path or an empty one; the path is ignored, page 1 of
 * the history is reloaded and FragmentCallbackManager is told to refresh.
 */
package com.privatro.libaipicsing.ui.fragment;

import com.privatro.baselib.mgr.FragmentCallbackManager;

import calnovik.task.HistoryUtil;
import app.aitool.model.AiFeatureTab;

public final class HistoryDownloadCallback implements HistoryUtil.FileCheckCallback {
    public final CalnoVikHistoryFragment owner;

    public HistoryDownloadCallback(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFileReady(String path) {
        this.owner.viewModel.loadSingTaskHistory(1, "");
        FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
        int id = AiFeatureTab.AI_PIC_SING.id;
        manager.notifyRefresh();
    }
}
