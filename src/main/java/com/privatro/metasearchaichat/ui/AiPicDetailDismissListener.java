/*
 * Slides the detail activity's anchorLayout back into place when the popup it is set on is
 * dismissed, animating its Y translation from its measured height down to 0 with a duration
 * argument of 300.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.utils.ViewAnimationBuilder;

import razerdp.basepopup.BasePopupWindow;

public final class AiPicDetailDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiPicDetailActivity activity;

    public AiPicDetailDismissListener(AiPicDetailActivity aiPicDetailActivity) {
        this.activity = aiPicDetailActivity;
    }

    @Override
    public final void onDismiss() {
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(activity);
        builder.target = activity.anchorLayout;
        // The start value is read when the popup closes, so a layout that was never measured
        // starts at 0 and does not visibly move.
        builder.animateTranslationY(300, builder.target.getMeasuredHeight(), 0.0F);
        builder.startAnimator(0);
    }
}
