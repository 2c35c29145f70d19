/*
 * Runs when the dialog's edit text finishes printing: it moves the cursor to the end of the text
 * and disables editing. The start of printing needs no action.
 */
package ai.person.create;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class PrintCallback implements AiBoxPrinterEditText.PrintListener {
    public final AiCreateDialog dialog;

    public PrintCallback(AiCreateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.PrintListener
    public final void onPrintFinished() {
        dialog.inputEdit.setSelection(dialog.inputEdit.getText().toString().length());
        dialog.inputEdit.setEnabled(false);
    }

    @Override // com.privatro.baselib.widgets.AiBoxPrinterEditText.PrintListener
    public final void onPrintStart() {
    }
}
