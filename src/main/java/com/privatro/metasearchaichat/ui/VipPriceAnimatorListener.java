/*
 * When its animation ends, reveals constraintLayout3 and shows the forever item's original price,
 * truncated to int, in the rolling text using a basic char strategy. 100 ms later it posts an
 * ErrorRunnable with tag 12 to the activity's main handler.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.render3.ErrorRunnable;
import rolling.BasicCharStrategy;

public final class VipPriceAnimatorListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;

    public VipPriceAnimatorListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.binding.constraintLayout3.setVisibility(View.VISIBLE);

        int num = (int) activity.binding.goodsWidget.getForeverGoodsEntity().oPrice;
        activity.binding.rollingText1.setCharStrategy(new BasicCharStrategy());
        activity.binding.rollingText1.setText(String.valueOf(num));
        activity.mainHandler.postDelayed(new ErrorRunnable(activity, 12), 100);
    }
}
