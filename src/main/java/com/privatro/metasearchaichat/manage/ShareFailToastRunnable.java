/*
 * Shows a short share-failed toast on the given activity, and ChatUiRunnable posts it when no
 * local path came back for sharing.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;
import android.widget.Toast;

public final class ShareFailToastRunnable implements Runnable {
    public final Activity activity;

    public ShareFailToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
