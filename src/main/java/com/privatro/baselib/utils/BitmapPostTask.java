package com.privatro.baselib.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a ready bitmap in an image view on the thread it is posted to (the main executor); the
 * adapter is the list the view belongs to.
 */
public final class BitmapPostTask implements Runnable {
    public final Object adapter;
    public final ImageView imageView;
    public final Bitmap bitmap;
    public final int actionId;

    public BitmapPostTask(Object adapter, ImageView imageView, Bitmap bitmap, int actionId) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 2:
                // A character's cached video frame becomes its picture in the list.
                imageView.setImageBitmap(bitmap);
                return;
            default:
        }
    }
}
