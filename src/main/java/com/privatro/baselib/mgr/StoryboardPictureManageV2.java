/*
 * Drives storyboard image changes against the ai_video endpoints and polls their progress.
 * modifyStoryboard posts a modifyType 2 request carrying an image URL and, when the server answers
 * code 1, starts queryModifySchedule for the returned task id; generateStoryboardImage posts a
 * modifyType 1 request for one generated image. queryModifySchedule reads the first image of the
 * schedule and, while it still reports getIsBorn, posts a message that the main-thread handler
 * turns into another query 3 seconds later. The callback and modifyType are static, so each new
 * call replaces them for any poll already scheduled. saveBornFrame and getBornFrame keep the
 * in-progress storyboard as JSON in the user bean.
 */
package com.privatro.baselib.mgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privatro.baselib.net.FormBodies;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.net.RequestCallback;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.MiscUtils;

import navigation.ActivityNavigator;

import json.JsonParser;

import java.lang.reflect.Type;

import app.log.LogUtils;

import okhttp3.FormBody;

/**
 * 分镜图业务
 */
public final class StoryboardPictureManageV2 {

    /**
     * Last modifyType passed to queryModifySchedule; the handler reuses it for every scheduled
     * re-query.
     */
    public static int modifyType = 0;

    /**
     * Assigned in the static block when the class loads, so the null checks below matter only if
     * something reassigns it.
     */
    public static Handler handler;

    /**
     * Shared by every request; each entry point replaces it, and polling reports to whichever
     * callback was stored last.
     */
    public static StoryboardCallback callback;

    /**
     * Fetches progress for taskId and drives the polling loop: a reply that parses to null retries
     * in 3 seconds, a reply without images stops polling and reports failure, and otherwise the
     * first image goes to onImgUpdated and polling continues only while that image is still
     * generating.
     */
    public static void queryModifySchedule(String taskId, int modifyType, StoryboardCallback callback) {
        MiscUtils.logConcat("wdc 开始查询进度=", taskId);
        StoryboardPictureManageV2.callback = callback;
        StoryboardPictureManageV2.modifyType = modifyType;
        String url = "https://api.example/papp/ai_video/query_modify_schedule";
        // Example: taskId abc and modifyType 2 give ?taskId=abc&modifyType=2 appended to the URL.
        String params = "?taskId=" + taskId + "&modifyType=" + modifyType;
        url = TextUtils2.concat(url, params);
        DataService.getEnqueue(url, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JsonParser jsonParser = new JsonParser();
                Type type = new TypeToken<HttpResult<QueryModifyScheduleResult>>() {
                }.getType();
                HttpResult<QueryModifyScheduleResult> httpResult = (HttpResult<QueryModifyScheduleResult>) jsonParser.fromJson(result, type);

                // A reply that parses to null schedules another query after 3 seconds instead of
                // stopping, and the callback is not told.
                if (httpResult == null) {
                    if (handler != null) {
                        Message message = new Message();
                        // The handler matches only this what code; obj carries the taskId, which
                        // the handler turns back into a String.
                        message.what = 7031519;
                        message.obj = taskId;
                        handler.sendMessageDelayed(message, 3000);
                    }
                    UserManage.reportRequestErrorShort("query_modify_schedule_v2", result);
                    return;
                }
                QueryModifyScheduleResult data = httpResult.result;
                // A reply without a result or without images stops polling and reports failure.
                if (data == null || data.imgList == null || data.imgList.isEmpty()) {
                    if (handler != null) {
                        // removeCallbacksAndMessages(null) clears every pending message on this
                        // shared handler, including retries scheduled for other task ids.
                        handler.removeCallbacksAndMessages(null);
                    }
                    UserManage.reportRequestErrorShort("query_modify_schedule_v2", result);
                    StoryboardPictureManageV2.callback.onResult(false, httpResult.msg);
                    return;
                }
                // Only the first image decides whether polling goes on; any further entries in
                // imgList are ignored.
                QueryModifyScheduleResult.ImgItemBean imgItemBean = data.imgList.get(0);
                boolean isBorn = imgItemBean.getIsBorn();
                // onImgUpdated fires on every successful poll, before the continue-or-stop
                // decision, with modifyType taken from the reply rather than from the request.
                StoryboardPictureManageV2.callback.onImgUpdated(imgItemBean, data.modifyType);
                // Example: the first poll reports generating, so a retry is queued for 3 seconds
                // later; when a later poll reports any other state, pending retries are cleared
                // and polling ends.
                if (isBorn) {
                    if (handler != null) {
                        Message message = new Message();
                        message.what = 7031519;
                        message.obj = taskId;
                        handler.sendMessageDelayed(message, 3000);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }

            @Override
            public void onFailed(String result) {
                // A network failure ends polling and only reports the error; no callback method is
                // called here.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                UserManage.reportRequestErrorShort("query_modify_schedule_v2", result);
            }
        });

    }


    /**
     * 上传分镜（更改图片）  对应 历史分镜  2
     *
     * @param taskId      主任务id
     * @param retryTaskId 重试任务ID
     * @param sort        排序
     * @param imgUrl      图片地址
     * @param description 图片描述
     */
    public static void modifyStoryboard(String taskId,
                                        String retryTaskId,
                                        int sort,
                                        String imgUrl,
                                        String description,
                                        StoryboardCallback updateCallback) {
        String reqUrl = "https://api.example/papp/ai_video/modify_storyboard";

        // modifyType 2 carries the replacement image URL and description. String.valueOf on the
        // String ids turns a null id into the text null.
        FormBody.Builder requestBody = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("modifyType", String.valueOf(2))
                .add("description", description)
                .add("imgUrl", imgUrl)
                .add("sort", String.valueOf(sort))
                .add("taskId", String.valueOf(taskId))
                .add("retryTaskId", String.valueOf(retryTaskId));

        // buildFormBody receives 1 with the key type, whereas generateStoryboardImage adds type 1
        // itself and builds its own body.
        FormBody realBody = ActivityNavigator.buildFormBody(1, requestBody, "type");
        // Stored before the call so both the result handling and the follow-up polling use this
        // callback.
        StoryboardPictureManageV2.callback = updateCallback;
        DataService.postEnqueue(reqUrl, realBody, new RequestCallback() {
            @Override
            public void onSuccess(String result) {

                JSONObject respObj = JSON.parseObject(result);
                Integer code = respObj.getInteger("code");
                String msg = respObj.getString("msg");
                // onResult fires with the server's message before polling starts; code 1 counts as
                // success.
                StoryboardPictureManageV2.callback.onResult(code == 1, msg);
                if (code == 1) {
                    // The new task id comes from result.taskId in the reply, and polling for it
                    // uses modifyType 2.
                    String taskId = respObj.getJSONObject("result").getString("taskId");
                    StoryboardPictureManageV2.queryModifySchedule(taskId, 2, StoryboardPictureManageV2.callback);
                }

            }

            @Override
            public void onFailed(String errorMsg) {
                // Transport failures report false with the error text, and no polling starts.
                StoryboardPictureManageV2.callback.onResult(false, errorMsg);
            }
        });
    }

    /**
     * Requests one generated image (modifyType 1, imgNum 1) for the frame at sort, building the
     * form directly with type 1; the reply goes to StoryboardRequestCallback, and only the static
     * callback is set here.
     */
    public static void generateStoryboardImage(String taskId,
                                               String retryTaskId,
                                               int sort,
                                               String optionDescription, StoryboardCallback callback) {

        String reqUrl = "https://api.example/papp/ai_video/modify_storyboard";

        FormBody requestBody = FormBodies.builder("acsparam", AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                .add("modifyType", String.valueOf(1))
                .add("imgNum", String.valueOf(1))
                .add("sort", String.valueOf(sort))
                .add("taskId", String.valueOf(taskId))
                .add("retryTaskId", String.valueOf(retryTaskId))
                .add("type", String.valueOf(1))
                .add("description", optionDescription)
                .build();

        StoryboardPictureManageV2.callback = callback;
        DataService.postEnqueue(reqUrl, requestBody, new StoryboardRequestCallback());

    }


    /***
     * 获取生成分镜
     */
    public static AiStoryBoardEntity getBornFrame() {
        // Reads back the storyboard that saveBornFrame stored in the user bean's bornFrameJson.
        String decodeString = UserManage.getUserBean().bornFrameJson;
        AiStoryBoardEntity entity = (AiStoryBoardEntity) UserManage.jsonHelper.fromJson(decodeString, new TypeToken<AiStoryBoardEntity>() {
        }.getType());
        return entity;
    }

    /****
     * 存储生成分镜
     *
     * @param storyBoardEntity 分镜数据
     * @param mainTaskId       主任务id
     */
    public static void saveBornFrame(AiStoryBoardEntity storyBoardEntity, String mainTaskId) {
        AiStoryBoardEntity oldStory = getBornFrame();
        // With nothing stored yet, a non-null entity is serialized and saved; a null one is
        // ignored.
        if (oldStory == null) {
            if (storyBoardEntity != null) {
                String s = UserManage.jsonHelper.toJson(storyBoardEntity);
                LogUtils.debug("生成中存储 - 执行存储生成中分镜的数据 = " + s);

                UserManage.getUserBean().bornFrameJson = s;
                UserManage.saveUserBean();
            }
        } else {
            LogUtils.debug("生成中存储 - ！！！已有正在生成中的分型 = 执行存储生成中分镜的数据 = " + oldStory);
            // With an entity already stored, it is overwritten only when its videoTaskId equals
            // mainTaskId, so a storyboard stored for another task is kept.
            if (oldStory.videoTaskId.equals(mainTaskId)) {
                UserManage.getUserBean().bornFrameJson = UserManage.jsonHelper.toJson(storyBoardEntity);
                UserManage.saveUserBean();
            }

        }

    }


    /**
     * queryModifySchedule calls onImgUpdated and onResult, and modifyStoryboard calls onResult.
     */
    public interface StoryboardCallback {
        void onModifyImgResult(int modifyType, boolean success);

        void onImgUpdated(QueryModifyScheduleResult.ImgItemBean imgItemBean, int modifyType);

        void onResult(boolean success, String result);
    }

    static {
        // Bound to the main looper, so scheduled re-queries start on the main thread whichever
        // thread posted them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                if (msg.what == 7031519) {
                    // Re-queries with the stored modifyType and callback rather than values
                    // captured when the message was posted; msg.obj + "" turns the stored taskId
                    // back into a String.
                    StoryboardPictureManageV2.queryModifySchedule(msg.obj + "", StoryboardPictureManageV2.modifyType, StoryboardPictureManageV2.callback);
                }
            }
        };

    }

}
