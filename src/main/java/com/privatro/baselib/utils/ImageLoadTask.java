/*
 * Runs one of three jobs chosen by an int type over three untyped slots. Type 0 downloads a URL
 * with the shared OkHttp client to a file location and reports through a file callback. Type 1
 * decodes an image file, records its size on an AiComparisonImageView2, and posts a MultiTask to
 * that widget's main handler. Type 2 loads a given bitmap into an ImageView using the adapter's
 * context. Slot contents must match the type, because run() casts them.
 */
package com.privatro.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.adapter.BaseAdapter;
import app.app.AppInitializer;
import app.core.StringUtils;
import app.jobs.MultiTask;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.widgets.AiComparisonImageView2;

import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoadTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    
    public ImageLoadTask(Object first, Object second, Object third, int p_type) {
        this.type = p_type;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // 请求网络文件
                String url = (String) this.first;
                String location = (String) this.second;
                FileUtils.FileResultCallback callback = (FileUtils.FileResultCallback) this.third;
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    Response response = DataService.getOkHttpClient().newCall(request).execute();
                    // A non-2xx status such as 500 becomes an IOException carrying "HTTP 500", so
                    // the logging and the empty callback result below handle it like a network
                    // error.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    FileUtils.writeStreamToFileReporting(location, response.body().byteStream(), callback);
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "downloadVideoFail",
                            StringUtils.newBuilder("&url=").append(AppUtils.urlEncode(url)).append("&msg=").append(AppUtils.urlEncode(e.getMessage())).toString());
                    callback.onResult("");
                }
                return;

            case 1:
                // AiComparisonImageView2 lambda
                String path = (String) this.first;
                AiComparisonImageView2 widget = (AiComparisonImageView2) this.second;
                ImageView parent = (ImageView) this.third;
                int mode = AiComparisonImageView2.MODE_NORMAL;
                // decodeFile returns null for a missing or undecodable file, and in that case this
                // branch ends without touching the widget.
                Bitmap bm = BitmapFactory.decodeFile(path);
                if (bm == null) {
                    return;
                }
                // The size is stored before the post, so the posted MultiTask (type 3) runs later
                // on the handler's thread with the widget already knowing the bitmap's width and
                // height.
                widget.setBitmapWidth(bm.getWidth());
                widget.setBitmapHeight(bm.getHeight());
                widget.mainHandler.post(new MultiTask(parent, bm, widget, 3));
                return;

            case 2:
                // first must be the frame list's adapter.
                BaseAdapter base = (BaseAdapter) this.first;
                ImageView img = (ImageView) this.second;
                Bitmap bm2 = (Bitmap) this.third;
                ImageLoader.loadImage(base.context, img, bm2);
                return;

            default:
                // No caller passes another type (the markdown renderer's merged step is not the
                // app's).
                return;
        }
    }
}
