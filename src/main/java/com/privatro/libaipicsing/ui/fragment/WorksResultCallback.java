/*
 * Activity-result callback for CalnoVikWorksFragment: on RESULT_OK it posts a WorksReloadRunnable
 * through runOnUiThread so page 1 is reloaded; any other result code is ignored.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class WorksResultCallback implements ActivityResultCallback {
    public final CalnoVikWorksFragment owner;

    public WorksResultCallback(CalnoVikWorksFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            this.owner.fragmentActivity.runOnUiThread(new WorksReloadRunnable(this));
        }

    }
}
