/*
 * Handles the retry-task response. On code 1 it resets the local TaskEntity for the entity's task
 * id to a fresh start, saves it, restarts polling and calls the listener's onRetry. A transport
 * failure or any other code shows the check-network toast on the current activity and reports the
 * error, and a thrown parse or database error is only reported.
 */
package com.privatro.metasearchaichat.manage;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;

import app.app.AppInitializer;

import com.privatro.metasearchaichat.ui.fragments.VideoCallbackAdapter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoRetryTaskCallback implements Callback {
    public final VideoDetailEntity entity;
    /**
     * onRetry runs on whichever thread delivers the response, since it is not posted to the UI
     * thread.
     */
    public final VideoManage.TaskListener listener;

    public VideoRetryTaskCallback(VideoDetailEntity entity, VideoCallbackAdapter listener) {
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppInitializer.getCurrentActivity().runOnUiThread(new RetryNetworkFailureRunnable());

        UserManage.reportRequestErrorShort("retry_task", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String jsonStr = response.body().string();

            Log.d("wdc", "retryTask_jsonStr=" + jsonStr);
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            Integer code = jsonObject.getInteger("code");
            // A missing code unboxes to null and throws here, so that case reaches the catch and
            // shows no toast.
            if (code != 1) {
                AppInitializer.getCurrentActivity().runOnUiThread(new RetryNetworkResponseRunnable());

                // The report sends code 0 here, not the server's value, and the server's value is
                // present only inside jsonStr.
                UserManage.reportRequestError("retry_task", jsonStr, "&code=" + 0);
            } else {

                TaskEntity task = UserManage.getTaskEntity(entity.taskId);
                if (task != null) {
                    // Clearing schedule, image, retry count and slowDecimalPoint lets polling and
                    // progress start again from zero for this task.
                    task.schedule = "0";
                    task.isOver = "1";
                    task.scheduleImgUrl = null;

                    task.retryNum = 0;

                    task.slowDecimalPoint = false;
                    // 更改数据库属性
                    if (DbMigrationHelper.daoSession == null) {
                        // Opens the shared session if it is absent so the update can be written.
                        DbMigrationHelper.daoSession = new DaoMaster(
                                new DatabaseUpgradeHelper(ActivityFinisher.getInstance().application).getWritableDatabase()).newSession();
                    }

                    DbMigrationHelper.daoSession.taskDao.update(task);
                }

                // This runs whether or not a local row was found, so restartPolling may receive
                // null.
                VideoManage.restartPolling(task);
                listener.onRetry();
            }

        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("retry_task", e.getMessage());
        }
    }
}
