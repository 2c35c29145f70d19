package com.lorvozo.libaippt.ui;

import androidx.core.widget.NestedScrollView;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Keeps the script edit box scrolled to its end and locked while text is being typed.
 */
public final class TypingListener implements AiBoxPrinterEditText.PrintListener {
    public final AiPowerPointAnswerActivity activity;

    public TypingListener(final AiPowerPointAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrintEnd() {
    }

    @Override
    public final void onPrinting() {
        activity.binding.svContent.fullScroll(NestedScrollView.FOCUS_DOWN);
        activity.binding.etScriptContent.setSelection(activity.binding.etScriptContent.getText().toString().length());
        activity.binding.etScriptContent.setEnabled(false);
    }
}
