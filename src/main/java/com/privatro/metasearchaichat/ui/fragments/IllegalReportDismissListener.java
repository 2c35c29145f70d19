/*
 * Clears the PicChatFragment's reference to its illegal-report popup once that popup is dismissed,
 * so the fragment no longer holds the closed popup.
 */
package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗消失回调
 */
public final class IllegalReportDismissListener extends BasePopupWindow.OnDismissListener {

    public final PicChatFragment owner;

    public IllegalReportDismissListener(PicChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.illegalReportPopup = null;
    }

}
