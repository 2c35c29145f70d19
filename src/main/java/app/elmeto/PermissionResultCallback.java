/*
 * Handles the album permission request started from choosePicture by re-reading the permission
 * state, not the returned map. States 1 or 2 call choosePicture again, state 3 records the denial
 * so the next tap shows the settings dialog, and other states are ignored.
 */
package app.elmeto;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final AiPicEnhanceFragment fragment;

    public PermissionResultCallback(AiPicEnhanceFragment aiPicEnhanceFragment) {
        this.fragment = aiPicEnhanceFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        int state = PermissionChecker.getPermissionState(this.fragment.fragmentActivity);
        if (state != 1 && state != 2) {
            if (state == 3) {
                SpConfig.setStorePermissionDenied();
                return;
            }
            return;
        }
        this.fragment.choosePicture();
    }
}
