/*
 * Runnable that gives focus to the prompt input of the fragment held by the DelayedScrollObserver
 * passed in.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class FocusInputViewRunnable implements Runnable {
    public final DelayedScrollObserver host;

    public FocusInputViewRunnable(DelayedScrollObserver delayedScrollObserver) {
        this.host = delayedScrollObserver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.fragment.binding.promptInput.requestFocus();
    }
}
