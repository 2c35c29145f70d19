/*
 * Posted work that moves focus to the drawing fragment's prompt input, reaching it through the
 * observer that created it.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class FocusInputFieldRunnable implements Runnable {
    public final DelayedScrollObserver host;

    public FocusInputFieldRunnable(DelayedScrollObserver delayedScrollObserver) {
        this.host = delayedScrollObserver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.fragment.binding.promptInput.requestFocus();
    }
}
