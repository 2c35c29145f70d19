package com.privatro.metasearchaichat.ui;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * End of the demo script's typewriter print on the script page: the page checks the printed
 * script and enables editing.
 */
public final class PrintFinishCallback implements AiBoxPrinterEditText.PrintListener {
    public final QuataVikAnswerActivity activity;

    public PrintFinishCallback(QuataVikAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrintEnd() {
        activity.onPrintFinished();
    }
}
