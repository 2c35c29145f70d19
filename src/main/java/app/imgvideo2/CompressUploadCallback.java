/*
 * Runs on the current activity's UI thread when an asynchronous bitmap save finishes. A non-empty
 * path replaces the entity's imgPath; an empty one leaves it unchanged. In both cases it flags the
 * entity as checked and asks the callback to continue with the next queued image.
 */
package app.imgvideo2;

import callbacks.ImageUploadCallback;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import logging.Logger2;
import app.app.AppInitializer;

public final class CompressUploadCallback implements FileUtils.FileResultCallback {
    public final ImageUploadCallback callback;
    public final ImgCheckEntity entity;

    public CompressUploadCallback(ImgCheckEntity entity, ImageUploadCallback callback) {
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public final void onResult(String path) {
        AppInitializer.getCurrentActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!path.isEmpty()) {
                            Logger2.info("tqs 压缩图片下载成功");
                            entity.imgPath = path;
                        } else {
                            Logger2.info("tqs 压缩图片下载失败,直接上传原图");
                        }
                        // Set on both branches. The fragment's findPendingImage skips entities
                        // with this flag, so without it the next processNextImage would pick the
                        // same image again and repeat indefinitely.
                        entity.isCheckImgSlideSize = true;
                        callback.processNextImage();
                    }
                }
        );
    }
}
