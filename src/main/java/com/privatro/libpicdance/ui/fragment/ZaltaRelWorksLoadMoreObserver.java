/*
 * Requests the next page when the selection view model posts true and three conditions hold: the
 * fragment is visible, more pages remain, and no page request is already running. The request
 * passes 0 and the task id of the entry that TextUtils2.getFromEnd returns for offset 1, or an
 * empty id when the list is empty.
 */
package com.privatro.libpicdance.ui.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import logging.Logger2;

import java.util.List;

public final class ZaltaRelWorksLoadMoreObserver implements Observer {
    public final ZaltaRelWorksFragment fragment;

    public ZaltaRelWorksLoadMoreObserver(final ZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object hasMoreData) {
        final Boolean loadMore = (Boolean) hasMoreData;
        // Also ignored when isVisible() is false. A null value would throw on unboxing.
        if (!fragment.isVisible() || !loadMore) {
            return;
        }

        if (fragment.hasMore) {
            Logger2.debug("wdc 开始请求下一页");
            if (fragment.loadingNextPage) {
                Logger2.debug("wdc 正在请求下一页");
                return;
            }
            // Set before the request, so signals that arrive meanwhile are dropped until
            // WorksResponseObserver clears it.
            fragment.loadingNextPage = true;
            String lastTaskId = "";
            final List<ZaltaRelHistoryEntity> items = fragment.adapter.data;
            if (items.size() > 0) {
                final ZaltaRelHistoryEntity lastItem = (ZaltaRelHistoryEntity) TextUtils2.getFromEnd(items, 1);
                lastTaskId = lastItem.taskId;
            }
            fragment.viewModel.loadDanceTaskHistory(0, lastTaskId);
        }
    }
}
