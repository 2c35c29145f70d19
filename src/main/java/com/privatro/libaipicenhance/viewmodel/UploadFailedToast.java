package com.privatro.libaipicenhance.viewmodel;

import androidx.activity.result.c_2;

/**
 * Shows the upload-failure message. It is meant to be posted to the UI thread.
 */
public final class UploadFailedToast implements Runnable {
    @Override
    public final void run() {
        c_2.f("图片上传失败，请稍后重试", 0);
    }
}
