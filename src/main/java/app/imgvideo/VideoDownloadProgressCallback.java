/*
 * Passes a file result back to the current activity's UI thread by wrapping it, together with this
 * callback and so its VideoLoadingHolder, in a FileDownloadTask.
 */
package app.imgvideo;

import com.privatro.baselib.utils.FileDownloadTask;
import app.app.AppInitializer;

import com.privatro.baselib.utils.FileUtils;

public final class VideoDownloadProgressCallback implements FileUtils.FileResultCallback {
    public final VideoLoadingHolder holder;

    public VideoDownloadProgressCallback(VideoLoadingHolder videoLoadingHolder) {
        this.holder = videoLoadingHolder;
    }

    @Override
    public final void onResult(String str) {
        AppInitializer.getCurrentActivity().runOnUiThread(new FileDownloadTask(8, this, str));
    }
}
