/*
 * Marks the host fragment as idle for scrolling once an animation finishes, by setting its shared
 * scrollIdle flag from onAnimationEnd.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//动画结束的回调
public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    
    public final PicChatFragment2 host;

    public AnimationEndListener2(final PicChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(final Animator p0) {
        super.onAnimationEnd(p0);
        host.scrollIdle=true;
    }
}
