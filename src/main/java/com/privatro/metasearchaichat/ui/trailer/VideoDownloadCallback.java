/*
 * Receives the results of downloading a trailer video for one history entry. A finished path is
 * saved on the stored task, reported, shown as done in the list, and opened with a video viewer.
 * Progress values update the entry's download state and redraw only its row. onDone reports a
 * failed download and marks the entry as not downloaded.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.app.Activity;

import app.app.AppInitializer;
import app.core.AppUtils;
import app.core.StringUtils;
import app.download.TextCallback;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;

import trailer.list.TrailerHistoryAdapter;

public final class VideoDownloadCallback implements TextCallback {
    public final TrailerListFragment fragment;
    public final VideoDetailEntity entity;

    public VideoDownloadCallback(TrailerListFragment trailerListFragment, VideoDetailEntity videoDetailEntity) {
        this.fragment = trailerListFragment;
        this.entity = videoDetailEntity;
    }

    @Override
    public final void onText(String videoPath) {
        // The task is looked up by the entry's task id, and the path is written back through the
        // DAO, which is opened lazily as in the other handlers.
        TrailerTaskEntity findTrailerTaskEntity = UserManage.getTrailerTaskEntity(this.entity.taskId);
        findTrailerTaskEntity.videoPath = videoPath;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.getDatabase(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(findTrailerTaskEntity);
        Activity activity = AppInitializer.getCurrentActivity();
        // reportAndGetActivity reports the success and returns an activity; the adapter change is
        // posted to its UI thread because download callbacks may come from another thread.
        AppUtils.reportAndGetActivity(StringUtils.newBuilder("&onDownLoadSuccess=1&taskId="), this.entity.taskId, activity, "shareVideo")
                .runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.adapter.setDownloadResult(entity, true);
            }
        });
        FileOpener.openFile(AppInitializer.getCurrentActivity(), findTrailerTaskEntity.videoPath, "video/*");
    }

    @Override
    public final void onIndex(final int progress) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TrailerHistoryAdapter adapter = fragment.adapter;
                entity.setDownLoading();
                // The row is redrawn only when the value changes, so repeated reports of, for
                // example, 37 cause one redraw, not many.
                if (entity.downloadProgress != progress) {
                    entity.downloadProgress = progress;
                    // The row is found with indexOf, which uses equals; when the entry is no
                    // longer in the adapter's data (index -1), the value is stored but nothing is
                    // redrawn.
                    int index = adapter.data.indexOf(entity);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    @Override
    public final void onDone() {
        Activity activity = AppInitializer.getCurrentActivity();
        // Reported with the onDownLoadFail flag, and the entry's result is set to false on the UI
        // thread.
        AppUtils.reportAndGetActivity(StringUtils.newBuilder("&onDownLoadFail=1&taskId="), this.entity.taskId, activity, "shareVideo")
                .runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.adapter.setDownloadResult(entity, false);
            }
        });
    }
}
