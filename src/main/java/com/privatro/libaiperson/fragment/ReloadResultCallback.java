package com.privatro.libaiperson.fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ReloadResultCallback implements ActivityResultCallback {
    public final DallaVoHistoryFragment fragment;
    public ReloadResultCallback(DallaVoHistoryFragment fragment){this.fragment=fragment;}
    @Override
    public final void onActivityResult(Object o) {
        // -1 即 RESULT_OK
        if (((ActivityResult) o).getResultCode() == -1) {
            // The result may arrive off the main thread, and the reload touches view model state.
            fragment.fragmentActivity.runOnUiThread(new ReloadTask(this));
        }
    }
}
