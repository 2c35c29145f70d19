package com.lorvozo.libaippt.ui;

import androidx.core.widget.NestedScrollView;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Scrolls the script edit box to its end and locks it when typing starts, so it stays locked
 * while the text is typed.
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
    public final void onPrintStart() {
        activity.binding.svContent.fullScroll(NestedScrollView.FOCUS_DOWN);
        activity.binding.etScriptContent.setSelection(activity.binding.etScriptContent.getText().toString().length());
        activity.binding.etScriptContent.setEnabled(false);
    }
}
