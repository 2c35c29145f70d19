package runnables;

import com.privatro.libaimusic.viewmodel.RenameCallback;

/**
 * Runs the main-thread step chosen by actionId for target, with the value it carries.
 */
public final class CallbackRunnable implements Runnable {
    public final int actionId;
    public final Object target;
    public final String value;

    public CallbackRunnable(int actionId, Object target, String value) {
        this.actionId = actionId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 1:
                // The rename succeeded: observers of the title get the new name.
                ((RenameCallback) this.target).viewModel.musicTitleData.setValue(this.value);
                return;
            default:
        }
    }
}
