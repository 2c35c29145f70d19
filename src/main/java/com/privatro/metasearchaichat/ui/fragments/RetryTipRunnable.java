/*
 * Shows a toast saying retry is not possible while a video is being made.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class RetryTipRunnable implements Runnable {
    @Override
    public final void run() {
        com.privatro.baselib.utils.SharedHelpers.showToast("有在制作中的视频,无法进行重试", 0);
    }
}
