/*
 * Runnable that scrolls the given activity's outer content scroll view to its bottom when run,
 * usually after being posted.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

public final class FullScrollRunnable implements Runnable {
    public final QuataVikAnswerActivity activity;

    public FullScrollRunnable(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
