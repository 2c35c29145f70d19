package app.download;

import android.view.animation.Animation;

/**
 * A view-Animation listener for those that only need some of the callbacks, mostly the end.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
