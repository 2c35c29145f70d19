/*
 * Handles a permission request result by asking PermissionChecker for the current state rather
 * than reading the returned map.
 */
package ui.zaltarel.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;

import java.util.Map;

/**
 * 权限申请结果监听，根据权限状态执行下一步操作
 */
public final class PermissionResultListener implements ActivityResultCallback<Map<String, Boolean>> {
    public final AiZaltaRelMakeActivity activity;

    public PermissionResultListener(AiZaltaRelMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        int permissionState = PermissionChecker.checkState(activity);
        // States 1 and 2 both continue through onPermissionGranted, state 3 records a denial in
        // preferences, and any other state does nothing.
        if (permissionState == 1
                || permissionState == 2) {
            activity.onPermissionGranted();
        } else if (permissionState == 3) {
            SpConfig.setStoreRecordPermissionDenied();
        }
    }
}
