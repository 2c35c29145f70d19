/*
 * Chains printerSubtitle's printing into printerTitle's: on print start, genderGroup is shown and
 * faded in over 1500ms, and the fade's end listener hands printerTitle a ShowControlsCallback and
 * starts it.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener;

/**
 * GuideFragment 中引导语的打印回调。
 * 显示 genderGroup 并启动 1500ms 透明度动画，动画结束后为 printerTitle 设置
 * 回调 {@link ShowControlsCallback} 并开始打印。
 */
public final class IntroPrintCallback implements AiBoxPrinterEditText.PrintListener {

    public final GuideFragment fragment;

    public IntroPrintCallback(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrintStart() {
        // Made visible before the fade so the 0-to-1 alpha animation can be seen.
        fragment.binding.genderGroup.setVisibility(View.VISIBLE);
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(1500L);
        fade.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                // The callback is set before startPrint so ShowControlsCallback receives this
                // print's start event.
                fragment.binding.printerTitle.setOnPrintCallback(new ShowControlsCallback(fragment));
                fragment.binding.printerTitle.startPrint();
            }
        });
        fragment.binding.genderGroup.startAnimation(fade);
    }

    @Override
    public void onPrintEnd() {
    }
}
