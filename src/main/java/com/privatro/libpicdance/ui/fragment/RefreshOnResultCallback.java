/*
 * Refreshes a ZaltaRelWorksFragment after a launched activity returns. Only RESULT_OK triggers the
 * refresh, and the reload is posted to the activity's UI thread as a RefreshRunnable.
 */
package com.privatro.libpicdance.ui.fragment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class RefreshOnResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ZaltaRelWorksFragment fragment;

    public RefreshOnResultCallback(final ZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.fragmentActivity.runOnUiThread(new RefreshRunnable(this));
        }
    }
}
