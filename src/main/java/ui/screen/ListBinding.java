package ui.screen;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The RelativeLayout root is not stored; rootLayout is an inner ConstraintLayout.
 */
public final class ListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView emptyView;

    public ListBinding(RelativeLayout v, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView emptyView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
