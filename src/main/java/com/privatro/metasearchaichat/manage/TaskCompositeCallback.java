/*
 * Handles the response to a composite-video request for a regular task. On code 1 it inserts a new
 * TaskEntity under the server's new task id, copying theme, type and keywords from the local row
 * for the old id. It then posts a stop request for the old id, and that request's
 * VideoStopCallback is what reports success to the caller. Any other code or a thrown error shows
 * or reports the message and calls onFailure. The DAO session in DbMigrationHelper is opened here
 * on first use if nothing has set it yet.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;

import app.aitool.model.ResultCode;
import app.app.AppInitializer;
import logging.Logger2;

import ui.boardchange.callbacks.VideoCompositeCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public final class TaskCompositeCallback implements Callback {
    /**
     * May be null, and every call on it is guarded.
     */
    public final Contact.CompositeVideoCallBack callback;
    public final String taskId;

    /**
     * The field's type is Contact.CompositeVideoCallBack, so the VideoCompositeCallback passed in
     * must be assignable to that interface.
     */
    public TaskCompositeCallback(VideoCompositeCallback callback, String taskId) {
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("wdc composite_video_onFailure=" + e.getMessage());
        // Transport errors map to NetworkError, while server and parse errors below map to
        // Failure, so the caller can tell the two apart.
        if (callback != null) {
            callback.onFailure(ResultCode.NetworkError.code);
        }
        UserManage.reportRequestErrorShort("composite_video", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String json = response.body().string();

            Logger2.e("wdc 开始请求视频_composite_video_json=" + json);

            JSONObject jsonObject = JSON.parseObject(json);
            // A missing code yields null, and comparing it with 1 then throws while unboxing,
            // which sends control to the catch and reports Failure.
            Integer code = jsonObject.getInteger("code");
            if (code == 1) {
                JSONObject result = jsonObject.getJSONObject("result");
                // This local taskId shadows the field: it is the new id from the server, while
                // this.taskId stays the id that was sent in the request.
                String taskId = result.getString("taskId");

                TaskEntity taskEntity = UserManage.getTaskEntity(this.taskId);

                // The new row starts at schedule "0", and if no local row exists for the old id it
                // carries only the id and the schedule.
                TaskEntity newTaskEntity = new TaskEntity();
                newTaskEntity.setTaskID(taskId);
                newTaskEntity.setSchedule("0");

                if (taskEntity != null) {
                    newTaskEntity.setScriptTheme(taskEntity.getScriptTheme());
                    newTaskEntity.setVideoTypeId(taskEntity.videoTypeId);
                    newTaskEntity.setScriptMainKeywords(taskEntity.getScriptMainKeywords());
                }

                // Opens the shared session lazily so the insert works even when no earlier code
                // created it.
                if (DbMigrationHelper.daoSession == null) {
                    Application application = ActivityFinisher.getInstance().application;
                    SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                    DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                }
                DbMigrationHelper.daoSession.taskDao.insert(newTaskEntity);

                String originalTaskId = this.taskId;
                Contact.CompositeVideoCallBack callback = this.callback;
                // 视频合成成功后， 停止当前任务 调用 停止接口
                FormBody formBody = new FormBody.Builder().add("taskId", originalTaskId).build(); //接口参数
                DataService.postEnqueue("https://service.example".concat("/papp/ai_video/stop"), formBody,
                        new VideoStopCallback(callback, taskId));

                UserManage.reportLog(AppInitializer.application, "makeVideo", "&start=1&method=composite_video");

            } else {
                String errorMsg = jsonObject.getString("msg");
                // 比如 当前存在进行中的任务
                if (!TextUtils.isEmpty(errorMsg)) {
                    // The message is posted with runOnUiThread because this callback may run off
                    // the main thread, and the runnable then picks a reminder dialog or a toast.
                    AppInitializer.getCurrentActivity().runOnUiThread(new TaskCompositeErrorRunnable(errorMsg));
                }
                // A response with an empty msg is still reported and still fails the caller, and
                // only the on-screen message is skipped.
                UserManage.reportRequestError("composite_video", json, "&code=" + code + "&method=composite_video");
                if (callback != null) {
                    callback.onFailure(ResultCode.Failure.code);
                }
            }

        } catch (Exception e) {
            // Errors from reading the body, parsing JSON and inserting into the database all end
            // here, and the caller sees Failure rather than NetworkError.
            e.printStackTrace();
            UserManage.reportRequestErrorShort("composite_video", e.getMessage());
            if (callback != null) {
                callback.onFailure(ResultCode.Failure.code);
            }
        }
    }
}
