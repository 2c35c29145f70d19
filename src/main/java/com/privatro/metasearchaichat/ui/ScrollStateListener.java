package com.privatro.metasearchaichat.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the scroll hint once the state value 1 arrives; other states leave it as it is.
 */
public final class ScrollStateListener extends RecyclerView.r_2 {
    public final QuataVikAnswerActivity activity;

    public ScrollStateListener(QuataVikAnswerActivity quataVikAnswerActivity) {
        this.activity = quataVikAnswerActivity;
    }

    @Override
    public final void a(int i, RecyclerView recyclerView) {
        QuataVikAnswerActivity answerActivity = this.activity;
        if (i == 1) {
            answerActivity.binding.scrollHint.setVisibility(8);
        }
    }
}
