/*
 * Clears the drawing fragment's reference to its picture details popup when that popup is
 * dismissed, so a null field means no popup is open.
 */
package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiDrawingFragment owner;

    public PopupDismissListener(AiDrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.pictureDetailsPopup = null;
    }
}
