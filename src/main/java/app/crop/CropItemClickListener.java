/*
 * Handles a tap on one item of the ThreePicAdapter: it saves the current crop, moves the adapter
 * selection to the tapped position and reloads the crop view with that entry's source image. The
 * adapter's listener must be a CropImageActivity, since it is cast directly. Entries without a
 * cropImgPath get their crop rect applied right away. Entries with one also get the crop container
 * resized, and their rect is applied by a task posted to the crop view.
 */
package app.crop;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.ui.CropImageActivity;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.StatusBarUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.app.AppInitializer;
import app.ui.events.CropRectApplyTask;

import java.io.File;

public final class CropItemClickListener implements View.OnClickListener {
    public final CropImageEntity entity;
    public final ThreePicAdapter owner;
    public final int position;

    public CropItemClickListener(ThreePicAdapter threePicAdapter, int position, CropImageEntity cropImageEntity) {
        this.owner = threePicAdapter;
        this.position = position;
        this.entity = cropImageEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tapping the item that is already selected does nothing, so the current crop is neither
        // saved again nor reloaded.
        if (this.owner.selectedPos == this.position) {
            return;
        }
        ThreePicAdapter.OnPicSelectedListener onPicSelectedListener = this.owner.listener;
        if (onPicSelectedListener != null) {
            final int i = this.position;
            CropImageEntity entity = this.entity;
            CropImageActivity cropImageActivity = (CropImageActivity) onPicSelectedListener;
            // Runs before selectedPos changes and the list is redrawn.
            cropImageActivity.saveCurrentCrop();
            cropImageActivity.adapter.selectedPos = i;
            cropImageActivity.adapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(entity.cropImgPath)) {
                ((CropImageView) cropImageActivity.binding.cropImageView).setImageUriAsync(Uri.fromFile(new File(entity.sourceImgPath)));
                cropImageActivity.applyCropRectToView();
                return;
            }
            int screenWidth = AppConfig.getScreenWidth(AppInitializer.getCurrentActivity());
            int screenHeight = AppConfig.getScreenHeight(AppInitializer.getCurrentActivity());
            ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) cropImageActivity.binding.cropContainer).getLayoutParams();
            // Available container height is the screen height minus the status bar minus 212dp.
            // Example at density 3 on a 1080x2340 screen with a 63px status bar: 2340 - 63 - 636 =
            // 1641px, and the width is 1080 - 120 = 960px.
            int statusBarHeight = (screenHeight - StatusBarUtils.getStatusBarHeight(AppInitializer.getCurrentActivity())) - DensityUtils.dp2px(212);
            int width = screenWidth - DensityUtils.dp2px(40);
            layoutParams.height = statusBarHeight;
            layoutParams.width = width;
            ((ConstraintLayout) cropImageActivity.binding.cropContainer).setLayoutParams(layoutParams);
            ((CropImageView) cropImageActivity.binding.cropImageView).setImageUriAsync(Uri.fromFile(new File(entity.sourceImgPath)));
            ((CropImageView) cropImageActivity.binding.cropImageView).post(new CropRectApplyTask(cropImageActivity, entity));
        }
    }
}
