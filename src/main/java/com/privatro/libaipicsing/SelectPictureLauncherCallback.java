/*
 * Runs when a permission request returns. It asks PermissionChecker for the current state and,
 * when that state allows it, opens SelectPictureActivity through the activity's selectPicLauncher,
 * tagged with the AI_PIC_SING feature id.
 */
package com.privatro.libaipicsing;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.app.AppInitializer;

import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import app.aitool.model.AiFeatureTab;

import java.util.Map;

public final class SelectPictureLauncherCallback implements ActivityResultCallback {
    public final CalnoVikMakeActivity activity;

    public SelectPictureLauncherCallback(CalnoVikMakeActivity calnoVikMakeActivity) {
        this.activity = calnoVikMakeActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        CalnoVikMakeActivity calnoVikMakeActivity = this.activity;
        Map<String, Boolean> map = (Map) obj;
        int checkPermission = PermissionChecker.checkPermission(calnoVikMakeActivity);
        // Codes 1 and 2 both open the picker, code 3 only records the denial in SpConfig, and any
        // other code does nothing.
        if (checkPermission == 1 || checkPermission == 2) {
            ActivityResultLauncher<Intent> selectLauncher = calnoVikMakeActivity.selectPicLauncher;
            int fromTag = AiFeatureTab.AI_PIC_SING.id;
            // pickCallback is static, so it is cleared before each launch to drop any callback
            // left by an earlier caller.
            SelectPictureActivity.pickCallback = null;
            Intent intent = new Intent(AppInitializer.getCurrentActivity(), (Class<?>) SelectPictureActivity.class);
            // fun_key carries the AiFeatureTab id of this feature to the picker.
            intent.putExtra("fun_key", fromTag);
            selectLauncher.launch(intent);
        } else if (checkPermission == 3) {
            SpConfig.setStorePermissionDenied();
        }
    }
}
