/*
 * Holds two recycler views of one layout as public final fields: recyclerView from cameraFileRv
 * and secondRecyclerView from actionFileRv. The root layout passed in is not stored.
 */
package zaltarel;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

public final class DualRecyclerBinding implements a_2 {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    public DualRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView cameraFileRv,
            @NonNull RecyclerView actionFileRv) {
        this.recyclerView = cameraFileRv;
        this.secondRecyclerView = actionFileRv;
    }
}
