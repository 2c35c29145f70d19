/*
 * Forwards the result string of a file operation to the held activity by posting work to that
 * activity's UI thread.
 */
package com.privatro.baselib.mgr;

import android.app.Activity;

import com.privatro.baselib.utils.FileUtils;

import app.callbacks.ActivityRunnable;

public final class ActivityMessenger implements FileUtils.FileResultCallback {
    public final Activity activity;

    public ActivityMessenger(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        Activity activity = this.activity;
        // runOnUiThread lets onResult be called from a background thread. ActivityRunnable
        // receives this messenger, the activity and the result.
        activity.runOnUiThread(new ActivityRunnable(this, activity, result, 1));
    }
}
