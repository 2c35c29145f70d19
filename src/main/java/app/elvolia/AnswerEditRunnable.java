package app.elvolia;

import android.view.View;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

/**
 * Toggles between the typing cursor and editing for the answer field.
 */
public final class AnswerEditRunnable implements Runnable {
    public final AiPowerPointAnswerActivity activity;
    public final boolean editable;

    public AnswerEditRunnable(AiPowerPointAnswerActivity aiPowerPointAnswerActivity, boolean editable) {
        this.activity = aiPowerPointAnswerActivity;
        this.editable = editable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // When true, the caret moves to the end of the text, the printing group is hidden and
        // editing is enabled; when false, only the printing group is shown.
        if (this.editable) {
            AiBoxPrinterEditText aiBoxPrinterEditText = this.activity.binding.etScriptContent;
            aiBoxPrinterEditText.setSelection(aiBoxPrinterEditText.getText().toString().length());
            this.activity.binding.gPrintView.setVisibility(View.GONE);
            this.activity.binding.etScriptContent.setWidgetEditable(true);
            return;
        }
        this.activity.binding.gPrintView.setVisibility(View.VISIBLE);
    }
}
