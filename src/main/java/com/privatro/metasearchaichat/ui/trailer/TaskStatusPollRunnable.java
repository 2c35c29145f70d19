/*
 * Checks the stored task behind the fragment's selected video and moves the converting panel
 * forward. A task that is still generating updates the bar by ratio and schedules one delayed
 * refresh. A successful task keeps animating until the bar is full, then copies its results into
 * the selected video and finishes. A failed task copies its failure details and finishes the same
 * way. The refreshPending flag on the fragment makes sure only one refresh is waiting at a time.
 */
package com.privatro.metasearchaichat.ui.trailer;

import com.privatro.baselib.utils.DebugLines;

import app.core.StringUtils;
import app.log.LogUtils;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;

public final class TaskStatusPollRunnable implements Runnable {
    public final TrailerListFragment fragment;
    public final int progress;

    public TaskStatusPollRunnable(TrailerListFragment trailerListFragment, int i) {
        this.fragment = trailerListFragment;
        this.progress = i;
    }

    @Override
    public final void run() {
        // When no stored task has this task id, the poll does nothing; no flag changes and no
        // refresh is scheduled.
        TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(this.fragment.selectedVideo.taskId);
        if (entity == null) {
            return;
        }
        LogUtils.info(StringUtils.newBuilder("\u5f53\u524d\u8fdb\u5ea6 schedule = ").append(entity.schedule).toString());
        if (entity.getIsBorn()) {
            this.fragment.binding.convertProgressBar.updateProgressByRatio(entity, this.progress, UserManage.maxFrames);
            // Skipped while a refresh is already waiting; ProgressRefreshRunnable clears the flag
            // when it runs, which allows the next one.
            if (!this.fragment.refreshPending) {
                this.fragment.refreshPending = true;
                this.fragment.handler.postDelayed(new ProgressRefreshRunnable(this.fragment, entity), 500L);
            }
        } else if (entity.getIsSuccess()) {
            // The flag is cleared first, so the refresh below is always scheduled while the bar
            // has not reached its maximum.
            this.fragment.refreshPending = false;
            DebugLines.appendAndLog(StringUtils.newBuilder("\u5f53\u524d\u8fdb\u5ea6 progress = "), this.progress);
            String full = String.valueOf(100);
            // Keep animating until the shown progress reaches its maximum
            if (this.progress < AppUtils.toBigDecimal(full)
                    .multiply(AppUtils.toBigDecimal(Integer.valueOf(UserManage.maxFrames))).intValue()) {
                this.fragment.binding.convertProgressBar.updateProgressByRatio(entity, this.progress, UserManage.maxFrames);
                if (!this.fragment.refreshPending) {
                    this.fragment.refreshPending = true;
                    this.fragment.handler.postDelayed(new ProgressRefreshRunnable(this.fragment, entity), 500L);
                }
                return;
            }
            VideoDetailEntity video = this.fragment.selectedVideo;
            // Status 2 marks success here; the duration is joined to a string, and the cover and
            // URL come from the task. The UI is updated on the main thread through
            // ConvertDoneRunnable.
            video.status = 2;
            video.taskStatus = entity.taskStatus;
            video.failReason = entity.failReason;
            video.canRetry = entity.canRetry;
            video.videoCover = entity.scheduleImgUrl;
            video.duration = com.privatro.baselib.utils.SharedSteps.appendAndJoin(new StringBuilder(), entity.videoDuration, "");
            this.fragment.selectedVideo.videoUrl = entity.videoUrl;
            this.fragment.fragmentActivity.runOnUiThread(new ConvertDoneRunnable(this.fragment));
        } else if (entity.getIsFailed()) {
            this.fragment.refreshPending = false;
            VideoDetailEntity video = this.fragment.selectedVideo;
            // Status 1 marks failure. Only the status fields are copied; the URL and cover stay as
            // they were.
            video.status = 1;
            video.taskStatus = entity.taskStatus;
            video.failReason = entity.failReason;
            video.canRetry = entity.canRetry;
            this.fragment.fragmentActivity.runOnUiThread(new ConvertDoneRunnable(this.fragment));
        }
    }
}
