/*
 * Clears the chat activity's reportPopup reference when the popup is dismissed, so the activity
 * stops holding a closed popup.
 */
package com.privatro.metasearchaichat.ui;

import razerdp.basepopup.BasePopupWindow;

public final class ChatPopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final ChatActivity activity;

    public ChatPopupDismissListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.reportPopup = null;
    }
}
