/*
 * Dismiss listener that sets PicChatFragment2's illegalReportPopup field to null once the popup
 * closes, so the fragment no longer holds the dismissed window.
 */
package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissClearN extends BasePopupWindow.OnDismissListener {

    public final PicChatFragment2 fragment;

    public PopupDismissClearN(PicChatFragment2 chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onDismiss() {
        PicChatFragment2 picChatFragment2 = this.fragment;
        picChatFragment2.illegalReportPopup = null;
    }
}
