/*
 * Shows a picture, given by file path, inside a frame sized to an aspect ratio the caller chooses,
 * and saves what the binding's animationView draws as a new JPEG. initViews reads the path and
 * ratio extras and fits the frame to the screen. It then decodes the file, turns it upright by its
 * EXIF data and hands it to the PhotoView. A tap on the confirm view, after an optional permission
 * prompt, shows loading and calls saveCroppedImage, which renders that view to a bitmap, writes it
 * asynchronously and finishes with the saved path as the result. The close view only finishes,
 * without setting a result.
 */
package com.privatro.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.pop.PopFuncUsePerm;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.AppUtils;

import app.app.AppInitializer;
import app.databinding.RecyclerPanelBinding;

import views.ViewFinder;

import logging.Logger2;

import java.io.File;

public class CropPicActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_CODE = 0;
    /**
     * Assigned only in createContentView; initViews, saveCroppedImage and onClick all read it, so
     * the content view must be created before any of them run.
     */
    public RecyclerPanelBinding binding;
    /**
     * First holds the raw decode of imagePath, then the EXIF-rotated bitmap returned by FileUtils,
     * which is what the PhotoView shows.
     */
    public Bitmap bitmap;
    public String imagePath;
    /**
     * Upper bound, in pixels, applied to both the width and the height of the area the crop frame
     * may fill.
     */
    public int maxSize = 1920;

    @Override
    public final View createContentView() {
        // Inflated without a parent and not attached; the root is returned for the caller to use
        // as the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_crop_pic, (ViewGroup) null, false);
        int id = R.id.c_crop_view;
        ConstraintLayout cropLayout = (ConstraintLayout) ViewFinder.findView(id, inflate);
        if (cropLayout != null) {
            id = R.id.c_edit_view;
            ConstraintLayout editLayout = (ConstraintLayout) ViewFinder.findView(id, inflate);
            if (editLayout != null) {
                id = R.id.c_top_title;
                ConstraintLayout topTitleLayout = (ConstraintLayout) ViewFinder.findView(id, inflate);
                if (topTitleLayout != null) {
                    id = R.id.crop_frame;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(id, inflate);
                    if (frameLayout != null) {
                        id = R.id.img_close;
                        ImageView imageView = (ImageView) ViewFinder.findView(id, inflate);
                        if (imageView != null) {
                            id = R.id.photo_view;
                            PhotoView photoView = (PhotoView) ViewFinder.findView(id, inflate);
                            if (photoView != null) {
                                id = R.id.space;
                                Space space = (Space) ViewFinder.findView(id, inflate);
                                if (space != null) {
                                    id = R.id.tv_sure_btn;
                                    TextView textView = (TextView) ViewFinder.findView(id, inflate);
                                    if (textView != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                        // The binding keeps every view found above, and the root
                                        // is cast to ConstraintLayout, so the layout's root
                                        // element must be one.
                                        this.binding = new RecyclerPanelBinding(rootLayout, cropLayout, editLayout, topTitleLayout, frameLayout, imageView, photoView, space, textView);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each lookup stores its id before the check, so this message names the first
        // required view that is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        // A translucent status bar draws over the top of the layout, so panelThree takes exactly
        // the bar's height.
        this.binding.panelThree.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);
        this.imagePath = getIntent().getStringExtra("param_key");
        // Both ratio extras default to 0, and ratioWidth must be non-zero because the fit below
        // divides by it.
        int ratioWidth = getIntent().getIntExtra("width_key", 0);
        int ratioHeight = getIntent().getIntExtra("height_key", 0);
        ViewGroup.LayoutParams layoutParams = this.binding.panelOne.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth(this);
        // Available height is the screen height minus 104 dp, then each side is capped at maxSize.
        int screenHeight = AppUtils.getScreenHeight(this) - DensityUtils.dpToPx(104);
        int maxSize = this.maxSize;
        if (screenHeight > maxSize) {
            screenHeight = maxSize;
        }
        if (screenWidth > maxSize) {
            screenWidth = maxSize;
        }
        // Fit the crop frame into the available area while keeping the requested aspect ratio
        int fittedHeight = (screenWidth * ratioHeight) / ratioWidth;
        // Example with a 1080 x 1920 area: a 3:4 ratio gives 1080*4/3 = 1440, which fits, so the
        // frame is 1080 x 1440; a 9:32 ratio gives 3840, too tall, so the width becomes 9*1920/32
        // = 540 and the frame is 540 x 1920. Integer division truncates, so a side can be a pixel
        // short of the exact ratio.
        if (fittedHeight > screenHeight) {
            Logger2.logDebug("jdoe 所需高度大于分配高度");
            screenWidth = (ratioWidth * screenHeight) / ratioHeight;
        } else {
            screenHeight = fittedHeight;
        }
        // These params belong to panelOne, so the fitted size takes effect on its next layout
        // pass.
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        // decodeFile loads the image at full resolution; maxSize limits only the frame, not the
        // bitmap.
        Bitmap decoded = BitmapFactory.decodeFile(this.imagePath);
        this.bitmap = decoded;
        this.bitmap = FileUtils.rotateBitmapByExif(this.imagePath, decoded);
        ((PhotoView) this.binding.panelTwo).getAttacher().setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logger2.logDebug("jdoe scaleFactor=" + scaleFactor);
                Logger2.logDebug("jdoe focusX=" + focusX);
                Logger2.logDebug("jdoe focusY=" + focusY);
            }
        });
        ((PhotoView) this.binding.panelTwo).setImageBitmap(this.bitmap);
        // Both taps go to onClick below, which tells them apart by view identity.
        this.binding.imageView.setOnClickListener(this);
        this.binding.titleText.setOnClickListener(this);
    }

    /**
     * Uses animationView's current size, so it must run after layout, because Bitmap.createBitmap
     * throws for a zero width or height. The result is exactly that view's pixel size, drawn as it
     * looks at this moment.
     */
    public final void saveCroppedImage() {
        int width = this.binding.animationView.getWidth();
        int height = this.binding.animationView.getHeight();
        Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        this.binding.animationView.draw(canvas);
        BackgroundDispatcher.getInstance(this).logFormattedTime(System.currentTimeMillis());
        // The file is named by the current time in milliseconds plus ".jpg", inside the directory
        // FileUtils returns for "crop".
        String cropDir = FileUtils.getAiboxFilesDir(this, "crop");
        FileUtils.saveBitmapAsyncToPath(croppedBitmap, new FileUtils.FileResultCallback() {
            @Override
            public void onResult(final String path) {
                // The result is handled through runOnUiThread of the activity AppInitializer
                // reports as current, so hiding loading and finishing happen on the main thread
                // whatever thread calls onResult.
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CropPicActivity.this.hideLoading();
                        // An empty path counts as a failed save: a toast is shown and the activity
                        // still closes, with no result set.
                        if (!path.isEmpty()) {
                            Logger2.logInfo("保存成功");
                            Intent intent = new Intent();
                            intent.putExtra("filePath", path);
                            // The caller reads the saved file from the "filePath" extra.
                            CropPicActivity.this.setResult(Activity.RESULT_OK, intent);
                            CropPicActivity.this.finish();
                            return;
                        }
                        Logger2.logInfo("保存失败");
                        Toast.makeText(AppInitializer.getCurrentActivity(), "截取失败，请重试", Toast.LENGTH_SHORT).show();
                        CropPicActivity.this.finish();
                    }
                });
            }
        }, new File(cropDir, String.valueOf(System.currentTimeMillis()).concat(".").concat("jpg")).getPath());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The close tap finishes directly. For the confirm tap, when showFuncUsePerm returns true,
        // loading and saving are left to onConfirm; when it returns false, both run here at once.
        if (view == this.binding.imageView) {
            finish();
        } else if (view == this.binding.titleText && !FuncPermChecker.showFuncUsePerm(new PopFuncUsePerm.OnConfirmListener() {
            @Override
            public final void onConfirm() {
                CropPicActivity.this.showLoading();
                CropPicActivity.this.saveCroppedImage();
            }
        })) {
            showLoading();
            saveCroppedImage();
        }
    }

    @Override
    public final void releaseResources() {
    }
}
