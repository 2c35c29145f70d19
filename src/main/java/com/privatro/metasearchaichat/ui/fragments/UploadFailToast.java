package com.privatro.metasearchaichat.ui.fragments;

/**
 * Shows the picture-send-failed toast and must run on the UI thread.
 */
public final class UploadFailToast implements Runnable {
    @Override
    public final void run() {
        androidx.activity.result.c_2.f("图片发送失败，请稍后重试", 0);
    }
}
