/*
 * Final stage of GuideFragment's printing chain: when printerTitle starts printing, reveals the
 * age wheel and label, fades hintAnimation in over 2000ms, and registers the fragment as the click
 * listener of nextButton and skipButton.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * GuideFragment 中 printerTitle 的打印回调。
 * 显示 ageWheel + ageLabel（500ms 透明度动画），
 * 显示 hintAnimation（2000ms 透明度动画），设置下一步/跳过按钮点击监听。
 */
public final class ShowControlsCallback implements AiBoxPrinterEditText.PrintListener {

    public final GuideFragment fragment;

    public ShowControlsCallback(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrintStart() {
        GuideFragment f = this.fragment;
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(500L);
        // ageLabel appears at once with no animation; only ageWheel
        // fades in over 500ms.
        f.binding.ageWheel.setVisibility(View.VISIBLE);
        f.binding.ageLabel.setVisibility(View.VISIBLE);
        f.binding.ageWheel.startAnimation(fade);
        GuideFragment f2 = this.fragment;
        Animation hintFade = new AlphaAnimation(0.0F, 1.0F);
        // The 2000ms hint fade outlasts the 500ms wheel fade started above, so the hint is the
        // last to finish appearing.
        hintFade.setDuration(2000L);
        f2.binding.hintAnimation.setVisibility(View.VISIBLE);
        f2.binding.hintAnimation.startAnimation(hintFade);
        // Click listeners are attached only at this stage, so GuideFragment.onClick cannot be
        // reached from these buttons before printerTitle starts printing.
        f2.binding.nextButton.setOnClickListener(f2);
        f2.binding.skipButton.setOnClickListener(f2);
    }

    @Override
    public void onPrintEnd() {
    }
}
