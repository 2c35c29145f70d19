/*
 * Pauses or refreshes the inspiration list's videos as rvSameList scrolls.
 */
package com.privatro.libaishortdrama.ui;

import androidx.recyclerview.widget.RecyclerView;

import debug.DebugLog;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final AiShortDramaMainActivity activity;

    public RecyclerScrollListener(AiShortDramaMainActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        DebugLog.log("zkq onScrollStateChanged_newState=", state);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE: when scrolling stops, the adapter rechecks
        // which items are visible, while dragging or settling pauses videos that are off screen.
        if (state == 0) {
            DebugLog.log("zkq 滑动结束State=", state);
            this.activity.inspirationAdapter.handleRecyclerViewVisibility(this.activity.binding.rvSameList);
        } else {
            this.activity.inspirationAdapter.pauseOffscreenVideos(this.activity.binding.rvSameList);
        }
    }
}
