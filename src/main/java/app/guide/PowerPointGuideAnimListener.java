package app.guide;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

/**
 * Stops and hides the intro animation before starting the typed text, so typing begins
 * only after it ends.
 */
public final class PowerPointGuideAnimListener extends AnimationEndListener2 {
    public final PowerPointGuideFragment fragment;

    public PowerPointGuideAnimListener(PowerPointGuideFragment powerPointGuideFragment) {
        this.fragment = powerPointGuideFragment;
    }

    @Override // app.download.AnimationEndListener2
    public final void onAnimationEnd(Animator animator) {
        ((LottieAnimationView) this.fragment.binding.viewBottomLine).cancelAnimation();
        ((LottieAnimationView) this.fragment.binding.viewBottomLine).setVisibility(View.GONE);
        ((AiBoxPrinterEditText) this.fragment.binding.textView).startPrint();
    }
}
