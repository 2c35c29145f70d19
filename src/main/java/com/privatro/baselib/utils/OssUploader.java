package com.privatro.baselib.utils;

import app.download.SuccessCallback;

/** Uploads a picture for the audit/chat pages; the same upload as UploadUtils.upload. */
public final class OssUploader {

    private OssUploader() {
    }

    public static void upload(String path, SuccessCallback callback) {
        UploadUtils.upload(path, callback);
    }
}
