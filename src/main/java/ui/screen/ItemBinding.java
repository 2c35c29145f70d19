/*
 * One binding type serving two layouts, picked by constructor: a ConstraintLayout row with an
 * empty-state sub-binding and a RecyclerView, or a LinearLayout row with images and a
 * LinearLayout.
 */
package ui.screen;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyStateBinding;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final ViewGroup root;

    public final LinearLayout leftLayout;

    /**
     * Holds an EmptyStateBinding or an ImageView depending on the constructor, so callers cast it.
     */
    public final Object imageView;

    public final ViewGroup rightLayout;

    public ItemBinding(ConstraintLayout v, LinearLayout leftLayout, EmptyStateBinding imageView, RecyclerView rightLayout) {
        this.root = v;
        this.leftLayout = leftLayout;
        this.imageView = imageView;
        this.rightLayout = rightLayout;
    }

    public ItemBinding(LinearLayout v, ImageView firstImage, ImageView imageView, LinearLayout rightLayout) {
        this.root = v;
        // Here the root itself doubles as leftLayout.
        this.leftLayout = v;
        this.imageView = imageView;
        this.rightLayout = rightLayout;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
