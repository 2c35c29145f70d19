/*
 * Reads the selected video's task from UserManage and updates the video fragment according to the
 * task status. Status 0, and status 2 below maxFrames*100, redraw the progress bar and, if the
 * fragment is not busy, set isBusy and post a TaskProgressUpdateRunnable 500 ms later; that
 * runnable clears isBusy when it finishes. Status 1, and status 2 at or above the limit, copy the
 * task's outcome into the selected video and post ConvertProgressHideTask to the UI thread. Any
 * other status does nothing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;

public final class TaskPollRunnable implements Runnable {
    public final AiVideoManageFragment videoFragment;
    /**
     * Progress value fixed at construction; this runnable compares it against maxFrames*100 and
     * passes it to the bar.
     */
    public final int progress;

    public TaskPollRunnable(AiVideoManageFragment aiVideoManageFragment, int progress) {
        this.videoFragment = aiVideoManageFragment;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiVideoManageFragment aiVideoManageFragment = this.videoFragment;
        // Looked up by the selected video's taskId; the entity supplies the status and the
        // progress details.
        TaskEntity findTaskEntity = UserManage.getTaskEntity(aiVideoManageFragment.selectedVideo.taskId);
        int status = findTaskEntity.status;
        if (status != 2) {
            if (status != 1) {
                if (status == 0) {
                    aiVideoManageFragment.binding.convertProgressBar.setProgressRatio(findTaskEntity, this.progress, UserManage.maxFrames);
                    // While an update is pending, later polls only redraw the bar, so at most one
                    // TaskProgressUpdateRunnable is queued at a time.
                    if (!this.videoFragment.isBusy) {
                        this.videoFragment.isBusy = true;
                        this.videoFragment.handler.postDelayed(new TaskProgressUpdateRunnable(this.videoFragment, findTaskEntity), 500L);
                        return;
                    }
                    return;
                }
                return;
            }
            // Status 1 finishes without copying the cover, the duration or the video URL; only the
            // status 2 finish copies those.
            aiVideoManageFragment.isBusy = false;
            VideoDetailEntity videoDetailEntity = aiVideoManageFragment.selectedVideo;
            videoDetailEntity.status = status;
            videoDetailEntity.taskStatus = findTaskEntity.taskStatus;
            videoDetailEntity.failReason = findTaskEntity.failReason;
            videoDetailEntity.canRetry = findTaskEntity.canRetry;
            aiVideoManageFragment.fragmentActivity.runOnUiThread(new ConvertProgressHideTask(aiVideoManageFragment));
            return;
        }
        int currentProgress = this.progress;
        int maxFrames = UserManage.maxFrames;
        // Example: with maxFrames 3 the limit is 300, so progress 250 keeps updating and progress
        // 300 finishes.
        if (currentProgress < maxFrames * 100) {
            aiVideoManageFragment.binding.convertProgressBar.setProgressRatio(findTaskEntity, currentProgress, maxFrames);
            if (!this.videoFragment.isBusy) {
                this.videoFragment.isBusy = true;
                this.videoFragment.handler.postDelayed(new TaskProgressUpdateRunnable(this.videoFragment, findTaskEntity), 500L);
                return;
            }
            return;
        }
        // Clearing isBusy on finish lets a later poll schedule updates again.
        aiVideoManageFragment.isBusy = false;
        VideoDetailEntity videoDetailEntity2 = aiVideoManageFragment.selectedVideo;
        videoDetailEntity2.status = status;
        videoDetailEntity2.taskStatus = findTaskEntity.taskStatus;
        videoDetailEntity2.failReason = findTaskEntity.failReason;
        videoDetailEntity2.canRetry = findTaskEntity.canRetry;
        videoDetailEntity2.videoCover = findTaskEntity.scheduleImgUrl;
        // Concatenating with "" stores the numeric duration as a string.
        videoDetailEntity2.duration = findTaskEntity.videoDuration + "";
        this.videoFragment.selectedVideo.videoUrl = findTaskEntity.videoUrl;
        this.videoFragment.fragmentActivity.runOnUiThread(new ConvertProgressHideTask(aiVideoManageFragment));
    }
}
