package com.privatro.libaimusic.ui.fragment;

import razerdp.basepopup.BasePopupWindow;

/**
 * Dismiss listener that intentionally does nothing.
 */
public final class EmptyPopupDismissListener extends BasePopupWindow.c_2 {
   @Override
   public final void onDismiss() {
   }
}
