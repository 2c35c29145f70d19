/*
 * Handles the outcome of a permission request from the video play page by rechecking the status
 * through PermissionChecker rather than reading the returned map: statuses 1 and 2 call saveVideo
 * on the activity, and status 3 records the denial through SpConfig.
 */
package com.privatro.metasearchaichat.ui.trailer;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final MelteFenVideoPlayActivity activity;

    public PermissionResultHandler(MelteFenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map permissions = (Map) obj;
        int granted = PermissionChecker.checkStatus(this.activity);
        // Any other status does nothing.
        if (granted != 1 && granted != 2) {
            if (granted == 3) {
                SpConfig.setStorePermissionDenied();
            }
        } else {
            MelteFenVideoPlayActivity activity = this.activity;
            int defaultIndex = MelteFenVideoPlayActivity.defaultIndex;
            activity.saveVideo();
        }
    }
}
