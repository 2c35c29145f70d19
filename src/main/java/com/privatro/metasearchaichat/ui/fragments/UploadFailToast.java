/*
 * Runnable that shows the fixed picture-send-failed toast with duration argument 0.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class UploadFailToast implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("图片发送失败，请稍后重试", 0);
    }
}
