/*
 * Handles the stop request that follows a successful composite video. Code 1 restarts polling for
 * the task row of taskId, sets VideoManage.busy and reports the id through onSuccess. A transport
 * error, an unparsable body, a null parse result or a missing or different code all call onFailure
 * instead.
 */
package com.privatro.metasearchaichat.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import app.aitool.model.ResultCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class VideoStopCallback implements Callback {
    public final Contact.CompositeVideoCallBack callback;
    /**
     * TaskCompositeCallback passes the new task id from the composite response here, not the id
     * that was stopped.
     */
    public final String taskId;

    public VideoStopCallback(Contact.CompositeVideoCallBack callback, String taskId) {
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        UserManage.reportRequestErrorShort("video_stop", e.getMessage());
        if (callback != null) {
            callback.onFailure(ResultCode.NetworkError.code);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A bad body or a missing code is reported to the caller as a failure.
        Integer code1;
        try {
            // An IOException from reading the body is not caught here and leaves the method, since
            // onResponse declares it.
            JSONObject jsonObject = JSON.parseObject(response.body().string()); // 服务器返回结果
            code1 = jsonObject == null ? null : jsonObject.getInteger("code");
        } catch (RuntimeException e) {
            code1 = null;
        }
        // The null check comes first so that comparing with 1 never unboxes a missing code.
        if (code1 != null && code1 == 1) {
            VideoManage.restartPolling(UserManage.getTaskEntity(taskId));

            // The busy flag is set only after polling restarts, and only on a successful stop.
            VideoManage.busy = true;

            if (callback != null) {
                callback.onSuccess(taskId);
            }
        } else {
            if (callback != null) {
                callback.onFailure(ResultCode.Failure.code);
            }
        }
    }
}
