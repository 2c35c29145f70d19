/*
 * Handles the progress, completion and failure callbacks of a video download on the play screen.
 * Progress shows the header with a percentage and hides the footer. Completion saves the file path
 * on the task record, reports success, brings the footer back and opens the file. Failure reports
 * the failure, brings the footer back and shows a toast. View changes go through runOnUiThread, so
 * they run on the main thread whichever thread delivers the callback.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;

import app.app.AppInitializer;
import app.download.TextCallback;
import app.util.ActivityContextHelper;

public final class AiVideoDownloadCallback implements TextCallback {
    public final AiVideoPlayActivity activity;


    public AiVideoDownloadCallback(AiVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onText(String path) {
        String filePath = path;
        // The task record is found by the activity's taskId, and the downloaded path is written
        // into it before the database update.
        TaskEntity linkEntity = UserManage.getTaskEntity(this.activity.taskId);
        linkEntity.videoPath = filePath;
        // The shared DAO session is opened lazily from the application context the first time it
        // is needed.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrap(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.update(linkEntity);
        Activity curActivity = AppInitializer.getCurrentActivity();
        // appendAndReport sends the success report for this task and returns an Activity, whose UI
        // thread then restores the footer.
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadSuccess=1&taskId="), this.activity.taskId, curActivity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                activity.binding.headerLayout.setVisibility(View.GONE);
            }
        });
        TaskEntity linkVideo = linkEntity;
        FileOpener.open(AppInitializer.getCurrentActivity(), linkVideo.videoPath, "video/*");
    }

    @Override
    public final void onIndex(int progress) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.binding.footerLayout.setVisibility(View.GONE);
                activity.binding.headerLayout.setVisibility(View.VISIBLE);
                // For example, progress 42 shows "42% 下载中..." and sets the progress ring to 42.
                activity.binding.customCircleRefresh.setText(progress + "% 下载中...\n完成后可保存/分享");
                activity.binding.findIconNew.setProgress(progress);
            }
        });
    }

    @Override
    public final void onDone() {
        Activity curActivity = AppInitializer.getCurrentActivity();
        // This callback is the failure path: it reports onDownLoadFail for the task and asks the
        // user to tap share or save again.
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadFail=1&taskId="), this.activity.taskId, curActivity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
                activity.binding.headerLayout.setVisibility(View.GONE);
                Toast.makeText(AppInitializer.getCurrentActivity(), "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
