/*
 * Receives status updates for the task onResume polls and applies each updated entity with the
 * adapter's refreshItem inside runOnUiThread; it does the same work as PollTaskCallback but is
 * installed from onResume.
 */
package com.privatro.libaipicsing.ui.fragment;

import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import calnovik.task.HistoryUtil;

public final class TaskUpdateCallback implements HistoryUtil.EntityCallback {
    public final CalnoVikHistoryFragment owner;

    public TaskUpdateCallback(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEntityUpdated(CalnoVikHistoryItemEntity entity) {
        this.owner.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TaskUpdateCallback.this.owner.adapter.refreshItem(entity);
            }
        });
    }
}
