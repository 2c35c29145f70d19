package app;

import com.privatro.baselib.utils.ViewAnimationBuilder;

import app.guide.AiBoxIntroFragment;
import app.guide.AnimationEndListener;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int actionId;

    public DispatchRunnable(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 8: {
                // The intro's loading animation fades out; its end listener hides it and starts
                // the typing.
                AiBoxIntroFragment fragment = (AiBoxIntroFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.binding.loadingAnimation.getContext());
                builder.target = fragment.binding.loadingAnimation;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new AnimationEndListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}
