/*
 * Binds a list screen: a RelativeLayout root with an inner ConstraintLayout, a RecyclerView and a
 * TextView kept as emptyView, all stored as passed.
 */
package ui.screen;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * rootLayout is an inner ConstraintLayout, not the RelativeLayout root.
 */
public final class ListBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as RelativeLayout.
     */
    private final RelativeLayout root;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView emptyView;

    public ListBinding(RelativeLayout v, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView emptyView) {
        this.root = v;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
