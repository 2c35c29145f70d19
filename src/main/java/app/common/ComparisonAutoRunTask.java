package app.common;

import android.animation.ValueAnimator;

import com.privatro.baselib.widgets.AiComparisonImageView;

/**
 * Shows the comparison once by itself: the dividing line swings from the middle to the left, over
 * to the right and back to the middle.
 */
public final class ComparisonAutoRunTask implements Runnable {
    public final AiComparisonImageView view;

    public ComparisonAutoRunTask(AiComparisonImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 0.2f, 0.8f, 0.5f);
        animator.setDuration(1500L);
        animator.addUpdateListener(animation -> view.setLineFraction((Float) animation.getAnimatedValue()));
        animator.start();
    }
}
