/*
 * Fades each newly bound item in with one animator that takes the view's alpha from 0, fully
 * transparent, to 1, fully opaque.
 */
package cyvovel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import listadapter.AcsParamProvider;

public final class FadeInAnimationAdapter extends AnimationAdapter {
    public FadeInAnimationAdapter(AcsParamProvider acsParamProvider) {
        super(acsParamProvider);
    }

    @Override
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f})};
    }
}
