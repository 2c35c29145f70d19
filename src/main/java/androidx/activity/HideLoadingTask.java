package androidx.activity;

import app.aichat.ui.ImageSaver;

/**
 * Posted to the UI thread by ImageSaver.hideLoading (kind 7): dismisses the saver's loading popup.
 */
public final class HideLoadingTask implements Runnable {
    public final Object target;
    public final int kind;

    public HideLoadingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ImageSaver) target).loadingView.dismiss();
    }
}
