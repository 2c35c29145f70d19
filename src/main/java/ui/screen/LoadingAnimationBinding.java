/*
 * Inflates a guide layout and collects its back image, Lottie animation, question frame and page
 * text into one holder. inflate checks five child ids in a fixed order and returns a binding only
 * when all are found; otherwise it throws a NullPointerException naming the first absent id. The
 * constructor only stores what it is given, so the inflated root becomes rootView.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.privatro.metasearchaichat.R;
import views.ViewFinder;
import z2.a_2;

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

    public static LoadingAnimationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the returned view is the layout's root, which is cast to
        // ConstraintLayout on success.
        View view = inflater.inflate(R.layout.activity_second_mosaic_enhance_guide, null, false);
        // Id reported when a required view is missing
        int missingId = R.id.img_page_back;
        // missingId is advanced before each lookup, so a failure at the third step, for example,
        // reports question_container.
        ImageView imageView = ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (imageView != null) {
            missingId = R.id.lottie_robot_anim;
            LottieAnimationView animationView = ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (animationView != null) {
                missingId = R.id.question_container;
                FrameLayout frameLayout = ViewFinder.findChildViewById(R.id.question_container, view);
                if (frameLayout != null) {
                    missingId = R.id.tv_page_page;
                    TextView textView = ViewFinder.findChildViewById(R.id.tv_page_page, view);
                    if (textView != null) {
                        missingId = R.id.view_guide_line;
                        // The guide line view must be present for inflation to succeed, but the
                        // binding keeps no reference to it.
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            return new LoadingAnimationBinding((ConstraintLayout) view, imageView, animationView,
                                    frameLayout, textView);
                        }
                    }
                }
            }
        }
        // Converts the id into its full resource name for the exception text.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
