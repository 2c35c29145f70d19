/*
 * Turns the outcome of a video URL probe into a single string for a UrlCallback: a cached local
 * file, a freshly downloaded file, the remote url when the download fails, "0" for an invalid
 * video, or "" when playback fails. Cached files live at TaskPoller.buildCachePath, so checking
 * and writing use the same location for a url. The callback may be null, in which case only the
 * caching happens.
 */
package app.mosaic;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.FileUtils;

public final class MosaicImageDownloader implements VideoFrameManager.PlayCallback {

    public final UrlCallback callback;
    public final String url;

    public MosaicImageDownloader(String url, UrlCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onVideoInvalid() {
        if (callback != null) {
            callback.onUrlResolved(String.valueOf(0));
        }
    }

    @Override
    public final void onUrlNormal() {
        String cachePath = TaskPoller.buildCachePath(url);
        // Reuse the cached file when it exists and is large enough
        boolean value = FileUtils.fileExists(cachePath) && FileUtils.getFileLength(cachePath) > UserManage.videoMinSize;
        if (value) {
            if (callback != null) {
                callback.onUrlResolved(TaskPoller.buildCachePath(url));
            }
        } else {
            // A missing or too small file is deleted before downloading to the same path. For
            // example, a partial file whose length is at most UserManage.videoMinSize is replaced
            // rather than reused.
            String outPath = TaskPoller.buildCachePath(url);
            FileUtils.deleteFileIfExists(outPath);
            FileDownParam param = new FileDownParam();
            param.setOutPath(outPath);
            param.setUrl(url);
            param.setOnFileWriteCallback(new FileUtils.DownloadCallback() {
                @Override
                public void onDownloadError(String message, FileDownParam param) {
                    // On error the remote url is reported instead of a local path.
                    if (callback != null) {
                        callback.onUrlResolved(url);
                    }
                }

                @Override
                public void onDownloadSuccess(String path) {
                    if (callback != null) {
                        callback.onUrlResolved(path);
                    }
                }
            });
            FileUtils.downloadByParam(param);
        }
    }

    @Override
    public final void onPlayFail() {
        if (callback != null) {
            callback.onUrlResolved("");
        }
    }

    /** Receives the local path (or the remote url, "0" or "" on failure) the url resolved to. */
    public interface UrlCallback {
        void onUrlResolved(String path);
    }
}
