/*
 * Receives progress, failure and completion events from a download for the video schedule screen.
 * Progress hides the save and share row and shows a bar with percent text. Failure restores the
 * row and shows a toast. Success records the local path on the task entity in the database,
 * restores the row and opens the file with a video viewer. Failure and success are also passed,
 * with the task ID, to ActivityContextHelper.appendAndReport under the shareVideo tag.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.app.AppInitializer;
import app.core.StringUtils;
import app.download.TextCallback;
import app.util.ActivityContextHelper;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;

public final class VideoDownloadListener implements TextCallback {
    public final AiVideoScheduleActivity scheduleActivity;

    public VideoDownloadListener(AiVideoScheduleActivity activity) {
        scheduleActivity = activity;
    }

    // 下载进度回调
    @Override
    public final void onIndex(final int progress) {
        // 确保在主线程更新 UI
        AppInitializer.getCurrentActivity().runOnUiThread(() -> {

            // 显示“下载中”进度 UI
            scheduleActivity.binding.actionLayout.setVisibility(View.GONE);
            // Visibility is set on every progress tick, so the progress layout appears on the
            // first callback without a separate start event.
            scheduleActivity.binding.downloadProgressLayout.setVisibility(View.VISIBLE);
            // 更新文字进度显示（如 “37% 下载中… 完成后可保存/分享”）
            scheduleActivity.binding.downloadPercentText.setText(progress + "% 下载中...\n完成后可保存/分享");
            // 更新进度条
            scheduleActivity.binding.downloadProgressBar.setProgress(progress);
        });

    }

    // 下载失败回调
    @Override
    public final void onDone() {
        Activity activity = AppInitializer.getCurrentActivity();
        // appendAndReport receives the failure flag and the task ID, and the object it returns
        // runs the layout reset and toast.
        ActivityContextHelper.appendAndReport(StringUtils.newBuilder("&onDownLoadFail=1&taskId="), scheduleActivity.taskId, activity, "shareVideo")
                .runOnUiThread(() -> {
                    // 切换回“保存 + 分享”按钮视图
                    scheduleActivity.binding.actionLayout.setVisibility(View.VISIBLE);
                    // 隐藏进度条
                    scheduleActivity.binding.downloadProgressLayout.setVisibility(View.GONE);

                    // 提示用户下载失败
                    Toast.makeText(
                            AppInitializer.getCurrentActivity(),
                            "视频下载失败,请重新点击分享或保存下载",
                            Toast.LENGTH_SHORT
                    ).show();
                });

    }


    // 下载成功回调（本地视频路径）
    @Override
    public final void onText(String videoPath) {
        TaskEntity taskEntity = UserManage.getTaskEntity(scheduleActivity.taskId);
        // The path is set on the entity before the update so that it is saved; the open call below
        // reads it back from the same object.
        taskEntity.videoPath = videoPath;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.newDaoSession(ActivityFinisher.getInstance().application));
        }
        DbMigrationHelper.daoSession.taskDao.update(taskEntity);

        Activity activity = AppInitializer.getCurrentActivity();
        ActivityContextHelper.appendAndReport(StringUtils.newBuilder("&onDownLoadSuccess=1&taskId="), scheduleActivity.taskId, activity, "shareVideo")
                .runOnUiThread(
                        () -> {
                            // 视频下载完成后展示操作按钮（保存/分享）
                            scheduleActivity.binding.actionLayout.setVisibility(View.VISIBLE);
                            // 隐藏下载进度 UI
                            scheduleActivity.binding.downloadProgressLayout.setVisibility(View.GONE);
                        }
                );
        // The file is opened right away on the calling thread, without waiting for the posted
        // layout change.
        FileOpener.openFile(AppInitializer.getCurrentActivity(),
                taskEntity.videoPath,
                "video/*");

    }

}
