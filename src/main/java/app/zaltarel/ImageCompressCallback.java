/*
 * Receives the result of saving a downscaled copy of a failed task's source image and uploads it
 * for taskId on the current activity's UI thread. An empty result path means the save failed, so
 * the original file at originalPath is uploaded instead.
 */
package app.zaltarel;

import app.app.AppInitializer;

import com.privatro.baselib.utils.FileUtils;

import logging.Logger2;

public final class ImageCompressCallback implements FileUtils.FileResultCallback {
    public final String taskId;
    public final String originalPath;

    public ImageCompressCallback(String id, String path) {
        this.taskId = id;
        this.originalPath = path;
    }

    @Override
    public final void onResult(String compressedPath) {
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (!compressedPath.isEmpty()) {
                    Logger2.info("wdc 压缩图片下载成功");
                    ZaltaRelTaskManager.uploadOriginalImage(compressedPath, taskId);
                } else {
                    Logger2.info("wdc 压缩图片下载失败,直接上传原图");
                    ZaltaRelTaskManager.uploadOriginalImage(originalPath, taskId);
                }

            }
        });
    }

}
