/*
 * Receives a permission request result, rechecks the status through PermissionChecker, and opens
 * the picture picker for the AI drawing feature when the status allows it.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

import app.app.AppInitializer;
import app.aitool.model.AiFeatureTab;

//权限请求结果回调，允许后打开图片选择页
public final class PictureSelectResultListener implements ActivityResultCallback {
    
    public final AiDrawingFragment host;

    public PictureSelectResultListener(final AiDrawingFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(final Object p0) {
        Map map = (Map) p0;
        final int permission = PermissionChecker.getPermissionStatus(host.fragmentActivity);
        switch (permission) {
            // For status 1 or 2, the host is set as the static pickCallback before the picker
            // starts, so selections return to this fragment. Status 3 records the denial, and
            // other values are ignored.
            case 1, 2 -> {
                int id = AiFeatureTab.AI_DRAWING.id;
                SelectPictureActivity.pickCallback = host;
                SelectPictureActivity.start(AppInitializer.getCurrentActivity(), "", id, host);
            }
            case 3 ->
                    SpConfig.setStorePermissionDenied();
        }
    }
}
