/*
 * Animation-end listener that stops and hides the activity's dot-loading Lottie view, then starts
 * printing the given printer text, so printing begins only after that animation has ended.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrinterFadeOutListener extends AnimationEndListener2 {

    public final GuideAiStartActivity activity;

    public final AiBoxPrinterEditText printView;

    public PrinterFadeOutListener(GuideAiStartActivity guideActivity, AiBoxPrinterEditText printView) {
        this.activity = guideActivity;
        this.printView = printView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GuideAiStartActivity guideActivity = this.activity;
        AiBoxPrinterEditText printView = this.printView;
        // The Lottie view is cancelled before it is hidden so it does not keep animating.
        guideActivity.binding.lottieView.cancelAnimation();
        guideActivity.binding.lottieView.setVisibility(View.GONE);
        printView.startPrinting();
    }
}
