/*
 * Holds the state of one document audit: the file under check, the listener told of the outcome
 * and a main-looper handler. Result callbacks post a delayed message with code 8271051 that
 * carries the task id. The handler turns each such message into a new result request, which forms
 * the polling loop. Callbacks clear the handler's messages to stop it.
 */
package com.privatro.metasearchaichat.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.net.DataService;

import okhttp3.FormBody;

public final class DocAuditManager2 {

    public static DocAuditManager2 INSTANCE;

    public AuditListener listener;
    public ChatFileEntity fileEntity;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 8271051) {
                // 轮询审核结果
                String taskId = msg.obj.toString();
                DataService.postEnqueue("https://service.example/papp/doc_audit_result",
                        new FormBody.Builder().add("taskId", taskId).build(),
                        new DocAuditResultCallback(DocAuditManager2.this, taskId));
            }
        }
    };

    public interface AuditListener {
    }
}
