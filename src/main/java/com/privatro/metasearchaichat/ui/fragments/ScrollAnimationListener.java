/*
 * Drives the chat scroll view from a ValueAnimator: each frame's animated Integer becomes the
 * vertical target of smoothScrollTo, so the animator must produce Integer values.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.ValueAnimator;

//滚动动画
public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final PicChatFragment2 host;

    public ScrollAnimationListener(final PicChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator p0) {
        int scrollTo;
        scrollTo = ((Integer) p0.getAnimatedValue()).intValue();
        host.viewBinding.nsvChat.smoothScrollTo(0, scrollTo);
    }
}
