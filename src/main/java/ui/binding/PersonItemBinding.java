/*
 * Holds the views of one person item: a root ConstraintLayout, an inner content layout, left and
 * right images, and an info column with title and description texts. There is no inflate or bind
 * method, so callers look the views up and pass them in.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PersonItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final LinearLayout infoLayout;

    public final TextView titleView;

    public final TextView descView;

    public PersonItemBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, ImageView leftImage, ImageView rightImage, LinearLayout infoLayout, TextView titleView, TextView descView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.descView = descView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
