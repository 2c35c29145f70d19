/*
 * Keeps an image, a group and a list that the caller found and passed in. Constructing it performs
 * no lookup or inflation.
 */
package binding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class AppMessageBinding implements a_2 {

    public final ImageView imageView;

    public final Group group;

    public final RecyclerView list;

    public AppMessageBinding(ConstraintLayout inflate, ImageView imageView, Group group, RecyclerView list) {
        this.imageView = imageView;
        this.group = group;
        this.list = list;
    }

}
