/*
 * Callback for a permission request result that rechecks the storage permission status through
 * PermissionChecker instead of reading the returned map.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;

import java.util.Map;

//文件回调， 存储权限回调
public final class PermissionMapListener implements ActivityResultCallback {
    
    public final PicChatFragment2 host;

    public PermissionMapListener(final PicChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(final Object p0) {
        final Map permissionsMap = (Map) p0;
        final int permission = PermissionChecker.getPermissionStatus(host.fragmentActivity);
        // Statuses 1 and 2 wake the host, status 3 records the denial in SpConfig, and any other
        // value does nothing.
        switch (permission) {
            case 1:
            case 2:
                host.wake();
                break;
            case 3:
                SpConfig.setStorePermissionDenied();
                break;
        }
    }
}
