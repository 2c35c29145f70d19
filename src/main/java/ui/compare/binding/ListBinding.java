/*
 * Holds the views of a list layout: two images, a RecyclerView and an empty view. Every reference
 * is final and set once in the constructor, and the root is private, so it is reached only through
 * getRoot.
 */
package ui.compare.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The four child views stay as passed, in the order first image,
 * second image, list, empty view.
 */
public final class ListBinding implements ViewBinding {   //该类中包含了对应的那些UI元素的引用（如TextView实例）
    /**
     * Private, unlike the child views; getRoot is the only way to read it.
     */
    private final ConstraintLayout root;

    public final View emptyView;

    public final ImageView firstImage;

    public final RecyclerView listView;

    public final ImageView secondImage;

    /**
     * The parameter order differs from the field declaration order, so callers follow the
     * constructor order.
     */
    public ListBinding(ConstraintLayout layout,
                       ImageView firstImage,
                       ImageView secondImage,
                       RecyclerView listView,
                       View emptyView) {
        this.root = layout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
