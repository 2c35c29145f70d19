/*
 * Sizes the chat picture crop area to fit the decoded image inside the screen space left after
 * fixed margins, then sets the crop rectangle to cover the whole image. The bitmap is read from
 * filePath and turned upright from its EXIF data before it is measured, and nothing happens if
 * that yields null. The container is resized at once, while the inner crop view is resized by a
 * CropViewSizeTask posted 50 ms later on the activity handler.
 */
package app.ui.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;

import app.app.AppInitializer;

import com.privatro.baselib.ui.ChatPicCropActivity;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarUtils;

public final class ChatPicCropLayoutTask implements Runnable {
    public final ChatPicCropActivity activity;

    public final String filePath;

    public ChatPicCropLayoutTask(ChatPicCropActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        bitmap = FileUtils.rotateBitmapByExif(filePath, bitmap);
        if (bitmap != null) {
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();
            int screenW = AppConfig.getScreenWidth(AppInitializer.getCurrentActivity());
            int screenH = AppConfig.getScreenHeight(AppInitializer.getCurrentActivity());
            ViewGroup.LayoutParams params = activity.binding.cropContainer.getLayoutParams();
            // Available height subtracts the status bar and 212 dp; available width subtracts 40
            // dp.
            int availH = screenH - StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity()) - DensityUtils.dp2px(212);
            int availW = screenW - DensityUtils.dp2px(40);
            // Despite its name, scaledW is the height the image takes at full available width,
            // truncated by integer division. Example: available 1000 x 1500 with a 2000 x 1000
            // bitmap gives 1000 * 1000 / 2000 = 500, which fits, so the box is 1000 wide and 500
            // high.
            int scaledW = availW * bitmapH / bitmapW;
            int scaledH, fitW;
            // Too tall, so fit to the available height instead. Example: available 1000 x 1500
            // with a 1000 x 3000 bitmap gives 3000 > 1500, so width becomes 1500 * 1000 / 3000 =
            // 500 and height 1500.
            if (scaledW > availH) {
                fitW = availH * bitmapW / bitmapH;
                scaledH = availH;
            } else {
                scaledH = scaledW;
                fitW = availW;
            }
            params.height = scaledH;
            params.width = fitW;
            activity.binding.cropContainer.setLayoutParams(params);
            // The same size is passed as (height, width) to match the CropViewSizeTask constructor
            // order.
            activity.handler.postDelayed(new CropViewSizeTask(activity, scaledH, fitW), 50);
            // Rectangle is in bitmap pixels and covers the whole rotated image.
            activity.binding.cropImageView.setCropRect(new Rect(0, 0, bitmapW, bitmapH));
        }
    }
}
