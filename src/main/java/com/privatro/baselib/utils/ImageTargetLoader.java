package com.privatro.baselib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A bitmap target decoded at the given size and shown in the image view, unless the activity has
 * gone in the meantime.
 */
public final class ImageTargetLoader extends CustomTarget<Bitmap> {

    public final Activity activity;
    public final ImageView imageView;

    public ImageTargetLoader(Activity activity, int width, int height, ImageView imageView) {
        super(width, height);
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (AppUtils.isActivityGone(activity)) {
            return;
        }
        imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
