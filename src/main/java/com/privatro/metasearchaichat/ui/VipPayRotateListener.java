/*
 * When the preceding animator ends, rotates imageView3 from 0 to 10 degrees over 400 ms and keeps
 * it there. When that rotation ends, imageView2 becomes visible. It then moves from a fixed start
 * offset to constraintLayout3's position while scaling from zero to full size over 500 ms.
 * VipPayPriceAnimationListener receives that set's events.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.download.AnimationEndListener;
import app.download.AnimationEndListener2;

public final class VipPayRotateListener extends AnimationEndListener2 {

    public final VipPayActivity activity;

    @Override
    public final void onAnimationEnd(Animator it) {
        // Pivot type 1 is RELATIVE_TO_SELF and 1.0F is 100 percent, so the rotation pivots on the
        // view's bottom-right corner.
        Animation rotate = new RotateAnimation(0.0F, 10.0F, 1, 1.0F, 1, 1.0F);
        rotate.setDuration(400L);
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                final VipPayActivity vipPayActivity = VipPayRotateListener.this.activity;

                //动画后的目标位置
                View endView = activity.binding.constraintLayout3;
                // getX and getY include any translation and are read when the rotation ends, so
                // the target is wherever the layout is at that moment.
                float endX = endView.getX();
                float endY = endView.getY();

                ObjectAnimator translateX = ObjectAnimator.ofFloat(activity.binding.imageView2, "translationX",
                        -100, endX);
                ObjectAnimator translateY = ObjectAnimator.ofFloat(activity.binding.imageView2, "translationY",
                        -337, endY);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.imageView2, "scaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.imageView2, "scaleY", 0f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(translateX);
                set.playTogether(translateY);
                set.playTogether(scaleX);
                set.playTogether(scaleY);
                set.setDuration(500);
                set.addListener(new VipPayPriceAnimationListener(vipPayActivity));
                // Made visible just before start. Scale begins at 0, so the view never appears at
                // full size in its start spot.
                activity.binding.imageView2.setVisibility(View.VISIBLE);
                set.start();
            }
        });
        activity.binding.imageView3.startAnimation(rotate);
    }

    public VipPayRotateListener(VipPayActivity activity) {
        super();
        this.activity = activity;
    }
}
