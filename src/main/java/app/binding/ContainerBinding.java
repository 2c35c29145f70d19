/*
 * Holds a root ConstraintLayout and two child ViewGroups, with an int recording which layout they
 * came from.
 */
package app.binding;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Which layout the binding was built from, as passed by the caller.
    public final int variant;
    public final ViewGroup leftGroup;
    public final ViewGroup rightGroup;
    public final ConstraintLayout root;

    /**
     * The first ViewGroup argument becomes leftGroup and the second becomes rightGroup, so
     * argument order decides which side is which.
     */
    public ContainerBinding(ConstraintLayout root, ViewGroup viewGroup, ViewGroup viewGroup2, int variant) {
        this.variant = variant;
        this.root = root;
        this.leftGroup = viewGroup;
        this.rightGroup = viewGroup2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
