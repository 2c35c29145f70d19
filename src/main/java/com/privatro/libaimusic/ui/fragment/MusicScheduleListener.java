/*
 * Receives progress results for a music generation task and reflects them in the history list. On
 * completion it first reports a use count for the AI music feature through the fragment's
 * presenter. Then, on the UI thread, it finds the list item whose id matches the result, copies
 * the new status, task fields, urls, title and tags onto it and refreshes that row.
 */
package com.privatro.libaimusic.ui.fragment;

import app.adapter.BaseAdapter;
import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.libaimusic.entities.MusicHistoryEntity;
import com.privatro.libaimusic.entities.MusicScheduleResult;
import com.privatro.libaimusic.mgr.MusicProgressManage;

import java.util.List;

public final class MusicScheduleListener implements MusicProgressManage.ProgressCallback {
    public final BeltaRaHistoryFragment fragment;

    public MusicScheduleListener(BeltaRaHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScheduleResult(MusicScheduleResult beltaRaScheduleResultEntity, boolean completed) {
        if (completed) {
            BasePresenter presenter = fragment.getPresenter();
            presenter.reportUseCount(presenter.getView(), AiFeatureTab.AI_MUSIC.id);
        }
        // The list update is posted to the UI thread, so it runs after this method has returned.
        fragment.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {

                BaseAdapter adapter = fragment.historyAdapter;
                MusicScheduleResult scheduleResult = beltaRaScheduleResultEntity;
                ClassNameLogger.appendAndLog(new StringBuilder().append(
                        "wdc 刷新adapter结果_refreshItemData_id="), scheduleResult.id);
                List lists = adapter.data;
                for (int i = 0; i < lists.size(); ++i) {
                    MusicHistoryEntity.ResultBean.MusicListBean item_info = (MusicHistoryEntity.ResultBean.MusicListBean) lists.get(i);
                    // Items are matched by id and the first match ends the search; if no row has
                    // the id, for example after it was deleted, nothing changes.
                    if (item_info.getId() != scheduleResult.id) continue;
                    // Copy the new task state onto the matching list item
                    item_info.setStatus(scheduleResult.status);
                    item_info.taskStatus = scheduleResult.taskStatus;
                    item_info.failReason = scheduleResult.failReason;
                    item_info.canRetry = scheduleResult.canRetry;
                    item_info.setAudioUrl(scheduleResult.audioUrl);
                    item_info.setCoverUrl(scheduleResult.coverUrl);
                    item_info.setTitle(scheduleResult.title);
                    item_info.setTags(scheduleResult.tags);
                    // Refreshes row i alone rather than the whole list.
                    adapter.notifyItemChangedOnMain(i);
                    return;
                }
                return;
            }
        });
        return;
    }
}
