package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目变更时不播放动画，直接复用已更新的 ViewHolder
 */
public final class AiChatItemAnimator extends androidx.recyclerview.widget.d_2 {

    @Override
    public boolean c(RecyclerView.a0_2 viewHolder) {
        // Returning true lets the same ViewHolder be reused for a change instead of a copy.
        return true;
    }

    @Override
    public boolean l(RecyclerView.a0_2 oldHolder, RecyclerView.a0_2 newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // The change animation is ended at once and false is returned, so no animation is
        // scheduled.
        e(oldHolder);
        return false;
    }
}
