/*
 * Drives a vertical smooth scroll from an animator, on the scroll view of whichever picture chat
 * page built the listener.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.ValueAnimator;

public final class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final androidx.core.widget.NestedScrollView scrollView;

    public ScrollAnimatorUpdateListener(PicChatFragment fragment) {
        this.scrollView = fragment.binding.scrollView;
    }

    /** The same for the second picture chat page. */
    public ScrollAnimatorUpdateListener(PicChatFragment2 fragment) {
        this.scrollView = fragment.viewBinding.nsvChat;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, which means one built with ofInt; any other
        // value type fails this cast. Each frame scrolls to that y offset while x stays at 0.
        int value = (Integer) animator.getAnimatedValue();
        scrollView.smoothScrollTo(0, value);
    }
}
