/*
 * Opens the change-board list for one video's task when its history item is tapped, unless the
 * history adapter is in selection mode.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import app.app.AppInitializer;

/**
 * 更换故事板点击监听器
 */
public final class ChangeBoardClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public ChangeBoardClickListener(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the history list is selecting items.
        if (!adapter.selectionMode) {
            // Makes sure UserManage has a task record for entity.taskId, built from the video
            // detail, before the activity is launched with that id.
            if (null == UserManage.getTaskEntity(entity.taskId)) {
                VideoManage.insertTaskFromDetail(entity);
            }
            AiChangeBoardListActivityV2.launch(AppInitializer.getCurrentActivity(), entity.taskId);
        }
    }
}
