/*
 * Error-popup listener for the VIP payment popup; closing restarts payment and cancelling does
 * nothing.
 */
package com.privatro.metasearchaichat.pop;

import com.privatro.metasearchaichat.utils.PopPayHelper;

public final class PayErrorCallback implements PopPayError.ResultListener {
    public final PopPaySubscribeVip vip;
    public final PopPayHelper dismissCallback;

    public PayErrorCallback(PopPaySubscribeVip vip, PopPayHelper dismissCallback) {
        this.vip = vip;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onClose() {
        // Dropping the pending retry before submitPay keeps it from running alongside the new
        // attempt; correctCount starts again from 0.
        if (vip.retryRunnable != null) {
            vip.handler.removeCallbacks(vip.retryRunnable);
        }
        vip.correctCount = 0;
        dismissCallback.dismissCorrectPopup();
        vip.submitPay();
    }

    @Override
    public void onCancel() {

    }
}
