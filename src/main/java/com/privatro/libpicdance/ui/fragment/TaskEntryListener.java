/*
 * Receives task results from ZaltaRelTaskManager and refreshes the matching adapter item. The
 * update is posted to the activity's UI thread, so the adapter is changed only there.
 */
package com.privatro.libpicdance.ui.fragment;

import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import app.zaltarel.ZaltaRelTaskManager;

public final class TaskEntryListener implements ZaltaRelTaskManager.TaskResultListener {
    public final AiZaltaRelWorksFragment fragment;

    public TaskEntryListener(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskResult(ZaltaRelHistoryEntity entity) {
        fragment.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.adapter.refreshItem(entity);
            }
        });
    }
}
