package app.util;

import app.ui.UiAction;

/**
 * Runs a piece of UI work once it is posted to the main thread.
 */
public final class RunOnUiRunnable implements Runnable {

    public final UiAction action;

    public RunOnUiRunnable(UiAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
