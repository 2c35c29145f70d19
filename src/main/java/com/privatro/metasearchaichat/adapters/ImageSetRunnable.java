package com.privatro.metasearchaichat.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;

/**
 * Sets a bitmap into an ImageView through ImageLoader using the adapter's context.
 * ImageLoadRunnable posts it to the view, so it runs on the UI thread.
 */
public final class ImageSetRunnable implements Runnable {

    public final StoryBoardAdapter owner;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public ImageSetRunnable(StoryBoardAdapter owner, ImageView imageView, Bitmap bitmap) {
        this.owner = owner;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        ImageLoader.loadImageSimple(owner.context, imageView, bitmap);
    }
}
