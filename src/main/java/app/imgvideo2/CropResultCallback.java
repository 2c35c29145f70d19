/*
 * Applies a crop screen's result to the three image slots of the three-image page. The returned
 * intent carries one crop record id per slot. Each positive id is loaded from the crop image
 * table, turned into a file path, stored on the fragment, and drawn into that slot's image view.
 */
package app.imgvideo2;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;

/**
 * 图片裁切返回回调：接收裁切后的图片记录ID，更新左/中/右三个槽位的图片。
 */
public final class CropResultCallback implements ActivityResultCallback {
    public final ThreeImgToVideoFragment fragment;

    public CropResultCallback(ThreeImgToVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p1) {
        Intent data;
        // A result without data, such as a cancelled crop, changes none of the slots.
        if ((data = ((ActivityResult) p1).getData()) != null) {
            // A missing extra reads as 0, and the slot keeps its current image.
            long leftId = data.getLongExtra("crop_left_img_path", 0L);
            long middleId = data.getLongExtra("crop_middle_img_path", 0L);
            long rightId = data.getLongExtra("crop_right_img_path", 0L);
            if (leftId > 0L) {
                // The shared DAO session is opened on first use from the application context,
                // before getDaoSession is called. Each slot repeats this check, so any one of them
                // can run first.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.ensureContext(ActivityFinisher.getInstance().application));
                }
                // The stored path is refreshed before the bitmap load reads it from the fragment
                // field.
                CropImageEntity entity = (CropImageEntity) DbMigrationHelper.getDaoSession().cropImageDao.load(leftId);
                fragment.leftImagePath = ThreeImgToVideoFragment.resolveImagePath(entity);
                // The bitmap is requested at 92 dp on one side, with the other size taken from the
                // fragment's slot size.
                ImageLoader.loadBitmapIntoTarget(fragment.fragmentActivity, fragment.viewBinding.thirdLeftImage, fragment.leftImagePath, DensityUtils.dpToPx(92), fragment.getSlotImageSize());
            }

            if (middleId > 0L) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.ensureContext(ActivityFinisher.getInstance().application));
                }
                CropImageEntity entity = (CropImageEntity) DbMigrationHelper.getDaoSession().cropImageDao.load(middleId);
                fragment.middleImagePath = ThreeImgToVideoFragment.resolveImagePath(entity);
                ImageLoader.loadBitmapIntoTarget(fragment.fragmentActivity, fragment.viewBinding.thirdMiddleImage, fragment.middleImagePath, DensityUtils.dpToPx(92), fragment.getSlotImageSize());
            }

            if (rightId > 0L) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.ensureContext(ActivityFinisher.getInstance().application));
                }
                CropImageEntity entity = (CropImageEntity) DbMigrationHelper.getDaoSession().cropImageDao.load(rightId);
                fragment.rightImagePath = ThreeImgToVideoFragment.resolveImagePath(entity);
                ImageLoader.loadBitmapIntoTarget(fragment.fragmentActivity, fragment.viewBinding.thirdRightImage, fragment.rightImagePath, DensityUtils.dpToPx(92), fragment.getSlotImageSize());
            }
        }

    }
}
