/*
 * Records where a touch starts and whether it moved. On ACTION_DOWN the x and y, truncated to int
 * (120.6 becomes 120), go into pageSize and pageIndex; on ACTION_MOVE autoScrollDisabled is set to
 * true.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.MotionEvent;

import androidx.lifecycle.Observer;

public final class TouchPositionObserver implements Observer<MotionEvent> {

    public final PicChatFragment2 fragment;

    public TouchPositionObserver(PicChatFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.pageSize = (int) motionEvent.getX();
            fragment.pageIndex = (int) motionEvent.getY();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            fragment.autoScrollDisabled = true;
        }
    }
}
