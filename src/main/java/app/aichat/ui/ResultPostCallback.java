/*
 * Hands each file result string, together with this callback and the constant 2, to a
 * PostResultTask run on the current activity's UI thread.
 */
package app.aichat.ui;

import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;
import app.runnables.PostResultTask;

public final class ResultPostCallback implements FileUtils.FileResultCallback {
    public final ImageSaver imageSaver;

    public ResultPostCallback(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public final void onResult(String str) {
        AppInitializer.getCurrentActivity().runOnUiThread(new PostResultTask(2, this, str));
    }
}
