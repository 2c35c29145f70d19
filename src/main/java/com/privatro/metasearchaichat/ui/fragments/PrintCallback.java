/*
 * Print listener that disables the fragment's input when printing starts and does nothing when it
 * ends. The clear button re-enables the input.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrintCallback implements AiBoxPrinterEditText.PrintListener {
    public final AiVideoFragment owner;

    public PrintCallback(AiVideoFragment barActivity) {
        owner = barActivity;
    }

    @Override
    public final void onPrintEnd() {}
    @Override
    public final void onPrintStart() { owner.inputEditText.setEnabled(false); }
}
