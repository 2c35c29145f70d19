/*
 * Behaves the same as CompressUploadCallback: on the UI thread it swaps in a non-empty saved path,
 * flags the entity as checked and continues the callback's queue. The fragment passes this class
 * when an image is re-saved without being scaled.
 */
package app.imgvideo2;

import callbacks.ImageUploadCallback;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libimgvideo.entities.ImgCheckEntity;
import logging.Logger2;
import app.app.AppInitializer;

public final class CompressUploadCallbackAlt implements FileUtils.FileResultCallback {
    public final ImgCheckEntity entity;
    public final ImageUploadCallback callback;

    public CompressUploadCallbackAlt(ImgCheckEntity entity, ImageUploadCallback callback) {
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
                        // Marks the entity done even when the save failed, so the queue advances
                        // and the unchanged original imgPath is what remains in the request.
                        entity.isCheckImgSlideSize = true;
                        callback.processNextImage();
                    }
                }
        );
    }
}
