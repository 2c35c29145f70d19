/*
 * Runnable that scrolls the activity's outer content scroll view to its bottom, with the same
 * effect as FullScrollRunnable.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

public final class ScrollToBottomTask implements Runnable {
    public final QuataVikAnswerActivity activity;

    public ScrollToBottomTask(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
