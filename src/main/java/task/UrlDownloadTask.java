package task;

import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FileUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the download step chosen by kind: a url fetched into a folder under a file name, the
 * callback told the path; run on FileUtils' executor.
 */
public final class UrlDownloadTask implements Runnable {

    public final String url;
    public final String dir;
    public final String fileName;
    public final FileUtils.FileResultCallback callback;
    public final int kind;

    public UrlDownloadTask(String url, String dir, String fileName, FileUtils.FileResultCallback callback, int kind) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // A failed write is also reported before the callback hears of it.
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    Response response = DataService.getOkHttpClient().newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    FileUtils.writeStreamToDirFileReporting(dir, fileName, response.body().byteStream(), callback);
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
                return;
            default:
        }
    }
}
