package com.privatro.metasearchaichat.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that makes change animations end at once.
 */
public final class ChatItemAnimator extends androidx.recyclerview.widget.d_2 {

    @Override
    public boolean l(
            RecyclerView.a0_2 oldHolder,
            RecyclerView.a0_2 newHolder,
            int fromLeft, int fromTop, int toLeft, int toTop) {
        // Returning false after e(oldHolder) means no change animation is queued.
        e(oldHolder);
        return false;
    }

    @Override
    public boolean c(RecyclerView.a0_2 holder) {
        // Returning true lets the holder be reused as-is when it changes.
        return true;
    }
}
