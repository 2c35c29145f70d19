package com.privatro.metasearchaichat.pop;

import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup with no content view of its own.
 */
public class PopAlreadyDynamicBoardRemind extends BasePopupWindow{

    protected PopAlreadyDynamicBoardRemind() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return null;
    }
}
