package app.camera2;

import android.app.Activity;

import com.privatro.baselib.utils.AppUtils;

import app.aichat.ui.ImageSaveToast;
import app.aichat.ui.SaveDownloadCallback;
import app.app.AppInitializer;

/**
 * Runs on the UI thread once SaveDownloadCallback has the downloaded file (kind 5): hides the
 * saver's loading, copies the file to the gallery and shows the result toast.
 */
public final class DownloadResultTask implements Runnable {
    public final int kind;
    public final SaveDownloadCallback callback;
    public final String path;

    public DownloadResultTask(int kind, SaveDownloadCallback callback, String path) {
        this.kind = kind;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.imageSaver.hideLoading();
        Activity activity = AppInitializer.getCurrentActivity();
        boolean saved = AppUtils.saveImageToGallery(activity, path);
        new ImageSaveToast(saved).run();
    }
}
