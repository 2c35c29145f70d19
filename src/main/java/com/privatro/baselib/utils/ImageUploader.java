package com.privatro.baselib.utils;

import app.download.SuccessCallback;

/** Uploads a picture; the same upload as UploadUtils.upload. */
public final class ImageUploader {

    private ImageUploader() {
    }

    public static void upload(String path, SuccessCallback callback) {
        UploadUtils.upload(path, callback);
    }
}
