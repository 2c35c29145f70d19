/*
 * Sends a storyboard image replacement for a trailer task to the server and keeps at most one
 * in-progress frame entity as JSON in the persisted user bean. replaceStoryboardImage posts the
 * task id, frame sort index and new image URL, then passes the outcome to the board list activity
 * through onRegenerateResult. saveBornFrame writes a frame only when none is stored or when the
 * stored one belongs to the same task, and getBornFrame reads back whatever was stored.
 */
package com.privatro.baselib.mgr.trailer;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import json.JsonParser;
import logging.Logger2;

/**
 * 预告板 - 分镜图片替换与生成中分镜数据的本地存储
 */
public final class TrailerPictureManage {

    public interface TrailerBoardCallback {
    }

    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 替换生成中的图片
     */
    public static void replaceStoryboardImage(String taskId, int sort, String url, AiChangeTrailerBoardListActivity context) {
        String params = AttributionHelper.getEncryptedParams();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String responseBody) {
                JSONObject object = JSON.parseObject(responseBody);
                Integer code = object.getInteger("code");
                String msg = object.getString("msg");
                // Only code 1 counts as success; the whole body is then parsed again as
                // HttpResult<TrailerFrameEntity> for the activity. Any other code is reported
                // under the "generateReplaceImg" tag, and the activity gets null with the server
                // message.
                if (code == 1) {
                    JsonParser gson = new JsonParser();
                    HttpResult<TrailerFrameEntity> result = gson.fromJson(responseBody, new TypeToken<HttpResult<TrailerFrameEntity>>() {
                    }.getType());
                    context.onRegenerateResult(result, msg);
                } else {
                    UserManage.reportRequestErrorShort("generateReplaceImg", "&msg=" + msg);
                    context.onRegenerateResult(null, msg);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // A transport failure also gives the activity null, with the error text in place
                // of a server message, and it is reported under the same tag.
                context.onRegenerateResult(null, errorMessage);
                UserManage.reportRequestErrorShort("generateReplaceImg", "&msg=" + errorMessage);
            }
        };
        String taskRecordDetailUrl = "https://service.example/papp/promo_video/storyboard_replace";
        DataService.postEnqueue(taskRecordDetailUrl,
                com.privatro.baselib.net.FormBodies.builder("acsparam", params, "appCode", "deepai")
                        .add("sort", String.valueOf(sort)).add("taskId", taskId).add("url", url).build(),
                requestCallback);
    }

    /**
     * 生成中存储 - 执行更新本地存储的分型
     */
    public static void saveBornFrame(TrailerFrameEntity entity, String taskId) {
        JsonParser jsonHelper = UserManage.jsonHelper;
        String saveBornFrameJson = UserManage.getUserBean().trailerBornFrameJson;
        // The stored JSON is parsed to decide whether a frame from some task is already held.
        TrailerFrameEntity beforeEntity = jsonHelper.fromJson(saveBornFrameJson, new TypeToken<TrailerFrameEntity>() {
        }.getType());
        // Example: with nothing stored, a frame for task A is saved. Later calls for task A
        // overwrite it, while a call for task B saves nothing as long as A's frame is stored.
        if (beforeEntity == null) {
            //本地没有生成中的数据时才存储
            if (entity != null) {
                String json = jsonHelper.toJson(entity);
                Logger2.debug("\u751f\u6210\u4e2d\u5b58\u50a8 - \u6267\u884c\u5b58\u50a8\u751f\u6210\u4e2d\u5206\u955c\u7684\u6570\u636e = " + json);
                UserManage.getUserBean().trailerBornFrameJson = json;
                UserManage.saveUserBean();
            }
        } else {
            Logger2.debug("\u751f\u6210\u4e2d\u5b58\u50a8 - \uff01\uff01\uff01\u5df2\u6709\u6b63\u5728\u751f\u6210\u4e2d\u7684\u5206\u578b = \u6267\u884c\u5b58\u50a8\u751f\u6210\u4e2d\u5206\u955c\u7684\u6570\u636e = " + beforeEntity);
            // The match is on the stored entity's videoTaskId against the id passed in, not on any
            // id inside the new entity.
            if (beforeEntity.videoTaskId.equals(taskId)){
                UserManage.getUserBean().trailerBornFrameJson = jsonHelper.toJson(entity);
                UserManage.saveUserBean();
            }
        }
    }

    /**
     * 读取本地存储的生成中分镜数据
     */
    public static TrailerFrameEntity getBornFrame() {
        JsonParser jsonHelper = UserManage.jsonHelper;
        String saveBornFrameJson = UserManage.getUserBean().trailerBornFrameJson;
        // Returns whatever the parser gives for the stored JSON, with no check of which task it
        // belongs to.
        TrailerFrameEntity beforeEntity = jsonHelper.fromJson(saveBornFrameJson, new TypeToken<TrailerFrameEntity>() {
        }.getType());
        return beforeEntity;
    }
}
