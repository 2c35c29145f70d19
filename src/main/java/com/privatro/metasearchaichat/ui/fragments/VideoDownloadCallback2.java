/*
 * Tracks the download of one video from the history list of AiVideoManageFragment. onIndex pushes
 * progress into the VideoDetailEntity and refreshes its row. onDone reports a failure tagged with
 * the task id and clears the row's downloading state. onText saves the finished path on the stored
 * task, reports success and opens the file, with adapter changes posted to the UI thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.UserManage;

public final class VideoDownloadCallback2 implements app.download.TextCallback {
    public final AiVideoManageFragment owner;
    public final VideoDetailEntity video;

    @Override
    public final void onDone() {
        // appendAndReport adds the task id to the failure query and reports it under shareVideo,
        // and its result is used to post the adapter update with false.
        app.util.ActivityContextHelper.appendAndReport(app.core.StringUtils.newBuilder("&onDownLoadFail=1&taskId="), this.video.taskId, app.app.AppInitializer.getCurrentActivity(), "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                owner.adapter.updateDownloadState(video, false);
            }
        });
    }

    @Override
    public final void onIndex(final int progress) {
        app.app.AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AiVideoManageFragment aiVideoManageFragment = owner;
                com.privatro.metasearchaichat.adapters.VideoHistoryAdapter videoHistoryAdapter = aiVideoManageFragment.adapter;
                VideoDetailEntity videoDetailEntity = video;
                videoHistoryAdapter.getClass();
                videoDetailEntity.setDownLoading();
                // The row is refreshed only when the value changes, so a repeated report of 40
                // after 40 causes no redraw. An entity no longer in the adapter's data gives index
                // -1 and is skipped.
                if (videoDetailEntity.downloadProgress != progress) {
                    videoDetailEntity.downloadProgress = progress;
                    int index = videoHistoryAdapter.data.indexOf(videoDetailEntity);
                    if (index >= 0) {
                        videoHistoryAdapter.notifyItemChangedOnMain(index);
                    }
                }
            }
        });
    }

    @Override
    public final void onText(String videoPath) {
        TaskEntity taskEntity = UserManage.getTaskEntity(this.video.taskId);
        // The path is stored on the task record, so the downloaded file stays linked to the task
        // once this callback ends.
        taskEntity.videoPath = videoPath;
        // Lazily create the database on first use
        if (com.privatro.baselib.mgr.DbMigrationHelper.daoSession == null) {
            com.privatro.baselib.mgr.DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(app.util.ActivityContextHelper.fromApplication(com.privatro.baselib.mgr.ActivityFinisher.getInstance().application));
        }
        com.privatro.baselib.mgr.DbMigrationHelper.daoSession.taskDao.update(taskEntity);
        Activity currentActivity = app.app.AppInitializer.getCurrentActivity();
        app.util.ActivityContextHelper.appendAndReport(app.core.StringUtils.newBuilder("&onDownLoadSuccess=1&taskId="), this.video.taskId, currentActivity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                owner.adapter.updateDownloadState(video, true);
            }
        });
        // The file is opened directly rather than inside the posted runnable, with a generic video
        // MIME type so any matching player can take it.
        com.privatro.baselib.utils.FileOpener.open(app.app.AppInitializer.getCurrentActivity(), taskEntity.videoPath, "video/*");
    }

    public VideoDownloadCallback2(AiVideoManageFragment aiVideoManageFragment, VideoDetailEntity videoDetailEntity) {
        this.owner = aiVideoManageFragment;
        this.video = videoDetailEntity;
    }
}
