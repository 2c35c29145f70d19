/*
 * Follows one video download started when a history item is saved to the phone. onIndex posts
 * progress to the UI thread and redraws the item's row only when the value changes. onText takes
 * the downloaded file path, stores and persists it on the task record, saves the file to the
 * gallery, and marks the download successful in the adapter. onDone reports a download-failure log
 * and marks the download unsuccessful.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.app.Activity;

import app.app.AppInitializer;
import app.download.TextCallback;
import trailer.list.TrailerHistoryAdapter;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;

public final class VideoSaveDownloadCallback implements TextCallback {
    public final VideoDetailEntity entity;
    public final TrailerListFragment fragment;

    public VideoSaveDownloadCallback(TrailerListFragment fragment, VideoDetailEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final void onText(String text) {
        // The received text is used as the local file path, and a stored task record must exist
        // for this ID.
        TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(entity.taskId);
        // 更新任务实体的视频路径
        taskEntity.videoPath = text;
        // The shared DAO session is opened lazily if no caller has opened it yet.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.resolve(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(taskEntity);
        UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&onDownLoadSuccess=1&taskId=" + entity.taskId);

        // 保存到相册
        TrailerTaskEntity originalEntity = UserManage.getTrailerTaskEntity(entity.taskId);
        // The gallery result goes to SaveToLocationCallback, which hides the fragment's loading
        // indicator and shows the toast.
        AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), originalEntity.videoPath, new SaveToLocationCallback(fragment));

        // 在UI线程中更新下载结果
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            public void run() {
                fragment.adapter.setDownloadResult(entity, true);
            }
        });
    }

    // 下载进度
    @Override
    public final void onIndex(final int progress) {
        // 确保在UI线程中更新状态
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TrailerHistoryAdapter adapter = fragment.adapter;
                // Every tick marks the item as downloading, but the row is redrawn only when the
                // progress changes; ticks of 40 then 40 give one redraw.
                entity.setDownLoading();
                if (entity.downloadProgress != progress) {
                    entity.downloadProgress = progress;
                    int index = adapter.data.indexOf(entity);
                    // indexOf returns -1 when the entity is no longer in the adapter's list, and
                    // then no row is redrawn.
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    @Override
    public final void onDone() {
        Activity mContext = AppInitializer.getCurrentActivity();

        String taskId = entity.taskId;
        // The failure is logged before the adapter is updated on the UI thread.
        UserManage.reportLog(mContext, "saveVideoToPhone", "&onDownLoadFail=1&taskId=" + taskId + "");

        mContext
                .runOnUiThread(new Runnable() {
                    public void run() {
                        fragment.adapter.setDownloadResult(entity, false);
                    }
                });
    }
}
