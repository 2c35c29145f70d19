/*
 * Dismisses DialogUtils' shared network-reminder popup when one is set. With no popup it does
 * nothing.
 */
package com.privatro.libaimusic.ui.fragment;

import com.privatro.baselib.utils.DialogUtils;

import razerdp.basepopup.BasePopupWindow;

public final class DismissPopupTask implements Runnable {
   @Override
   public final void run() {
      BasePopupWindow popup = DialogUtils.networkRemindPopup;
      if (popup != null) {
         popup.dismiss();
      }
   }
}
