/*
 * Animation-end listener for the first guide screen: it hides and cancels the loading view, then
 * prints the greeting text at a 30 interval, with GuideStartCallback handling its print events.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;
import app.guide.GuideStartCallback;

public final class TypingEndListener extends AnimationEndListener2 {

    public final GuideActivity activity;

    public TypingEndListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GuideActivity guideActivity = this.activity;
        guideActivity.binding.loadingView.setVisibility(View.GONE);
        guideActivity.binding.loadingView.cancelAnimation();
        guideActivity.binding.printText.setPrintTimeInterval(30);
        // The callback is attached before startPrinting so no print event is missed.
        guideActivity.binding.printText.setOnPrintCallback(new GuideStartCallback(guideActivity));
        guideActivity.binding.printText.startPrinting();
    }
}
