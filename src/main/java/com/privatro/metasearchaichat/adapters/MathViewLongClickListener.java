/*
 * Records the long-pressed DSMathView in the adapter's mathView field. It returns false, so the
 * long press is not consumed and other long-press handling still runs.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.metasearchaichat.widgets.DSMathView;

public final class MathViewLongClickListener implements View.OnLongClickListener {
    public final ChatAnswerAdapter adapter;
    public final DSMathView view;

    public MathViewLongClickListener(ChatAnswerAdapter adapter, DSMathView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.adapter.mathView = this.view;
        return false;
    }
}
