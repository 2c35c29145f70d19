package app.imgvideo2;

import app.aitool.model.CropPosition;
import app.app.AppInitializer;
import app.log.L;

import com.privatro.baselib.utils.FileUtils;

/**
 * 压缩图片下载回调
 * <p>
 * 图片压缩成功/失败后的回调，更新UI显示并记录压缩后的路径
 */
public final class CompressDownloadCallback implements FileUtils.FileResultCallback {

    /**
     * Kept so the preview can fall back to the original file when saving fails.
     */
    public final String sourcePath;

    public final CropPosition position;

    public final ImgToVideoFragment fragment;

    public CompressDownloadCallback(ImgToVideoFragment fragment, CropPosition position, String sourcePath) {
        this.fragment = fragment;
        this.position = position;
        this.sourcePath = sourcePath;
    }

    /**
     * An empty path means the save failed; the slot then keeps the original path, and the preview
     * uses sourcePath.
     */
    @Override
    public final void onResult(final String path) {
        if (!path.isEmpty()) {
            L.log("zqx 压缩图片下载成功");
            if (position == CropPosition.DoubleLeft) {
                fragment.leftImagePath = path;
            }
            if (position == CropPosition.DoubleRight) {
                fragment.rightImagePath = path;
            }
        } else {
            L.log("zqx 压缩图片下载失败,直接原图");
        }
        // 在UI线程中更新UI
        AppInitializer.getCurrentActivity().runOnUiThread(new UpdateImageRunnable(this, path));
    }
}
