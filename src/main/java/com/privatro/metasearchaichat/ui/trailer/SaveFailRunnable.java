/*
 * Shows a short toast saying the video failed to save and to retry later.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;

public final class SaveFailRunnable implements Runnable {

    @Override
    public final void run() {
        String contentText = "视频保存失败，请稍后重试";
        SharedHelpers.showToast(contentText, Toast.LENGTH_SHORT);
    }

}
