/*
 * Slides each newly bound item up into place with one animator that moves translationY from the
 * view's measured height to 0, so a 120-pixel row starts 120 pixels low.
 */
package cyvovel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import listadapter.AcsParamProvider;

public final class SlideInAnimationAdapter extends AnimationAdapter {
    public SlideInAnimationAdapter(AcsParamProvider acsParamProvider) {
        super(acsParamProvider);
    }

    @Override
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getMeasuredHeight(), 0.0f})};
    }
}
