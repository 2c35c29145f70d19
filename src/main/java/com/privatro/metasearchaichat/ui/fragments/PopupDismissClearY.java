/*
 * Dismiss listener that clears ChatListFragment's reportPopup field when the popup closes, so the
 * fragment keeps no reference to the dismissed window.
 */
package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissClearY extends BasePopupWindow.OnDismissListener {

    public final ChatListFragment fragment;

    public PopupDismissClearY(ChatListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onDismiss() {
        ChatListFragment chatListFragment = this.fragment;
        chatListFragment.reportPopup = null;
    }
}
