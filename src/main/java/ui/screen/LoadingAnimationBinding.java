package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;
import z2.a_2;

/**
 * Binding for a loading layout that holds an image, a Lottie animation, a frame and a text.
 */
public final class LoadingAnimationBinding implements a_2 {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final LottieAnimationView animationView;

    public final FrameLayout frameLayout;

    public final TextView textView;

    public LoadingAnimationBinding(ConstraintLayout rootView, ImageView imageView, LottieAnimationView animationView,
            FrameLayout frameLayout, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.animationView = animationView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    /**
     * Inflates the layout without a parent and checks each required child in order; the first
     * missing one aborts the whole build.
     */
    public static LoadingAnimationBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131558517, null, false);
        // Id reported when a required view is missing
        int missingId = 2131362804;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362804, view);
        if (imageView != null) {
            missingId = 2131363127;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(2131363127, view);
            if (animationView != null) {
                missingId = 2131363356;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131363356, view);
                if (frameLayout != null) {
                    missingId = 2131364215;
                    TextView textView = (TextView) ViewFinder.findChildViewById(2131364215, view);
                    if (textView != null) {
                        missingId = 2131364580;
                        // This view must exist but is not kept in the binding.
                        if (ViewFinder.findChildViewById(2131364580, view) != null) {
                            // The cast assumes the layout's root is a ConstraintLayout.
                            return new LoadingAnimationBinding((ConstraintLayout) view, imageView, animationView,
                                    frameLayout, textView);
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
