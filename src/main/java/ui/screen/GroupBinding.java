/*
 * Keeps only the ConstraintLayout passed first and returns it as the root, so the groups, image
 * and texts given with it must be found through that root.
 */
package ui.screen;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class GroupBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public GroupBinding(ConstraintLayout v, Group firstGroup, Group secondGroup, ImageView imageView, TextView titleView, TextView subtitleView) {
        this.rootLayout = v;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
