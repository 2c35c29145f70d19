package ui.screen;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the inner frame only; the root is not stored.
 */
public final class FrameHolderBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public FrameHolderBinding(ConstraintLayout v, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }
}
