/*
 * Holds a FrameLayout root, a RecyclerView and a nested empty-state binding for one list layout.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * This is a binding object, not a view; its views are reached through its own fields.
     */
    public final EmptyStateBinding header;
    public final RecyclerView list;

    public ListBinding(FrameLayout root, EmptyStateBinding emptyState, RecyclerView recyclerView) {
        this.root = root;
        this.header = emptyState;
        this.list = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
