package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.download.AnimationEndListener;

/**
 * AiGuideRadioFragment 中动画结束后淡入显示 footerView 的监听器。
 */
public final class ShowViewEndListener extends AnimationEndListener {

    public final AiGuideRadioFragment fragment;

    public ShowViewEndListener(AiGuideRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(300L);
        // Show footerView before the 300ms fade so the 0-to-1 animation is visible.
        fragment.binding.footerView.setVisibility(View.VISIBLE);
        fragment.binding.footerView.startAnimation(fade);
    }
}
