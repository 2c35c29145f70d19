/*
 * Download callback for one video of an AiVideoManageFragment. onText receives the downloaded
 * path: it records the path on the local task row, stores the row, logs a success report, saves
 * the video to the gallery and marks the item as downloaded. onIndex pushes progress to the list
 * item. onDone reports a failure and marks the item as not downloaded. Adapter changes are made on
 * the current activity's UI thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;

import app.app.AppInitializer;
import app.core.StringUtils;
import app.download.TextCallback;
import app.util.ActivityContextHelper;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.adapters.VideoHistoryAdapter;

/**
 * 视频下载回调
 */
public final class VideoDownloadCallback implements TextCallback {
    public final AiVideoManageFragment fragment;
    public final VideoDetailEntity entity;

    public VideoDownloadCallback(AiVideoManageFragment fragment, VideoDetailEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onText(String string) {
        // A video with no local task row has no row to update; the gallery save then uses the
        // downloaded path itself.
        TaskEntity findTaskEntity = UserManage.getTaskEntity(this.entity.taskId);
        if (findTaskEntity != null) findTaskEntity.videoPath = string;

        // 确保 DbMigrationHelper 初始化
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.fromApplication(ActivityFinisher.getInstance().application));
        }
        if (findTaskEntity != null) DbMigrationHelper.daoSession.taskDao.update(findTaskEntity);

        Activity currentActivity = AppInitializer.getCurrentActivity();
        // For a taskId of 42, the logged parameters read &onDownLoadSuccess=1&taskId=42.
        StringBuilder sb = StringUtils.newBuilder("&onDownLoadSuccess=1&taskId=");
        sb.append(this.entity.taskId);
        UserManage.reportLog(currentActivity, "saveVideoToPhone", sb.toString());

        AiVideoManageFragment videoFragment = this.fragment;
        TaskEntity savedTask = UserManage.getTaskEntity(this.entity.taskId);
        AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), savedTask == null ? string : savedTask.videoPath,
                new SaveVideoCallback(videoFragment));

        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoDownloadCallback callback = VideoDownloadCallback.this;
                callback.fragment.adapter.updateDownloadState(callback.entity, true);
            }
        });
    }

    @Override
    public void onIndex(final int index) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoDownloadCallback callback = VideoDownloadCallback.this;
                VideoHistoryAdapter adapter = callback.fragment.adapter;
                final VideoDetailEntity entity = callback.entity;
                // setDownLoading runs on every progress call. The progress field and the row
                // refresh change only when the value differs, so a repeated 40 followed by 40
                // refreshes the row once.
                entity.setDownLoading();
                if (entity.downloadProgress != index) {
                    entity.downloadProgress = index;
                    // indexOf looks the entity up in the adapter's current data. A result of -1,
                    // when the item is no longer listed, skips the refresh.
                    final int indexOf = adapter.data.indexOf(entity);
                    if (indexOf >= 0) {
                        adapter.notifyItemChangedOnMain(indexOf);
                    }
                }
            }
        });
    }

    @Override
    public void onDone() {
        final Activity currentActivity = AppInitializer.getCurrentActivity();
        StringBuilder sb = StringUtils.newBuilder("&onDownLoadFail=1&taskId=");
        // The activity returned here is the one whose UI thread resets the item's download state.
        Activity reportAndGetActivity = ActivityContextHelper.appendAndReport(sb, this.entity.taskId, currentActivity, "saveVideoToPhone");

        reportAndGetActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                VideoDownloadCallback callback = VideoDownloadCallback.this;
                callback.fragment.adapter.updateDownloadState(callback.entity, false);
            }
        });
    }
}
