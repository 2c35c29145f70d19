/*
 * Slides the example activity's contentLayout back up when the popup it is set on closes,
 * animating its Y translation from the layout's measured height to 0 with a duration argument of
 * 300.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.utils.ViewAnimationBuilder;

import razerdp.basepopup.BasePopupWindow;

public final class AiPicExampleDismissListener extends BasePopupWindow.OnDismissListener {
    public final AiPicExampleDetailActivity activity;

    public AiPicExampleDismissListener(AiPicExampleDetailActivity aiPicExampleDetailActivity) {
        this.activity = aiPicExampleDetailActivity;
    }

    @Override
    public final void onDismiss() {
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(activity);
        builder.target = activity.contentLayout;
        // Ending at 0.0F puts the layout back at its laid-out position, whatever offset it was
        // moved to before.
        builder.animateTranslationY(300, builder.target.getMeasuredHeight(), 0.0F);
        builder.startAnimator(0);
    }
}
