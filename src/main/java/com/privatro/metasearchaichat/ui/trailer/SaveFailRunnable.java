package com.privatro.metasearchaichat.ui.trailer;

import android.widget.Toast;

import androidx.activity.result.c_2;

/**
 * Shows the save-failed toast; run on the UI thread.
 */
public final class SaveFailRunnable implements Runnable {

    @Override
    public final void run() {
        String contentText = "视频保存失败，请稍后重试";
        c_2.f(contentText, Toast.LENGTH_SHORT);
    }

}
