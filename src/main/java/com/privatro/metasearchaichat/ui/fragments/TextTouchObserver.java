/*
 * Records touch state from the shared touch events for the text chat page.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.MotionEvent;

import androidx.lifecycle.Observer;

public final class TextTouchObserver implements Observer<MotionEvent> {
    public final ChatFragment fragment;

    public TextTouchObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // On ACTION_DOWN, the x and y coordinates, truncated to int, are stored in
        // lastVisibleIndex and firstVisibleIndex, as named.
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.lastVisibleIndex = (int) motionEvent.getX();
            fragment.firstVisibleIndex = (int) motionEvent.getY();
        }
        // Any move sets isUserScrolling; nothing here resets it.
        if (action == MotionEvent.ACTION_MOVE) {
            fragment.isUserScrolling = true;
        }
    }
}
