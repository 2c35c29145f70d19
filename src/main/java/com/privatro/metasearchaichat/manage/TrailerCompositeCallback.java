/*
 * Handles the composite-video response for a trailer task. On code 1 it inserts a
 * TrailerTaskEntity under the server's new id, copying title, type and content from the local row
 * for the old id. It then reads that row back, starts it through TrailerManage, sets isAllPass and
 * calls onSuccess with the new id. Other codes and thrown errors show or report the message and
 * call onFailure with Failure, and a transport failure calls it with NetworkError. No stop request
 * is sent on this path.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import app.aitool.model.ResultCode;
import app.app.AppInitializer;
import logging.Logger2;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TrailerCompositeCallback implements Callback {
    public final Contact.CompositeVideoCallBack callback;
    public final String taskId;

    public TrailerCompositeCallback(Contact.CompositeVideoCallBack callback, String taskId) {
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure reports NetworkError to the caller, before the error report is sent.
        Logger2.e("wdc composite_video_onFailure=" + e.getMessage());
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
            Integer code = jsonObject.getInteger("code");
            // A missing code unboxes to null and throws here, which lands in the catch and reports
            // Failure.
            if (code == 1) {
                JSONObject result = jsonObject.getJSONObject("result");
                // This local taskId is the server's new id and shadows the field, which holds the
                // id sent in the request.
                String taskId = result.getString("taskId");

                TrailerTaskEntity trailerTaskEntity = UserManage.getTrailerTaskEntity(this.taskId);

                TrailerTaskEntity newTrailerTaskEntity = new TrailerTaskEntity();
                newTrailerTaskEntity.setTaskID(taskId);
                newTrailerTaskEntity.setSchedule("0");

                // Without a local row for the old id, the new row has only its id and a schedule
                // of "0".
                if (trailerTaskEntity != null) {
                    newTrailerTaskEntity.setScriptTitle(trailerTaskEntity.getScriptTitle());
                    newTrailerTaskEntity.setVideoTypeId(trailerTaskEntity.videoTypeId);
                    newTrailerTaskEntity.setScriptContent(trailerTaskEntity.getScriptContent());
                }

                // Opens the shared session lazily so the insert below always has a session.
                if (DbMigrationHelper.daoSession == null) {
                    Application application = ActivityFinisher.getInstance().application;
                    SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                    DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                }
                DbMigrationHelper.daoSession.trailerTaskDao.insert(newTrailerTaskEntity);

                // The row is looked up again by the new id after the insert, and that lookup
                // result is what startTrailerTask receives.
                TrailerTaskEntity task = UserManage.getTrailerTaskEntity(taskId);
                TrailerManage.startTrailerTask(task);

                TrailerManage.isAllPass = true;

                // Unlike the regular task flow, success is reported here directly, after the
                // trailer task has been started.
                if (this.callback != null) {
                    this.callback.onSuccess(taskId);
                }

                UserManage.reportLog(AppInitializer.application, "makeVideo", "&start=1&method=composite_video");

            } else {
                String errorMsg = jsonObject.getString("msg");
                // 比如 当前存在进行中的任务
                if (!TextUtils.isEmpty(errorMsg)) {
                    // The message is posted with runOnUiThread because this callback may run off
                    // the main thread, and it is skipped when msg is empty.
                    AppInitializer.getCurrentActivity().runOnUiThread(new TrailerCompositeErrorRunnable(errorMsg));
                }
                UserManage.reportRequestError("composite_video", json, "&code=" + code + "&method=composite_video");
                if (callback != null) {
                    callback.onFailure(ResultCode.Failure.code);
                }
            }

        } catch (Exception e) {
            // Parse, read and database errors all reach the caller as Failure.
            e.printStackTrace();
            UserManage.reportRequestErrorShort("composite_video", e.getMessage());
            if (callback != null) {
                callback.onFailure(ResultCode.Failure.code);
            }
        }
    }
}
