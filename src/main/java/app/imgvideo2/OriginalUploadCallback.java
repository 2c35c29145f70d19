/*
 * Same handling as the compressed-image callback, used by compressAndUpload when the image needed
 * no downscaling. On the current activity's UI thread it adopts the saved path unless it is empty,
 * marks the entity checked and calls onCheckComplete.
 */
package app.imgvideo2;

import android.app.Activity;

import app.app.AppInitializer;
import app.imgvideo.listener.ImgCheckCallback;
import logging.Logger2;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImgCheckEntity;

/**
 * 原图上传回调
 * <p>
 * 用于原图直接上传的异步回调处理
 */
public final class OriginalUploadCallback implements FileUtils.FileResultCallback {

    public final ImgCheckCallback callback;

    public final ImgCheckEntity entity;

    public OriginalUploadCallback(ImgCheckEntity entity, ImgCheckCallback callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onResult(final String path) {
        Activity activity = AppInitializer.getCurrentActivity();
        // 在UI线程中更新图片路径
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!path.isEmpty()) {
                    Logger2.log("zqx 压缩图片下载成功");
                    entity.imgPath = path;
                } else {
                    Logger2.log("zqx 压缩图片下载失败,直接上传原图");
                }
                // Set on failure too, so the queue of unchecked entries advances instead of
                // retrying this one.
                entity.isCheckImgSlideSize = true;
                callback.onCheckComplete();
            }
        });
    }
}
