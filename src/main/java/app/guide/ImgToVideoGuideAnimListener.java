package app.guide;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

/**
 * When the intro animation ends, it is stopped and hidden before the text starts
 * typing, so the two never run together.
 */
public final class ImgToVideoGuideAnimListener extends AnimationEndListener2 {
    public final ImgToVideoGuideFragment fragment;

    public ImgToVideoGuideAnimListener(ImgToVideoGuideFragment imgToVideoGuideFragment) {
        this.fragment = imgToVideoGuideFragment;
    }

    @Override // app.download.AnimationEndListener2
    public final void onAnimationEnd(Animator animator) {
        ((LottieAnimationView) this.fragment.binding.tabUnderline).cancelAnimation();
        ((LottieAnimationView) this.fragment.binding.tabUnderline).setVisibility(View.GONE);
        ((AiBoxPrinterEditText) this.fragment.binding.tabTitleLocal).startPrint();
    }
}
