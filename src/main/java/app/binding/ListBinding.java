package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;
import app.viewbinding.LayoutBinding;

/**
 * Holds a list screen: an empty-state binding and the RecyclerView.
 */
public final class ListBinding implements LayoutBinding {
    public final EmptyStateBinding header;
    public final RecyclerView list;

    /**
     * The FrameLayout root is not kept.
     */
    public ListBinding(FrameLayout root, EmptyStateBinding emptyState, RecyclerView recyclerView) {
        this.header = emptyState;
        this.list = recyclerView;
    }

}
