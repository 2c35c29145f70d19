/*
 * When an animation ends, makes the fragment's textView visible and fades it in from transparent
 * to opaque over 300 ms. GuideAiLoadFragment sets it on its bottomView fade, so the two fades play
 * one after the other.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.download.AnimationEndListener;

public final class GuideAiLoadFadeListener extends AnimationEndListener {
    public final GuideAiLoadFragment fragment;

    public GuideAiLoadFadeListener(GuideAiLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        fragment.binding.textView.setVisibility(View.VISIBLE);
        fragment.binding.textView.startAnimation(alphaAnimation);
    }
}
