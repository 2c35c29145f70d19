/*
 * Loads images into ImageViews with Glide behind the a_2 interface, as one lazily created shared
 * instance. Each method first asks BitmapFileWriter.isContextValid and returns doing nothing when
 * it says no. Otherwise it builds a Glide request, which is plain, sized by the caller, a small
 * rounded bitmap cover, or a fixed-size center-cropped grid cell; the last two show a placeholder
 * while loading. pauseRequests and resumeRequests act on the requests Glide tracks for the given
 * context.
 */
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


public class GlideSdkEngine implements a_2 {

    public static GlideSdkEngine createGlideEngine() {
        return GlideSdkEngine.InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM builds instance only when InstanceHolder is first used, which is the
     * first createGlideEngine call, and class initialization runs once even with concurrent
     * callers.
     */
    public static final class InstanceHolder {
        public static final GlideSdkEngine instance = new GlideSdkEngine();

        private InstanceHolder() {
        }
    }

    /**
     * Private, so other classes cannot create instances and the holder's one is shared.
     */
    private GlideSdkEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // When the context is judged invalid the load is skipped and the ImageView keeps whatever
        // it showed.
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        // With no override, Glide sizes the request from the ImageView's own dimensions.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url,
                          int maxWidth, int maxHeight) {
        // Same guard as above, but override fixes the decode size to maxWidth by maxHeight instead
        // of the view's size.
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        ((RequestBuilder)Glide.with(context).load(url).override(maxWidth, maxHeight)).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }

        // asBitmap decodes a still bitmap, so an animated GIF shows one frame. The chain targets
        // 180x180 and scales that by 0.5 to load at about 90x90. It then center-crops, rounds the
        // corners with an 8-pixel radius and shows ps_image_placeholder while loading.
        RequestBuilder builder = Glide.with(context).asBitmap().load(url);
        ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)builder
                .override(180, 180)).sizeMultiplier(0.5f))
                .transform(new CenterCrop(), new RoundedCorners(8)))
                .placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    /**
     * Loads at 200x200 and center-crops to fill the cell, showing ps_image_placeholder until the
     * image arrives.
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
        if (!BitmapFileWriter.isContextValid(context)) {
            return;
        }
        // Pauses the unfinished requests of the RequestManager tied to this context; they stay
        // paused until resumeRequests is called for it.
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
        // Restarts the requests that pauseRequests paused for the same context.
        Glide.with(context).resumeRequests();
    }
}
