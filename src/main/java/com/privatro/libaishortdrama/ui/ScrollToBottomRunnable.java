package com.privatro.libaishortdrama.ui;

/**
 * Posted with a delay so the scroll runs after the illegal-content tip is shown.
 */
public final class ScrollToBottomRunnable implements Runnable {
    public final LongTextCheckCallback owner;

    public ScrollToBottomRunnable(LongTextCheckCallback ownerActivity) {
        this.owner = ownerActivity;
    }

    @Override
    public final void run() {
        // 130 is View.FOCUS_DOWN, scrolling to the bottom edge.
        this.owner.activity.binding.scrollViewContent.fullScroll(130);
    }
}
