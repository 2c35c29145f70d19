/*
 * Handles the result of a runtime permission request for the two-image page. It re-checks
 * permissions through PermissionChecker instead of reading the granted map, then replays the
 * upload click for the side the user picked.
 */
package app.imgvideo2;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

/**
 * 权限回调监听器
 */
public final class PermissionResultListener implements ActivityResultCallback<Map<String, Boolean>> {

    public final ImgToVideoFragment host;

    public PermissionResultListener(ImgToVideoFragment host) { this.host = host; }

    @Override
    public final void onActivityResult(Map<String, Boolean> ignored) {
        int result = PermissionChecker.check(host.fragmentActivity);
        // Results 1 and 2 replay the click, and 3 records the denial in SpConfig; any other result
        // does nothing.
        if (result == 1 || result == 2) {
            // 根据选中的图片位置模拟点击
            ImgToVideoFragment h = host;
            // selectedSide 0 clicks the left upload button; every other value clicks the right
            // one.
            if (h.selectedSide == 0) {
                h.viewBinding.uploadLeft.performClick();
            } else {
                h.viewBinding.uploadRight.performClick();
            }
        } else if (result == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
