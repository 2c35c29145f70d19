/*
 * Turns off item change animations: animateChange finishes the old holder at once and queues
 * nothing, and canReuseUpdatedViewHolder returning true keeps the same holder across an item
 * update.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateChange(
            RecyclerView.ViewHolder oldHolder,
            RecyclerView.ViewHolder newHolder,
            int fromLeft, int fromTop, int toLeft, int toTop) {
        // Returning false after dispatchAnimationFinished(oldHolder) means no change animation is queued.
        dispatchAnimationFinished(oldHolder);
        return false;
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        return true;
    }
}
