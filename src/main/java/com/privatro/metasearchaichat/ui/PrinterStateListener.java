/*
 * Print listener for the activity's script editor; only the end of printing does any work.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrinterStateListener implements AiBoxPrinterEditText.PrintListener {
    public final QuataVikAnswerActivity activity;

    public PrinterStateListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrintEnd() {
        // At print end both scroll views jump to the bottom unless the scroll-to-bottom button is
        // showing, then the cursor moves to the text end and the editor is disabled.
        if (activity.binding.scrollToBottomButton.getVisibility() == View.GONE) {
            activity.binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
            activity.binding.answerScrollView.fullScroll(View.FOCUS_DOWN);
        }
        activity.scriptInput.setSelection(activity.scriptInput.getText().toString().length());
        activity.scriptInput.setEnabled(false);
    }

    @Override
    public final void onPrintStart() {
    }
}
