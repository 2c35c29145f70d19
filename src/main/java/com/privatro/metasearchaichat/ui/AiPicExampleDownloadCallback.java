/*
 * Handles download results for the example detail screen. An error increments the FileDownParam
 * retry count and either schedules DownloadRetryRunnableCallback 2000 ms later or, once past five,
 * posts a failure task. Success posts a DispatchTask carrying the saved path, all through the
 * activity handler.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;

import app.render3.ReplaceOrderFailedTask;
import app.util.DispatchTask;

public final class AiPicExampleDownloadCallback implements FileUtils.DownloadCallback {
    public final AiPicExampleDetailActivity activity;

    public AiPicExampleDownloadCallback(AiPicExampleDetailActivity aiPicExampleDetailActivity) {
        this.activity = aiPicExampleDetailActivity;
    }

    @Override
    public final void onDownloadError(String str, FileDownParam fileDownParam) {
        fileDownParam.setRetryNum(fileDownParam.getRetryNum() + 1);
        // The count is raised before this check, so starting from 0 the errors that bring it to 1
        // through 5 retry and the sixth gives up.
        if (fileDownParam.getRetryNum() > 5) {
            activity.handler.post(new ReplaceOrderFailedTask(this, 7));
            return;
        }
        // The same FileDownParam instance goes to the retry, which hands it unchanged to
        // FileUtils.downloadByParam.
        activity.handler.postDelayed(new DownloadRetryRunnableCallback(fileDownParam), 2000L);
    }

    @Override
    public final void onDownloadSuccess(String path) {
        activity.handler.post(new DispatchTask(5, this, path));
    }
}
