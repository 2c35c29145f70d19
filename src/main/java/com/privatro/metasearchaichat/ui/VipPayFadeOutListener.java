/*
 * Animation listener that, on each repeat of the animation it watches, fades the activity's frame
 * layout from fully opaque to fully transparent over 300 ms.
 */
package com.privatro.metasearchaichat.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.download.AnimationEndListener;

public final class VipPayFadeOutListener extends AnimationEndListener {
    public final VipPayActivity activity;
    public VipPayFadeOutListener(VipPayActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        // Fill-after keeps the layout at zero alpha once the fade ends instead of snapping back.
        alphaAnimation.setFillAfter(true);
        activity.binding.frameLayout.startAnimation(alphaAnimation);
    }
}
