/*
 * Loads a saved image into one preview slot of the fragment held by owner: imageTwo for
 * DoubleLeft, imageFour for DoubleRight, and nothing for any other position. An empty imagePath
 * falls back to owner.sourcePath, so a failed save still shows the picked file.
 */
package app.imgvideo2;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.aitool.model.CropPosition;

import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.ImageLoader;

/**
 * 更新图片UI的Runnable
 * <p>
 * 在UI线程中更新左右图片显示
 */
public final class UpdateImageRunnable implements Runnable {

    /**
     * Supplies the fragment, the slot position and the original source path that run reads.
     */
    public final CompressDownloadCallback.Positioned owner;

    public final String imagePath;

    public UpdateImageRunnable(CompressDownloadCallback.Positioned owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        if (owner.position == CropPosition.DoubleLeft) {
            FragmentActivity activity = owner.fragment.fragmentActivity;
            ImageView imageView = owner.fragment.viewBinding.imageTwo;
            String imagePath2 = TextUtils.isEmpty(this.imagePath) ? owner.sourcePath : imagePath;
            // These sizes match the fragment's own direct preview loads: 92dp, and getImageWidth,
            // which is half the screen width after 56dp is taken off.
            int imageHeight2 = owner.fragment.getImageWidth();
            int imageSize = DimenUtils.dp2px(92);
            // 加载左图
            ImageLoader.loadBitmapIntoTarget(activity, imageView, imagePath2, imageSize, imageHeight2);
        }

        if (owner.position == CropPosition.DoubleRight) {
            FragmentActivity activity2 = owner.fragment.fragmentActivity;
            ImageView imageView2 = owner.fragment.viewBinding.imageFour;
            String imagePath3 = TextUtils.isEmpty(this.imagePath) ? owner.sourcePath : imagePath;
            int imageHeight2 = owner.fragment.getImageWidth();
            int imageSize = DimenUtils.dp2px(92);
            // 加载右图
            ImageLoader.loadBitmapIntoTarget(activity2, imageView2, imagePath3, imageSize, imageHeight2);
        }
    }
}
