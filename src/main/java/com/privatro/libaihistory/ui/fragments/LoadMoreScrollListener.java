/*
 * Requests the next history page as the grid nears its end. It reads the fragment's hasMore and
 * isLoading and the adapter's edit mode. It sets isLoading before calling fetchHistoryList, so
 * later scroll events wait until HistoryResponseObserver clears the flag.
 */
package com.privatro.libaihistory.ui.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.TextUtils2;

import aihistory.list.HistoryAdapter;
import logging.Logger2;

import java.util.List;

/**
 * 监听滚动
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final AiShortDramaHistoryFragment fragment;
    public final GridLayoutManager layoutManager;

    public LoadMoreScrollListener(AiShortDramaHistoryFragment aiShortDramaHistoryFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = aiShortDramaHistoryFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (this.fragment.hasMore) {

            // Fires when five or fewer items lie past the last visible position; with 50 items and
            // position 45 visible the difference is 5, so a page is requested.
            if (this.layoutManager.getItemCount() - this.layoutManager.findLastVisibleItemPosition() <= 5) {
                Logger2.log("wdc 开始请求下一页");
                AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.fragment;
                HistoryAdapter historyAdapter = aiShortDramaHistoryFragment.adapter;

                if (historyAdapter.editMode) {
                    Logger2.log("wdc 编辑模式不加载下一页");
                } else if (aiShortDramaHistoryFragment.isLoading) {
                    Logger2.log("wdc 正在请求下一页");
                } else {
                    aiShortDramaHistoryFragment.isLoading = true;
                    List<AiHistoryItemEntity> list = historyAdapter.data;
                    // The cursor is the id of the entry that TextUtils2.getFromEnd(list, 1)
                    // returns, or 0 for an empty list; the third argument is 0 here, while full
                    // reloads pass 0 and 1.
                    int lastItemId = list.size() > 0 ? ((AiHistoryItemEntity) TextUtils2.getFromEnd(list, 1)).id : 0;
                    aiShortDramaHistoryFragment.historyViewModel.fetchHistoryList(aiShortDramaHistoryFragment.pageTabId, lastItemId, 0);
                }
            }
        }
    }
}
