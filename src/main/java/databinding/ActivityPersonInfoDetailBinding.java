/*
 * Stores six views a caller has already found, each in a final field: a root constraint layout, a
 * back image, a relative header layout, a recycler list and two text views. Nothing here inflates
 * or searches by id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that PersonInfoDetailActivity inflates, as it finds them.
 */
public final class ActivityPersonInfoDetailBinding {
    public final ConstraintLayout root;
    public final ImageView backView;
    public final RelativeLayout headerLayout;
    public final RecyclerView listView;
    public final TextView titleView;
    public final TextView actionView;

    /**
     * Fields are filled by position, and titleView and actionView share the TextView type, so
     * swapping those two arguments still compiles.
     */
    public ActivityPersonInfoDetailBinding(ConstraintLayout root, ImageView backView, RelativeLayout headerLayout, RecyclerView listView, TextView titleView, TextView actionView) {
        this.root = root;
        this.backView = backView;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

