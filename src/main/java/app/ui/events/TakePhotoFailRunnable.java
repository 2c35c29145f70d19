package app.ui.events;

import com.privatro.baselib.ui.TakePhotoActivity;

import logging.Logger2;

/**
 * Runs on the UI thread after a capture failed to save: the capture's loading indicator, shown
 * when the capture started, is hidden so the user can try again.
 */
public final class TakePhotoFailRunnable implements Runnable {
    public final TakePhotoActivity activity;

    public final Exception error;

    public TakePhotoFailRunnable(TakePhotoActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        Logger2.e("拍照保存失败 " + error.getMessage());
        activity.hideLoading();
    }
}
