/*
 * Writes a bitmap to a file path as a JPEG at quality 100, as a Runnable meant to run off the
 * calling thread.
 */
package com.privatro.baselib.mgr.trailer;

import android.graphics.Bitmap;

import com.privatro.baselib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 将 Bitmap 以 JPEG 格式保存到指定路径
 */
public final
class SaveBitmapTask implements Runnable {
    public final String path;
    public final Bitmap bitmap;
    public final FileUtils.FileResultCallback callback;

    public SaveBitmapTask(Bitmap bitmap, String path) {
        this.path = path;
        this.bitmap = bitmap;
        this.callback = null;
    }

    @Override
    public void run() {
        // Any existing file is removed first, so the output is created from scratch.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // JPEG keeps no alpha channel, and 100 is the highest quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult("");
            }
            return;
        } finally {
            // Closing sits in finally, so the stream is released whether compress succeeded or
            // threw.
            try {
                if (fOut != null) {
                    fOut.close();
                }
                if (callback != null) {
                    callback.onResult(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onResult("");
                }
            }
        }
    }
}
