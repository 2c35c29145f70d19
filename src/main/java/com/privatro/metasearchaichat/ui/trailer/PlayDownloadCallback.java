/*
 * Reacts to download events for the play page's video and keeps its header and footer in step with
 * them. Progress events show the downloading header with the percentage. A finished download
 * writes the new path into the stored task record, reports the success with the task ID, brings
 * the footer back and opens the file, while onDone reports the failure the same way. Each view
 * change goes through runOnUiThread, and the task is identified by the activity's taskId read at
 * each event.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;
import app.download.TextCallback;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;

/**
 * Download listener for the play page, with the same flow as the result-page callback but bound to
 * MelteFenVideoPlayActivity.
 */
public final class PlayDownloadCallback implements TextCallback {
    public final MelteFenVideoPlayActivity playActivity;

    public PlayDownloadCallback(MelteFenVideoPlayActivity activity) {
        this.playActivity = activity;
    }

    @Override
    public final void onText(String videoPath) {
        // Assumes a task record exists for taskId, since the entity is used without a null check.
        final TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(this.playActivity.taskId);
        entity.videoPath = videoPath;
        // The DAO session is static and shared: it is opened here only if nothing has opened it
        // yet, and reused afterwards.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrap(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.trailerTaskDao.update(entity);
        final Activity activity = AppInitializer.getCurrentActivity();
        // The success event string is the prefix plus the task ID, sent with the "shareVideo" tag;
        // the returned object's UI thread then swaps the header back for the footer.
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadSuccess=1&taskId="), this.playActivity.taskId, activity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlayDownloadCallback.this.playActivity.binding.footerLayout.setVisibility(View.VISIBLE);
                PlayDownloadCallback.this.playActivity.binding.headerLayout.setVisibility(View.GONE);
            }
        });
        FileOpener.open(AppInitializer.getCurrentActivity(), entity.videoPath, "video/*");
    }

    @Override
    public final void onIndex(final int index) {
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlayDownloadCallback.this.playActivity.binding.footerLayout.setVisibility(View.GONE);
                PlayDownloadCallback.this.playActivity.binding.headerLayout.setVisibility(View.VISIBLE);
                PlayDownloadCallback.this.playActivity.binding.customCircleRefresh.setText(index + "% 下载中...\n完成后可保存/分享");
                PlayDownloadCallback.this.playActivity.binding.findIconNew.setProgress(index);
            }
        });
    }

    @Override
    public final void onDone() {
        Activity activity = AppInitializer.getCurrentActivity();
        // onDone reports a failed download and shows a retry toast.
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadFail=1&taskId="), this.playActivity.taskId, activity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlayDownloadCallback.this.playActivity.binding.footerLayout.setVisibility(View.VISIBLE);
                PlayDownloadCallback.this.playActivity.binding.headerLayout.setVisibility(View.GONE);
                // The current activity is fetched again inside the runnable, so the toast uses
                // whichever one is in front when it runs.
                Activity latestActivity = AppInitializer.getCurrentActivity();
                Toast.makeText(latestActivity, "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
