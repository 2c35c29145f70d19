package bindings;

import android.widget.Space;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

/**
 * Views of the explore page: the top tab list, the grid and the bottom list, under the status-bar spacer.
 */
public final class AiBoxExploreBinding implements a_2 {
    public final ConstraintLayout root;
    public final RecyclerView bottomRecycler;
    public final RecyclerView gridRecycler;
    public final RecyclerView topRecycler;
    public final Space statusBarSpace;

    public AiBoxExploreBinding(ConstraintLayout root, RecyclerView bottomRecycler, RecyclerView gridRecycler, RecyclerView topRecycler, Space statusBarSpace) {
        this.root = root;
        this.bottomRecycler = bottomRecycler;
        this.gridRecycler = gridRecycler;
        this.topRecycler = topRecycler;
        this.statusBarSpace = statusBarSpace;
    }
}
