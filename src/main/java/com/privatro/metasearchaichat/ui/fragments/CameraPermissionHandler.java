/*
 * Handles the single-boolean result of the camera permission request for whichever picture chat
 * page created it, closing that page's tip popup first in both branches.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;
import androidx.activity.result.ActivityResultCallback;
import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.ui.TakePhotoActivity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.adapters.ChatActionClickListener2;

/**
 * Camera permission result of the picture chat pages (PicChatFragment or PicChatFragment2 as
 * target): granted opens the photo screen, denied shows a reminder that leads to the settings.
 */
public final class CameraPermissionHandler implements ActivityResultCallback {
    public final Object target;

    public CameraPermissionHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Any target that is not a PicChatFragment is cast to PicChatFragment2 below, so only
        // those two page types may be passed in.
        if (target instanceof PicChatFragment) {
            PicChatFragment fragment = (PicChatFragment) target;
            if (fragment.permissionTipPopup != null) {
                fragment.permissionTipPopup.dismiss();
            }
            // The result must be a non-null Boolean; a null would throw when it is unboxed here.
            if ((Boolean) result) {
                // Even after the permission is granted, the photo screen is launched only if the
                // device reports some camera through FEATURE_CAMERA_ANY; otherwise a short toast
                // is shown.
                if (!fragment.fragmentActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    Toast.makeText(fragment.fragmentActivity, "该设备没有相机", Toast.LENGTH_SHORT).show();
                } else {
                    TakePhotoActivity.launch(fragment.fragmentActivity, fragment);
                }
            } else {
                Context context = fragment.getContext();
                PopReminder popReminder = new PopReminder(context);
                popReminder.showTwoButtons("需要相机权限才能拍照",
                        new OpenAppSettingsClickListener(fragment, popReminder, context),
                        new PicChatPermissionTipClickListener(fragment, popReminder));
                popReminder.showPopupWindow();
                // Each denial is also recorded through SpConfig, after the reminder is shown.
                SpConfig.setStoreRecordPermissionDenied();
            }
            return;
        }
        PicChatFragment2 fragment = (PicChatFragment2) target;

        if (fragment.permissionTipPopup != null) {
            fragment.permissionTipPopup.dismiss();
        }

        if ((Boolean) result) {
            if (!fragment.fragmentActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Toast.makeText(fragment.fragmentActivity, "该设备没有相机", Toast.LENGTH_SHORT).show();
            } else {
                TakePhotoActivity.launch(fragment.fragmentActivity, fragment);
            }


        } else {
            Context context = fragment.getContext();
            PopReminder popReminder = new PopReminder(context);
            String tip = "需要相机权限才能拍照";
            // Unlike the PicChatFragment branch, this page's reminder uses
            // ChatActionClickListener2 for the first button and DismissPopupClickListener for the
            // second.
            popReminder.showTwoButtons(tip,
                    new ChatActionClickListener2(fragment, popReminder, context, 1),
                    new DismissPopupClickListener(fragment, popReminder));
            popReminder.showPopupWindow();

            SpConfig.setStoreRecordPermissionDenied();
        }

    }
}
