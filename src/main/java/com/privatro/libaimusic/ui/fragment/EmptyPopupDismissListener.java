/*
 * A popup dismiss listener that takes no action when the popup closes.
 */
package com.privatro.libaimusic.ui.fragment;

import razerdp.basepopup.BasePopupWindow;

public final class EmptyPopupDismissListener extends BasePopupWindow.OnDismissListener {
   @Override
   public final void onDismiss() {
   }
}
