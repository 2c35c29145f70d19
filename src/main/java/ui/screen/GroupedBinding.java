/*
 * Keeps only the ConstraintLayout passed first, which getRoot returns; the group, three images and
 * four texts passed with it are reached by searching that root.
 */
package ui.screen;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

public final class GroupedBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public GroupedBinding(ConstraintLayout v, Group group, ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.rootLayout = v;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
