/*
 * Runnable that PrintCallback posts to start the next text field: it attaches a new PrintCallback
 * for index + 1 and calls startPrinting, so the end of each field triggers the next one.
 */
package com.privatro.metasearchaichat.utils;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class TypingTask implements Runnable {
    public final PrintCallback callback;
    public final int index;
    public final AiBoxPrinterEditText[] texts;

    public TypingTask(PrintCallback printCallback, int index, AiBoxPrinterEditText[] texts) {
        this.callback = printCallback;
        this.index = index;
        this.texts = texts;
    }

    @Override
    public void run() {
        PrintCallback printCallback = this.callback;
        int index = this.index;
        AiBoxPrinterEditText[] texts = this.texts;
        PrinterController controller = printCallback.controller;
        int nextIndex = index + 1;
        // index + 1 must be within texts; PrintCallback posts this task only when index is not the
        // last.
        AiBoxPrinterEditText editText = texts[nextIndex];
        editText.setOnPrintCallback(new PrintCallback(controller, nextIndex, texts));
        editText.startPrinting();
    }
}
