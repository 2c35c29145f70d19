/*
 * Handles the result of a multiple-permission request for the second chat fragment, where the
 * result map pairs each permission name with whether it was granted and only the record-audio
 * entry is acted on. A grant closes the input view's permission tip popup if one is showing and
 * switches input to voice mode. A denial or a missing value opens a two-button reminder popup
 * instead.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.pop.PopReminder;
import com.privatro.metasearchaichat.adapters.ChatActionClickListener2;

import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public final class AudioPermissionCallback implements ActivityResultCallback {
    public final PicChatFragment2 mainChatFragment;

    public AudioPermissionCallback(PicChatFragment2 picChatFragment2) {
        this.mainChatFragment = picChatFragment2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result object is read as a map from permission name to a Boolean grant flag.
        Map map = (Map) obj;
        for (String permissionName : (Set<String>) map.keySet()) {
            Boolean granted = (Boolean) map.get(permissionName);
            if (permissionName.equals("android.permission.RECORD_AUDIO")) {
                // A null flag counts as a denial, so the reminder popup appears instead of voice
                // mode.
                if (granted != null && granted.booleanValue()) {
                    BasePopupWindow popPermissionTipWindow = this.mainChatFragment.inputView.getPopPermissionTipWindow();
                    if (popPermissionTipWindow != null) {
                        popPermissionTipWindow.dismiss();
                    }
                    this.mainChatFragment.inputView.switchToVoiceMode();
                } else {
                    PicChatFragment2 picChatFragment2 = this.mainChatFragment;
                    Context context = picChatFragment2.getContext();
                    PopReminder popReminder = new PopReminder(context);
                    // Both button listeners receive the fragment and this same popup instance.
                    popReminder.showTwoButtons("请开启麦克风权限，为您提供语音识别", new ChatActionClickListener2(picChatFragment2, popReminder, context, 1), new DismissPopupClickListener(picChatFragment2, popReminder));
                    popReminder.showPopupWindow();
                }
            }
        }
    }
}
