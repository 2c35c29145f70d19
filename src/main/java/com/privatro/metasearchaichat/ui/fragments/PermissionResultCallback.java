/*
 * Handles the result of a permission request for a PicChatFragment by reading the status again
 * from PermissionChecker instead of using the returned map.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final PicChatFragment fragment;

    public PermissionResultCallback(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        int status = PermissionChecker.getStatus(this.fragment.fragmentActivity);
        // Status 1 or 2 wakes the fragment, status 3 records the storage denial in SpConfig, and
        // any other value does nothing.
        if (status == 1 || status == 2) {
            this.fragment.wake();
        } else if (status != 3) {
        } else {
            SpConfig.setStorePermissionDenied();
        }
    }
}
