/*
 * Reacts to the result of a multi-permission request by looking only at the microphone entry: when
 * it is granted, any permission tip popup is closed and the input view switches to voice mode;
 * otherwise a two-button reminder offers the app settings or a dismiss path.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.pop.PopReminder;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public final class AudioPermissionHandler implements ActivityResultCallback {
    public final PicChatFragment fragment;

    public AudioPermissionHandler(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is treated as a map from permission name to grant flag, and keys other than
        // RECORD_AUDIO are ignored.
        for (String permissionName : ((Map<String, Boolean>) result).keySet()) {
            if (permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
                Boolean granted = (Boolean) ((Map) result).get(permissionName);
                // A missing or null flag counts as a denial and leads to the reminder.
                if (granted != null && granted) {
                    // The tip popup is dismissed before switching modes so it does not stay over
                    // the voice input.
                    BasePopupWindow popPermissionTipWindow = fragment.inputView.getPopPermissionTipWindow();
                    if (popPermissionTipWindow != null) {
                        popPermissionTipWindow.dismiss();
                    }
                    fragment.inputView.switchToVoiceMode();
                } else {
                    Context context = fragment.getContext();
                    PopReminder popReminder = new PopReminder(context);
                    String string = "请开启麦克风权限，为您提供语音识别";
                    popReminder.showTwoButtons(string,
                            new OpenAppSettingsClickListener(fragment, popReminder, context),
                            new PicChatPermissionTipClickListener(fragment, popReminder));
                    popReminder.showPopupWindow();
                }
            }

        }
    }
}
