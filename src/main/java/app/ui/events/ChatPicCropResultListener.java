/*
 * Handles the result of a permission request from the chat picture crop screen by checking storage
 * permission again. States 1 and 2 simulate a tap on the select button to resume picking, state 3
 * records the denial in stored settings, and any other state does nothing.
 */
package app.ui.events;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.ui.ChatPicCropActivity;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

public final class ChatPicCropResultListener implements ActivityResultCallback {
    public final ChatPicCropActivity activity;

    public ChatPicCropResultListener(ChatPicCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        Map map = (Map) result;
        int state = PermissionChecker.checkStoragePermission(activity);
        if (state == 1 || state == 2) {
            activity.binding.btnSelect.performClick();

        } else if (state == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
