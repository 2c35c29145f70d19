/*
 * Requests the next history page when selectResult turns true, but only while the fragment is
 * visible, hasMore is true, the adapter is not in edit mode and no page request is in flight.
 * loading is set before the request and cleared by HistoryListObserver.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import app.calnovik.list.RalriTraHistoryAdapter;
import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver implements Observer {
    public final CalnoVikHistoryFragment owner;

    public LoadMoreObserver(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean shouldLoad = (Boolean) value;
        if (this.owner.isVisible() && shouldLoad && this.owner.hasMore) {
            Logger2.log("dev 开始请求下一页");
            CalnoVikHistoryFragment fragment = this.owner;
            RalriTraHistoryAdapter historyAdapter = fragment.adapter;
            if (historyAdapter.editMode) {
                Logger2.log("dev 编辑模式不加载下一页");
            } else if (fragment.loading) {
                Logger2.log("dev 正在请求下一页");
            } else {
                fragment.loading = true;
                List<CalnoVikHistoryItemEntity> data = historyAdapter.data;
                // the next page starts after the last loaded task
                String lastTaskId = data.size() > 0 ? ((CalnoVikHistoryItemEntity) TextUtils2.getFromEnd(data, 1)).taskId : "";
                // 0 marks a paged request; with an empty list the cursor is an empty string, the
                // same id a full reload sends.
                fragment.viewModel.loadSingTaskHistory(0, lastTaskId);
            }
        }

    }
}
