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
 * Image loader used by the image picker. It is a singleton, and each call first checks that the
 * context is still valid.
 */
public class GlideEngine implements a_2 {

    /**
     * Returns the shared loader instance
     */
    public static GlideEngine createGlideEngine() {
        // The holder class is initialised on first access, so the instance is created lazily and
        // the JVM's class initialisation makes creation thread-safe.
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final GlideEngine instance = new GlideEngine();

        private InstanceHolder() {
        }
    }

    /**
     * Private constructor so that createGlideEngine() is the only source of instances.
     */
    private GlideEngine() {
    }

    /**
     * Load image
     *
     * @param context   context used for loading
     * @param url       image URL
     * @param imageView The imageView of the loaded image
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Skips loading when the context is no longer valid, so no request is started for it.
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        b_2.d(context).n(url).C(imageView);
    }

    /**
     * Load image with a fixed size
     *
     * @param context      context used for loading
     * @param imageView    The imageView of the loaded image
     * @param url          image URL
     * @param maxWidth     target width
     * @param maxHeight    target height
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url,
                          int maxWidth, int maxHeight) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        ((g_2)b_2.d(context).n(url).l(maxWidth, maxHeight)).C(imageView);
    }

    /**
     * Load atlas picture
     *
     * @param context      context used for loading
     * @param url          image URL
     * @param imageView    The imageView of the loaded image
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        // The URL and flag are assigned directly on the builder rather than through a method call.
        g_2 builder = b_2.d(context).k();
        builder.F = url;
        builder.H = true;
        ((g_2)((g_2)((g_2)((g_2)builder
                        .l(180, 180)).t())
                        .y(new x5.g_2(), new w_2(8)))
                        .m(R.drawable.ps_image_placeholder))
                        .C(imageView);
    }

    /**
     * Load grid picture
     *
     * @param context      context used for loading
     * @param url          image URL
     * @param imageView    The imageView of the loaded image
     */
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
        // Pausing and resuming also do nothing when the context is invalid.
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
