/*
 * When the animator it listens to ends, this stops and hides the Alt fragment's Lottie view and
 * then starts the printer text, so typing begins only after the loading animation is gone.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import app.download.AnimationEndListener2;

public final class AltHideOnEndListener extends AnimationEndListener2 {
    public final PrinterIntroFragmentAlt fragment;
    public AltHideOnEndListener(PrinterIntroFragmentAlt printerIntroFragmentAlt) { this.fragment = printerIntroFragmentAlt; }
    @Override public final void onAnimationEnd(@NonNull Animator a) {
        fragment.binding.lottieView.cancelAnimation();
        fragment.binding.lottieView.setVisibility(View.GONE);
        fragment.binding.printerText.startPrint();
    }
}
