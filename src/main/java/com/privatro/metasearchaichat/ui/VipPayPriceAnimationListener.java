/*
 * When the watched animator ends, it rolls the activity's price text from the forever goods
 * entity's original price to its price plus 20, then schedules a follow-up task on the main
 * handler after 400 ms.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util.PermissionSetAdapter;

import app.download.AnimationEndListener2;

import com.privatro.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class VipPayPriceAnimationListener extends AnimationEndListener2 {
    public final VipPayActivity activity;
    public VipPayPriceAnimationListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GoodsEntity goodsEntity = activity.binding.goodsWidget.getForeverGoodsEntity();
        RollingTextView rollingTextView = activity.binding.rollingText1;
        rollingTextView.setCharStrategy(new rolling.BasicCharStrategy());
        // This first setText, under the basic strategy, sets the starting value; the cast
        // truncates, so an oPrice of 199.9 shows 199.
        rollingTextView.setText(String.valueOf((int)goodsEntity.oPrice));
        rollingTextView.setAnimationDuration(1500);
        rollingTextView.setCharStrategy(
                rolling.RollingTextCharStrategy.forDirection(
                        rolling.RollingTextDirection.SCROLL_DOWN
                )
        );
        rollingTextView.addCharOrder("0123456789");
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        VipPriceAnimatorListener priceListener = new VipPriceAnimatorListener(activity);
        rollingTextView.addAnimatorListener(priceListener);
        // This second setText runs with the scroll-down, digits-only, 1500 ms setup above: a price
        // of 98.5 becomes 98, plus 20, so the text rolls to 118.
        rollingTextView.setText(String.valueOf((int)goodsEntity.price + 20));
        activity.mainHandler.postDelayed(new PermissionSetAdapter(activity, 10), 400);
    }
}
