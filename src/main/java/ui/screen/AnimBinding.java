package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the four children; the root argument is dropped.
 */
public final class AnimBinding implements ViewBinding {
    public final ImageView imageView;

    public final LottieAnimationView animationView;

    public final FrameLayout frameLayout;

    public final TextView titleView;

    public AnimBinding(ConstraintLayout v, ImageView imageView, LottieAnimationView animationView, FrameLayout frameLayout, TextView titleView) {
        this.imageView = imageView;
        this.animationView = animationView;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
    }
}
