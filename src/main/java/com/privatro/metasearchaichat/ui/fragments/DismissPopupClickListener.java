/*
 * Click handler that closes the given reminder popup and then, if the host's input view currently
 * holds a permission tip window, closes that window too.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

//权限回调， 提示框点击
public final class DismissPopupClickListener implements View.OnClickListener {
    
    public final PicChatFragment2 host;
    public final PopReminder reminder;

    public DismissPopupClickListener(final PicChatFragment2 host, final PopReminder reminder) {
        this.host = host;
        this.reminder = reminder;
    }

    @Override
    public final void onClick(final View p0) {
        reminder.dismiss();
        final BasePopupWindow basePopup = host.inputView.getPopPermissionTipWindow();
        // The tip window may not exist, so a null result is skipped rather than dismissed.
        if (basePopup != null) {
            basePopup.dismiss();
        }
    }
}
