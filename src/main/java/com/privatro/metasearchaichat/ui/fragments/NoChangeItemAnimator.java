package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Overrides only c and l; all other behaviour comes from the base class.
 */
public final class NoChangeItemAnimator extends androidx.recyclerview.widget.d_2 {
    @Override
    public final boolean c(RecyclerView.a0_2 viewHolder) {
        return true;
    }

    @Override
    public final boolean l(RecyclerView.a0_2 oldHolder, RecyclerView.a0_2 newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The old holder is passed to e, and false is returned for every change.
        e(oldHolder);
        return false;
    }
}
