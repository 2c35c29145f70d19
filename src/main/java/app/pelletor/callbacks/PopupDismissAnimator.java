/*
 * When a popup closes, slides the activity's bottom tools layout back into place by animating its
 * translationY from the layout's measured height down to 0.
 */
package app.pelletor.callbacks;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libimgvideo.ui.PelleTorPlayActivity;

import razerdp.basepopup.BasePopupWindow;

public final class PopupDismissAnimator extends BasePopupWindow.OnDismissListener {
    public final PelleTorPlayActivity activity;

    public PopupDismissAnimator(PelleTorPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(activity);
        builder.target = activity.bottomToolsLayout;
        // The start value is the measured height, so the slide begins one full layout height below
        // its resting spot.
        builder.animateTranslationY(200, builder.target.getMeasuredHeight(), 0f);
        builder.startAnimator(0);
    }
}
