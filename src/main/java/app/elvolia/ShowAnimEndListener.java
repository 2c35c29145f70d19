/*
 * Chains the show screen's animations: when the animation this listener is attached to ends, the
 * activity starts its scroll animation. Only the end event is handled.
 */
package app.elvolia;

import android.animation.Animator;

import app.download.AnimationEndListener2;
import com.lorvozo.libaippt.ui.ElvoLiaShowActivity;

public final class ShowAnimEndListener extends AnimationEndListener2 {
    public final ElvoLiaShowActivity activity;

    public ShowAnimEndListener(ElvoLiaShowActivity elvoLiaShowActivity) {
        this.activity = elvoLiaShowActivity;
    }

    @Override // app.download.AnimationEndListener2, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.activity.createScrollAnimation();
    }
}
