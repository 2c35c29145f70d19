/*
 * Holds direct references to the views of the video-selection layout, so an activity reads them as
 * fields instead of looking each one up. The constructor stores what it is given, and getRoot
 * returns the top ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout activity_select_video that SelectVideoActivity reads. */
public final class SelectVideoBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot hands out as the view to attach.
     */
    public final ConstraintLayout rootView;

    /** The bar asking to open the media permission in settings. */
    public final LinearLayoutCompat hintOpenPermission;

    public final ImageView imgPageClose;

    public final RecyclerView recyclerViewPicture;

    /** The confirm button. */
    public final TextView tvCorrectSelect;

    public final View viewBottomBg;

    /**
     * Stores each argument as given, with no null check here, so every view must already have been
     * found by the caller.
     */
    public SelectVideoBinding(ConstraintLayout rootView, LinearLayoutCompat hintOpenPermission, ImageView imgPageClose,
            RecyclerView recyclerViewPicture, TextView tvCorrectSelect, View viewBottomBg) {
        this.rootView = rootView;
        this.hintOpenPermission = hintOpenPermission;
        this.imgPageClose = imgPageClose;
        this.recyclerViewPicture = recyclerViewPicture;
        this.tvCorrectSelect = tvCorrectSelect;
        this.viewBottomBg = viewBottomBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
