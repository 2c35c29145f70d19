/*
 * Ends the loading stage of CheckboxIntroFragment. When the animator ends, the Lottie view stops
 * and is hidden, and the question text starts printing; the fragment's print callback then fades
 * in the answer area.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

public final class LottieHideListener extends AnimationEndListener2 {
    public final CheckboxIntroFragment fragment;

    public LottieHideListener(CheckboxIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((LottieAnimationView) fragment.binding.animationView).cancelAnimation();//关闭动画
        ((LottieAnimationView) fragment.binding.animationView).setVisibility(View.GONE);
        ((AiBoxPrinterEditText) fragment.binding.editText).startPrint();
    }
}
