/*
 * Click handler on a reminder popup. It closes the popup and opens the system app-details settings
 * screen for this app's own package. The intent is started through the fragment's cameraLauncher,
 * so the result of that screen comes back to that launcher's callback.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privatro.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final PicChatFragment fragment;
    public final PopReminder popup;
    public final Context context;

    public OpenAppSettingsClickListener(PicChatFragment historyChatFragment, PopReminder popReminder, Context context) {
        this.fragment = historyChatFragment;
        this.popup = popReminder;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        PicChatFragment historyChatFragment = this.fragment;
        BasePopupWindow popupWindow = this.popup;
        Context context = this.context;
        popupWindow.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from this app's package name selects which app's details screen
        // opens.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.putExtra("requestCode", 1001);
        historyChatFragment.cameraLauncher.launch(intent);
    }
}
