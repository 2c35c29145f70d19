/*
 * Wraps an animation screen: a ConstraintLayout root holding an image, a Lottie animation view, a
 * frame and a title text, each stored as passed.
 */
package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the four children.
 */
public final class AnimBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, while the children are public fields.
     */
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final LottieAnimationView animationView;

    public final FrameLayout frameLayout;

    public final TextView titleView;

    public AnimBinding(ConstraintLayout v, ImageView imageView, LottieAnimationView animationView, FrameLayout frameLayout, TextView titleView) {
        this.root = v;
        this.imageView = imageView;
        this.animationView = animationView;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
