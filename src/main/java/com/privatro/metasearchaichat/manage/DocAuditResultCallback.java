/*
 * Interprets one poll of a document-audit result and writes the outcome into the manager's file
 * entity. A network failure, an unparsable body or a non-success code marks the file against 2,
 * cancels pending polls and asks the fragment to refresh. A passStatus of 0 schedules another poll
 * one second later, 1 marks the file against 0, and 2 marks it against 1. Each final outcome sets
 * isCheck and posts a task to the fragment's activity on the UI thread. The listener must be a
 * PicChatFragment, because it is cast to one.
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
import com.privatro.metasearchaichat.ui.fragments.ComplianceResultUpdater;
import com.privatro.metasearchaichat.ui.fragments.PicChatFragment;
import com.privatro.metasearchaichat.ui.fragments.UnsupportedFileAnswerTask;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DocAuditResultCallback implements Callback {

    public final String taskId;
    public final DocAuditManager2 manager;

    public DocAuditResultCallback(DocAuditManager2 manager, String taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Logger2.e("rreport 请求失败");
        // manager.fileEntity must already be set when any request finishes, since it is written
        // here without a null check.
        ChatFileEntity chatFile = manager.fileEntity;
        chatFile.against = 2;
        chatFile.isCheck = true;
        Handler auditHandler = manager.handler;
        // Removing every message cancels a queued poll, and the only repeat comes from that
        // delayed message, so polling stops here.
        if(null != auditHandler)
            auditHandler.removeCallbacksAndMessages(null);

        DocAuditManager2.AuditListener auditListener = manager.listener;
        if(null != auditListener){
            PicChatFragment fragment = (PicChatFragment) auditListener;
            fragment.fragmentActivity.runOnUiThread(new ComplianceResultUpdater(fragment, manager.fileEntity));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

        String json = response.body().string();
        Logger2.e("rreport 请求成功 json = " + json);
        JSONObject jsonObject;
        try {
            // fastjson can throw on malformed text; turning the throw into null lets an invalid
            // body share the failure path.
            jsonObject = JSON.parseObject(json);
        } catch (RuntimeException e) {
            jsonObject = null;
        }
        if (null == jsonObject) {
            // Reusing onFailure keeps one place that marks the file failed and notifies the
            // fragment.
            onFailure(call, new IOException("invalid response body"));
            return;
        }
        int code = AppUtils.toInt(jsonObject.getInteger("code"));
        if (code != 1) {//1成功
            String msg = jsonObject.getString("msg");//返回提示信息
            UserManage.reportRequestErrorShort("doc_audit_result", msg);
            if (!TextUtils.isEmpty(msg))
                SharedHelpers.showToast(msg, Toast.LENGTH_SHORT);

            ChatFileEntity chatFile = manager.fileEntity;
            chatFile.against = 2;
            chatFile.isCheck = true;
            Handler auditHandler = manager.handler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager2.AuditListener auditListener = manager.listener;
            if (null != auditListener) {
                PicChatFragment fragment = (PicChatFragment) auditListener;
                fragment.fragmentActivity.runOnUiThread(new ComplianceResultUpdater(fragment, manager.fileEntity));
            }
            return;
        }

        JSONObject result = jsonObject.getJSONObject("result");
        int status = AppUtils.toInt(result.getInteger("passStatus"));
        // Example: passStatus 0 queues a message holding taskId for 1000 ms later. The handler
        // then requests the result again with a fresh callback, and this repeats until another
        // status arrives or the messages are removed.
        if (status == 0) {
            if (manager.handler != null) {
                Message msg = new Message();
                msg.what = 8271051;
                msg.obj = taskId;
                manager.handler.sendMessageDelayed(msg, 1000);
            }
        } else if (status == 1) {
            ChatFileEntity chatFile = manager.fileEntity;
            chatFile.against = 0;
            chatFile.isCheck = true;
            Handler auditHandler = manager.handler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager2.AuditListener auditListener = manager.listener;
            if (null != auditListener) {
                PicChatFragment fragment = (PicChatFragment) auditListener;
                fragment.fragmentActivity.runOnUiThread(new UnsupportedFileAnswerTask(fragment, manager.fileEntity));
            }
        } else if (status == 2) {
            ChatFileEntity chatFile = manager.fileEntity;
            chatFile.against = 1;
            chatFile.isCheck = true;
            Handler auditHandler = manager.handler;
            if (null != auditHandler)
                auditHandler.removeCallbacksAndMessages(null);

            DocAuditManager2.AuditListener auditListener = manager.listener;
            if (null != auditListener) {
                PicChatFragment fragment = (PicChatFragment) auditListener;
                fragment.fragmentActivity.runOnUiThread(new ComplianceResultUpdater(fragment, manager.fileEntity));
            }
        }
    }
}
