/*
 * Holds the RecyclerView from a FrameLayout-rooted layout; the constructor does not keep the frame
 * itself.
 */
package ui.screen;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

public final class RecyclerListBinding implements a_2 {

    public final RecyclerView recyclerView;

    public RecyclerListBinding(FrameLayout layout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
