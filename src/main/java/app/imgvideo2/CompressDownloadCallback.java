package app.imgvideo2;

import android.app.Activity;

import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;

public final class CompressDownloadCallback implements FileUtils.FileResultCallback {
    public final ImgVideoSingleFragment fragment;
    public final String localPath;

    public CompressDownloadCallback(ImgVideoSingleFragment fragment, String localPath) {
        this.fragment = fragment;
        this.localPath = localPath;
    }

    @Override
    public final void onResult(String serverPath) {

        // An empty path means the save failed; filePath then keeps the original path.
        if (!serverPath.isEmpty()) {
            fragment.filePath = serverPath;
        }
        Activity activity = AppInitializer.getCurrentActivity();
        // Preview updates must run on the UI thread; this callback may arrive elsewhere.
        activity.runOnUiThread(new CompressDownloadRunnable(this, serverPath));
    }
}
