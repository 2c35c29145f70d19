/*
 * Edits crops for up to three image slots, left, middle and right (CropPosition.ThirdLeft,
 * ThirdMiddle, ThirdRight), shown in a horizontal ThreePicAdapter list above one crop view.
 * initData finds a CropImageEntity per slot by path through CropImageManager, keeps a field copy
 * of each found entity, and loads the slot named by pelleTorTypeId into the crop view. Confirming
 * saves the selected slot's crop to a JPEG file, inserts or updates every slot that has a crop
 * path through the greenDAO cropImageDao, and returns the row ids in the result intent. Closing or
 * Back instead copies the kept values back onto the list items before finishing.
 */
package com.privatro.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.ThreePicAdapter;
import app.util.ActivityContextHelper;
import app.app.AppInitializer;
import app.databinding.ListItemBinding;
import app.ui.events.CropImageRectTask;
import logging.Logger2;
import app.aitool.model.CropPosition;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.CropImageEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.CropImageManager;
import com.privatro.baselib.mgr.DbMigrationHelper;
import app.log.LogUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.StatusBarHelper;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;

public class CropImageActivity extends BaseBindActivity<BasePresenter> implements ThreePicAdapter.OnPicSelectedListener {
    public static final int DEFAULT_TYPE = 0;
    public ListItemBinding binding;
    public ThreePicAdapter adapter;
    /**
     * The left, middle and right fields are copies made in initData of each found slot's crop
     * path, crop rectangle, source path and pelleTorTypeId; saveEntitiesAndFinish restores list
     * items from them. A field stays null when its slot was not found.
     */
    public CropImageEntity leftEntity;
    public CropImageEntity middleEntity;
    public CropImageEntity rightEntity;
    /**
     * Used only by resizeCropView to apply the crop view's size after a short delay.
     */
    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        this.handler = new Handler();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        ((Space) this.binding.spacer).getLayoutParams().height = statusBarHeight;
        this.binding.imageView.setOnClickListener(this);
        this.binding.titleText.setOnClickListener(this);
        // The activity is passed both as the context and as the OnPicSelectedListener that
        // receives picks from the list.
        this.adapter = new ThreePicAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) this.binding.listView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) this.binding.listView).setAdapter(this.adapter);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_crop_image, null, false);
        // Each required child is checked in turn and id tracks the last one tried, so the
        // exception below names the first missing view; c_crop_m is only checked for presence and
        // is not passed to the binding.
        int id = R.id.c_crop_m;
        if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
            id = R.id.c_crop_manage;
            ConstraintLayout cropManageLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (cropManageLayout != null) {
                id = R.id.c_top_title;
                ConstraintLayout topTitleLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                if (topTitleLayout != null) {
                    id = R.id.cropImageView;
                    CropImageView cropImageView = (CropImageView) ViewFinder.findChildViewById(id, view);
                    if (cropImageView != null) {
                        id = R.id.img_close;
                        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, view);
                        if (closeImage != null) {
                            id = R.id.rv_crop_list;
                            RecyclerView cropList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                            if (cropList != null) {
                                id = R.id.space;
                                Space space = (Space) ViewFinder.findChildViewById(id, view);
                                if (space != null) {
                                    id = R.id.tv_sure_btn;
                                    TextView sureButton = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (sureButton != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        this.binding = new ListItemBinding(root, cropManageLayout, topTitleLayout, cropImageView, closeImage, cropList, space, sureButton);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back takes the same restore path as the close icon; the key event is still passed on
            // to super afterwards.
            saveEntitiesAndFinish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == this.binding.imageView) {
            saveEntitiesAndFinish();
        } else if (view == this.binding.titleText) {
            // Only the currently selected slot gets a fresh crop; the other slots are persisted
            // with whatever their entities already hold.
            saveCurrentCrop();
            // The DAO session is opened lazily on the static DbMigrationHelper.daoSession with the
            // application held by ActivityFinisher, then reused by later calls.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.createDatabase(ActivityFinisher.getInstance().application));
            }
            AbstractDao cropImageDao = DbMigrationHelper.daoSession.cropImageDao;
            // The launch intent is reused as the result. putExtra replaces a slot's path string
            // with a long row id under the same key, while slots skipped below keep their original
            // string extra.
            Intent intent = getIntent();
            // A slot is persisted only if its entity exists and has a non-empty cropImgPath; a
            // null id means a new row is inserted and its returned row id is sent back, otherwise
            // the row is updated and its existing id is sent. The middle and right blocks follow
            // the same rule.
            CropImageEntity leftItem = this.adapter.getItemByTypeId(CropPosition.ThirdLeft.id);
            if (leftItem != null && !TextUtils.isEmpty(leftItem.cropImgPath)) {
                if (leftItem.id == null) {
                    long leftRowId = cropImageDao.insert(leftItem);
                    Logger2.log("dev cropLeftImageEntity_insert_" + leftRowId);
                    intent.putExtra("crop_left_img_path", leftRowId);
                } else {
                    cropImageDao.update(leftItem);
                    Logger2.log("dev cropLeftImageEntity_update_" + leftItem.id);
                    intent.putExtra("crop_left_img_path", leftItem.id);
                }
            }
            CropImageEntity middleItem = this.adapter.getItemByTypeId(CropPosition.ThirdMiddle.id);
            if (middleItem != null && !TextUtils.isEmpty(middleItem.cropImgPath)) {
                if (middleItem.id == null) {
                    long middleRowId = cropImageDao.insert(middleItem);
                    Logger2.log("dev cropMiddleImageEntity_insert_" + middleRowId);
                    intent.putExtra("crop_middle_img_path", middleRowId);
                } else {
                    cropImageDao.update(middleItem);
                    Logger2.log("dev cropMiddleImageEntity_update_" + middleItem.id);
                    intent.putExtra("crop_middle_img_path", middleItem.id);
                }
            }
            CropImageEntity rightItem = this.adapter.getItemByTypeId(CropPosition.ThirdRight.id);
            if (rightItem != null && !TextUtils.isEmpty(rightItem.cropImgPath)) {
                if (rightItem.id == null) {
                    long rightRowId = cropImageDao.insert(rightItem);
                    Logger2.log("dev cropRightImageEntity_insert_" + rightRowId);
                    intent.putExtra("crop_right_img_path", rightRowId);
                } else {
                    cropImageDao.update(rightItem);
                    Logger2.log("dev cropRightImageEntity_update_" + rightItem.id);
                    intent.putExtra("crop_right_img_path", rightItem.id);
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void initData() {
        // The three path extras may be absent (null), and the selected slot defaults to 0 when
        // pelleTorTypeId is missing.
        String leftPath = getIntent().getStringExtra("crop_left_img_path");
        String middlePath = getIntent().getStringExtra("crop_middle_img_path");
        String rightPath = getIntent().getStringExtra("crop_right_img_path");
        int typeId = getIntent().getIntExtra("pelleTorTypeId", 0);
        CropImageManager.getInstance();
        CropImageEntity leftFound = CropImageManager.findCropImageByPath(CropPosition.ThirdLeft.id, leftPath);
        CropImageEntity middleFound = CropImageManager.findCropImageByPath(CropPosition.ThirdMiddle.id, middlePath);
        final CropImageEntity rightFound = CropImageManager.findCropImageByPath(CropPosition.ThirdRight.id, rightPath);
        // Holds only the found entities, in left, middle, right order, so a list position does not
        // map to a fixed slot when one is missing; selection therefore goes through selectItem
        // with a type id.
        final ArrayList entities = new ArrayList();
        if (leftFound != null) {
            entities.add(leftFound);
            // Only crop and source fields are copied, not the id, because the copy exists only to
            // restore values on cancel.
            this.leftEntity = new CropImageEntity();
            this.leftEntity.cropImgPath = leftFound.cropImgPath;
            this.leftEntity.crop_left = leftFound.crop_left;
            this.leftEntity.crop_right = leftFound.crop_right;
            this.leftEntity.crop_bottom = leftFound.crop_bottom;
            this.leftEntity.crop_top = leftFound.crop_top;
            this.leftEntity.sourceImgPath = leftFound.sourceImgPath;
            this.leftEntity.pelleTorTypeId = leftFound.pelleTorTypeId;
        }
        if (middleFound != null) {
            entities.add(middleFound);
            this.middleEntity = new CropImageEntity();
            this.middleEntity.cropImgPath = middleFound.cropImgPath;
            this.middleEntity.crop_left = middleFound.crop_left;
            this.middleEntity.crop_right = middleFound.crop_right;
            this.middleEntity.crop_bottom = middleFound.crop_bottom;
            this.middleEntity.crop_top = middleFound.crop_top;
            this.middleEntity.sourceImgPath = middleFound.sourceImgPath;
            this.middleEntity.pelleTorTypeId = middleFound.pelleTorTypeId;
        }
        if (rightFound != null) {
            entities.add(rightFound);
            this.rightEntity = new CropImageEntity();
            this.rightEntity.cropImgPath = rightFound.cropImgPath;
            this.rightEntity.crop_left = rightFound.crop_left;
            this.rightEntity.crop_right = rightFound.crop_right;
            this.rightEntity.crop_bottom = rightFound.crop_bottom;
            this.rightEntity.crop_top = rightFound.crop_top;
            this.rightEntity.sourceImgPath = rightFound.sourceImgPath;
            this.rightEntity.pelleTorTypeId = rightFound.pelleTorTypeId;
        }
        // With no slot found, a short toast is shown on the current activity and the screen closes
        // before the adapter is filled.
        if (entities.size() == 0) {
            Toast.makeText(AppInitializer.getCurrentActivity(), "\u8bf7\u66f4\u6362\u56fe\u7247\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The adapter's list is replaced with the same entity objects found above, so later edits
        // to list items change those objects directly.
        this.adapter.data = entities;
        this.adapter.notifyDataSetChangedOnMain();
        // The source image and selection follow pelleTorTypeId. Any value other than left or
        // middle falls to the right slot.
        if (typeId == CropPosition.ThirdLeft.id) {
            // If the requested slot was not found, no image is loaded and the adapter's selection
            // is left unchanged.
            if (leftFound != null) {
                this.binding.cropView.setImageUriAsync(Uri.fromFile(new File(leftFound.sourceImgPath)));
                this.adapter.selectItem(CropPosition.ThirdLeft.id);
            }
        } else if (typeId == CropPosition.ThirdMiddle.id) {
            if (middleFound != null) {
                this.binding.cropView.setImageUriAsync(Uri.fromFile(new File(middleFound.sourceImgPath)));
                this.adapter.selectItem(CropPosition.ThirdMiddle.id);
            }
        } else if (rightFound != null) {
            this.binding.cropView.setImageUriAsync(Uri.fromFile(new File(rightFound.sourceImgPath)));
            this.adapter.selectItem(CropPosition.ThirdRight.id);
        }
        // If the selected item already has a crop file, its stored rectangle is restored, e.g.
        // crop_left 10, crop_top 20, crop_right 310, crop_bottom 420 gives Rect(10, 20, 310, 420)
        // in left, top, right, bottom order; otherwise applyCropRectToView is used.
        CropImageEntity cropImageEntity = (CropImageEntity) this.adapter.data.get(this.adapter.selectedPos);
        if (TextUtils.isEmpty(cropImageEntity.cropImgPath)) {
            applyCropRectToView();
        } else {
            this.binding.cropView.setCropRect(new Rect(cropImageEntity.crop_left, cropImageEntity.crop_top, cropImageEntity.crop_right, cropImageEntity.crop_bottom));
        }
    }

    /**
     * Each list item is matched to its copy by pelleTorTypeId and gets back the crop path and
     * rectangle taken in initData. This reverts in-memory changes from saveCurrentCrop without
     * touching the database; sourceImgPath and pelleTorTypeId are not copied back.
     */
    public final void saveEntitiesAndFinish() {
        for (Object item : this.adapter.data) {
            CropImageEntity cropImageEntity = (CropImageEntity) item;
            int typeId = cropImageEntity.pelleTorTypeId;
            if (typeId == CropPosition.ThirdLeft.id) {
                CropImageEntity savedLeft = this.leftEntity;
                cropImageEntity.cropImgPath = savedLeft.cropImgPath;
                cropImageEntity.crop_top = savedLeft.crop_top;
                cropImageEntity.crop_bottom = savedLeft.crop_bottom;
                cropImageEntity.crop_left = savedLeft.crop_left;
                cropImageEntity.crop_right = savedLeft.crop_right;
            }
            if (typeId == CropPosition.ThirdMiddle.id) {
                CropImageEntity savedMiddle = this.middleEntity;
                cropImageEntity.cropImgPath = savedMiddle.cropImgPath;
                cropImageEntity.crop_top = savedMiddle.crop_top;
                cropImageEntity.crop_bottom = savedMiddle.crop_bottom;
                cropImageEntity.crop_left = savedMiddle.crop_left;
                cropImageEntity.crop_right = savedMiddle.crop_right;
            }
            if (typeId == CropPosition.ThirdRight.id) {
                CropImageEntity savedRight = this.rightEntity;
                cropImageEntity.cropImgPath = savedRight.cropImgPath;
                cropImageEntity.crop_top = savedRight.crop_top;
                cropImageEntity.crop_bottom = savedRight.crop_bottom;
                cropImageEntity.crop_left = savedRight.crop_left;
                cropImageEntity.crop_right = savedRight.crop_right;
            }
        }
        finish();
    }

    public final void applyCropRectToView() {
        // Posting defers CropImageRectTask to the UI thread until the crop view is attached.
        this.binding.cropView.post(new CropImageRectTask(this));
    }

    /**
     * Fits the image's aspect ratio into the screen minus the status bar and 212dp vertically and
     * minus 40dp horizontally. With 1000 by 1200 available and a 2000x3000 image, scaledHeight is
     * 1000*3000/2000 = 1500 > 1200, so width becomes 2000*1200/3000 = 800 and height stays 1200. A
     * 3000x2000 image gives 666 by 1000. Integer division truncates, and imageWidth must be
     * non-zero.
     */
    public final void resizeCropView(int imageWidth, int imageHeight) {
        int screenWidth = AppUtils.getScreenWidth(AppInitializer.getCurrentActivity());
        int screenHeight = AppUtils.getScreenHeight(AppInitializer.getCurrentActivity());
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) this.binding.primaryView).getLayoutParams();
        int height = (screenHeight - StatusBarHelper.getStatusBarHeight(AppInitializer.getCurrentActivity())) - DensityUtils.dpToPx(212);
        int width = screenWidth - DensityUtils.dpToPx(40);
        int scaledHeight = (width * imageHeight) / imageWidth;
        // fit the image's aspect ratio into the available area
        if (scaledHeight > height) {
            width = (imageWidth * height) / imageHeight;
        } else {
            height = scaledHeight;
        }
        Logger2.log("dev w=" + width + ",h=" + height);
        layoutParams.height = height;
        layoutParams.width = width;
        ((ConstraintLayout) this.binding.primaryView).setLayoutParams(layoutParams);
        final int finalHeight = height;
        final int finalWidth = width;
        // The crop view gets the same width and height as its container 50 ms later, after the
        // container's new layout params have been set.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ViewGroup.LayoutParams cropLayoutParams = CropImageActivity.this.binding.cropView.getLayoutParams();
                cropLayoutParams.height = finalHeight;
                cropLayoutParams.width = finalWidth;
                CropImageActivity.this.binding.cropView.setLayoutParams(cropLayoutParams);
            }
        }, 50L);
    }

    /**
     * Writes the selected item's crop into a new cropped_<millis>.jpg file under the
     * "ai_img_video" directory at JPEG quality 100, then stores its path and the crop rectangle on
     * the entity. An IOException leaves the path empty but still stores the rectangle, so the
     * confirm step then skips that slot. A null bitmap leaves the entity unchanged.
     */
    public final void saveCurrentCrop() {
        CropImageEntity cropImageEntity = (CropImageEntity) this.adapter.data.get(this.adapter.selectedPos);
        Rect cropRect = this.binding.cropView.getCropRect();
        Bitmap croppedImage = this.binding.cropView.getCroppedImage();
        if (croppedImage != null) {
            String aiboxFilesDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_img_video");
            String fileName = "cropped_" + System.currentTimeMillis() + ".jpg";
            File file = new File(aiboxFilesDir, fileName);
            String path;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                path = file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                path = "";
            }
            cropImageEntity.cropImgPath = path;
            cropImageEntity.crop_left = cropRect.left;
            cropImageEntity.crop_right = cropRect.right;
            cropImageEntity.crop_top = cropRect.top;
            cropImageEntity.crop_bottom = cropRect.bottom;
            Logger2.log("dev crop_left=" + cropRect.left);
            Logger2.log("dev crop_right=" + cropRect.right);
            Logger2.log("dev crop_top=" + cropRect.top);
            // The bottom value is logged through the LogUtils helper rather than Logger2.
            LogUtils.logWithValue(new StringBuilder().append("dev crop_bottom="), cropRect.bottom);
        }
    }

    @Override
    public final void releaseResources() {
    }
}
