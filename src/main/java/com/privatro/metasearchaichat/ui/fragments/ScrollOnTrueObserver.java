/*
 * Observer for a boolean value that, on each true, posts a SecondaryActionRunnable to the
 * ExploreHistoryFragment's handler with a 200 ms delay; false is ignored.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import app.util.SecondaryActionRunnable;

public final class ScrollOnTrueObserver implements Observer {

    public final ExploreHistoryFragment fragment;

    public ScrollOnTrueObserver(ExploreHistoryFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onChanged(Object value) {
        if ((Boolean) value) {
            this.fragment.handler.postDelayed(new SecondaryActionRunnable(this, 16), 200L);
        }
    }
}
