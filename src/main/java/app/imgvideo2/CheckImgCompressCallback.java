/*
 * Receives the saved path of a downscaled image for one upload entry. On the UI thread it points
 * the entry at that copy when the path is non-empty, and otherwise leaves the original path.
 * Either way the entry is marked checked and uploadNext is called to move on.
 */
package app.imgvideo2;

import android.app.Activity;

import app.app.AppInitializer;
import callback.UploadNextCallback;
import logging.Logger2;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImgCheckEntity;

public final class CheckImgCompressCallback implements FileUtils.FileResultCallback {
    public final ImgCheckEntity entity;
    public final UploadNextCallback callback;

    public CheckImgCompressCallback(ImgCheckEntity entity, UploadNextCallback callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onResult(final String path) {
        Activity activity = AppInitializer.getCurrentActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (!path.isEmpty()) {
                    Logger2.logImportant("dbg 压缩图片下载成功");
                    entity.imgPath = path;
                } else {
                    Logger2.logImportant("dbg 压缩图片下载失败,直接上传原图");
                }
                // Marking the entry checked before uploadNext keeps the next scan from picking
                // this entry again.
                entity.isCheckImgSlideSize = true;
                callback.uploadNext();
            }
        });
    }
}
