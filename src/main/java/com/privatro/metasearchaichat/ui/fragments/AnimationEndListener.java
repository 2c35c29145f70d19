/*
 * Sets the owning PicChatFragment's isScrollIdle flag to true once an animation finishes, after
 * the adapter's default end handling.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final PicChatFragment fragment;

    public AnimationEndListener(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.fragment.isScrollIdle = true;
    }
}
