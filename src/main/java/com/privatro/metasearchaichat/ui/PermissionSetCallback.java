/*
 * Holds the permission settings activity for the reminder's callback interface. The class declares
 * no methods, so any behaviour comes from the interface itself.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.pop.PermissionSetReminder;

public final class PermissionSetCallback implements PermissionSetReminder.PermissionSetCallback {
    public final PermissionSetActivity permissionActivity;

    public PermissionSetCallback(PermissionSetActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }
}
