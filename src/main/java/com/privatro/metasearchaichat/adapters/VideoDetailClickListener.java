/*
 * Opens the video schedule screen for a history entry unless the adapter is in selection mode or
 * has no guide listener. Only the listener's presence is checked; it is not called. If UserManage
 * has no task for the entry's taskId, a task is first created from the detail, so the schedule
 * screen starts with a task to look up.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity entity;

    public VideoDetailClickListener(VideoHistoryAdapter ownerAdapter, VideoDetailEntity entity) {
        this.owner = ownerAdapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        VideoHistoryAdapter owner = this.owner;
        if (owner.selectionMode) {
            return;
        }
        VideoHistoryAdapter.GuideListener guideListener = owner.guideListener;
        if (guideListener == null) {
            return;
        }
        VideoDetailEntity videoDetailEntity = this.entity;
        if (UserManage.getTaskEntity(videoDetailEntity.taskId) == null) {
            VideoManage.insertTaskFromDetail(videoDetailEntity);
        }
        AiVideoScheduleActivity.start(videoDetailEntity.taskId);
    }
}
