/*
 * When a property animation ends, stops and hides the fragment's progress view and starts iconView
 * printing. When that printing ends, GuideCheckboxFragment's print callback fades in the bottom
 * layout.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

public final class GuideCheckboxAnimEndListener extends AnimationEndListener2 {
    public final GuideCheckboxFragment fragment;

    public GuideCheckboxAnimEndListener(GuideCheckboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // progressView is cast, so the binding must hold a LottieAnimationView there.
        LottieAnimationView lottieView = (LottieAnimationView) fragment.binding.progressView;
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
        ((AiBoxPrinterEditText) fragment.binding.iconView).startPrint();
    }
}
