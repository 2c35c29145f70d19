package com.privatro.libaiperson.fragment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Reloads the talking-video history from the first page when a screen launched from it (the
 * player, which deletes) returns OK.
 */
public final class HistoryResultListener implements ActivityResultCallback<ActivityResult> {
    public final DallaVoHistoryFragment fragment;

    public HistoryResultListener(DallaVoHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.viewModel.loadHumanTaskHistory(1, "");
        }
    }
}
