package com.privatro.baselib.utils;

import android.app.Activity;

import app.app.AppInitializer;
import app.imgvideo.VideoLoadingHolder;
import app.imgvideo.VideoSaveToAlbumCallback;

/**
 * Either downloads a file (url to path, off the main thread, then tells the callback the path or
 * "" on failure), or saves an already cached video (directory and file name) to the gallery for
 * its loading holder.
 */
public final class ResponseRunnable implements Runnable {
    public final Object first;
    public final String second;
    public final Object third;
    public final int kind;

    /** kind 0: downloads url to the file path and tells callback. */
    public ResponseRunnable(String url, String path, FileUtils.FileResultCallback callback, int kind) {
        this.first = url;
        this.second = path;
        this.third = callback;
        this.kind = kind;
    }

    /** Saves the cached video dir/fileName to the gallery; holder's loading is closed after. */
    public ResponseRunnable(VideoLoadingHolder holder, String dir, String fileName) {
        this.first = holder;
        this.second = dir;
        this.third = fileName;
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String path = this.second;
                int slash = path.lastIndexOf('/');
                String dir = slash >= 0 ? path.substring(0, slash) : "";
                String name = slash >= 0 ? path.substring(slash + 1) : path;
                new FileDownloadTask(this.first, dir, name, this.third, 0).run();
                return;
            }
            default: {
                Activity activity = AppInitializer.getCurrentActivity();
                AppUtils.saveVideoToGallery(activity, this.second + "/" + this.third,
                        new VideoSaveToAlbumCallback((VideoLoadingHolder) this.first, activity));
            }
        }
    }
}
