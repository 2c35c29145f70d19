/*
 * Listener for an AiBoxPrinterEditText: when printing finishes it hands a task built from this
 * listener to the activity's UI thread, and the start callback does nothing.
 */
package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class QuataVikPrinterListener implements AiBoxPrinterEditText.PrintListener {
    public final QuataVikAnswerActivity activity;
    public QuataVikPrinterListener(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPrintFinished() {
        QuataVikAnswerActivity scriptActivity = activity;
        scriptActivity.runOnUiThread(new androidx.activity.k_2(this, 11));
    }

    @Override
    public final void onPrintStart() {
    }
}
