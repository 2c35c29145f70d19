/*
 * Pairs a ConstraintLayout root with one ZoomImageView; getRoot returns the root passed first.
 */
package ui.screen;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.metasearchaichat.widgets.ZoomImageView;

import androidx.viewbinding.ViewBinding;

public final class ZoomImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ZoomImageView zoomImageView;

    public ZoomImageBinding(ConstraintLayout v, ZoomImageView zoomImageView) {
        this.rootView = v;
        this.zoomImageView = zoomImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
