package com.privatro.metasearchaichat.widgets;

import com.privatro.baselib.utils.FileDownloadToDirTask;

import java.io.IOException;

import app.util.DispatchRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Answer of the widget's extract_characters request. Both outcomes are handed to the widget's
 * main handler, because the views must be updated on the main thread.
 */
public final class AiBoxPersonSelectWidget$ExtractPersonCallback implements Callback {
    public final AiBoxPersonSelectWidget this$0;
    public final FormBody formBody;

    public AiBoxPersonSelectWidget$ExtractPersonCallback(AiBoxPersonSelectWidget widget, FormBody formBody) {
        this.this$0 = widget;
        this.formBody = formBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this$0.mainHandler.post(new DispatchRunnable(9, this$0, formBody));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        // Index 1 is the "videoStyle" field, because it was the second one added to the form.
        // Reordering the add calls would clear the wrong in-flight key. The key is read from the
        // form rather than the field, because videoStyle may have changed while the call was
        // running.
        this$0.requestInFlight.put(formBody.value(1), false);
        this$0.mainHandler.post(new FileDownloadToDirTask(this, json, formBody));
    }
}
