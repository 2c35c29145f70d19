/*
 * Handles the result of a permission request for ImgVideoSingleFragment. It ignores the returned
 * map and rereads the state with PermissionChecker. States 1 and 2 click the upload view again so
 * the upload resumes, and state 3 records the denial in SpConfig. Any other state does nothing.
 */
package app.imgvideo2;

import java.util.Map;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {

    public final ImgVideoSingleFragment fragment;

    public PermissionResultCallback(ImgVideoSingleFragment imgVideoMainFragment) {
        this.fragment = imgVideoMainFragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        int permissionState = PermissionChecker.getPermissionState(this.fragment.fragmentActivity);

        if (permissionState == 1 || permissionState == 2) {
            this.fragment.binding.singleImgUploadView.performClick();
        } else if (permissionState == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
