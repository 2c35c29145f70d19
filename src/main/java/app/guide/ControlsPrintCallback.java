/*
 * When radioPrinter starts printing, fades radioGroup in over 500ms and footerView over 2000ms,
 * and only then attaches the fragment as radioGroup's checked listener and as the click listener
 * of confirmButton and cancelButton. PrintStartCallback installs this callback once summaryText's
 * fade ends.
 */
package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * AiGuideRadioFragment 中 radioPrinter 的打印回调：显示 radioGroup 和
 * footerView，并设置选择与按钮点击监听。
 */
public final class ControlsPrintCallback implements AiBoxPrinterEditText.PrintListener {

    public final AiGuideRadioFragment fragment;

    public ControlsPrintCallback(AiGuideRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrintStart() {
        AiGuideRadioFragment fragment = this.fragment;
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(500L);
        fragment.binding.radioGroup.setVisibility(View.VISIBLE);
        fragment.binding.radioGroup.startAnimation(fade);
        // The fragment handles radio choices from here on; until radioPrinter starts printing,
        // this class gives radioGroup no listener.
        fragment.binding.radioGroup.setOnCheckedListener(fragment);
        AiGuideRadioFragment fragment2 = this.fragment;
        Animation fade2 = new AlphaAnimation(0.0F, 1.0F);
        fade2.setDuration(2000L);
        fragment2.binding.footerView.setVisibility(View.VISIBLE);
        fragment2.binding.footerView.startAnimation(fade2);
        fragment2.binding.confirmButton.setOnClickListener(fragment2);
        fragment2.binding.cancelButton.setOnClickListener(fragment2);
    }

    @Override
    public void onPrintEnd() {
    }
}
