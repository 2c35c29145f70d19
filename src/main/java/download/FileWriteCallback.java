package download;

import app.quarolor.UrlSource;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;

/**
 * Hands a finished download's path to a UrlSource.UrlCallback; a failed download gives it an
 * empty path.
 */
public final class FileWriteCallback implements FileUtils.DownloadCallback {
    public final UrlSource.UrlCallback listener;

    public FileWriteCallback(UrlSource.UrlCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadSuccess(String path) {
        if (listener != null) {
            listener.onUrl(path);
        }
    }

    @Override
    public void onDownloadError(String path, FileDownParam param) {
        if (listener != null) {
            listener.onUrl("");
        }
    }
}
