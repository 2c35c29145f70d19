/*
 * Handles the response string of a stop or delete video request on the video management page. An
 * empty response only shows a network toast. Otherwise the JSON is parsed and the code inside
 * "param" is read. On code 1, the storyboard frame being generated is stopped if its video task is
 * among the deleted ones, and loading is dispatched. Any other code shows the server message and
 * reports the error. Both parsed cases then reload the history from the start.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.mgr.UserManage;
import app.aitool.model.AiFeatureTab;
import logging.Logger2;
import tasks.DelayedDeleteRunnable;

// 定义处理删除视频的观察者类
public final class DeleteVideoObserver implements Observer {
    public final AiVideoManageFragment fragment;

    public DeleteVideoObserver(AiVideoManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        // 强制转换传入的数据对象为字符串
        String responseStopVideo = (String) data;

        // 处理网络请求的返回结果
        AiVideoManageFragment aiVideoManageFragment = this.fragment;
        // 检查返回结果是否为空
        if (TextUtils.isEmpty(responseStopVideo)) {
            // 如果结果为空，则显示网络错误信息
            Toast.makeText(aiVideoManageFragment.fragmentActivity, "无法连接到网络，请检查网络连接",
                    Toast.LENGTH_SHORT).show();
        } else {
            // 如果结果不为空，则解析JSON数据
            JSONObject dataToken = JSON.parseObject(responseStopVideo);
            // The result code sits in the nested "param" object, while taskId is read from the top
            // level.
            JSONObject param = dataToken.getJSONObject("param");
            String delTaskId = dataToken.getString("taskId");
            Integer code = param.getInteger("code");
            // 检查返回的状态码是否为成功
            if (code == 1) {
                // 成功删除视频，获取当前正在处理的分镜任务数据
                AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
                Log.i("devtrace", "删除回调 正在生成的分镜 json = " + UserManage.getUserBean().bornFrameJson);
                Log.i("devtrace", "删除回调 删除的 task delTaskId = " + delTaskId);

                // 如果正在处理的分镜任务ID包含在被删除的任务ID中，则停止该分镜的后续处理
                if (bornFrame != null && delTaskId.contains(bornFrame.videoTaskId)) {
                    Handler handler = StoryboardPictureManageV2.handler;
                    if (handler != null) {
                        // A null token removes every pending callback and message on that handler,
                        // which halts the frame's scheduled follow-up work.
                        handler.removeCallbacksAndMessages(null);
                    }
                    // 生成用于分析的日志信息
                    String modifyTaskId = bornFrame.modifyTaskId;
                    String getCodeParam = com.privatro.baselib.utils.SharedHelpers.join("&taskId=", delTaskId, "&modifyTaskId=",
                            modifyTaskId);
                    UserManage.reportLog(aiVideoManageFragment.currentActivity, "del_frame_born_video",
                            getCodeParam);
                    // The deletion runnable is posted 300 ms later on the page's own handler.
                    aiVideoManageFragment.handler.postDelayed(new DelayedDeleteRunnable(delTaskId,
                            11), 300L);
                }

                FragmentCallbackManager callbackManager = FragmentCallbackManager.getInstance();
                int id = AiFeatureTab.AI_VIDEO.id;
                // Loading is dispatched on success whether or not a frame matched.
                callbackManager.dispatchLoading();
            } else {
                // 失败，返回错误信息
                String msg = dataToken.getString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    // 显示错误信息
                    com.privatro.baselib.utils.SharedHelpers.showToast(msg, 0);
                }
                // The error is reported even when msg is empty, with the code appended as
                // "&code=".
                UserManage.reportRequestError("stop", msg, "&code=" + code);
            }
            Logger2.debug("wdc responseStopVideo");
            // Runs after both success and failure, but not for an empty response; id 0 with flag 1
            // requests history from the beginning, unlike load-more, which passes the last item's
            // id and 0.
            aiVideoManageFragment.videoViewModel.loadHistory(0, 1);
        }
    }
}
