/*
 * Receives one task's latest detail from the view model and keeps the grid and status polling in
 * step with it. The detail is copied into the adapter entry with the same taskId. Then either that
 * task is polled again, or, for a status other than 0 or 50, dispatchLoading is called and polling
 * moves to the next pending entry. A null detail only resumes polling of the pending entry found
 * before any change.
 */
package com.privatro.libaihistory.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;

import app.aitool.model.AiFeatureTab;
import app.adapter.BaseAdapter;
import debug.DebugLog;

import java.util.List;

public final class ItemUpdateObserver implements Observer {

    public final AiShortDramaHistoryFragment fragment;

    public ItemUpdateObserver(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {

        AiHistoryItemEntity aiHistoryItemEntity = (AiHistoryItemEntity) obj;
        AiShortDramaHistoryFragment aiShortDramaHistoryFragment = this.fragment;
        // This entry is looked up before anything is updated, and it is used only when the detail
        // is null.
        AiHistoryItemEntity findProcessingItem = aiShortDramaHistoryFragment.adapter.findPendingItem();
        if (aiHistoryItemEntity != null) {
            BaseAdapter baseAdapter = aiShortDramaHistoryFragment.adapter;
            DebugLog.appendAndLog(new StringBuilder().append("wdc 刷新adapter结果_refreshItemData_id="),
                    aiHistoryItemEntity.taskId);
            List list = baseAdapter.data;
            // Only the first entry whose taskId matches is touched; if none matches, the grid is
            // left as it is but the polling step below still runs.
            for (int index = 0; index < list.size(); index++) {
                AiHistoryItemEntity item = (AiHistoryItemEntity) list.get(index);
                if (!item.taskId.equals(aiHistoryItemEntity.taskId)) {
                    continue;
                }
                int taskStatus = item.taskStatus;
                // 状态未变化（同为 50，或同为 0 且排队数相同）时不刷新
                if ((taskStatus != 50 || taskStatus != aiHistoryItemEntity.taskStatus)
                        && (taskStatus != 0 || taskStatus != aiHistoryItemEntity.taskStatus || item.queueLeng != aiHistoryItemEntity.queueLeng)) {
                    item.auditStatus = aiHistoryItemEntity.auditStatus;
                    item.taskStatus = aiHistoryItemEntity.taskStatus;
                    item.canRetry = aiHistoryItemEntity.canRetry;
                    item.resultType = aiHistoryItemEntity.resultType;
                    item.failReason = aiHistoryItemEntity.failReason;
                    item.videoUrl = aiHistoryItemEntity.videoUrl;
                    item.videoCover = aiHistoryItemEntity.videoCover;
                    item.waitTime = aiHistoryItemEntity.waitTime;
                    item.queueLeng = aiHistoryItemEntity.queueLeng;
                    item.generateTime = aiHistoryItemEntity.generateTime;
                    baseAdapter.notifyItemChangedOnMain(index);
                }
                break;
            }
            // The decision uses the incoming status rather than the held one, so the same task
            // keeps being polled while it reports 0 or 50; the next pending entry below is looked
            // up after the copy, so the lookup sees the updated entry.
            int i = aiHistoryItemEntity.taskStatus;
            if (i == 0 || i == 50) {
                aiShortDramaHistoryFragment.historyViewModel.pollTaskStatus(aiShortDramaHistoryFragment.pageTabId, aiHistoryItemEntity);

            } else {
                FragmentCallbackManager fragmentCallbackManager = FragmentCallbackManager.getInstance();
                int i2 = AiFeatureTab.AI_Short_Drama.id;
                fragmentCallbackManager.dispatchLoading();
                // The next task still being made is followed in its turn.
                AiHistoryItemEntity nextPending = aiShortDramaHistoryFragment.adapter.findPendingItem();
                if (nextPending != null) {
                    aiShortDramaHistoryFragment.historyViewModel.pollTaskStatus(aiShortDramaHistoryFragment.pageTabId, nextPending);
                }
            }
        } else if (findProcessingItem != null) {
            aiShortDramaHistoryFragment.historyViewModel.pollTaskStatus(aiShortDramaHistoryFragment.pageTabId, findProcessingItem);
        }
    }
}
