package com.privatro.baselib.mgr;

import androidx.activity.result.ActivityResultLauncher;

import com.privatro.baselib.utils.DialogUtils;

/**
 * The answer to the permission reminder: when the user agrees, the permissions are asked for
 * through the launcher; a refusal asks for nothing.
 */
public final class PermissionRequestListener implements DialogUtils.ProtocolListener {

    public final ActivityResultLauncher<String[]> launcher;
    public final String[] permissions;

    public PermissionRequestListener(ActivityResultLauncher<String[]> launcher, String[] permissions) {
        this.launcher = launcher;
        this.permissions = permissions;
    }

    @Override
    public void onResult(boolean agreed) {
        if (agreed) {
            launcher.launch(permissions);
        }
    }
}
