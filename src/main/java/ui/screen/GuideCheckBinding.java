/*
 * Gives typed access to the views of a guide screen that exists in two layouts, with variant
 * recording which one. inflate builds the variant 0 form from a layout resource, looking up each
 * required child in a fixed order and throwing a NullPointerException that names the first absent
 * one. The second constructor serves the other layout, whose top, content and bottom widgets have
 * other types, so those fields are declared as View.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxGuideCheckRadioGroup;

import views.ViewFinder;
import z2.a_2;

public final class GuideCheckBinding implements a_2 {

    // Tells which of the two layouts this binding was built from
    public final int variant;

    public final ConstraintLayout rootView;

    public final View topView;

    public final LottieAnimationView animationView;

    public final View contentView;

    public final TextView textView;

    public final View bottomView;

    /**
     * Variant 0 takes a back image, a Lottie animation, a question frame, a page text and a guide
     * line view; inflate uses this constructor.
     */
    public GuideCheckBinding(ConstraintLayout rootView, ImageView topView, LottieAnimationView animationView,
            FrameLayout contentView, TextView textView, View bottomView) {
        variant = 0;
        this.rootView = rootView;
        this.topView = topView;
        this.animationView = animationView;
        this.contentView = contentView;
        this.textView = textView;
        this.bottomView = bottomView;
    }

    public static GuideCheckBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // is cast to ConstraintLayout on success.
        View view = inflater.inflate(R.layout.activity_second_video_rendition_guide, null, false);
        // Id reported when a required view is missing
        int missingId = R.id.img_page_back;
        // Each lookup runs only if the previous one succeeded, and missingId is set just before
        // it, so it holds the id that was not found; if only the animation view is missing, the
        // message names lottie_robot_anim.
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
                        View bottomView = ViewFinder.findChildViewById(R.id.view_guide_line, view);
                        if (bottomView != null) {
                            return new GuideCheckBinding((ConstraintLayout) view, imageView, animationView,
                                    frameLayout, textView, bottomView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Variant 1 takes a custom radio group on top, a custom edit text as content and a second
     * Lottie view at the bottom.
     */
    public GuideCheckBinding(ConstraintLayout rootView, AiBoxGuideCheckRadioGroup topView,
            AiBoxPrinterEditText contentView, LottieAnimationView animationView, LottieAnimationView bottomView,
            TextView textView) {
        variant = 1;
        this.rootView = rootView;
        this.topView = topView;
        this.contentView = contentView;
        this.animationView = animationView;
        this.bottomView = bottomView;
        this.textView = textView;
    }

}
