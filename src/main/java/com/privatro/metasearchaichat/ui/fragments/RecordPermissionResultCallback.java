/*
 * Handles an activity result for the second chat fragment. It logs the result code, closes the
 * input view's permission tip popup if one is showing, then checks the record-audio permission
 * directly. Input switches to voice mode only when that permission is granted.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import logging.LogHelper;

import razerdp.basepopup.BasePopupWindow;

public final class RecordPermissionResultCallback implements ActivityResultCallback {
    public final PicChatFragment2 mainChatFragment;

    public RecordPermissionResultCallback(PicChatFragment2 picChatFragment2) {
        this.mainChatFragment = picChatFragment2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LogHelper.log("wdc resultCode=", ((ActivityResult) obj).getResultCode());
        PicChatFragment2 picChatFragment2 = this.mainChatFragment;
        BasePopupWindow popPermissionTipWindow = picChatFragment2.inputView.getPopPermissionTipWindow();
        if (popPermissionTipWindow != null) {
            popPermissionTipWindow.dismiss();
        }
        // The result code is only logged; the current permission state decides, so the outcome
        // holds whatever code the launched activity returned.
        if (ContextCompat.checkSelfPermission(picChatFragment2.requireContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            picChatFragment2.inputView.switchToVoiceMode();
        }
    }
}
