package com.privatro.metasearchaichat.ui;

import android.view.View;
import com.privatro.metasearchaichat.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the scroll hint once dragging starts; other states leave it as it is.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final QuataVikAnswerActivity activity;

    public ScrollStateListener(QuataVikAnswerActivity quataVikAnswerActivity) {
        this.activity = quataVikAnswerActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        QuataVikAnswerActivity answerActivity = this.activity;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The hint is the scroll-to-right arrow of the option lists.
            answerActivity.findViewById(R.id.img_scroll_to_right).setVisibility(View.GONE);
        }
    }
}
