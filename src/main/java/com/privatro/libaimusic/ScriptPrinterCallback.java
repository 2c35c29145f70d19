package com.privatro.libaimusic;

import android.view.View;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class ScriptPrinterCallback
        implements AiBoxPrinterEditText.PrintListener
{
    public final BeltaRaScriptAnswerActivity activity;

    public ScriptPrinterCallback(BeltaRaScriptAnswerActivity t) {
        activity = t;
    }

    @Override
    public final void onPrintStart() {
    }

    @Override
    public final void onPrintEnd() {
        // When typing ends, scroll to the bottom and put the cursor at the end; the box is then
        // enabled so the user can edit the script.
        activity.binding.svContent.fullScroll(View.FOCUS_DOWN);
        activity.binding.etScriptContent.setSelection(activity.binding.etScriptContent.getText().toString().length());
        activity.binding.etScriptContent.setEnabled(true); // 启用输入框
    }
}
