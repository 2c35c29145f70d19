/*
 * Takes the path of a saved, downscaled image and, on the current activity's UI thread, swaps it
 * into the ImgCheckEntity. When the save returned an empty string, the entity keeps its original
 * path. Either way it marks the entity checked and calls onCheckComplete, so the waiting image
 * queue can move on.
 */
package app.imgvideo2;

import android.app.Activity;

import app.app.AppInitializer;
import app.imgvideo.listener.ImgCheckCallback;
import logging.Logger2;

import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImgCheckEntity;

/**
 * 压缩图片上传回调
 * <p>
 * 用于图片压缩后的异步回调处理
 */
public final class CompressedUploadCallback implements FileUtils.FileResultCallback {

    public final ImgCheckCallback callback;

    public final ImgCheckEntity entity;

    public CompressedUploadCallback(ImgCheckEntity entity, ImgCheckCallback callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onResult(final String path) {
        Activity activity = AppInitializer.getCurrentActivity();
        // 在UI线程中更新压缩后的图片路径
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!path.isEmpty()) {
                    Logger2.log("zqx 压缩图片下载成功");
                    entity.imgPath = path;
                } else {
                    Logger2.log("zqx 压缩图片下载失败,直接上传原图");
                }
                // Set on failure too, so a caller that searches for unchecked entries moves past
                // this one instead of trying it again.
                entity.isCheckImgSlideSize = true;
                callback.onCheckComplete();
            }
        });
    }
}
