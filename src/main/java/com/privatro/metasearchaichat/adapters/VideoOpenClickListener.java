/*
 * Opens a video item from the history list when the list is not in selection mode. It records the
 * item as the fragment's last video, makes sure a task record exists for it, and then hands it to
 * AiVideoManageFragment.saveVideo.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment;

public final class VideoOpenClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter adapter;
    public final VideoDetailEntity entity;

    public VideoOpenClickListener(VideoHistoryAdapter adapter, VideoDetailEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        final VideoHistoryAdapter adapter = this.adapter;
        final VideoDetailEntity entity = this.entity;

        if (!adapter.selectionMode && adapter.guideListener != null) {
            AiVideoManageFragment.ItemCallbackHolder callbackHolder = (AiVideoManageFragment.ItemCallbackHolder) adapter.guideListener;
            // lastVideo is set before saveVideo, so the fragment already holds this entity when
            // that call runs.
            callbackHolder.fragment.lastVideo = entity;

            // A task record is inserted from the detail only when UserManage has none for its
            // taskId. This check runs before saveVideo, so the record is in place by the time that
            // call runs.
            if (UserManage.getTaskEntity(entity.taskId) == null) {
                VideoManage.insertTaskFromDetail(entity);
            }

            AiVideoManageFragment.saveVideo(callbackHolder.fragment, entity);
        }
    }
}
