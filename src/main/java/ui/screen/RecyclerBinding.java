/*
 * Pairs a RelativeLayout root with one RecyclerView.
 */
package ui.screen;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the list.
 */
public final class RecyclerBinding implements ViewBinding {
    /**
     * Private; callers get it through getRoot, typed as RelativeLayout.
     */
    private final RelativeLayout root;

    public final RecyclerView recyclerView;

    public RecyclerBinding(RelativeLayout v, RecyclerView recyclerView) {
        this.root = v;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
