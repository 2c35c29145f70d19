/*
 * Receives the text audit result for an AiBornDialog and records the checked text and whether it
 * violated. When check is true it posts a follow-up; otherwise it submits the idea and closes the
 * dialog.
 */
package app.trailer;

import androidx.appcompat.widget.u0_2;
import androidx.appcompat.widget.v0_2;

import app.download.StatusReporter;

public final class DialogCheckListener extends StatusReporter {
    public final AiBornDialog dialog;

    public DialogCheckListener(AiBornDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void reportNotice(String comment, boolean check) {
        AiBornDialog dialog = DialogCheckListener.this.dialog;
        dialog.loadingLayout.post(new u0_2(dialog, 5));
        dialog.hasViolation = check;
        dialog.lastCheckedText = comment;
        if (check) {
            dialog.loadingLayout.post(new v0_2(this, 9));
        } else {
            dialog.submitIdea();
            dialog.dismiss();
        }
    }
}
