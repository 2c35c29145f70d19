package w0;

import com.privatro.baselib.utils.ViewAnimationBuilder;

import app.guide.PowerPointGuideAnimListener;
import app.guide.PowerPointGuideFragment;

/**
 * Runs the step chosen by actionId against target; each case casts target to the type its caller
 * passes.
 */
public final class m_2 implements Runnable {
    public final Object target;
    public final int actionId;

    public m_2(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 14: {
                // The intro animation fades out; its end listener hides it and starts the typing.
                PowerPointGuideFragment fragment = (PowerPointGuideFragment) this.target;
                ViewAnimationBuilder builder = new ViewAnimationBuilder();
                builder.init(fragment.fragmentActivity);
                builder.target = fragment.binding.viewBottomLine;
                builder.animateAlpha(200, 1.0f, 0.0f);
                builder.listener = new PowerPointGuideAnimListener(fragment);
                builder.startAnimator(0);
                return;
            }
            default:
        }
    }
}
