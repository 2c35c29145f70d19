/*
 * Handles the result of uploading a picked image for a PopIllegalReport. On success it shows the
 * picked Uri, on the main thread, in the image view at the report's pickIndex, and appends the
 * returned URL to the report's uploadedUrls. On failure it posts a short "upload failed, try
 * again" toast on the main thread.
 */
package com.privatro.baselib.pop;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.download.SuccessCallback;

import com.privatro.baselib.utils.MiscUtils;

import logging.Logger2;

public final class ImageUploadCallback implements SuccessCallback {
    public final PopIllegalReport report;
    public final Uri uri;

    public ImageUploadCallback(PopIllegalReport report, Uri uri) {
        this.report = report;
        this.uri = uri;
    }

    @Override
    public final void onSuccess(String url) {
        MiscUtils.logConcat("wdc uploadImgV2_url=", url);
        //组装好上传后返回的图片url
        // 主线程中显示所选图片
        ContextCompat.getMainExecutor(report.context).execute(
                () -> ((ImageView) report.imageViews.get(report.pickIndex)).setImageURI(uri));
        // This needs uploadedUrls to exist already, which setReportTarget ensures. The report's
        // submit handler later serializes this list.
        this.report.uploadedUrls.add(url);
    }

    @Override
    public final void onFailure() {
        Logger2.log("wdc uploadImgV2_onFailure=");
        ContextCompat.getMainExecutor(report.context).execute(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(ImageUploadCallback.this.report.context, "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
