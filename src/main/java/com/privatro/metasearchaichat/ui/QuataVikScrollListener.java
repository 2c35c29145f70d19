/*
 * Shows a scroll-to-bottom button when the user scrolls up while the born-video container is
 * hidden. Hides the button again once the view can scroll no further down.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.metasearchaichat.R;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class QuataVikScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final QuataVikAnswerActivity activity;

    public QuataVikScrollListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        // A smaller scrollY than before means the content moved back toward the top.
        if (scrollY < oldScrollY) {
            // The input bar is the born-video area at the bottom.
            if (activity.findViewById(R.id.container_born_video).getVisibility() == View.GONE) {
                activity.binding.scrollToBottomButton.setVisibility(View.VISIBLE);
            }
        }
        // This check runs after the first one, so at the bottom edge the button ends up hidden
        // even on the same event.
        if (!v.canScrollVertically(1)) { // 完全滚动到底部
            activity.binding.scrollToBottomButton.setVisibility(View.GONE);
        }
    }
}
