/*
 * On each new value of the observed string, locks clicks on the drawing fragment and schedules a
 * focus task on its prompt input, waiting longer the first time the view is ready.
 */
package com.privatro.metasearchaichat.ui.fragments;

public final class ChatReplyObserver implements androidx.lifecycle.Observer {
    public final AiDrawingFragment fragment;

    public ChatReplyObserver(AiDrawingFragment aiDrawingFragment) {
        this.fragment = aiDrawingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        AiDrawingFragment aiDrawingFragment = this.fragment;
        aiDrawingFragment.clickLocked = true;
        // Clearing isViewReady means only the first change after it was set gets the 800 ms delay;
        // later changes use 300 ms.
        if (aiDrawingFragment.isViewReady) {
            aiDrawingFragment.isViewReady = false;
            aiDrawingFragment.binding.promptInput.postDelayed(new InputFocusTask(this), 800L);
        } else {
            aiDrawingFragment.binding.promptInput.postDelayed(new InputFocusTask2(this), 300L);
        }
    }
}
