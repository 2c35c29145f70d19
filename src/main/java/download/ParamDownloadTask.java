/*
 * Performs a blocking download on whatever thread runs it. For kind 3 it fetches the parameter's
 * URL with the shared OkHttp client, writes the body to the parameter's output path through
 * FileUtils and reports to the parameter's write callback. Any other kind does nothing.
 */
package download;

import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the download step chosen by kind for a download parameter; run on FileUtils' executor.
 */
public final class ParamDownloadTask implements Runnable {

    public final FileDownParam param;
    public final int kind;

    public ParamDownloadTask(FileDownParam param, int kind) {
        this.param = param;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The url is fetched and written to the parameter's output path; its callback
                // hears of the result.
                FileUtils.DownloadCallback callback = param.getOnFileWriteCallback();
                try {
                    Request request = new Request.Builder().url(param.getUrl()).get().build();
                    Response response = DataService.getOkHttpClient().newCall(request).execute();
                    // A non-2xx reply is closed first, then turned into an IOException such as
                    // "HTTP 404", so it ends on the same error path as network failures.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    // The body is read while the response is still open; it is closed only after
                    // writing returns.
                    FileUtils.writeStreamToParamPath(AppInitializer.getCurrentActivity(), param, response.body().byteStream(), callback);
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onDownloadError(e.getMessage(), param);
                    }
                }
                return;
            }
            default:
        }
    }
}
