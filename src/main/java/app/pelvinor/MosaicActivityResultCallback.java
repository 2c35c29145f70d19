/*
 * Re-checks the permission state after the launched activity returns, ignoring the result value it
 * delivers.
 */
package app.pelvinor;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.libaipicmosaic.PelviNorActivity;

public final class MosaicActivityResultCallback implements ActivityResultCallback {
    public final PelviNorActivity activity;

    public MosaicActivityResultCallback(PelviNorActivity pelviNorActivity) {
        this.activity = pelviNorActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int permissionState = PermissionChecker.checkPermissionState(this.activity);
        // States 1 and 2 click uploadTextView programmatically so its click handler runs again;
        // state 3 is recorded through SpConfig.setStorePermissionDenied; any other state does
        // nothing.
        if (permissionState == 1 || permissionState == 2) {
            this.activity.uploadTextView.performClick();
        } else if (permissionState == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
