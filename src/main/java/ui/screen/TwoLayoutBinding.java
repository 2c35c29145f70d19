/*
 * Pairs an outer ConstraintLayout root with two inner ConstraintLayouts and a title text.
 */
package ui.screen;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the outer root, the two inner layouts and title.
 */
public final class TwoLayoutBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot; because firstLayout and secondLayout share its type,
     * passing them in the wrong slot still compiles.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final TextView titleView;

    public TwoLayoutBinding(ConstraintLayout v, ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView titleView) {
        this.root = v;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
