/*
 * Requests the next page of works when the select view model emits a load-more event. A request is
 * sent only if the fragment is visible, the event is true, more pages exist and no request is in
 * flight.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;

import logging.Logger2;

import java.util.List;

public final class WorksLoadMoreObserver implements Observer {
    public final CalnoVikWorksFragment fragment;

    public WorksLoadMoreObserver(CalnoVikWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean shouldLoad = (Boolean) o;
        if (this.fragment.isVisible() && shouldLoad && this.fragment.hasMore) {
            Logger2.print("dev 开始请求下一页");
            CalnoVikWorksFragment fragment = this.fragment;
            if (fragment.loading) {
                Logger2.print("dev 正在请求下一页");
            } else {
                // Set before the request so further events log and return until
                // HistoryLoadObserver clears it.
                fragment.loading = true;
                List<CalnoVikHistoryItemEntity> items = fragment.adapter.data;
                // The next page starts after the task id of the last loaded item
                String taskId = items.size() > 0 ? ((CalnoVikHistoryItemEntity) TextUtils2.getFromEnd(items, 1)).taskId : "";
                // Page 0 is sent here, and the task id of the last loaded item marks where the
                // next page starts.
                fragment.viewModel.loadSingTaskHistory(0, taskId);
            }
        }
    }
}
