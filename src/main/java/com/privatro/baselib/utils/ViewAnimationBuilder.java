/*
 * Collects ObjectAnimators for one target view and plays them together in an AnimatorSet. init
 * must be called first, because it creates the animators list that each animate method appends to.
 * repeatCount, interpolator and listener are read from the fields when animators are added or when
 * a start method runs. Both start methods make the target visible before starting.
 */
package com.privatro.baselib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import common.ContextHolder;
import app.download.AnimationEndListener2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationBuilder {
    public ArrayList animators;
    public AnimationEndListener2 listener;
    public TimeInterpolator interpolator;
    public View target;
    /**
     * The repeat count is applied when an animator is added and again at start, so the value at
     * start time wins. 0 plays once.
     */
    public int repeatCount;
    public boolean enabled = false;

    // 动画 - 透明度
    public final void animateAlpha(int duration, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "alpha", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);
    }

    // 动画 - 旋转角度
    public final void animateRotation(int duration, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "rotation", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);
    }

    // 动画 - 缩放
    public final void animateScale(int duration, float... values) {
        // scaleX and scaleY share the same values, keeping the aspect ratio. They count as two
        // entries in animators.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "scaleX", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);

        objectAnimator = ObjectAnimator.ofFloat(target, "scaleY", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);
    }

    // 动画 - 移动横坐标
    public final void animateTranslationX(int duration, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);
    }

    // 动画 - 移动纵坐标
    public final void animateTranslationY(int duration, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", values);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        animators.add(objectAnimator);
    }

    public final AnimatorSet startAnimatorSet(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            // The listener is attached to the set, so it hears the set's start and end, not each
            // child's.
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(interpolator);
        for (Iterator iterator = animators.iterator(); iterator.hasNext();) {
            ObjectAnimator objectAnimator = (ObjectAnimator) iterator.next();
            objectAnimator.setRepeatCount(repeatCount);
            // Each animator is added with no ordering against the others, so all of them start
            // together when the set starts.
            animatorSet.playTogether(objectAnimator);
        }
        // A positive duration overrides every child's own duration. Zero or negative keeps the
        // durations passed to the animate methods.
        if (duration > 0) {
            animatorSet.setDuration(duration);
        }
        target.setVisibility(View.VISIBLE);
        animatorSet.start();
        // Returns the set so the caller can cancel or observe it. startAnimator does the same work
        // without returning it.
        return animatorSet;
    }

    public final void startAnimator(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.setInterpolator(interpolator);
        for (Iterator iterator = animators.iterator(); iterator.hasNext();) {
            ObjectAnimator objectAnimator = (ObjectAnimator) iterator.next();
            objectAnimator.setRepeatCount(repeatCount);
            animatorSet.playTogether(objectAnimator);
        }
        if (duration > 0) {
            animatorSet.setDuration(duration);
        }
        target.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    public final void init(Context context) {
        ContextHolder.checkNotNull(context);
        // The context is only checked, not stored. Calling init again discards every animator
        // added so far.
        animators = new ArrayList();
    }
}
