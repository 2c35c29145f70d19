/*
 * Writes a bitmap to a file as PNG on whatever thread runs it, then tells the optional callback
 * how it went. The callback gets the file path on success. It gets an empty string if opening,
 * compressing, flushing or closing the stream fails. Any old file at the path is removed before
 * writing.
 */
package com.privatro.baselib.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaveTask implements Runnable {
    public final String path;
    public final Bitmap bitmap;
    public final int quality;
    public final FileUtils.FileResultCallback callback;

    public BitmapSaveTask(int quality, Bitmap bitmap, FileUtils.FileResultCallback fileResultCallback, String path) {
        this.path = path;
        this.bitmap = bitmap;
        this.quality = quality;
        this.callback = fileResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String path = this.path;
        Bitmap bitmap = this.bitmap;
        int quality = this.quality;
        FileUtils.FileResultCallback fileResultCallback = this.callback;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        boolean failed = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Android ignores quality for PNG, which is lossless. A false return from compress
            // becomes an exception so it takes the same failure path as an I/O error.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream)) {
                throw new IllegalStateException("PNG compression failed");
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
            if (fileResultCallback != null) {
                fileResultCallback.onResult("");
            }
        } finally {
            // Reports the path after closing, only when writing succeeded
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileResultCallback != null && !failed) {
                    // After a failed write the callback was already given "" in the catch, so
                    // the path is only reported here on success.
                    fileResultCallback.onResult(path);
                }
            } catch (Exception e) {
                // If close fails after a good write, the callback gets an empty string instead of
                // the path. After a failed write the failed flag stops a second call.
                e.printStackTrace();
                if (fileResultCallback != null && !failed) {
                    fileResultCallback.onResult("");
                }
            }
        }
    }
}
