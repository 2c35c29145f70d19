/*
 * Shows a fixed toast saying the picture failed to send; it keeps no state.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class UploadFailedRunnable implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("图片发送失败，请稍后重试", 0);
    }
}
