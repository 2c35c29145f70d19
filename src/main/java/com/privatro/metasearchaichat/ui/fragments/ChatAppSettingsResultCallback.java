/*
 * Handles the return from a screen launched for an activity result. It closes the permission tip
 * popup and, if microphone access is now granted, switches the input view to voice input.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import debug.DebugLog;
import razerdp.basepopup.BasePopupWindow;

public final class ChatAppSettingsResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final ChatFragment fragment;

    public ChatAppSettingsResultCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int resultCode = activityResult.getResultCode();
        // The result code is only logged; the outcome depends on the live permission check below,
        // not on what the launched screen returned.
        DebugLog.log("wdc resultCode=", resultCode);
        BasePopupWindow popPermissionTipWindow = fragment.inputView.getPopPermissionTipWindow();
        if (popPermissionTipWindow != null) {
            popPermissionTipWindow.dismiss();
        }
        boolean ok = ContextCompat.checkSelfPermission(
                fragment.getFragmentActivity(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED;
        // Without the permission nothing more happens and the input stays as it was.
        if (ok) {
            fragment.inputView.showVoiceInput();
        }
    }
}
