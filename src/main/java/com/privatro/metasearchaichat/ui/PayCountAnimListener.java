/*
 * When an animation ends, sets the rolling count view in the first goods holder of the pay screen
 * to the stored count plus 20, rolling it with the basic character strategy.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.privatro.metasearchaichat.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import rolling.BasicCharStrategy;

public final class PayCountAnimListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;
    public final int count;

    public PayCountAnimListener(VipPayActivity vipPayActivity, int i) {
        this.activity = vipPayActivity;
        this.count = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayActivity payActivity = this.activity;
        int i = this.count;
        RollingTextView rollingTextView = (RollingTextView) payActivity.binding.goodsWidget.getFirstGoodHolder().getView(R.id.tv_get_count);
        rollingTextView.setCharStrategy(new BasicCharStrategy());
        // For example, a count of 10 shows "30".
        rollingTextView.setText(String.valueOf(i + 20));
    }
}
