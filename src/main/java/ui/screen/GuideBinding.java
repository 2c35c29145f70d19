package ui.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import z2.a_2;

/**
 * Views of the second guide screen: the next image, the animation, the page container, the
 * status-bar spacer and the title.
 */
public final class GuideBinding implements a_2 {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final FrameLayout frameLayout;
    public final Space space;
    public final TextView titleView;

    public GuideBinding(ConstraintLayout rootView, ImageView imageView, LottieAnimationView animationView,
            FrameLayout frameLayout, Space space, TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.animationView = animationView;
        this.frameLayout = frameLayout;
        this.space = space;
        this.titleView = titleView;
    }
}
