/*
 * Prepares the crop view for the item currently selected in the activity's adapter. It decodes
 * that item's source image, turns it upright from EXIF, has the activity resize the crop view to
 * the bitmap's size, and then sets a crop rectangle covering the full image. If the bitmap is
 * null, both steps are skipped.
 */
package app.ui.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.ui.CropImageActivity;
import com.privatro.baselib.utils.FileUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropImageRectTask implements Runnable {
    public final CropImageActivity activity;

    public CropImageRectTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CropImageEntity cropImageEntity = (CropImageEntity) activity.adapter.data.get(activity.adapter.selectedPos);
        Bitmap bitmap = BitmapFactory.decodeFile(cropImageEntity.sourceImgPath);
        bitmap = FileUtils.rotateBitmapByExif(cropImageEntity.sourceImgPath, bitmap);
        if (bitmap != null) {
            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();
            // The view is resized first and only then given the rectangle, which is in bitmap
            // pixel coordinates.
            activity.resizeCropView(bitmapW, bitmapH);
            ((CropImageView) activity.binding.cropView).setCropRect(new Rect(0, 0, bitmapW, bitmapH));
        }
    }
}
