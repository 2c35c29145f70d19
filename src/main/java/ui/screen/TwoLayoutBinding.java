package ui.screen;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the two inner layouts and title; the outer root is not stored.
 */
public final class TwoLayoutBinding implements ViewBinding {
    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final TextView titleView;

    public TwoLayoutBinding(ConstraintLayout v, ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView titleView) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleView = titleView;
    }
}
