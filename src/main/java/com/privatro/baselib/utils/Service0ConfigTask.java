package com.privatro.baselib.utils;

import android.widget.Toast;

public final class Service0ConfigTask implements Runnable {
    @Override
    public final void run() {
        // Runs on the UI thread to show which link source was used.
        androidx.activity.result.c_2.f("采用service0配置", Toast.LENGTH_SHORT);
    }
}
