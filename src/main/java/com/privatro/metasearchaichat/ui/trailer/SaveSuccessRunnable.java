/*
 * Shows a short toast saying the video was saved to the photo album.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.widget.Toast;

import com.privatro.baselib.utils.SharedHelpers;

public final class SaveSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        String contentText = "视频已保存至相册";
        SharedHelpers.showToast(contentText, Toast.LENGTH_SHORT);
    }
}
