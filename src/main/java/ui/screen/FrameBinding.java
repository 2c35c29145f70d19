/*
 * Keeps only the FrameLayout passed first, which getRoot returns; other children are reached
 * through it.
 */
package ui.screen;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public FrameBinding(FrameLayout v, RecyclerView recyclerView) {
        this.frameLayout = v;
    }

    @Override
    public FrameLayout getRoot() {
        return frameLayout;
    }
}
