/*
 * Holds the state for a document audit: the current chat file, a listener, and a main-thread
 * handler. When that handler gets a message with its own what code, it posts the task id carried
 * in msg.obj to the audit result endpoint, using a ReportResultCallback bound to this manager.
 */
package com.privatro.metasearchaichat.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.net.DataService;

import okhttp3.FormBody;

/**
 * 文档审核管理类
 */
public final class DocAuditManager {

    public static DocAuditManager instance;
    public ChatFileEntity chatFile;
    public AuditListener auditListener;

    public interface AuditListener {
    }

    public Handler auditHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages whose what equals this key start a query; all other messages get only
            // the default handling.
            final int MSG_AUDIT_KEY = 8271051;
            if (msg.what == MSG_AUDIT_KEY) {
                // msg.obj must be non-null, because its string form is used directly as the task
                // id.
                String taskId = msg.obj.toString();
                DataService.postEnqueue("https://app.example/papp/doc_audit_result",
                        new FormBody.Builder().add("taskId", taskId).build(), new ReportResultCallback(DocAuditManager.this, taskId));
            }
        }
    };
}
