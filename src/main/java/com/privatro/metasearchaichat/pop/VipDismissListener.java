/*
 * Forwards the popup window's dismissal to the VIP popup's own onDismiss method.
 */
package com.privatro.metasearchaichat.pop;

import razerdp.basepopup.BasePopupWindow;

public final class VipDismissListener extends BasePopupWindow.OnDismissListener {
    public final PopPaySubscribeVip vip;

    public VipDismissListener(PopPaySubscribeVip vip) {
        this.vip = vip;
    }

    @Override
    public void onDismiss() {
        vip.onDismiss();
    }
}
