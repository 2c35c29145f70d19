package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

/**
 * AiGuideRadioFragment 中动画结束后停止并隐藏加载动画（introPrinter），
 * 然后开始 titlePrinter 打印的监听器。
 */
public final class HideViewEndListener extends AnimationEndListener2 {

    public final AiGuideRadioFragment fragment;

    public HideViewEndListener(AiGuideRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Stop and hide the loading animation before titlePrinter starts, so only one of them shows.
        fragment.binding.introPrinter.cancelAnimation();
        fragment.binding.introPrinter.setVisibility(View.GONE);
        fragment.binding.titlePrinter.startPrint();
    }
}
