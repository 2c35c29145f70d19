/*
 * Receives the result of an OkHttp request on its background thread and hands it to the web
 * activity's main handler. A failure posts a toast runnable carrying the file name. A response
 * posts a TaskRunnable carrying the body text, the file name and the URL.
 */
package app.elvolia;

import android.os.Handler;

import com.lorvozo.libaippt.ui.PowerPointWebActivity;

import java.io.IOException;

import app.util.ToastRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PptDownloadCallback implements Callback {
    public final PowerPointWebActivity activity;
    public final String fileName;
    public final String url;

    public PptDownloadCallback(PowerPointWebActivity activity, String fileName, String url) {
        this.activity = activity;
        this.fileName = fileName;
        this.url = url;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        Handler handler = this.activity.handler;
        handler.post(new ToastRunnable(7, this, this.fileName));
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the main thread. string() consumes it, so it can be read only
        // once.
        String string = response.body().string();
        Handler handler = this.activity.handler;
        handler.post(new TaskRunnable(this, string, this.fileName, this.url, 0));
    }
}
