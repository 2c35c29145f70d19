/*
 * Makes RecyclerView item changes skip the default cross-fade. The updated ViewHolder is rebound
 * in place, and each change animation is ended at once.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目变更时不播放动画，直接复用已更新的 ViewHolder
 */
public final class AiChatItemAnimator extends DefaultItemAnimator {

    /**
     * Returning true lets RecyclerView rebind the existing holder instead of creating a second one
     * for the change.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The old holder is reported finished at once, and false is returned, so no change
        // animation is ever scheduled.
        dispatchAnimationFinished(oldHolder);
        return false;
    }
}
