/*
 * When the launched activity returns RESULT_OK, posts a ReloadTask to the UI thread to reload
 * history page one; any other result code does nothing.
 */
package com.privatro.libaiperson.fragment;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ReloadResultCallback implements ActivityResultCallback {
    public final DallaVoHistoryFragment fragment;
    public ReloadResultCallback(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onActivityResult(Object o) {
        if (((ActivityResult) o).getResultCode() == Activity.RESULT_OK) {
            fragment.fragmentActivity.runOnUiThread(new ReloadTask(this));
        }
    }
}
