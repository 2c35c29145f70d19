/*
 * Runs one of two jobs chosen by an int type over four untyped slots. Type 0 downloads a URL with
 * the shared OkHttp client into a named file in a directory and reports the outcome through a file
 * callback. Any other type resets a play button image and, if present, a drag widget's player.
 * Callers must put objects of the matching classes in the slots, because run() casts each one and
 * a mismatch throws ClassCastException.
 */
package com.privatro.baselib.utils;

import android.widget.ImageView;

import app.app.AppInitializer;
import app.core.StringUtils;
import logging.Logger2;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.widgets.AiBoxDragListenWidget;
import com.privatro.metasearchaichat.adapters.BellaRioAdapter;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class BgmResetTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    
    public BgmResetTask(Object first, Object second, Object third, Object fourth, int p_type) {
        this.type = p_type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    
    @Override
    public final void run() {
        // Only 0 selects the download; every other value, such as 1 or -5, falls to the reset
        // branch.
        switch (this.type) {
            case 0:
                // 请求网络文件
                String url = (String) this.first;
                String location = (String) this.second;
                String fileName = (String) this.third;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) this.fourth;
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    // execute() blocks until the response arrives, so this task has to run off the
                    // UI thread.
                    Response response = DataService.getOkHttpClient().newCall(request).execute();
                    // A non-2xx status such as 404 becomes an IOException carrying "HTTP 404", so
                    // it takes the same logging and callback path as a network error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    FileUtils.writeStreamToDirFileReporting(location, fileName, response.body().byteStream(), callback);
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoFail",
                            StringUtils.newBuilder("&url=").append(AppUtils.urlEncode(url)).append("&msg=").append(AppUtils.urlEncode(e.getMessage())).toString());
                    // On any failure the callback still gets an answer, which is an empty string
                    // instead of a written-file result.
                    callback.onResult("");
                }
                return;

            default:
                BellaRioAdapter adapter = (BellaRioAdapter) this.first;
                BellaRioEntity bgmEntity = (BellaRioEntity) this.second;
                ImageView img = (ImageView) this.third;
                AiBoxDragListenWidget boxDragWidget = (AiBoxDragListenWidget) this.fourth;
                adapter.getClass();
                Logger2.log("应该reset的 bellaRioEntity = " + bgmEntity.description);
                img.setImageResource(R.mipmap.listen_play);
                // The widget slot may be null, and the image is reset to listen_play either way.
                if (boxDragWidget != null) {
                    boxDragWidget.resetPlayer();
                }
        }
    }
}
