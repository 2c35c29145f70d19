/*
 * Gathers the image view, Lottie animation, frame layout and text view of a
 * ConstraintLayout-rooted layout into final fields; the constructor copies the four child
 * references and does not keep the root layout it receives.
 */
package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import z2.a_2;

public final class LottieBannerBinding implements a_2 {

    public final ImageView imageView;

    public final LottieAnimationView animationView;

    public final FrameLayout frameLayout;

    public final TextView textView;

    public LottieBannerBinding(ConstraintLayout layout, ImageView imageView, LottieAnimationView animationView,
            FrameLayout frameLayout, TextView textView) {
        this.imageView = imageView;
        this.animationView = animationView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

}
