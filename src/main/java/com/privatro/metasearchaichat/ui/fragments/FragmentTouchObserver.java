/*
 * Observer that forwards each MotionEvent to the touch-event LiveData of the child fragment the
 * ChatManageFragment is showing, which is ChatFragment, PicChatFragment or PicChatFragment2. Any
 * other fragment drops the event.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class FragmentTouchObserver implements Observer {

    public final ChatManageFragment host;

    public FragmentTouchObserver(ChatManageFragment host) {
        this.host = host;
    }

    @Override
    public void onChanged(Object o) {
        MotionEvent event = (MotionEvent) o;
        Fragment current = host.getCurrentFragment();
        if (current instanceof ChatFragment) {
            // This branch uses postValue while the other two use setValue, so the event reaches
            // ChatFragment's observers later on the main thread.
            host.sessionViewModel.touchEvent.postValue(event);
        } else if (current instanceof PicChatFragment) {
            host.voiceViewModel.touchEvent.setValue(event);
        } else if (current instanceof PicChatFragment2) {
            host.imageViewModel.touchEvent.setValue(event);
        }
    }
}
