/*
 * Applies each history page from the view model to the fragment: it updates hasMore and the shared
 * historyItems list, hands the list to the adapter, tells editStateListener the load finished, and
 * switches between the grid and the empty-state layout. When an item is still in progress it
 * starts a progress query for the first such item, which QueryResultObserver keeps polling. A null
 * reply or null page changes nothing.
 */
package app.elmeto;

import android.text.TextUtils;
import android.view.View;

import com.privatro.baselib.utils.DebugLines;
import androidx.lifecycle.Observer;

import app.core.StringUtils;
import app.download.PlaybackCallback;

import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.HttpResult;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity;
import com.privatro.libaipicenhance.entities.AiPicEnhanceHistoryEntity.HistoryItem;
import com.privatro.libaipicenhance.viewmodel.AiPicEnhanceViewModel;

import logging.Logger2;

public final class HistoryLoadObserver implements Observer {
    public final AiPicEnhanceHistoryFragment fragment;

    public HistoryLoadObserver(AiPicEnhanceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object result) {
        HttpResult t = (HttpResult) result;
        if (t != null) {
            AiPicEnhanceHistoryEntity historyData = (AiPicEnhanceHistoryEntity) t.result;
            if (historyData != null) {
                fragment.hasMore = historyData.isNext;
                // The first page replaces the list; a later page, asked after the last item's time,
                // is appended to it.
                if (TextUtils.isEmpty(fragment.viewModel.lastTime)) {
                    fragment.historyItems = historyData.list;
                } else {
                    // Example: a first page of 20 items is stored as is; the next page of 20,
                    // asked with the 20th item's addTime, is appended to make 40.
                    fragment.historyItems.addAll(historyData.list);
                }
                Logger2.log("initData 使用功能加载数据");
                FragmentCallbackManager manager = FragmentCallbackManager.getInstance();
                // Emptiness is judged on the whole accumulated list, not just this page, so an
                // empty later page keeps the grid shown.
                fragment.isListEmpty = fragment.historyItems.isEmpty();
                fragment.adapter.setItems(fragment.historyItems);
                PlaybackCallback playbackCallback = manager.editStateListener;
                if (playbackCallback != null) {
                    // Called after every applied page, empty or not.
                    playbackCallback.onFinished();
                }
                if (!fragment.isListEmpty) {
                    // First item whose enhancement is still in progress
                    HistoryItem item = null;
                    for (HistoryItem i : fragment.adapter.data) {
                        if (i.getIsBorn()) {
                            item = i;
                            break;
                        }
                    }
                    AiPicEnhanceHistoryFragment fragment = this.fragment;
                    // A non-empty list shows the grid, hides the empty state and offers editing
                    // with true to onSeekChanged, before any progress query starts.
                    fragment.emptyLayout.getRoot().setVisibility(View.GONE);
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    PlaybackCallback playbackCallback1 = FragmentCallbackManager.getInstance().editStateListener;
                    if (playbackCallback1 != null) {
                        playbackCallback1.onSeekChanged(true);
                    }
                    if (item == null) {
                        return;
                    }
                    DebugLines.appendAndLog(StringUtils.newBuilder("需要检索进度的数据 initData taskId = "), item.taskStatus);
                    AiPicEnhanceViewModel viewModel = this.fragment.viewModel;
                    String taskId = item.taskId;
                    // Only the first in-progress item is queried; others are found by a later
                    // reload once the first is done.
                    viewModel.querySchedule(taskId);
                    return;
                }
                Logger2.log("设置是否可编辑 initData = false");
                AiPicEnhanceHistoryFragment fragment = this.fragment;
                // An empty list shows the empty-state layout and reports editing as unavailable.
                fragment.emptyLayout.getRoot().setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
                PlaybackCallback playbackCallback2 = FragmentCallbackManager.getInstance().editStateListener;
                if (playbackCallback2 != null) {
                    playbackCallback2.onSeekChanged(false);
                }
            }
        }
    }
}
