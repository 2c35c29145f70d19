/*
 * Handles the outcome of uploading a chat file for PicChatFragment. On failure it hides the
 * loading indicator and shows a toast on the current activity's UI thread. On success it stores
 * the returned URL on the file and, through the host's mainHandler, submits that URL for document
 * audit. The submission goes through the shared DocAuditManager2 instance, and
 * DocAuditCommitCallback receives the response.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.util.Log;
import android.widget.Toast;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.manage.DocAuditCommitCallback;
import com.privatro.metasearchaichat.manage.DocAuditManager2;

public final class FileUploadCallback implements app.download.SuccessCallback {
    public final ChatFileEntity file;
    public final PicChatFragment host;

    public FileUploadCallback(PicChatFragment picChatFragment, ChatFileEntity chatFileEntity) {
        this.host = picChatFragment;
        this.file = chatFileEntity;
    }

    @Override
    public final void onFailure() {
        Log.e("createPicture", "上传 OSS 失败：");
        app.app.AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                FileUploadCallback.this.host.hideLoading();
                Toast.makeText(app.app.AppInitializer.getCurrentActivity(), "文件发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onSuccess(final String fileUrl) {
        Log.e("createPicture", "上传 OSS 成功：" + fileUrl);
        this.host.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                FileUploadCallback.this.file.fileUrl = fileUrl;
                // The manager is created the first time any upload succeeds, and the same instance
                // is reused after that.
                if (DocAuditManager2.INSTANCE == null) {
                    DocAuditManager2.INSTANCE = new DocAuditManager2();
                }
                DocAuditManager2 docAuditManager2 = DocAuditManager2.INSTANCE;
                ChatFileEntity chatFileEntity = FileUploadCallback.this.file;
                // fileEntity is set before the request because docUrl is read back from it and the
                // commit callback gets the same manager. Each successful upload overwrites the
                // previous entity.
                docAuditManager2.fileEntity = chatFileEntity;
                // Submit the uploaded document for content audit
                DataService.postEnqueue("https://service.example/papp/doc_audit_commit", com.privatro.baselib.net.FormBodies.builder("appCode", "YOUR_APP_CODE", "acsparam", AttributionHelper.getEncryptedParams()).add("docUrl", docAuditManager2.fileEntity.fileUrl).build(), new DocAuditCommitCallback(docAuditManager2));
            }
        });
    }
}
