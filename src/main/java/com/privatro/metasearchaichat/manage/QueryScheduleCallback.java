/*
 * Handles the HTTP reply to a progress query for one video task and forwards the outcome to the
 * schedule screen. When the reply's code is 1, the nested "result" JSON is parsed into a
 * VideoScheduleBean, and its taskStatus decides the path: above 100 marks the task failed, exactly
 * 100 records success, and lower values do nothing here. Screen updates go through the static
 * VideoManage.chatView, cast to AiVideoScheduleActivity, so they happen only while that listener
 * is set. Network failures are logged, and parse or processing exceptions are reported under
 * "query_schedule" instead of being rethrown.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoScheduleBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.ui.AiVideoScheduleUiRunnable;

import app.app.AppInitializer;
import app.callbacks.UiRunnable;

import json.JsonParser;
import logging.Logger2;

import java.io.IOException;

import tasks.StreamUpdateTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class QueryScheduleCallback implements Callback {
    /**
     * Its taskID is handed to VideoManage once the status reaches a final value.
     */
    public final TaskEntity task;

    public QueryScheduleCallback(TaskEntity task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Logger2.e("wdc querySchedule_onFailure");
        VideoManage.ItemListener chatView = VideoManage.chatView;
        if (chatView != null) {
            // OkHttp runs this callback on a background thread, so the UI runnable is posted with
            // runOnUiThread. The arguments false and 0 match the failure branch below when the
            // prompt is empty.
            AiVideoScheduleUiRunnable runnable = new AiVideoScheduleUiRunnable((AiVideoScheduleActivity) chatView, false, 0);
            final Activity activity = (Activity) chatView;
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // The body is read fully into a string once. A reply without "code" makes getInteger
            // return null, and unboxing it throws; the catch below reports that.
            JSONObject result = JSON.parseObject(response.body().string());
            if (result.getInteger("code") == 1) {
                String resultStr = result.getString("result");
                VideoScheduleBean bean = new JsonParser().fromJson(resultStr, VideoScheduleBean.class);
                Logger2.log("结果宽高 = " + bean.videoSize);
                // Statuses are compared as ints. For example, 101 goes to the failure branch, 100
                // to the success branch, and 50 matches neither.
                if (AppUtils.toInt(bean.taskStatus) > 100) {
                    //任务出错了
                    String prompt = bean.getPromptContent();
                    VideoManage.markTaskFailed(task.taskID, bean, prompt);
                    final VideoManage.ItemListener chatView2 = VideoManage.chatView;
                    if (chatView2 != null) {
                        final boolean noPrompt = TextUtils.isEmpty(prompt);
                        // A non-empty prompt passes true as the second argument, so the screen
                        // gets a different flag when the server supplied a prompt.
                        AiVideoScheduleUiRunnable runnable = new AiVideoScheduleUiRunnable((AiVideoScheduleActivity) chatView2, !noPrompt, 0);
                        final Activity activity = (Activity) chatView2;
                        activity.runOnUiThread(runnable);
                    }
                } else{
                    if (AppUtils.toInt(bean.taskStatus) == 100) {
                        //任务成功了
                        VideoManage.handleTaskSuccess(task.taskID, bean);
                        VideoManage.ItemListener chatView2 = VideoManage.chatView;
                        if (chatView2 != null) {
                            AiVideoScheduleActivity scheduleActivity = (AiVideoScheduleActivity) chatView2;
                            //主线程任务
                            scheduleActivity.runOnUiThread(new StreamUpdateTask(5, scheduleActivity, bean));

                            //子线程任务
                            ExecutorProvider.getInstance().getExecutor().submit(new UiRunnable(3, scheduleActivity, bean));
                        }
                    }
                }
            } else {
                // Any code other than 1 shows the server's msg as a short toast, and only if msg
                // is non-empty.
                String msg = result.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UserManage.reportRequestErrorShort("query_schedule", e.getMessage());
        }
    }
}
