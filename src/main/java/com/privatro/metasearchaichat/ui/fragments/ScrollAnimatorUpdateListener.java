package com.privatro.metasearchaichat.ui.fragments;

import android.animation.ValueAnimator;

public final class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PicChatFragment fragment;

    public ScrollAnimatorUpdateListener(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        fragment.binding.scrollView.smoothScrollTo(0, value);
    }
}
