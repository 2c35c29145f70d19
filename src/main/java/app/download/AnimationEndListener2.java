package app.download;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener for those that only need some of the callbacks, mostly the end.
 */
public abstract class AnimationEndListener2 extends AnimatorListenerAdapter {
}
