package files;

import android.app.Activity;

import com.privatro.baselib.utils.FileUtils;

/**
 * Hands a file's path to its handler on the activity's UI thread.
 */
public final class FilePathCallback implements FileUtils.FileResultCallback {

    public final FilePathHandler handler;
    public final Activity activity;

    public FilePathCallback(FilePathHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        activity.runOnUiThread(() -> handler.onFilePath(path));
    }
}
