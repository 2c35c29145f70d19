package bindings;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

/**
 * Views of the person-info page: the back button and the list of collected groups.
 */
public final class ActivityPersonInfoBinding implements a_2 {
    public final ConstraintLayout root;
    public final ImageView imgBack;
    public final RecyclerView rvPersonalList;

    public ActivityPersonInfoBinding(ConstraintLayout root, ImageView imgBack, RecyclerView rvPersonalList) {
        this.root = root;
        this.imgBack = imgBack;
        this.rvPersonalList = rvPersonalList;
    }
}
