package com.privatro.metasearchaichat.ui;

import android.view.View;
import com.privatro.metasearchaichat.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the scroll hint once the state value 1 arrives; other states leave it as it is.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final QuataVikAnswerActivity activity;

    public ScrollStateListener(QuataVikAnswerActivity quataVikAnswerActivity) {
        this.activity = quataVikAnswerActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        QuataVikAnswerActivity answerActivity = this.activity;
        if (i == 1) {
            // The hint is the scroll-to-right arrow of the option lists.
            answerActivity.findViewById(R.id.img_scroll_to_right).setVisibility(View.GONE);
        }
    }
}
