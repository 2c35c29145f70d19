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

public final class ResultDownloadCallback implements TextCallback {
    public final MelteFenMakeResultActivity resultActivity;

    public ResultDownloadCallback(MelteFenMakeResultActivity activity) {
        this.resultActivity = activity;
    }

    @Override
    public final void onText(String videoPath) {
        // The task is looked up again by the page's taskId on each success and must exist, as the
        // entity is not null-checked.
        final TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(this.resultActivity.taskId);
        entity.videoPath = videoPath;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrap(ActivityFinisher.getInstance().application));
        }
        // Persists only the updated entity; the session is created first if no earlier call opened
        // it.
        DbMigrationHelper.daoSession.trailerTaskDao.update(entity);
        final Activity activity = AppInitializer.getCurrentActivity();
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadSuccess=1&taskId="), this.resultActivity.taskId, activity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultDownloadCallback.this.resultActivity.binding.actionLayout.setVisibility(View.VISIBLE);
                ResultDownloadCallback.this.resultActivity.binding.downloadingLayout.setVisibility(View.GONE);
            }
        });
        // Uses the path just stored on the entity, i.e. the one passed to onText.
        FileOpener.open(AppInitializer.getCurrentActivity(), entity.videoPath, "video/*");
    }

    @Override
    public final void onIndex(final int index) {
        final Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultDownloadCallback.this.resultActivity.binding.actionLayout.setVisibility(View.GONE);
                ResultDownloadCallback.this.resultActivity.binding.downloadingLayout.setVisibility(View.VISIBLE);
                // For index 75 the text starts "75%" and the bar is set to 75.
                ResultDownloadCallback.this.resultActivity.binding.downloadProgressText.setText(index + "% 下载中...\n完成后可保存/分享");
                ResultDownloadCallback.this.resultActivity.binding.downloadProgressBar.setProgress(index);
            }
        });
    }

    @Override
    public final void onDone() {
        final Activity activity = AppInitializer.getCurrentActivity();
        // The failure event uses the same reporting call with the onDownLoadFail prefix, so both
        // outcomes are tagged "shareVideo".
        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadFail=1&taskId="), this.resultActivity.taskId, activity, "shareVideo").runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResultDownloadCallback.this.resultActivity.binding.actionLayout.setVisibility(View.VISIBLE);
                ResultDownloadCallback.this.resultActivity.binding.downloadingLayout.setVisibility(View.GONE);
                Activity latestActivity = AppInitializer.getCurrentActivity();
                Toast.makeText(latestActivity, "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
