package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import androidx.activity.result.c_2;

public final class SaveFailToast implements Runnable {

    @Override
    public final void run() {
        // Short toast after a failed save.
        c_2.f("视频保存失败，请稍后重试", Toast.LENGTH_SHORT);
    }
}
