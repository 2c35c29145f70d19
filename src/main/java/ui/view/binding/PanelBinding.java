/*
 * Holds the views of a panel that serves two layouts, one constructor for each. The same fields
 * take different view types per layout: containerView is a FrameLayout or a LinearLayout,
 * contentView an ImageView or a RecyclerView, and extra an ImageView or an EmptyStateBinding, so
 * callers must know which constructor built the instance.
 */
package ui.view.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View headerView;

    public final ViewGroup containerView;

    public final View contentView;

    /**
     * Typed as Object because it holds an ImageView in one layout and an EmptyStateBinding in the
     * other.
     */
    public final Object extra;

    /**
     * backContainer is kept in extra, so callers must cast
     * extra to ImageView for this layout.
     */
    public PanelBinding(ConstraintLayout layout,
                        FrameLayout containerView,
                        ImageView contentView,
                        ImageView backContainer,
                        View headerView) {
        this.root = layout;
        this.containerView = containerView;
        this.contentView = contentView;
        this.extra = backContainer;
        this.headerView = headerView;
    }

    /**
     * For the list layout, extra holds the EmptyStateBinding and contentView is the RecyclerView.
     */
    public PanelBinding(ConstraintLayout rootView,
                        View headerView,
                        LinearLayout containerView,
                        RecyclerView contentView,
                        EmptyStateBinding extra) {
        // The containerView and contentView passed here are stored under their general ViewGroup
        // and View types.
        this.root = rootView;
        this.headerView = headerView;
        this.containerView = containerView;
        this.contentView = contentView;
        this.extra = extra;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
