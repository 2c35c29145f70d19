package com.privatro.metasearchaichat.ui.trailer;

/**
 * Shows the success message when posted to the UI thread.
 */
public final class SaveSuccessToast implements Runnable {
    @Override
    public final void run() {
        androidx.activity.result.c_2.f("视频已保存至相册", 0);
    }
}
