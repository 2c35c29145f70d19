/*
 * Handles the confirm button of the microphone reminder popup shown after audio permission is
 * denied. It closes that popup, then opens the system app details page for this app through the
 * fragment's result launcher. The host, popup and context are all supplied by the code that builds
 * the popup.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.privatro.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

//权限提示框点击，跳转到应用设置页
public final class ChatOpenAppSettingsClickListener implements View.OnClickListener {
    
    public final PopReminder popup;
    public final ChatFragment host;
    public final Context context;

    public ChatOpenAppSettingsClickListener(final ChatFragment host, final PopReminder popup, final Context context) {
        this.host = host;
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(final View p0) {
        final ChatFragment a0 = host;
        final BasePopupWindow basePopup = popup;
        final Context a2 = context;
        // The reminder is closed before leaving the page, so it is not still open when the user
        // comes back.
        basePopup.dismiss();
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri makes the settings page show this app's details.
        intent.setData(Uri.fromParts("package", a2.getPackageName(), null));
        intent.putExtra("requestCode", 1001);
        // The launch goes through the fragment's registered launcher, so the return from settings
        // reaches that launcher's callback.
        a0.permissionLauncher.launch(intent);
    }
}
