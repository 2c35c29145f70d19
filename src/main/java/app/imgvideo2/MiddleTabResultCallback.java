package app.imgvideo2;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

/**
 * 权限请求结果回调：状态为1或2时按当前槽位点击对应视图，状态为3时记录存储权限被拒。
 */
public final class MiddleTabResultCallback implements ActivityResultCallback {
    public final ThreeImgToVideoFragment fragment;

    public MiddleTabResultCallback(ThreeImgToVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p1) {
        // Only states 1 and 2 replay the album button click, and state 3 records the denial; any other
        // state does nothing.
        int permissionState = PermissionChecker.getPermissionState(fragment.fragmentActivity);
        if ((permissionState == 1) || (permissionState == 2)) {
            // Any slot index other than 0 or 1 falls through to the third slot.
            int slotIndex = fragment.selectedSlot;
            if (slotIndex == 0) {
                fragment.viewBinding.thirdLeftAlbumBtn.performClick();
            } else if (slotIndex == 1) {
                fragment.viewBinding.thirdMiddleAlbumBtn.performClick();
            } else {
                fragment.viewBinding.thirdRightAlbumBtn.performClick();
            }
        } else if (permissionState == 3) {
            SpConfig.setStorePermissionDenied();
        }

    }
}
