/*
 * Receives status updates for the task HistoryListObserver polls and passes each updated entity to
 * the adapter's refreshItem through runOnUiThread, so the adapter is touched only on the main
 * thread.
 */
package com.privatro.libaipicsing.ui.fragment;

import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import calnovik.task.HistoryUtil;

public final class PollTaskCallback implements HistoryUtil.EntityCallback {
    public final CalnoVikHistoryFragment owner;

    public PollTaskCallback(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onEntityUpdated(CalnoVikHistoryItemEntity entity) {
        this.owner.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                PollTaskCallback.this.owner.adapter.refreshItem(entity);
            }
        });
    }
}
