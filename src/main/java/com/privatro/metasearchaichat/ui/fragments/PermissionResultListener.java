/*
 * Runs after a permission request returns: it ignores the result object, checks the media
 * permission again, and saves AiVideoManageFragment's lastVideo when the check gives 1 or 2. A
 * check of 3 records the denial in SpConfig; any other value does nothing.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

public final class PermissionResultListener implements ActivityResultCallback {

    public final AiVideoManageFragment activity;

    public PermissionResultListener(AiVideoManageFragment aiVideoManageFragment) {
        this.activity = aiVideoManageFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int checkMediaPermission = PermissionChecker.checkMediaPermission(this.activity.fragmentActivity);
        if (checkMediaPermission != 1 && checkMediaPermission != 2) {
            if (checkMediaPermission == 3) {
                SpConfig.setStorePermissionDenied();
                return;
            }
            return;
        }
        AiVideoManageFragment aiVideoManageFragment = this.activity;
        AiVideoManageFragment.saveVideo(aiVideoManageFragment, aiVideoManageFragment.lastVideo);
    }
}
