package app.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.download.AnimationEndListener;

/**
 * GuideFragment 中 headerView 淡入动画结束后，淡入显示 titleView 的监听器。
 */
public final class AlphaFadeEndListener extends AnimationEndListener {

    public final GuideFragment fragment;

    public AlphaFadeEndListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setDuration(300L);
        fragment.binding.titleView.setVisibility(View.VISIBLE);
        // The view must be visible before the fade starts, or the
        // animation runs on a hidden view and nothing shows.
        fragment.binding.titleView.startAnimation(fade);
    }
}
