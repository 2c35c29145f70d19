/*
 * Interprets one audit-result poll for a DocAuditManager and records the outcome in its chatFile.
 * A failed request, an unreadable body or a non-success code marks the file against 2 and sends it
 * to ChatFileRefuseTask. A passStatus of 0 queues a re-poll one second later, 1 marks it against 0
 * for ChatFileUpdateTask, and 2 marks it against 1 for ChatFileRefuseTask. Final outcomes set
 * isCheck, clear the audit handler's messages and post to the fragment's activity on the UI
 * thread. The listener is cast to PicChatFragment2, so it must be one.
 */
package com.privatro.metasearchaichat.manage;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.ui.fragments.ChatFileRefuseTask;
import com.privatro.metasearchaichat.ui.fragments.ChatFileUpdateTask;
import com.privatro.metasearchaichat.ui.fragments.PicChatFragment2;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ReportResultCallback implements Callback {

    public final String taskId;
    public final DocAuditManager task;

    public ReportResultCallback(DocAuditManager task, String taskId) {
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Logger2.e("rreport 请求失败");
        // task.chatFile is written without a null check, so it must be set before the request
        // completes.
        ChatFileEntity chatFile = task.chatFile;
        chatFile.against = 2;
        chatFile.isCheck = true;
        Handler auditHandler = task.auditHandler;
        // Clearing every pending message cancels any queued re-poll, which ends the polling loop.
        if (null != auditHandler)
            auditHandler.removeCallbacksAndMessages(null);
        DocAuditManager.AuditListener auditListener = task.auditListener;
        if (null != auditListener) {
            PicChatFragment2 fragment = (PicChatFragment2) auditListener;
            fragment.fragmentActivity.runOnUiThread(new ChatFileRefuseTask(fragment, task.chatFile));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

        // The body can be read only once; an empty body or unparsable JSON is handled as a
        // failed request.
        String json = response.body().string();
        Logger2.e("rreport 请求成功 json = " + json);
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(json);
        } catch (RuntimeException e) {
            jsonObject = null;
        }
        if (null == jsonObject) {
            // Routing through onFailure gives an invalid body the same outcome as a network error:
            // against 2 and a refusal update.
            onFailure(call, new IOException("invalid response body"));
            return;
        }
        int code = AppUtils.toInt(jsonObject.getInteger("code"));
        if (code != 1) {//1成功
            String msg = jsonObject.getString("msg");//返回提示信息
            UserManage.reportRequestErrorShort("doc_audit_result", msg);
            if (!TextUtils.isEmpty(msg))
                SharedHelpers.showToast(msg, Toast.LENGTH_SHORT);

            ChatFileEntity chatFile = task.chatFile;
            chatFile.against = 2;
            chatFile.isCheck = true;
            Handler auditHandler = task.auditHandler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager.AuditListener auditListener = task.auditListener;
            if (null != auditListener) {
                PicChatFragment2 fragment = (PicChatFragment2) auditListener;
                fragment.fragmentActivity.runOnUiThread(new ChatFileRefuseTask(fragment, task.chatFile));
            }
            return;
        }

        JSONObject result = jsonObject.getJSONObject("result");
        int status = AppUtils.toInt(result.getInteger("passStatus"));
        // Example: passStatus 0 posts a message with what 8271051 and obj taskId after 1000 ms;
        // the audit handler is expected to request the result again. Nothing is queued if
        // auditHandler is null.
        if (status == 0) {
            if (task.auditHandler != null) {
                Message msg = new Message();
                msg.what = 8271051;
                msg.obj = taskId;
                task.auditHandler.sendMessageDelayed(msg, 1000);
            }
        } else if (status == 1) {
            ChatFileEntity chatFile = task.chatFile;
            chatFile.against = 0;
            chatFile.isCheck = true;
            Handler auditHandler = task.auditHandler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager.AuditListener auditListener = task.auditListener;
            if (null != auditListener) {
                PicChatFragment2 fragment = (PicChatFragment2) auditListener;
                fragment.fragmentActivity.runOnUiThread(new ChatFileUpdateTask(fragment, task.chatFile));
            }
        } else if (status == 2) {
            ChatFileEntity chatFile = task.chatFile;
            chatFile.against = 1;
            chatFile.isCheck = true;
            Handler auditHandler = task.auditHandler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager.AuditListener auditListener = task.auditListener;
            if (null != auditListener) {
                PicChatFragment2 fragment = (PicChatFragment2) auditListener;
                fragment.fragmentActivity.runOnUiThread(new ChatFileRefuseTask(fragment, task.chatFile));
            }
        }
    }
}
