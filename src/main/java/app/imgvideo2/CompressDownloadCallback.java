/*
 * Two save-result handlers for picked images. The outer class, used by
 * ImgVideoSingleFragment.uploadImage, makes a non-empty saved path the fragment's filePath and
 * then posts CompressDownloadRunnable to refresh the preview. Positioned does the same job for
 * ImgToVideoFragment: it stores the path in the left or right slot chosen by its CropPosition and
 * posts UpdateImageRunnable.
 */
package app.imgvideo2;

import android.app.Activity;

import app.aitool.model.CropPosition;
import logging.Logger2;

import com.privatro.baselib.utils.FileUtils;

import app.app.AppInitializer;

public final class CompressDownloadCallback implements FileUtils.FileResultCallback {
    public final ImgVideoSingleFragment fragment;
    public final String localPath;

    public CompressDownloadCallback(ImgVideoSingleFragment fragment, String localPath) {
        this.fragment = fragment;
        this.localPath = localPath;
    }

    @Override
    public final void onResult(String serverPath) {

        // filePath is set here, on the thread that delivered the result and before the UI post, so
        // a later submit uses the compressed copy; an empty result keeps the original path.
        if (!serverPath.isEmpty()) {
            fragment.filePath = serverPath;
        }
        Activity activity = AppInitializer.getCurrentActivity();
        activity.runOnUiThread(new CompressDownloadRunnable(this, serverPath));
    }

    /**
     * 压缩图片下载回调
     * <p>
     * 图片压缩成功/失败后的回调，更新UI显示并记录压缩后的路径
     */
    public static final class Positioned implements FileUtils.FileResultCallback {

        public final String sourcePath;

        public final CropPosition position;

        public final ImgToVideoFragment fragment;

        public Positioned(ImgToVideoFragment fragment, CropPosition position, String sourcePath) {
            this.fragment = fragment;
            this.position = position;
            this.sourcePath = sourcePath;
        }

        @Override
        public final void onResult(final String path) {
            if (!path.isEmpty()) {
                Logger2.log("zqx 压缩图片下载成功");
                // Only DoubleLeft and DoubleRight store the path; any other position leaves both
                // fields untouched.
                if (position == CropPosition.DoubleLeft) {
                    fragment.leftImagePath = path;
                }
                if (position == CropPosition.DoubleRight) {
                    fragment.rightImagePath = path;
                }
            } else {
                Logger2.log("zqx 压缩图片下载失败,直接原图");
            }
            // 在UI线程中更新UI
            AppInitializer.getCurrentActivity().runOnUiThread(new UpdateImageRunnable(this, path));
        }
    }
}
