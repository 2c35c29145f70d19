package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.download.SuccessCallback;
import app.app.AppInitializer;

import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.metasearchaichat.manage.DocAuditCallback;
import com.privatro.metasearchaichat.manage.DocAuditManager;

/**
 * Callback interface implementation for handling file upload results
 * 处理文件上传结果的回调接口实现
 * <p>
 * This class implements the SuccessCallback interface to handle the results of
 * uploading a chat file to OSS and submitting it for document audit.
 * 此类实现SuccessCallback接口，用于处理聊天文件上传到OSS的结果，
 * 并将其提交进行文档审核。
 */
public final class UploadCallback implements SuccessCallback {

    /**
     * Reference to the parent fragment that manages the document processing workflow
     * 对管理文档处理工作流程的父级fragment的引用
     */
    public final PicChatFragment2 presenter;

    /**
     * The chat file entity being processed
     * 正在处理的聊天文件实体
     */
    public final ChatFileEntity entity;

    /**
     * Constructor for creating a new UploadCallback instance
     * 用于创建新UploadCallback实例的构造函数
     * <p>
     * Initializes the callback with references to the parent fragment and chat file entity.
     * 用对父级fragment和聊天文件实体的引用初始化回调。
     *
     * @param presenter The parent fragment managing the document processing workflow
     * @param entity    The chat file entity being processed
     */
    public UploadCallback(PicChatFragment2 presenter, ChatFileEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    /**
     * Callback method that is invoked when a file upload operation fails
     * 当文件上传操作失败时调用的回调方法
     * <p>
     * This method runs on the main thread, hides any loading indicators
     * and shows an error message to notify the user of the failure.
     * 此方法在主线程上运行，隐藏加载指示器，
     * 并显示错误消息，以通知用户失败情况。
     */
    @Override
    public final void onFailure() {
        // Upload failure is reported on the UI thread because this callback may arrive off the
        // main thread.
        Log.e("createPicture", "上传 OSS 失败：");
        Activity currentActivity = AppInitializer.getCurrentActivity();
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                presenter.hideLoading();
                // The toast uses the activity current at run time, which may differ from the one
                // captured before posting.
                Toast.makeText(AppInitializer.getCurrentActivity(), "文件发送失败，请稍后重试",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback method that is invoked when a file upload operation succeeds
     * 当文件上传操作成功时调用的回调方法
     * <p>
     * This method receives the URL of the successfully uploaded file, logs the success,
     * and on the parent's handler stores the URL and submits the file for audit.
     * 此方法接收成功上传文件的URL，记录成功信息，
     * 并在父级的handler中保存URL并提交文件审核。
     *
     * @param url The URL of the successfully uploaded file
     */
    @Override
    public final void onSuccess(String url) {
        Log.e("createPicture", "上传 OSS 成功：" + url);
        presenter.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The URL is stored on the entity before auditing, since the audit request reads
                // docUrl from it.
                entity.fileUrl = url;
                // DocAuditManager is created lazily as a shared instance; this runs on the main
                // handler, so creation is not raced from here.
                if (DocAuditManager.instance == null) {
                    DocAuditManager.instance = new DocAuditManager();
                }
                DocAuditManager manager = DocAuditManager.instance;
                // The manager remembers the file under audit so DocAuditCallback can find it when
                // the audit answer arrives.
                ChatFileEntity auditFile = manager.chatFile = entity;
                DataService.postEnqueue("https://backend.example/papp/doc_audit_commit",
                        com.privatro.baselib.net.FormBodies.builder("appCode", "deepai", "acsparam",
                        AttributionHelper.getParam()).add("docUrl", auditFile.fileUrl).build(),
                        new DocAuditCallback(manager));
            }
        });
    }
}
