/*
 * Holds the views of a picture preview layout: a ConstraintLayout root that getRoot returns, a
 * FrameLayout and two ImageViews.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PicPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    /**
     * Keeps the root, the frame and the two images.
     */
    public PicPreviewBinding(ConstraintLayout root, FrameLayout frame, ImageView imageView, ImageView imageView2) {
        // The images are kept in argument order: the first ImageView becomes imageFirst and the
        // second becomes imageSecond.
        this.root = root;
        this.frame = frame;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
