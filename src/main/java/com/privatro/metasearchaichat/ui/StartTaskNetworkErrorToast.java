package com.privatro.metasearchaichat.ui;

import android.widget.Toast;

import androidx.activity.result.c_2;

public final class StartTaskNetworkErrorToast implements Runnable {

    @Override
    public final void run() {
        c_2.f("请检查网络后重试", Toast.LENGTH_SHORT);
    }
}
