package com.privatro.libaipicsing.ui.fragment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Reloads the photo-sing works from the first page when a screen launched from them returns OK.
 */
public final class ImageAuditCallback implements ActivityResultCallback<ActivityResult> {
    public final CalnoVikWorksFragment fragment;

    public ImageAuditCallback(CalnoVikWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.viewModel.loadSingTaskHistory(1, "");
        }
    }
}
