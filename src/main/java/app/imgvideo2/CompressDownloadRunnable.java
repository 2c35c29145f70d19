/*
 * Refreshes the single-image preview on the UI thread after a compress-and-save. It shows the
 * saved path when one came back and the original localPath otherwise, passing dpToPx(92) and the
 * fragment's getImageSize() in both cases.
 */
package app.imgvideo2;

import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;

import logging.Logger2;

public final class CompressDownloadRunnable implements Runnable {
    public final CompressDownloadCallback callback;
    public final String result;

    public CompressDownloadRunnable(CompressDownloadCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // An empty result means the save failed; CompressDownloadCallback then left filePath as
        // the original, so the preview and a later upload point at the same file.
        if (!result.isEmpty()) {
            Logger2.logImportant("dbg 压缩图片下载成功");
            ImgVideoSingleFragment fragment = callback.fragment;
            ImageLoader.loadBitmapIntoTarget(fragment.fragmentActivity, fragment.binding.imgSingleChooseLocal, result, DensityUtils.dpToPx(92), callback.fragment.getImageSize());
        } else {
            Logger2.logImportant("dbg 压缩图片下载失败,直接原图");
            ImgVideoSingleFragment fragment = callback.fragment;
            ImageLoader.loadBitmapIntoTarget(fragment.fragmentActivity, fragment.binding.imgSingleChooseLocal, callback.localPath, DensityUtils.dpToPx(92), callback.fragment.getImageSize());
        }
    }
}
