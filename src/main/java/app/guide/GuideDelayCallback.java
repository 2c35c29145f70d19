package app.guide;

import app.ui.UiTaskRunnable;

import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.ui.guide.GuideActivity;

/**
 * GuideActivity 的打印回调：对 binding.imageView（img_dot）播放 1500ms 淡入动画，
 * 并在 {@code delayMillis} 毫秒后投递 {@link UiTaskRunnable}。
 */
public final class GuideDelayCallback implements AiBoxPrinterEditText.PrintListener {

    public final GuideActivity activity;
    public final int delayMillis;

    public GuideDelayCallback(GuideActivity activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onPrintStart() {
        // Fades the dot image (binding.imageView) in over 1500ms. The posted task below is timed separately by delayMillis, so
        // it can fire before or after the fade ends.
        ViewAnimationBuilder animBuilder = new ViewAnimationBuilder();
        animBuilder.init(activity);
        animBuilder.target = activity.binding.imageView;
        animBuilder.animateAlpha(0, 0.0F, 1.0F);
        animBuilder.startAnimator(1500);
        // delayMillis comes from the caller, so each step can set its own pause before the next
        // task.
        activity.handler.postDelayed(new UiTaskRunnable(this, 11), delayMillis);
    }

    @Override
    public void onPrintEnd() {
    }
}
