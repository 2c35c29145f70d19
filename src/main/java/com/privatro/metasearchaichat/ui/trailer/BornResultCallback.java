/*
 * Re-reads the permission state through PermissionChecker instead of using the returned map.
 * States 1 or 2 ask the activity to upload, state 3 records a stored denial in SpConfig, and any
 * other state does nothing.
 */
package com.privatro.metasearchaichat.ui.trailer;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

/**
 * Handles the result of the permission request for {@link MelteFenBornActivity}.
 */
public final class BornResultCallback implements ActivityResultCallback {

    public final MelteFenBornActivity activity;

    public BornResultCallback(MelteFenBornActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map resultMap = (Map) result;
        int permissionDetermine = PermissionChecker.checkPermissionState(activity);
        if (permissionDetermine == 1 ||
                permissionDetermine == 2) {
            activity.onUploadRequested();
        } else if (permissionDetermine == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
