/*
 * Result callback of the fragment's activity launcher: only RESULT_OK triggers a reload, posted
 * through runOnUiThread as a ReloadRunnable; any other result leaves the list unchanged.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultReloadCallback implements ActivityResultCallback {
    public final CalnoVikHistoryFragment owner;

    public ResultReloadCallback(CalnoVikHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            this.owner.fragmentActivity.runOnUiThread(new ReloadRunnable(this));
        }

    }
}
