package com.privatro.baselib.entities;

import android.content.Context;
import android.widget.ImageView;

import media.BitmapFileWriter;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;
import com.privatro.baselib.R;

import td.a_2;

import x5.w_2;

/**
 * Same loading behaviour as GlideEngine, but a separate singleton. Changes to one must be repeated
 * in the other to keep them identical.
 */
public class GlideSdkEngine implements a_2 {

    public static GlideSdkEngine createGlideEngine() {
        return GlideSdkEngine.InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        /**
         * Created lazily and thread-safely when the holder class is first accessed.
         */
        public static final GlideSdkEngine instance = new GlideSdkEngine();

        private InstanceHolder() {
        }
    }

    private GlideSdkEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Returns early without loading when the context is invalid.
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        b_2.d(context).n(url).C(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url,
                          int maxWidth, int maxHeight) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        ((g_2)b_2.d(context).n(url).l(maxWidth, maxHeight)).C(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        // Builder fields are set directly before the chain, just as in GlideEngine.
        g_2 builder = b_2.d(context).k();
        builder.F = url;
        builder.H = true;
        ((g_2)((g_2)((g_2)((g_2)builder
                .l(180, 180)).t())
                .y(new x5.g_2(), new w_2(8)))
                .m(R.drawable.ps_image_placeholder))
                .C(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        ((g_2)((g_2)((g_2)b_2.d(context).n(url).l(200, 200)).b())
                .m(R.drawable.ps_image_placeholder)).C(imageView);
    }

    /**
     * Pause
     */
    @Override
    public void pauseRequests(Context context) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }
        b_2.d(context).o();
    }

    /**
     * Recovery
     */
    @Override
    public void resumeRequests(Context context) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }
        b_2.d(context).p();
    }
}
