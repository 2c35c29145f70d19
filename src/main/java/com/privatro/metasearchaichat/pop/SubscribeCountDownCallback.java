/*
 * Writes the countdown into the subscription popup's countdown text and dismisses that popup when
 * the count ends.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;

import com.privatro.baselib.utils.CountDownHelper;

public final class SubscribeCountDownCallback implements CountDownHelper.CountDownCallback {
    
    public final PopPaySubscribeVip vip;
    public final Activity activity;
    
    public SubscribeCountDownCallback(PopPaySubscribeVip vip, Activity activity) {
        this.vip = vip;
        this.activity = activity;
    }
    
    @Override
    public final void onTick(String hour, String minute,
            String second, String millis) {
        // Each tick formats hour, minute, second and millis into one string resource.
        vip.countDownText.setText(activity.getString(2131951794,
                hour, minute, second, millis));
    }
    
    @Override
    public final void onFinish() {
        vip.dismiss();
    }
    
}
