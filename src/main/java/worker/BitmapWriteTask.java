package worker;

import android.graphics.Bitmap;

import com.privatro.baselib.utils.FileUtils;

import java.io.FileOutputStream;

/**
 * Runs the bitmap step chosen by kind; run on FileUtils' executor.
 */
public final class BitmapWriteTask implements Runnable {

    public final String path;
    public final Bitmap bitmap;
    public final FileUtils.FileResultCallback callback;
    public final int kind;

    public BitmapWriteTask(String path, Bitmap bitmap, FileUtils.FileResultCallback callback, int kind) {
        this.path = path;
        this.bitmap = bitmap;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // The bitmap is written as a PNG at the path; the callback gets the path, or ""
                // when the write failed.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    if (callback != null) {
                        callback.onResult(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
                return;
            default:
        }
    }
}
