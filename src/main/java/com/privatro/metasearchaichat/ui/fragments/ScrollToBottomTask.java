/*
 * Scrolls the fragment's scroll view to its bottom. It does not scroll at once: it posts a second
 * task to the fragment's main handler, which calls fullScroll(FOCUS_DOWN) 100 ms later.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;

/**
 * 滚动到底部任务
 */
public final class ScrollToBottomTask implements Runnable {

    public ScrollToBottomTask(ChatFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100L);
    }

    public final ChatFragment fragment;
}
