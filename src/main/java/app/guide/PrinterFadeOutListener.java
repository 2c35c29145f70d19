/*
 * Ends the loading stage of PrinterIntroFragment. When the animator ends, the Lottie dots stop and
 * are hidden, and the first text line starts printing, which begins the fragment's chained
 * printing.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

public final class PrinterFadeOutListener extends AnimationEndListener2 {
    public final PrinterIntroFragment fragment;

    public PrinterFadeOutListener(PrinterIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.binding.lottieView.cancelAnimation();//关闭动画
        fragment.binding.lottieView.setVisibility(View.GONE);
        fragment.binding.firstText.startPrint();
    }
}
