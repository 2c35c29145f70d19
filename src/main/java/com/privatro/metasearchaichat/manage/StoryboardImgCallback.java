/*
 * Handles the server's answer to a storyboard image replacement identified by imgId. On code 1 it
 * finds the stored picture with that imgId and marks its owning modification task invalid and
 * adopted in the database. It then reports success. A non-1 code, a network failure or a parse
 * error instead reports NetworkError or Failure to the optional callback. Network failures and
 * non-1 codes are also reported through UserManage.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPictureEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import app.aitool.model.ResultCode;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StoryboardImgCallback implements Callback {
    /**
     * May be null; every use below is guarded, so the request can run without a listener.
     */
    public final Contact.ReplaceStorybardImgCallBack callback;
    public final int imgId;

    public StoryboardImgCallback(int imgId, com.google.android.material.search.a_2 listener) {
        this.callback = listener;
        this.imgId = imgId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onReplaceStorybardImgResult(ResultCode.NetworkError.code, e.getMessage());
        }
        UserManage.reportRequestErrorShort("modify_storyboard_img", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String jsonStr = response.body().string();
            Logger2.e("wdc modify_storyboard_img=" + jsonStr);
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            Integer code = jsonObj.getInteger("code");
            String msg = jsonObj.getString("msg");
            // A missing code throws on unboxing and ends in the catch, which reports Failure with
            // the exception message.
            if (code == 1) {
                StoryboardPictureEntity pictureEntity = StoryboardTaskManage.getPictureByImgId(imgId);
                // If the picture or its task is not stored, the database is left unchanged but
                // success is still reported.
                if (pictureEntity != null) {
                    StoryboardModifyTaskEntity tmpEntity = StoryboardTaskManage.findTaskById(pictureEntity.storyboardTaskId);
                    if (tmpEntity != null) {
                        // Invalid plus adopted is the same pair of flags queryProgress sets when a
                        // modifyType 2 image reaches item status 4.
                        tmpEntity.setIsValid(false);
                        tmpEntity.setIsAdopt(true);
                        if (DbMigrationHelper.daoSession == null) {
                            Application application = ActivityFinisher.getInstance().application;
                            SQLiteDatabase writableDatabase = new DatabaseUpgradeHelper(application).getWritableDatabase();
                            DbMigrationHelper.daoSession = new DaoMaster(writableDatabase).newSession();
                        }
                        DbMigrationHelper.daoSession.getStoryboardModifyTaskEntityDao().update(tmpEntity);
                    }
                }
                if (callback != null) {
                    callback.onReplaceStorybardImgResult(ResultCode.Success.code, "");
                }
            } else {
                if (callback != null) {
                    callback.onReplaceStorybardImgResult(ResultCode.Failure.code, msg);
                }
                UserManage.reportRequestError("modify_storyboard_img", msg, "&code=0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onReplaceStorybardImgResult(ResultCode.Failure.code, e.getMessage());
            }
        }
    }
}
