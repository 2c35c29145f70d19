package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

/**
 * GuideFragment 中动画结束后停止并隐藏 hintAnimationTwo，然后开始 printerSubtitle 打印的监听器。
 */
public final class HideAnimatorEndListener extends AnimationEndListener2 {

    public final GuideFragment fragment;

    public HideAnimatorEndListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Stop and hide the second hint before printerSubtitle starts, so the two never show at
        // the same time.
        fragment.binding.hintAnimationTwo.cancelAnimation();
        fragment.binding.hintAnimationTwo.setVisibility(View.GONE);
        fragment.binding.printerSubtitle.startPrint();
    }
}
