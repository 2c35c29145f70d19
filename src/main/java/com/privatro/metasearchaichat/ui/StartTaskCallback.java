/*
 * Handles the OkHttp result of the start-task request for the script answer screen. A transport
 * failure shows a network toast, reports the error and re-enables the start video button. An
 * exception while reading the reply also reports the error and re-enables the button. A reply code
 * other than 1 shows the server message and logs it. Code 1 logs the start and then, on the UI
 * thread, closes the schedule screen, stores the chosen bgm and voice entries as new rows, saves
 * the task, opens the schedule page, restarts polling and finishes the answer screen.
 */
package com.privatro.metasearchaichat.ui;

import app.app.AppInitializer;
import app.core.StringUtils;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

public final class StartTaskCallback implements Callback {
    public final QuataVikAnswerActivity scriptActivity;

    public final String taskId;

    public StartTaskCallback(QuataVikAnswerActivity scriptActivity, String taskId) {
        this.scriptActivity = scriptActivity;
        this.taskId = taskId;
    }
    // 开始制作：请求失败
    @Override
    public final void onFailure(Call call, IOException e) {
        Logger2.e(StringUtils.newBuilder("wdc startTask_onFailure=").append(e.getMessage()).toString());
        AppInitializer.getCurrentActivity().runOnUiThread(new StartTaskNetworkErrorToast());
        UserManage.reportRequestErrorShort("start_task", e.getMessage());
        // Views may only change on the main thread, hence runOnUiThread; enabling the button lets
        // the user start again.
        scriptActivity.runOnUiThread(() -> scriptActivity.binding.startVideoButton.setEnabled(true));
    }

    // 开始制作：请求成功
    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String responseData = response.body().string();
            Logger2.e("wdc 开始请求视频_startTask_json=" + responseData);
            JSONObject jsonObject = new JSONObject(responseData);
            int code = jsonObject.getInt("code");
            // Only code 1 means the task started. Any other code, such as 0, sends the server msg
            // to ErrorRunnable with code 2 and logs makeVideo with the msg and code.
            if (code != 1) {
                String msg = jsonObject.getString("msg");
                this.scriptActivity.runOnUiThread(new notice.ErrorRunnable(2, this, msg));
                UserManage.reportLog(AppInitializer.application, "makeVideo", "&msg=" + msg + "&code=" + code);
            } else {
                UserManage.reportLog(AppInitializer.application, "makeVideo", "&start=1&taskId=" + this.taskId);

                // This work runs later on the current activity's UI thread, so exceptions thrown
                // inside it are not caught by the catch below.
                AppInitializer.getCurrentActivity().runOnUiThread(
                        new Runnable() {
                            @Override
                            public final void run() {
                                ActivityFinisher.getInstance().finishScheduleActivity();
                                AbstractDao dao = DbMigrationHelper.getDaoSession().bellaRioDao;
                                BellaRioEntity bgmEntity = scriptActivity.bgmWidget.getBgmEntity();
                                BellaRioEntity voiceEntity = scriptActivity.bgmWidget.getVoiceEntity();
                                bgmEntity.type = "bgm";
                                voiceEntity.type = "voice";
                                // Clearing _id before insert lets the DAO assign new keys, so each
                                // start adds a fresh bgm row and a fresh voice row.
                                bgmEntity._id = null;
                                voiceEntity._id = null;
                                dao.insert(bgmEntity);
                                dao.insert(voiceEntity);

                                TaskEntity entity = UserManage.getTaskEntity(taskId);
                                DbMigrationHelper.getDaoSession().taskDao.update(entity);
                                // 跳转视频轮询页
                                AiVideoScheduleActivity.start(taskId);
                                VideoManage.restartPolling(entity);
                                scriptActivity.finish();
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("start_task", e.getMessage());
            scriptActivity.runOnUiThread(() -> scriptActivity.binding.startVideoButton.setEnabled(true));
        }

    }
}
