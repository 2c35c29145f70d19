package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Microphone permission asked by the picture chat's input: granted, the input switches to voice;
 * denied, the user is told how to turn it on.
 */
public final class PendingLauncherAListener implements ActivityResultCallback<Map<String, Boolean>> {
    public final PicChatFragment2 fragment;

    public PendingLauncherAListener(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        Boolean granted = result.get(Manifest.permission.RECORD_AUDIO);
        if (granted == null) {
            return;
        }
        if (granted) {
            BasePopupWindow tipWindow = fragment.inputView.getPopPermissionTipWindow();
            if (tipWindow != null) {
                tipWindow.dismiss();
            }
            fragment.inputView.switchToVoiceMode();
        } else {
            Toast.makeText(fragment.fragmentActivity, "请开启麦克风权限，为您提供语音识别", Toast.LENGTH_SHORT).show();
        }
    }
}
