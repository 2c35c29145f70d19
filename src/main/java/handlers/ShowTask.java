package handlers;

import android.view.View;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaiperson.DallaVoMakeActivity;

/**
 * Turns DallaVoMakeActivity's input on once the AI has finished writing into it, or off while it
 * is still writing. Kind 2 is the only kind its callers pass.
 */
public final class ShowTask implements Runnable {
    public final Object target;
    public final boolean enabled;
    public final int kind;

    public ShowTask(Object target, boolean enabled, int kind) {
        this.target = target;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        DallaVoMakeActivity activity = (DallaVoMakeActivity) this.target;
        AiBoxPrinterEditText etInput = activity.etInput;
        etInput.setEnabled(enabled);
        if (enabled) {
            // The caret goes to the end of the written text before editing is turned back on.
            etInput.setSelection(etInput.getText().toString().length());
            etInput.setWidgetEditable(true);
            activity.tvClear.setVisibility(View.VISIBLE);
            int length = etInput.getText().toString().length();
            if (length > 20 && length < 500) {
                activity.enableBornButton();
            } else {
                activity.disableBornButton();
            }
        } else {
            activity.tvClear.setVisibility(View.GONE);
            activity.disableBornButton();
        }
    }
}
