/*
 * Handles a click on a permission reminder. It closes the reminder it was built with. It then
 * closes the input view's permission tip popup as well, when one is currently there; a null tip
 * popup is skipped.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限拒绝提示点击回调
 */
public final class PicChatPermissionTipClickListener implements View.OnClickListener {
    public final PicChatFragment fragmentVar;
    public final PopReminder reminderinstance;

    public PicChatPermissionTipClickListener(PicChatFragment f, PopReminder p) {
        fragmentVar = f;
        reminderinstance = p;
    }

    @Override
    public void onClick(View v) {
        reminderinstance.dismiss();
        BasePopupWindow pop2 = fragmentVar.inputView.getPopPermissionTipWindow();
        if (pop2 != null) {
            pop2.dismiss();
        }
    }
}
