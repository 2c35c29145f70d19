/*
 * Sets a task's cover image on the holder's view; HistoryAdapter.loadCover posts this to the UI
 * thread. If the local path equals the cover URL, the image is loaded through ImageLoader.
 * Otherwise the local file is decoded, rotated by EXIF, rounded and set directly, and any
 * exception falls back to loading the cover URL.
 */
package app.ppt.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StorageUtils;

public final class CoverBitmapRunnable implements Runnable {
    public final CoverCallback holder;
    public final String localPath;

    public CoverBitmapRunnable(CoverCallback holder, String localPath) {
        this.holder = holder;
        this.localPath = localPath;
    }

    @Override
    public void run() {
        if (localPath.equals(holder.task.coverUrl)) {  // 图片路径和任务封面路径相同，按封面地址加载图片
            CoverCallback callback=holder;
            ImageLoader.loadImageOptional(callback.adapter.ctx, callback.view, callback.task.coverUrl, true);
        } else {  // 图片路径和任务封面路径不同，使用本地路径加载图片
            try {
                // Decoding, rotation and rounding all run on the UI thread, because loadCover
                // posts this runnable with runOnUiThread.
                Bitmap originalBitmap = BitmapFactory.decodeFile(localPath);
                Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(localPath, originalBitmap);
                Bitmap bmp = StorageUtils.toRoundedBitmap(holder.adapter.ctx, rotatedBitmap);
                holder.view.setImageBitmap(bmp);
            } catch (Exception e) {
                // 出现异常，按封面地址加载图片
                CoverCallback callback=holder;
                ImageLoader.loadImageOptional(callback.adapter.ctx, callback.view, callback.task.coverUrl, true);
            }
        }
    }
}
