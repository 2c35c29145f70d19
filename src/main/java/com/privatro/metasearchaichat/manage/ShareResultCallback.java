/*
 * Receives a path from a file operation and posts a kind-0 ChatUiRunnable with it on the UI
 * thread. That runnable opens the file in another app, or shows the share-failure toast when the
 * path is empty.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;

import com.privatro.baselib.utils.FileUtils;

public final class ShareResultCallback implements FileUtils.FileResultCallback {
    public final Activity activity;

    public ShareResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        activity.runOnUiThread(new ChatUiRunnable(this, s, activity));
    }
}
