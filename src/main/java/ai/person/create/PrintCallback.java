package ai.person.create;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

/**
 * Listener that locks the input box once the typewriter-style print has finished.
 */
public final class PrintCallback implements AiBoxPrinterEditText.PrintListener {
    public final AiCreateDialog dialog;

    public PrintCallback(AiCreateDialog aiCreateDialog) {
        this.dialog = aiCreateDialog;
    }

    @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.PrintListener
    public final void onPrintFinished() {
        AiCreateDialog aiCreateDialog = this.dialog;
        // Puts the cursor at the end of the printed text before the box is disabled.
        aiCreateDialog.inputEdit.setSelection(aiCreateDialog.inputEdit.getText().toString().length());
        aiCreateDialog.inputEdit.setEnabled(false);
    }

    @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.PrintListener
    public final void onPrintStart() {
    }
}
