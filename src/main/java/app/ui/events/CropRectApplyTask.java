/*
 * Restores a saved crop on the crop screen. The crop view is sized from the image at
 * entity.sourceImgPath, decoded and turned upright from EXIF. The rectangle comes from the crop
 * edges stored on the adapter's currently selected entry. If decoding gives null, nothing changes.
 */
package app.ui.events;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.ui.CropImageActivity;
import com.privatro.baselib.utils.FileUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropRectApplyTask implements Runnable {
    public final CropImageActivity activity;

    public final CropImageEntity entity;

    public CropRectApplyTask(CropImageActivity activity, CropImageEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(entity.sourceImgPath);
        bitmap = FileUtils.rotateBitmapByExif(entity.sourceImgPath, bitmap);
        if (bitmap != null) {
            activity.resizeCropView(bitmap.getWidth(), bitmap.getHeight());
            CropImageEntity cropImageEntity = (CropImageEntity) activity.adapter.data.get(activity.adapter.selectedPos);
            // Rect takes left, top, right and bottom, the same order as the stored crop fields.
            Rect rect = new Rect(cropImageEntity.crop_left,
                    cropImageEntity.crop_top,
                    cropImageEntity.crop_right,
                    cropImageEntity.crop_bottom);
            ((CropImageView) activity.binding.cropView).setCropRect(rect);
        }
    }
}
