/*
 * Records touch state from the shared touch events for the picture chat page.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.MotionEvent;

import androidx.lifecycle.Observer;

public final class VoiceTouchObserver implements Observer<MotionEvent> {
    public final PicChatFragment fragment;

    public VoiceTouchObserver(PicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // On ACTION_DOWN, the x and y coordinates, truncated to int, are stored in pendingIndex
        // and scrollAnchor, as named.
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.pendingIndex = (int) motionEvent.getX();
            fragment.scrollAnchor = (int) motionEvent.getY();
        }
        // Any move sets isScrollLocked; nothing here resets it.
        if (action == MotionEvent.ACTION_MOVE) {
            fragment.isScrollLocked = true;
        }
    }
}
