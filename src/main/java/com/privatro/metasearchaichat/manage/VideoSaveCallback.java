/*
 * Receives a local video path and posts a kind-0 DispatchRunnable on the UI thread. That runnable
 * saves the file to the gallery and shows the outcome through VideoSaveResultCallback.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;

import com.privatro.baselib.utils.FileUtils;

public final class VideoSaveCallback implements FileUtils.FileResultCallback {
    public final Activity activity;

    public VideoSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String localPath) {
        activity.runOnUiThread(new DispatchRunnable(this, activity, localPath, 0));
    }
}
