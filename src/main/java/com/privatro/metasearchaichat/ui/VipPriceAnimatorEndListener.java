/*
 * Starts the price reveal when an earlier animation ends. It shows the forever item's original
 * price and sets the rolling text to the price plus 20, with PayCountAnimListener attached. It
 * then pulses the discount label and schedules a page action for when that pulse ends.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.privatro.baselib.entities.GoodsEntity;

import app.download.AnimationEndListener2;
import rolling.RollingTextCharStrategy;
import rolling.RollingTextDirection;
import app.util.PageActionRunnable;

public final class VipPriceAnimatorEndListener extends AnimationEndListener2 {
    public final VipPayActivity activity;

    public VipPriceAnimatorEndListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GoodsEntity entity = activity.binding.goodsWidget.getForeverGoodsEntity();
        // Both prices are truncated to int, so 19.9 would show as 19.
        int price = (int) entity.price;
        int originalPrice = (int) entity.oPrice;

        activity.binding.imageView5.setVisibility(View.GONE);
        activity.binding.textView3.setText("￥" + originalPrice);

        activity.binding.rollingText1.setAnimationDuration(1500L);
        activity.binding.rollingText1.setCharStrategy(RollingTextCharStrategy.create(RollingTextDirection.SCROLL_DOWN));
        activity.binding.rollingText1.addCharOrder("0123456789");
        activity.binding.rollingText1.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        PayCountAnimListener animListener = new PayCountAnimListener(activity, price);
        activity.binding.rollingText1.addAnimatorListener(animListener);

        int priceLess = 20;
        // The rolling text starts 20 above the real price, for example 168 for a price of 148.
        // PayCountAnimListener is given the real price.
        activity.binding.rollingText1.setText(String.valueOf(price + priceLess));
        // Both scale animators run 1, 1.4, 1.4, 1, so the label grows, holds and shrinks back
        // within the set's 1500 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                activity.binding.discountText, "scaleX",
                1f, 1.4f, 1.4f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                activity.binding.discountText, "scaleY",
                1f, 1.4f, 1.4f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animatorX);
        animSet.playTogether(animatorY);
        animSet.setDuration(1500L);

        // PageActionRunnable with tag 11 is posted after the set's 1500 ms duration, so it runs
        // about when the pulse finishes.
        activity.mainHandler.postDelayed(new PageActionRunnable(activity, 11), animSet.getDuration());
        animSet.start();
    }
}
