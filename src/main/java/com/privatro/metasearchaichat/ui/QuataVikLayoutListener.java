/*
 * Detects the soft keyboard on every global layout pass by comparing the window's visible frame
 * with the screen height. It stores the result in the activity's keyboardVisible flag and expands
 * the caption panel when the keyboard appears and the panel is collapsed.
 */
package com.privatro.metasearchaichat.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import logging.Logger2;

public final class QuataVikLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuataVikAnswerActivity activity;
    public final ConstraintLayout layout;
    public Rect visibleFrame;

    public QuataVikLayoutListener(QuataVikAnswerActivity activity, ConstraintLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        visibleFrame = new Rect();
        layout.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The keyboard height is whatever the visible frame leaves uncovered below its bottom
        // edge.
        int keypadHeight = screenHeight - visibleFrame.bottom;
        Logger2.debug("devtest 剧本页面 - 软键盘高度 = " + keypadHeight);
        // The keyboard counts as open when it covers more than 20% of the screen. For example, on
        // a 2400 px display a frame bottom of 1800 leaves 600, which is more than 480.
        if (keypadHeight > screenHeight * 0.2) {
            activity.keyboardVisible = true;
            if (!activity.panelExpanded) {
                activity.toggleCaptionPanel();
            }
        } else {
            activity.keyboardVisible = false;
        }
    }
}
