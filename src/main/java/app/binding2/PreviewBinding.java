/*
 * Wraps the views of a preview layout (a frame, two images and a title) and returns the
 * ConstraintLayout as root. Two constructors fill the same four fields from differently ordered
 * arguments, one for a layout whose right image is a Lottie animation and one for a plain image.
 */
package app.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout and the preview views directly.
 */
public final class PreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;


    /**
     * LottieAnimationView is a subclass of ImageView, so it can be stored in rightImage; in this
     * constructor the frame comes fourth.
     */
    public PreviewBinding(@NonNull ConstraintLayout constraintLayout,
                          @NonNull ImageView fragmentImgVideoAddStyleLeftImage,
                          @NonNull LottieAnimationView fragmentImgVideoAddStyleRightImage,
                          @NonNull FrameLayout frame,
                          @NonNull TextView text) {
        this.rootView = constraintLayout;
        this.leftImage = fragmentImgVideoAddStyleLeftImage;
        this.rightImage = fragmentImgVideoAddStyleRightImage;
        this.frame = frame;
        this.title = text;
    }

    /**
     * Java picks this overload by the second argument's type: a FrameLayout here, an ImageView in
     * the other constructor, which is why frame moves to second place.
     */
    public PreviewBinding(@NonNull ConstraintLayout constraintLayout,
                          @NonNull FrameLayout fragmentImgVideoFrame, @NonNull ImageView image,
                          @NonNull ImageView imageView,
                          @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.frame = fragmentImgVideoFrame;
        this.leftImage = image;
        this.rightImage = imageView;
        this.title = textView;

    }

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView title;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
