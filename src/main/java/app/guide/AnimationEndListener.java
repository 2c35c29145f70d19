/*
 * When the loading animation ends, it stops and hides the fragment's loading view and starts the
 * printer text, whose onPrintStart callback fades in the other views.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

public final class AnimationEndListener extends AnimationEndListener2 {
    public final AiBoxIntroFragment fragment;

    public AnimationEndListener(AiBoxIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator2) {
        this.fragment.binding.loadingAnimation.cancelAnimation();
        this.fragment.binding.loadingAnimation.setVisibility(View.GONE);
        this.fragment.binding.printerEditText.startPrint();
    }
}
