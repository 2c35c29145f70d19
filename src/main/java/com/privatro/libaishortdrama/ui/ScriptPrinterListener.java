/*
 * Print listener for the script editor: when printing ends it scrolls the content to the bottom,
 * moves the cursor to the script's end and disables the editor until pollPrinterState re-enables
 * it.
 */
package com.privatro.libaishortdrama.ui;

import android.widget.ScrollView;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class ScriptPrinterListener implements AiBoxPrinterEditText.PrintListener {

    public final AiShortDramaMainActivity activity;

    public ScriptPrinterListener(AiShortDramaMainActivity delegate) {
        this.activity = delegate;
    }
    @Override
    public void onPrintStart() {
    }

    @Override
    public void onPrintFinished() {
        activity.binding.scrollViewContent.fullScroll(ScrollView.FOCUS_DOWN);
        activity.binding.etScriptContent.setSelection(activity.getScriptText().length());
        activity.binding.etScriptContent.setEnabled(false);
    }
}
