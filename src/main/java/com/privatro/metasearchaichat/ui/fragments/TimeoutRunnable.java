/*
 * Reports an answer timeout for one list position. It shows a toast on the current activity, then
 * posts a RetryRunnable to the chat recycler so the scroll, item refresh and history reload
 * follow.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.utils.ToastUtils;

import app.app.AppInitializer;

public final class TimeoutRunnable implements Runnable {
    public final ChatItemListener outer;
    public final int position;

    public TimeoutRunnable(ChatItemListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "回答超时，请稍后重试");
        this.outer.chatFragment.binding.chatRecycler.post(new RetryRunnable(this));
    }
}
