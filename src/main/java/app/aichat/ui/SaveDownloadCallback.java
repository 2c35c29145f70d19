/*
 * Hands each downloaded path, together with this callback and the constant 5, to a
 * DownloadResultTask run on the current activity's UI thread.
 */
package app.aichat.ui;

import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;
import app.camera2.DownloadResultTask;

public final class SaveDownloadCallback implements FileUtils.FileResultCallback {
    public final ImageSaver imageSaver;

    public SaveDownloadCallback(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public final void onResult(String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(new DownloadResultTask(5, this, path));
    }
}
