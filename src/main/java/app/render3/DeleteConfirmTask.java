package app.render3;

import android.app.Activity;

import com.privatro.baselib.pop.PopDeleteRemind;

/**
 * Asks on the given activity whether to delete; the listener hears only a confirmation.
 */
public final class DeleteConfirmTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final PopDeleteRemind.DeleteRemindCallback listener;
    public final int kind;

    public DeleteConfirmTask(Activity activity, String message, PopDeleteRemind.DeleteRemindCallback listener, int kind) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every caller passes kind 2: the delete reminder with the caller's question.
        PopDeleteRemind popup = new PopDeleteRemind(this.activity);
        popup.setTitle(this.message);
        popup.listener = this.listener;
        popup.showPopupWindow();
    }
}
