/*
 * Handles an upload result for a PopIllegalReport that is keyed by file path instead of Uri. On
 * success it posts a ReportPictureShowTask built from this callback and the path to the main
 * thread, then appends the returned URL to uploadedUrls. On failure it posts a retry toast on the
 * main thread.
 */
package com.privatro.baselib.pop;

import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.download.SuccessCallback;
import util.ReportPictureShowTask;

import com.privatro.baselib.utils.MiscUtils;

import logging.Logger2;

public final class UrlUploadCallback implements SuccessCallback {
    public final PopIllegalReport report;
    public final String path;

    public UrlUploadCallback(PopIllegalReport report, String path) {
        this.report = report;
        this.path = path;
    }

    @Override
    public final void onSuccess(String url) {
        MiscUtils.logConcat("wdc uploadImgV2_url=", url);
        //组装好上传后返回的图片url
        ContextCompat.getMainExecutor(report.context).execute(new ReportPictureShowTask(5, this, path));
        // Requires uploadedUrls to exist, which setReportTarget ensures.
        this.report.uploadedUrls.add(url);
    }

    @Override
    public final void onFailure() {
        Logger2.log("wdc uploadImgV2_onFailure=");
        ContextCompat.getMainExecutor(report.context).execute(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(UrlUploadCallback.this.report.context, "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
