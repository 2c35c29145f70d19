/*
 * When its print starts in AiGuideRadioFragment, shows summaryText and fades it in over 1500ms.
 * The fade's end listener gives radioPrinter a ControlsPrintCallback and starts it, so the radio
 * controls appear in the next stage.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener;

/**
 * AiGuideRadioFragment 中的打印回调。
 * 显示 introView 并启动 1500ms 透明度动画，动画结束后为 radioPrinter 设置
 * 回调 {@link ControlsPrintCallback} 并开始打印。
 */
public final class PrintStartCallback implements AiBoxPrinterEditText.PrintListener {

    public final AiGuideRadioFragment fragment;

    public PrintStartCallback(AiGuideRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrintStart() {
        // Show summaryText first; the 1500ms fade runs before radioPrinter starts.
        fragment.binding.summaryText.setVisibility(View.VISIBLE);
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(1500L);
        fade.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                // Setting the callback before startPrint lets ControlsPrintCallback receive
                // radioPrinter's print-start event, which reveals radioGroup and footerView.
                fragment.binding.radioPrinter.setOnPrintCallback(new ControlsPrintCallback(fragment));
                fragment.binding.radioPrinter.startPrint();
            }
        });
        // The end listener is attached before the animation starts, so it is in place when the
        // 1500ms elapse.
        fragment.binding.summaryText.startAnimation(fade);
    }

    @Override
    public void onPrintEnd() {
    }
}
