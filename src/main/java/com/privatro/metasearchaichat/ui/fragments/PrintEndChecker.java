/*
 * Polls the fragment's print widget every 100 ms on its main handler. Once printFinished is set,
 * it clears themePrinting, drops any queued copy of itself and re-enables continue; otherwise it
 * reposts itself. startThemePrint starts the loop.
 */
package com.privatro.metasearchaichat.ui.fragments;

import logging.Logger2;

/**
 * 轮询检测打印是否结束
 */
public final class PrintEndChecker implements Runnable {
    public final AiVideoFragment owner;

    public PrintEndChecker(AiVideoFragment barActivity) {
        owner = barActivity;
    }

    @Override
    public final void run() {
        if (owner.inputEditText.printFinished){
            Logger2.e("devmeng 打印结束");
            owner.themePrinting = false;
            owner.mainHandler.removeCallbacks(PrintEndChecker.this);
            owner.fragmentActivity.runOnUiThread(() -> owner.binding.continueButton.setEnabled(true));
            return;
        }
        owner.mainHandler.postDelayed(this, 100L);
    }
}
