/*
 * Reloads the works list when a launched activity returns RESULT_OK.
 */
package com.privatro.libaiperson.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultRefreshListener implements ActivityResultCallback {
    public final DallaVoWorksFragment fragment;

    public ResultRefreshListener(DallaVoWorksFragment dallaVoWorksFragment) {
        this.fragment = dallaVoWorksFragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        // -1 is Activity.RESULT_OK; cancelled or other results leave the list as it is.
        if (((ActivityResult) activityResult).getResultCode() != -1) {
            return;
        }
        // The reload request is posted to the UI thread through RefreshRunnable.
        this.fragment.fragmentActivity.runOnUiThread(new RefreshRunnable(this));
    }
}
