/*
 * Handles the result of a media permission request on the picture picker. It first closes the
 * reminder popup if it is still showing, then checks media permission again and reloads the
 * pictures when the state is 1, 2 or 3. Any other state leaves the list as it is.
 */
package app.ui.events;

import androidx.activity.result.ActivityResultCallback;

import logging.Logger2;

import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.PermissionChecker;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public final class SelectPictureRefreshListener implements ActivityResultCallback {
    public final SelectPictureActivity activity;

    public SelectPictureRefreshListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        BasePopupWindow popup = activity.reminderPopup;
        if (popup != null && popup.isShowing()) {
            activity.reminderPopup.dismiss();
        }

        int hasPermission = PermissionChecker.checkMediaPermission(activity);
        Logger2.e("dev 开始刷新");

        // All three accepted states run the same reload.
        if (hasPermission == 1) {
            activity.loadPictures();
        } else if (hasPermission == 2) {
            activity.loadPictures();
        } else if (hasPermission == 3) {
            activity.loadPictures();
        }
    }
}
