/*
 * Animator listener that removes one barrage item view from its widget once that item's animation
 * ends or is cancelled, so finished items do not stay in the widget.
 */
package app.debug;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.privatro.metasearchaichat.widgets.AiBoxBarrageWidget;

public final class BarrageAnimListener implements Animator.AnimatorListener {
    public final ObjectAnimator animator;
    public final AiBoxBarrageWidget barrageWidget;
    public final View targetView;

    public BarrageAnimListener(AiBoxBarrageWidget aiBoxBarrageWidg, ObjectAnimator objectAnimator, View view) {
        this.barrageWidget = aiBoxBarrageWidg;
        this.animator = objectAnimator;
        this.targetView = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // On end, the stored animator is cancelled and the view's animation cleared before the
        // view is removed; only this path cancels the stored animator.
        this.animator.cancel();
        this.targetView.clearAnimation();
        this.barrageWidget.removeView(this.targetView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Cancel also clears and removes the view, so an item stopped early leaves the widget just
        // like one that ran to the end.
        this.targetView.clearAnimation();
        this.barrageWidget.removeView(this.targetView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }
  }
