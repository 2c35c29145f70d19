/*
 * Runs when the gift animation ends. It fades the widget's gift layout out over 300 ms and hides
 * it, then opens a subscription popup unless the widget already holds one that is showing. The new
 * popup is stored back on the widget, so a later run finds it showing and skips. Its dismissal
 * goes to a listener bound to the same widget.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.Animator;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.AnimationEndListener2;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.personinfolibrary.R;
import com.privatro.metasearchaichat.pop.PopPaySubscribeVip;

import razerdp.basepopup.BasePopupWindow;

public final class SubGiftAnimEndListener extends AnimationEndListener2 {
    public final AiBoxSubGiftAnimWidget widget;

    public SubGiftAnimEndListener(AiBoxSubGiftAnimWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this.widget.context);
        builder.target = this.widget.binding.giftLayout;
        // Alpha runs from 1.0 to 0.0, so the layout fades out rather than in.
        builder.animateAlpha(0, 1.0f, 0.0f);
        builder.listener = new AnimationEndListener2() {
            @Override
            public final void onAnimationEnd(Animator animator2) {
                // 8 is View.GONE, so the faded layout also stops taking up space.
                SubGiftAnimEndListener.this.widget.binding.giftLayout.setVisibility(8);
                AiBoxSubGiftAnimWidget animWidget = SubGiftAnimEndListener.this.widget;
                SubGiftPopupDismissListener dismissListener = new SubGiftPopupDismissListener(animWidget);
                BasePopupWindow basePopupWindow = animWidget.subPayPopup;
                // A popup already on screen is left as it is, so repeated animation ends never
                // stack a second one; a null or hidden popup is replaced.
                if (basePopupWindow == null || !basePopupWindow.isShowing()) {
                    PopPaySubscribeVip vipPopup = new PopPaySubscribeVip(animWidget.context);
                    animWidget.subPayPopup = vipPopup;
                    Resources resources = vipPopup.getContext().getResources();
                    int heightPixels = resources.getDisplayMetrics().heightPixels;
                    ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) vipPopup.cardView.getLayoutParams();
                    // The test is strict. A 2400-pixel-tall display gets the dp_396 card height,
                    // while a display exactly 1920 pixels tall gets dp_198.
                    if (heightPixels > 1920) {
                        layoutParams.height = (int) resources.getDimension(R.dimen.dp_396);
                    } else {
                        layoutParams.height = (int) resources.getDimension(R.dimen.dp_198);
                    }
                    PopPaySubscribeVip basePopupWindow2 = animWidget.subPayPopup;
                    basePopupWindow2.setOnDismissListener(dismissListener);
                    basePopupWindow2.showPopupWindow();
                }
            }
        };
        builder.startAnimator(300);
    }
}
