/*
 * When a property animation ends, stops and hides the fragment's lottieView and starts printText
 * printing. When that printing ends, GuideLoadEngineFragment's print callback reveals the option
 * panels.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

public final class GuideLoadEngineAnimEndListener extends AnimationEndListener2 {
    public final GuideLoadEngineFragment fragment;

    public GuideLoadEngineAnimEndListener(GuideLoadEngineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.binding.lottieView.cancelAnimation();
        fragment.binding.lottieView.setVisibility(View.GONE);
        fragment.binding.printText.startPrint();
    }
}
