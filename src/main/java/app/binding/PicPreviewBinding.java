package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.LayoutBinding;

/**
 * Holds the views of the picture preview layout: a frame and two image views.
 */
public final class PicPreviewBinding implements LayoutBinding {
    public final FrameLayout frame;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    /**
     * The root is accepted but not kept; only the frame and the two images are stored.
     */
    public PicPreviewBinding(ConstraintLayout root, FrameLayout frame, ImageView imageView, ImageView imageView2) {
        this.frame = frame;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
    }

}
