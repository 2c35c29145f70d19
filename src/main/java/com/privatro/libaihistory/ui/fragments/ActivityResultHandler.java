/*
 * Reloads the history list's first page after an activity launched for result returns RESULT_OK,
 * and ignores other result codes. The reload is posted to the fragment activity's UI thread as a
 * HistoryReloadTask.
 */
package com.privatro.libaihistory.ui.fragments;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {

    public final AiShortDramaHistoryFragment fragment;

    public ActivityResultHandler(AiShortDramaHistoryFragment aiShortDramaHistoryFragment) {
        this.fragment = aiShortDramaHistoryFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {

        if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
            this.fragment.fragmentActivity.runOnUiThread(new HistoryReloadTask(this));
        }
    }
}
