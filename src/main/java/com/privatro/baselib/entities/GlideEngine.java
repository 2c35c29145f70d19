package com.privatro.baselib.entities;

import android.content.Context;
import android.widget.ImageView;

import media.BitmapFileWriter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.privatro.baselib.R;

import td.a_2;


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

        Glide.with(context).load(url).into(imageView);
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

        ((RequestBuilder)Glide.with(context).load(url).override(maxWidth, maxHeight)).into(imageView);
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

        RequestBuilder builder = Glide.with(context).asBitmap().load(url);
        ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)builder
                        .override(180, 180)).sizeMultiplier(0.5f))
                        .transform(new CenterCrop(), new RoundedCorners(8)))
                        .placeholder(R.drawable.ps_image_placeholder))
                        .into(imageView);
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

        ((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(context).load(url).override(200, 200)).centerCrop())
                .placeholder(R.drawable.ps_image_placeholder)).into(imageView);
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
        Glide.with(context).pauseRequests();
    }

    /**
     * Recovery
     */
    @Override
    public void resumeRequests(Context context) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
