/*
 * Scrolls the answer screen's content view to its end; ScriptAnswerUpdateTask posts it with a 300
 * ms delay.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

// 滚动到底部
public final class ScrollToBottomRunnable implements Runnable {
    public final QuataVikAnswerActivity task;

    public ScrollToBottomRunnable(QuataVikAnswerActivity task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
