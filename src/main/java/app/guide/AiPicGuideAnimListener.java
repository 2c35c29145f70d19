package app.guide;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

/**
 * Ends the intro animation: stops and hides it, then starts the typed text, so typing
 * never overlaps the animation.
 */
public final class AiPicGuideAnimListener extends AnimationEndListener2 {
    public final AiPicGuideFragment fragment;

    public AiPicGuideAnimListener(AiPicGuideFragment aiPicGuideFragment) {
        this.fragment = aiPicGuideFragment;
    }

    @Override // app.download.AnimationEndListener2
    public final void onAnimationEnd(Animator animator) {
        ((LottieAnimationView) this.fragment.binding.viewCropBox).cancelAnimation();
        ((LottieAnimationView) this.fragment.binding.viewCropBox).setVisibility(View.GONE);
        ((AiBoxPrinterEditText) this.fragment.binding.middleView).startPrint();
    }
}
