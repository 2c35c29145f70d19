/*
 * Click listener that dismisses the given PopReminder and then the permission-tip popup of the
 * ChatFragment's input view, if that popup exists.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

import com.privatro.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限提示点击监听器
 */
public final class PermissionTipClickListener implements View.OnClickListener {

    public final ChatFragment fragment;
    public final PopReminder reminder;

    public PermissionTipClickListener(ChatFragment fragment, PopReminder reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        reminder.dismiss();
        BasePopupWindow popupWindow = fragment.inputView.getPopPermissionTipWindow();
        // The null check lets the click work whether or not a permission-tip popup is present.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
