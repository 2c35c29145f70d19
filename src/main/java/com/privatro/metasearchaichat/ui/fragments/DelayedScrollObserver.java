/*
 * Reacts to each emitted string, whose value is ignored, by posting a runnable on the prompt input
 * after a delay chosen by the fragment's isViewReady flag.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class DelayedScrollObserver implements androidx.lifecycle.Observer {
    public final AiDrawingFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        AiDrawingFragment aiDrawingFragment = this.fragment;
        // The first time waits longer so the view has finished laying out
        if (aiDrawingFragment.isViewReady) {
            // Clearing the flag means only the first emission after it was set gets the 800 ms
            // delay, and every later one uses 300 ms.
            aiDrawingFragment.isViewReady = false;
            ui.screen.DrawingFragmentBinding fragmentChatBinding = aiDrawingFragment.binding;
            fragmentChatBinding.promptInput.postDelayed(new FocusInputFieldRunnable(this), 800L);
        } else {
            ui.screen.DrawingFragmentBinding fragmentChatBinding2 = aiDrawingFragment.binding;
            fragmentChatBinding2.promptInput.postDelayed(new FocusInputViewRunnable(this), 300L);
        }
    }

    public DelayedScrollObserver(AiDrawingFragment aiDrawingFragment) {
        this.fragment = aiDrawingFragment;
    }
}
