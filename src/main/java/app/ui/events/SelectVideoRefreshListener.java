/*
 * Handles the result of a media permission request on the video picker. A reminder popup that is
 * still showing is dismissed, and media permission is checked again. States 1, 2 and 3 trigger
 * loadPictures, while any other value skips the reload.
 */
package app.ui.events;

import androidx.activity.result.ActivityResultCallback;

import logging.Logger2;

import com.privatro.baselib.ui.SelectVideoActivity;
import com.privatro.baselib.utils.PermissionChecker;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public final class SelectVideoRefreshListener implements ActivityResultCallback {
    public final SelectVideoActivity activity;

    public SelectVideoRefreshListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        BasePopupWindow popup = activity.reminderPopup;
        // The null check covers a popup that was never created before isShowing is read.
        if (popup != null) {
            boolean showing = popup.isShowing();
            if (showing) {
                activity.reminderPopup.dismiss();
            }
        }

        int hasPermission = PermissionChecker.checkMediaPermission(activity);
        Logger2.e("dev 开始刷新");

        if (hasPermission == 1) {
            activity.loadPictures();
        } else if (hasPermission == 2) {
            activity.loadPictures();
        } else if (hasPermission == 3) {
            activity.loadPictures();
        }
    }
}
