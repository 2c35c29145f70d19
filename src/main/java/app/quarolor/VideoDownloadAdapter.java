package app.quarolor;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.fragment.AiTaskCallback;

/**
 * Forwards download results to a UrlCallback.
 */
public final class VideoDownloadAdapter implements FileUtils.DownloadCallback {
    public final UrlSource.UrlCallback callback;

    public VideoDownloadAdapter(AiTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDownloadSuccess(String savePath) {
        if (callback != null) {
            callback.onUrl(savePath);
        }
    }

    /**
     * On failure the callback receives an empty string instead of a path, unlike download,
     * which passes the remote URL.
     */
    @Override
    public void onDownloadError(String path, FileDownParam pFileDownParam) {
        if (callback != null) {
            callback.onUrl("");
        }
    }
}
