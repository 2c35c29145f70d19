package permissions;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.imgvideo2.ThreeImgToVideoFragment;

/**
 * A launcher's result for the screen that registered it; kind says what the result is for. Kind 3:
 * the picture picked for the three-picture video. Kind 2 (BeltaRaControlWidget's permissions) has
 * no effect: that widget registers its launcher but never launches it.
 */
@SuppressWarnings("rawtypes")
public final class PermissionResultCallback implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    public PermissionResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 3:
                // Nothing picked: nothing happens.
                if (result != null) {
                    ((ThreeImgToVideoFragment) this.target).loadUriImage((Uri) result);
                }
                return;
            default:
        }
    }
}
