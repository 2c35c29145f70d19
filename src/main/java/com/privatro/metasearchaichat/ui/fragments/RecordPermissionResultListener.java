/*
 * Runs after returning from a permission screen for recording. It logs the result code, dismisses
 * any permission tip popup, and switches the input view to voice mode when RECORD_AUDIO is now
 * granted.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import debug.DebugLog;
import razerdp.basepopup.BasePopupWindow;

//录音回调，录音权限回调
public final class RecordPermissionResultListener implements ActivityResultCallback {
    
    public final PicChatFragment host;

    public RecordPermissionResultListener(final PicChatFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(final Object p0) {
        final ActivityResult activityResult = (ActivityResult) p0;
        final int resultCode=activityResult.getResultCode();
        DebugLog.log("wdc resultCode=",resultCode);
        BasePopupWindow popupWindow= host.inputView.getPopPermissionTipWindow();
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // The granted check reads the live permission rather than the result code, so the outcome
        // does not depend on how the screen was left.
        if (ContextCompat.checkSelfPermission(host.getFragmentActivity(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            host.inputView.switchToVoiceMode();
        }
    }
}
