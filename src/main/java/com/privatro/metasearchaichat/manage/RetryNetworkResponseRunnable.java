/*
 * Shows the same check-network toast as the failure case, posted when a retry response carries a
 * code other than 1.
 */
package com.privatro.metasearchaichat.manage;

import android.widget.Toast;

import app.app.AppInitializer;

public final class RetryNetworkResponseRunnable implements Runnable {

    @Override
    public void run() {
        Toast.makeText(AppInitializer.getCurrentActivity(), "请检查网络后重试",Toast.LENGTH_SHORT).show();
    }
}
