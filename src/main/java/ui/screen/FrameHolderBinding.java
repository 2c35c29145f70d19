/*
 * Pairs a ConstraintLayout root with one FrameLayout child.
 */
package ui.screen;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the inner frame.
 */
public final class FrameHolderBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot; frameLayout is the public child.
     */
    private final ConstraintLayout root;

    public final FrameLayout frameLayout;

    public FrameHolderBinding(ConstraintLayout v, FrameLayout frameLayout) {
        this.root = v;
        this.frameLayout = frameLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
