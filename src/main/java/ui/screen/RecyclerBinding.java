package ui.screen;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the list; the root is dropped.
 */
public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RelativeLayout v, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
