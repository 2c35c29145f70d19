/*
 * Supplies an AnimationEndListener whose onAnimationEnd does nothing, for callers that need a
 * listener but no reaction when an animation ends.
 */
package com.privatro.metasearchaichat.ui;

import android.view.animation.Animation;

import app.download.AnimationEndListener;

public final class AnimationEndAdapter extends AnimationEndListener {

    /**
     * @param animation 当前动画效果
     */
    @Override
    public final void onAnimationEnd(Animation animation) {

    }
}
