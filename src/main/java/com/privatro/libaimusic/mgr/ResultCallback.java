/*
 * Handles the path of a saved file: it registers the path as media, then posts UI work. If the
 * holder has a loading view, an ErrorRunnable goes to the current activity. The stored activity
 * then gets a ToastTask for an empty path, or a MessageRunnable carrying the path.
 */
package com.privatro.libaimusic.mgr;

import android.app.Activity;
import android.text.TextUtils;

import app.app.AppInitializer;
import app.render3.ErrorRunnable;
import app.camera2.MessageRunnable;

import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ToastTask;
import com.privatro.baselib.widgets.LoadingPopView;

public final class ResultCallback implements FileUtils.FileResultCallback {
    public final LoadingHolder listener;
    public final Activity activity;

    public ResultCallback(LoadingHolder listener, Activity currentActivity) {
        this.listener = listener;
        this.activity = currentActivity;
    }

    @Override
    public void onResult(String path) {
        // Runs before the empty check, so saveMediaFile also receives an empty or null path.
        AppUtils.saveMediaFile(activity, path);
        LoadingPopView loadingView = listener.loadingView;
        if (loadingView != null) {
            // Posted to the activity that is current now, which may differ from the stored
            // activity.
            AppInitializer.getCurrentActivity().runOnUiThread(new ErrorRunnable(listener, 6));
        }
        if (TextUtils.isEmpty(path)) {
            activity.runOnUiThread(new ToastTask(activity, 1));
        } else {
            activity.runOnUiThread(new MessageRunnable(2, activity, path));
        }
    }
}
