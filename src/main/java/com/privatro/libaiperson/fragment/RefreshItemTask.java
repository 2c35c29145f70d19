/*
 * Applies a fresh status for one task to its row in the history adapter. It scans for the first
 * row with the same taskId and returns unchanged when the status needs no redraw. Otherwise it
 * copies the status fields onto the existing row object and notifies only that position. The
 * fragment is reached through the stored listener.
 */
package com.privatro.libaiperson.fragment;

import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import debug.DebugLog;
import ai.person.DallaVoHistoryAdapter;

import java.util.List;

public final class RefreshItemTask implements Runnable {
    public final DallaVoHistoryItemEntity entity;
    public final TaskStatusListener listener;
    public RefreshItemTask(TaskStatusListener listener, DallaVoHistoryItemEntity entity){this.listener= listener;this.entity= entity;}

    @Override
    public final void run() {
        DallaVoHistoryAdapter dallaVoHistoryAdapter = listener.fragment.adapter;
        DebugLog.b(new StringBuilder().append("dbg 刷新adapter结果_refreshItemData_id="), entity.taskId);
        List<DallaVoHistoryItemEntity> list = dallaVoHistoryAdapter.data;
        for (int i = 0; i < list.size(); i++) {
            DallaVoHistoryItemEntity dallaVoHistoryItemEntity = list.get(i);

            // Only the first row with an equal taskId is handled; the method returns after it.
            if (dallaVoHistoryItemEntity.taskId.equals(entity.taskId)) {
                int taskStatus = dallaVoHistoryItemEntity.taskStatus;
                // 状态未变化时不刷新该项
                if ((taskStatus == 50 && taskStatus == entity.taskStatus) || (taskStatus == 0 && taskStatus == entity.taskStatus && dallaVoHistoryItemEntity.queueLeng == entity.queueLeng)) {
                    return;
                }
                // The row is updated in place, so the list keeps the same object and its checked
                // flag stays as the user set it. Fields not copied, such as text, addTime and
                // duration, keep their old values.
                DallaVoHistoryItemEntity cache = dallaVoHistoryItemEntity;
                DallaVoHistoryItemEntity latest = entity;
                cache.schedule = latest.schedule;
                cache.taskStatus = latest.taskStatus;
                cache.failReason = latest.failReason;
                cache.canRetry = latest.canRetry;

                cache.videoUrl = latest.videoUrl;
                cache.pic_url = latest.pic_url;
                cache.waitTime = latest.waitTime;
                cache.queueLeng = latest.queueLeng;
                cache.reason = latest.reason;
                cache.figure_pic_url = latest.figure_pic_url;
                dallaVoHistoryAdapter.notifyItemChangedOnMain(i);
                return;
            }
        }
    }
}
