/*
 * Listener for one field in a chain of printer-style text fields. It marks the shared
 * PrinterController as printing when its field starts. When the field ends, it schedules the next
 * field through TypingTask after 200 ms. The last field ends the chain: it scrolls the finish
 * listener's activity and clears the printing flag.
 */
package com.privatro.metasearchaichat.utils;

import android.view.animation.AlphaAnimation;

import app.guide.LoadCallback;

import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrintCallback implements AiBoxPrinterEditText.PrintListener {
    public final PrinterController controller;
    public final int index;
    public final AiBoxPrinterEditText[] texts;

    public PrintCallback(PrinterController controller, int index, AiBoxPrinterEditText[] texts) {
        this.controller = controller;
        this.index = index;
        this.texts = texts;
    }

    @Override
    public final void onPrintStart() {
        this.controller.printing = true;
    }

    @Override
    public final void onPrintEnd() {
        int i = this.index;
        AiBoxPrinterEditText[] texts = this.texts;
        // Indexes count from 0, so with 3 fields index 2 is the last; earlier fields hand over to
        // TypingTask, which starts texts[index + 1].
        if (i == texts.length - 1) {
            PrinterController printerController = this.controller;
            PrinterController.PrinterFinishListener finishListener2 = printerController.finishListener;
            if (finishListener2 != null) {
                // The finish listener must be a LoadCallback for this cast; its activity's scroll
                // view is scrolled to 558 dp, converted to pixels.
                LoadCallback loadCallback = (LoadCallback) finishListener2;
                loadCallback.activity.binding.scrollView.smoothScrollTo(0, DimenUtils.dpToPx(558));
                AlphaAnimation copyBtnAnim = new AlphaAnimation(0.0f, 1.0f);
                copyBtnAnim.setDuration(1500L);
                copyBtnAnim.setFillAfter(true);
            }
            // Printing is cleared only after the last field, so the flag stays true across the 200
            // ms gaps.
            printerController.printing = false;
            return;
        }
        PrinterController printerController2 = this.controller;
        // Posting with a delay on the main-looper handler leaves a 200 ms pause before the next
        // field begins.
        printerController2.printerHandler.postDelayed(new TypingTask(this, i, texts), 200L);
    }
}
