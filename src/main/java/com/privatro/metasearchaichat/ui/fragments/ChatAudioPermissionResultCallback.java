/*
 * Handles the result of a multi-permission request for a ChatFragment, where the result is a map
 * from permission name to a grant flag and only the RECORD_AUDIO entry is acted on. When that
 * permission is granted, the input view's permission tip popup is dismissed if one exists and
 * voice input is shown. Otherwise a two-button reminder is shown, with one button wired to
 * ChatOpenAppSettingsClickListener and the other to PermissionTipClickListener. Every other key in
 * the map is ignored.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.pop.PopReminder;

import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public final class ChatAudioPermissionResultCallback implements ActivityResultCallback {

    public final ChatFragment owner;

    public ChatAudioPermissionResultCallback(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object unused) {
        Map result = (Map) unused;
        for (String key : (Set<String>) result.keySet()) {
            Boolean granted = (Boolean) result.get(key);
            if (key.equals(Manifest.permission.RECORD_AUDIO)) {
                // A null flag counts as denied, so a missing value leads to the reminder.
                if (granted != null && granted.booleanValue()) {
                    BasePopupWindow permissionPopup = owner.inputView.getPopPermissionTipWindow();
                    if (permissionPopup != null) {
                        permissionPopup.dismiss();
                    }
                    owner.inputView.showVoiceInput();
                } else {
                    ChatFragment self = owner;
                    Context context = self.getContext();
                    PopReminder popup = new PopReminder(context);
                    String title = "请开启麦克风权限，为您提供语音识别";
                    ChatOpenAppSettingsClickListener okListener = new ChatOpenAppSettingsClickListener(self, popup, context);
                    PermissionTipClickListener cancelListener = new PermissionTipClickListener(self, popup);
                    popup.showTwoButtons(title, okListener, cancelListener);
                    popup.showPopupWindow();
                }
            }
        }
    }

}
