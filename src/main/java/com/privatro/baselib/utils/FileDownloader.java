package com.privatro.baselib.utils;

import app.download.SuccessCallback;

/**
 * Sends a chat's attached file to the server (the picture chat's file upload; the callback hears
 * the file's web address). The upload is UploadUtils' into the "files/chat/" folder.
 */
public final class FileDownloader {

    private FileDownloader() {
    }

    public static void downloadFile(String path, SuccessCallback callback) {
        UploadUtils.uploadFile(callback, path, "files/chat/", false);
    }
}
