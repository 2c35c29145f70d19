/*
 * Receives the result of saving a downscaled copy of a failed task's source picture and uploads
 * one picture for that task. A non-empty path sends the saved copy; an empty path sends the
 * untouched original at originalPath.
 */
package calnovik.task;

import app.app.AppInitializer;
import com.privatro.baselib.utils.FileUtils;

import logging.Logger2;

public final class CompressDownloadCallback implements FileUtils.FileResultCallback {
    public final String originalPath;
    public final String taskId;

    public CompressDownloadCallback(String taskId, String originalPath) {
        this.taskId = taskId;
        this.originalPath = originalPath;
    }

    @Override
    public void onResult(String path) {
        // The upload is started from the current activity's UI thread.
        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!path.isEmpty()) {
                    Logger2.h("wdc 压缩图片下载成功");
                    HistoryUtil.uploadOriginalPic(path, taskId);
                } else {
                    Logger2.h("wdc 压缩图片下载失败,直接上传原图");
                    HistoryUtil.uploadOriginalPic(originalPath, taskId);
                }
            }
        });

    }
}
