/*
 * Does the same end-of-animation handoff for PrinterQuestionIntroFragment: it cancels and hides
 * the Lottie view, then calls startPrint, so printing waits for the loading animation to end.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import app.download.AnimationEndListener2;

public final class HideOnEndListener extends AnimationEndListener2 {
    public final PrinterQuestionIntroFragment fragment;
    public HideOnEndListener(PrinterQuestionIntroFragment f){ this.fragment = f; }
    @Override public final void onAnimationEnd(@NonNull Animator a) {
        fragment.binding.lottieView.cancelAnimation();
        fragment.binding.lottieView.setVisibility(View.GONE);
        fragment.binding.printerText.startPrint();
    }
}
