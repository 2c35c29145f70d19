package runnables;

import android.app.Activity;

import com.privatro.baselib.utils.AppUtils;

import app.aichat.ui.ImageSaver;
import app.aichat.ui.SaveVideoResultCallback;
import app.app.AppInitializer;

/**
 * Runs the file step chosen by actionId on target with a directory and a file name.
 */
public final class FileActionRunnable implements Runnable {
    public final Object target;
    public final String dirPath;
    public final String fileName;
    public final int actionId;

    public FileActionRunnable(Object target, String dirPath, String fileName, int actionId) {
        this.target = target;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 2: {
                // The video is already cached: it is copied to the gallery, and the result
                // callback hides the loading and tells the user.
                ImageSaver imageSaver = (ImageSaver) this.target;
                Activity activity = AppInitializer.getCurrentActivity();
                AppUtils.saveVideoToGallery(activity, this.dirPath + "/" + this.fileName,
                        new SaveVideoResultCallback(imageSaver, activity));
                return;
            }
            default:
        }
    }
}
