/*
 * Marks the captured TextView as selected when run, and holds no other state.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.TextView;

public final class SelectViewRunnable implements Runnable {
    public final TextView view;

    public SelectViewRunnable(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setSelected(true);
    }
}
