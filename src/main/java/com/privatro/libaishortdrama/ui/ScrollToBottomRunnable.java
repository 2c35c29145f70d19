/*
 * Scrolls the script content view to its bottom; MainThreadResultRunnable posts it 300 ms after
 * showing the illegal-content reminder.
 */
package com.privatro.libaishortdrama.ui;

import android.view.View;

public final class ScrollToBottomRunnable implements Runnable {
    public final LongTextCheckCallback owner;

    public ScrollToBottomRunnable(LongTextCheckCallback ownerActivity) {
        this.owner = ownerActivity;
    }

    @Override
    public final void run() {
        this.owner.activity.binding.scrollViewContent.fullScroll(View.FOCUS_DOWN);
    }
}
