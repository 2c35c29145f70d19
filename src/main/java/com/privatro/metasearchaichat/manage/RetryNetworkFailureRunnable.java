/*
 * Shows a short toast on the current activity asking the user to check the network and retry,
 * after a retry request fails.
 */
package com.privatro.metasearchaichat.manage;

import android.widget.Toast;

import app.app.AppInitializer;

public final class RetryNetworkFailureRunnable implements Runnable {

    @Override
    public void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), "请检查网络后重试",Toast.LENGTH_SHORT).show();
    }
}
