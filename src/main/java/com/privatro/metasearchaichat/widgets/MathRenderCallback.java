/*
 * Runs when a math rendering pass of the view finishes. It clears the entity's printing flag and
 * calls the optional finish callback. If a print listener is set, it then either restyles the view
 * through a further evaluate callback, when the entity holds the last print, or reports status 1
 * to the listener, passing true unless the entity is manually paused.
 */
package com.privatro.metasearchaichat.widgets;

import android.webkit.ValueCallback;

import app.debug.WidgetEvaluateCallback;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;

import logging.Logger2;

/**
 * Callback invoked when a math rendering pass of {@link DSMathView} has finished.
 */
public final class MathRenderCallback implements ValueCallback {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DSMathView.PrintCallback finishCallback;
    public final DialogueListener printCallback;

    public MathRenderCallback(ChatDialogueEntity entity, DialogueListener printCallback, DSMathView.PrintCallback finishCallback, DSMathView mathView) {
        this.mathView = mathView;
        this.entity = entity;
        this.finishCallback = finishCallback;
        this.printCallback = printCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Cleared before any callback runs, so listeners see the entity as no longer printing.
        this.entity.isPrinting = false;
        if (this.finishCallback != null) {
            this.finishCallback.onFinish();
        }
        if (this.printCallback != null) {
            // Only the last print triggers restyling; every earlier pass just reports status 1.
            if (this.entity.isLastPrint) {
                Logger2.e("wdc setLatex_chatComplete");
                DSMathView.applyStyle(this.mathView, new WidgetEvaluateCallback(this));
            } else {
                this.printCallback.onStatusChanged(1, !this.entity.manualPause);
            }
        }
    }
}
