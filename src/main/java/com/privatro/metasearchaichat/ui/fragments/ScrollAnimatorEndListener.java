package com.privatro.metasearchaichat.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the picture chat's scroll animation: the next scroll may start.
 */
public final class ScrollAnimatorEndListener extends AnimatorListenerAdapter {
    public final PicChatFragment2 fragment;

    public ScrollAnimatorEndListener(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.scrollIdle = true;
    }
}
