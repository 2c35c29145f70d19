package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Overrides only canReuseUpdatedViewHolder and animateChange; all other behaviour comes from the base class.
 */
public final class NoChangeItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The old holder is passed to dispatchAnimationFinished, and false is returned for every change.
        dispatchAnimationFinished(oldHolder);
        return false;
    }
}
