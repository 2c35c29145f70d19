/*
 * When a property animation ends, stops and hides the fragment's animationView, then starts
 * contentView printing. When that printing ends, the print callback set in GuideAiLoadFragment
 * reveals topView.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import app.download.AnimationEndListener2;

public final class GuideAiLoadFragmentAnimEndListener extends AnimationEndListener2 {
    public final GuideAiLoadFragment fragment;

    public GuideAiLoadFragmentAnimEndListener(GuideAiLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        fragment.binding.animationView.cancelAnimation();
        fragment.binding.animationView.setVisibility(View.GONE);
        ((AiBoxPrinterEditText) fragment.binding.contentView).startPrint();
    }
}
