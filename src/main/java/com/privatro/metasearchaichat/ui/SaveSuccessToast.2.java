package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import androidx.activity.result.c_2;

public final class SaveSuccessToast implements Runnable {

    @Override
    public final void run() {
        // Short toast after a successful save.
        c_2.f("视频已保存至相册", Toast.LENGTH_SHORT);
    }
}
