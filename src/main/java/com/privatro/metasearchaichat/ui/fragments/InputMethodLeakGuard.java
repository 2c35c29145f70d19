package com.privatro.metasearchaichat.ui.fragments;

import razerdp.basepopup.BasePopupWindow;

/**
 * Drops the drawing page's reference to the picture details popup once it closes, so the closed
 * popup (and the window it holds) is not kept alive by the fragment.
 */
public final class InputMethodLeakGuard extends BasePopupWindow.OnDismissListener {
    public final AiDrawingFragment fragment;

    public InputMethodLeakGuard(AiDrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.pictureDetailsPopup = null;
    }
}
