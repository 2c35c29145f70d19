/*
 * Activity-result callback for the works fragment. Only RESULT_OK posts a history reload to the UI
 * thread through ResultRefreshRunnable; any other result code, cancel included, does nothing.
 */
package com.privatro.libpicdance.ui.fragment;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultOkCallback implements ActivityResultCallback {
    public final AiZaltaRelWorksFragment fragment;

    public ResultOkCallback(AiZaltaRelWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            fragment.fragmentActivity.runOnUiThread(new ResultRefreshRunnable(this));
        }
    }
}
