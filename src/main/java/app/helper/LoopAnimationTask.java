/*
 * Starts an endless back-and-forth sweep of a comparison view's split line, restarts it when the
 * view is reattached and cancels it on detach. Each run cancels and replaces the previous
 * animator.
 */
package app.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.privatro.baselib.widgets.AiComparisonImageView2;

public final class LoopAnimationTask implements Runnable {

	public final AiComparisonImageView2 view;
	public final long duration;
	private ValueAnimator animator;
	private View.OnAttachStateChangeListener attachListener;

	@Override
	public void run() {
		long dura = this.duration;
		AiComparisonImageView2 view = this.view;
		if (this.animator != null) {
			this.animator.cancel();
		}
		// Goes 0 to 1 to 0 over the 3000 ms duration, so the line reaches the far side at 1500 ms.
		android.animation.ValueAnimator va = android.animation.ValueAnimator.ofFloat(0f, 1f, 0f);
		va.setInterpolator(new LinearInterpolator());
		// Each frame moves the split line to the animated fraction.
		va.addUpdateListener(animation -> view.setSplitRatio((Float) animation.getAnimatedValue()));
		va.setRepeatCount(ValueAnimator.INFINITE);
		va.setDuration(dura);
		this.animator = va;
		// The attach listener is registered only once and reads the animator field, so it always
		// acts on the latest animator.
		if (this.attachListener == null) {
			this.attachListener = new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (animator != null && !animator.isStarted()) {
						animator.start();
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (animator != null) {
						animator.cancel();
					}
				}
			};
			view.addOnAttachStateChangeListener(this.attachListener);
		}
		// Starts at once, even if the view is not yet attached.
		va.start();
	}

	public LoopAnimationTask(AiComparisonImageView2 view) {
		this.duration = 3000;
		this.view = view;
	}
}
