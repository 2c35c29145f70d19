/*
 * Task result listener that HistoryListObserver installs when it finds a task with status 0 or 50.
 * Each result is posted to the activity's UI thread, where the adapter refreshes that entity's
 * row.
 */
package com.privatro.libpicdance.ui.fragment;

import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import app.zaltarel.ZaltaRelTaskManager;

public final class TaskStatusListener implements ZaltaRelTaskManager.TaskResultListener {
    public final AiZaltaRelWorksFragment fragment;

    public TaskStatusListener(AiZaltaRelWorksFragment fragment) {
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
