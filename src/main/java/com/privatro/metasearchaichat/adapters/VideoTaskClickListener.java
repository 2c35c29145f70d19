/*
 * Opens the schedule screen for a video's task when its history row is tapped. If UserManage has
 * no task for the video's id, one is first inserted from the video's details.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

public final class VideoTaskClickListener implements View.OnClickListener {
    public final VideoHistoryAdapter owner;
    public final VideoDetailEntity video;

    public VideoTaskClickListener(VideoHistoryAdapter owner, VideoDetailEntity video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing in selection mode or while no guideListener is set.
        if (!owner.selectionMode && owner.guideListener != null) {
            VideoDetailEntity video = this.video;
            if (UserManage.getTaskEntity(video.taskId) == null) {
                VideoManage.insertTaskFromDetail(video);
            }
            AiVideoScheduleActivity.start(video.taskId);
        }
    }
}
