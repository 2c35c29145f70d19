/*
 * Requests the next history page when the observed flag says more can load. The fragment must be
 * visible, hasMore set, edit mode off and no request pending. needRefresh is set here and cleared
 * by HistoryListObserver, so it works as an in-flight flag between the two.
 */
package com.privatro.libpicdance.ui.fragment;

import androidx.lifecycle.Observer;

import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import logging.Logger2;

import java.util.List;

public final class LoadMoreObserver implements Observer {
    public final AiZaltaRelWorksFragment fragment;

    public LoadMoreObserver(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean canLoadMore = (Boolean) value;
        // canLoadMore is unboxed, so a null value throws.
        if (fragment.isVisible() && canLoadMore && fragment.hasMore) {
            Logger2.e("dev 开始请求下一页");
            if (fragment.adapter.inEditMode) {
                Logger2.e("dev 编辑模式不加载下一页");
            } else if (fragment.needRefresh) {
                Logger2.e("dev 正在请求下一页");
            } else {
                fragment.needRefresh = true;
                List<ZaltaRelHistoryEntity> data = fragment.adapter.data;
                // The cursor is an item's taskId taken through TextUtils2.getFromEnd, or an empty
                // string when the list is empty.
                String lastTaskId = data.size() > 0 ? ((ZaltaRelHistoryEntity) TextUtils2.getFromEnd(data, 1)).taskId : "";
                fragment.viewModel.loadDanceTaskHistory(0, lastTaskId);
            }
        }
    }
}
