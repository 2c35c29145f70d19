/*
 * Adapts a download result to a FileCheckCallback. Success forwards the written file path, while
 * any download error forwards an empty string, which is how the listener tells failure apart. With
 * a null listener both events do nothing.
 */
package calnovik.task;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaipicsing.ui.fragment.HistoryDownloadCallback;

//包含了下载成功或下载失败
public final class FileWriteCallback implements FileUtils.DownloadCallback {
    public final HistoryUtil.FileCheckCallback listener;

    public FileWriteCallback(HistoryDownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadSuccess(String path) {
        if (listener != null) {
            listener.onFileReady(path);
        }
    }

    @Override
    public void onDownloadError(String path, FileDownParam param) {
        if (listener != null) {
            listener.onFileReady("");
        }
    }
}
