package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;

/**
 * Opens the schedule screen for a video's task. The click is ignored while the history adapter is
 * in selection mode or has no guide listener. Otherwise it makes sure a task entity exists for the
 * video's taskId, inserting one built from the detail if needed, and then starts
 * AiVideoScheduleActivity with that taskId.
 */
public final class VideoScheduleClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoScheduleClickListener(VideoHistoryAdapter videoHistoryAdapter, VideoDetailEntity videoDetailEntity) {
        this.adapter = videoHistoryAdapter;
        this.entity = videoDetailEntity;
    }

    @Override
    public final void onClick(View view) {
        VideoHistoryAdapter.GuideListener guideListener;
        VideoHistoryAdapter videoHistoryAdapter = this.adapter;
        VideoDetailEntity videoDetailEntity = this.entity;
        // The guide listener is assigned inside the condition and then cast to ItemCallbackHolder,
        // so any other implementation fails the cast.
        if (videoHistoryAdapter.selectionMode || (guideListener = videoHistoryAdapter.guideListener) == null) {
            return;
        }
        ((AiVideoManageFragment.ItemCallbackHolder) guideListener).fragment.getClass();
        // The insert happens before the screen starts, so a task with this id exists when the
        // schedule screen opens.
        if (UserManage.getTaskEntity(videoDetailEntity.taskId) == null) {
            VideoManage.insertTaskFromDetail(videoDetailEntity);
        }
        AiVideoScheduleActivity.start(videoDetailEntity.taskId);
    }
}
