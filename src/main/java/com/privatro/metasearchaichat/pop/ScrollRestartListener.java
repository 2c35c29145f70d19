/*
 * Starts the next marquee cycle when the second stage ends; dismiss removes this listener to stop
 * the loop.
 */
package com.privatro.metasearchaichat.pop;

import android.animation.Animator;

import app.download.AnimationEndListener2;

public final class ScrollRestartListener extends AnimationEndListener2 {
    public final DialogAdjustPicDescribe popup;

    public ScrollRestartListener(DialogAdjustPicDescribe popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.startScroll();
    }
}
