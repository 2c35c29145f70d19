/*
 * Handles the result of a permission request for saving a video. It ignores the returned map and
 * asks PermissionChecker again for the current state. States 1 and 2 go on to save the fragment's
 * current video, state 3 stores a denied flag in SpConfig, and any other state does nothing.
 */
package com.privatro.metasearchaichat.ui.trailer;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final TrailerListFragment fragment;

    public PermissionResultCallback(TrailerListFragment trailerListFragment) {
        this.fragment = trailerListFragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        int state = PermissionChecker.check(this.fragment.fragmentActivity);
        if (state != 1 && state != 2) {
            if (state == 3) {
                SpConfig.setStorePermissionDenied();
            }
        } else {
            TrailerListFragment.saveVideoToPhone(this.fragment, this.fragment.currentVideo);
        }
    }
}
