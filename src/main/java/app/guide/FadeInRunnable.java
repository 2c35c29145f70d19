/*
 * Fades an icon view and a text view in together over 400 ms when run, making both visible as the
 * fade starts.
 */
package app.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.download.AnimationEndListener2;

public final class FadeInRunnable implements Runnable {

    public final View iconView;
    public final View textView;

    public FadeInRunnable(ImageView iconView,TextView textView) {
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // 创建图标和文字的渐变动画
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1f);
        ObjectAnimator textAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(iconAnimator, textAnimator);

        // The 400 ms set on the AnimatorSet applies to both child animators and overrides their
        // own durations.
        animatorSet.setDuration(400);

        // Visibility is switched in the start callback rather than up front, so views that were
        // GONE or INVISIBLE take part in the fade instead of staying hidden while their alpha
        // changes.
        animatorSet.addListener(new AnimationEndListener2() {
            @Override
            public final void onAnimationStart(@NonNull Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                // 在动画开始前，确保View可见
                iconView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        });
        // 启动动画
        animatorSet.start();
    }
}
