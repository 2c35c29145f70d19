/*
 * Locks the fragment's edit text while it prints and moves the cursor to the end. If the edit
 * widget was scrolled to the bottom when printing started, it keeps the text pinned there with a
 * runnable on the fragment's handler until printing ends.
 */
package com.privatro.libaimusic.ui.fragment;

import android.view.View;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrinterCallback implements AiBoxPrinterEditText.PrintListener {
    public final BeltaRaFragment fragment;

    public PrinterCallback(BeltaRaFragment beltaRaFragment) {
        this.fragment = beltaRaFragment;
    }

    @Override
    public final void onPrintStart() {
        AiBoxPrinterEditText inputEditText = this.fragment.inputEditText;
        inputEditText.setSelection(inputEditText.getText().toString().length());
        this.fragment.inputEditText.setEnabled(false);
        // The text follows the bottom only if the user was already at the bottom; otherwise any
        // pending scroll loop is cancelled.
        if (this.fragment.editWidget.scrolledToBottom) {
            if (this.fragment.scrollRunnable == null) {
                // Keeps the text scrolled to the bottom every 100 ms while it is printed
                this.fragment.scrollRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        PrinterCallback.this.fragment.editWidget.scrollEdit.fullScroll(View.FOCUS_DOWN);
                        // Reposts itself, so the loop runs until removeCallbacks is called.
                        PrinterCallback.this.fragment.handler.postDelayed(PrinterCallback.this.fragment.scrollRunnable, 100L);
                    }
                };
            }
            // Relies on the handler that initData creates.
            this.fragment.handler.post(this.fragment.scrollRunnable);
            return;
        }
        this.fragment.handler.removeCallbacks(this.fragment.scrollRunnable);
    }

    @Override
    public final void onPrintEnd() {
        this.fragment.handler.removeCallbacks(this.fragment.scrollRunnable);
    }
}
