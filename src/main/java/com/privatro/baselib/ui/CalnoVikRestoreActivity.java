/*
 * Shows a picture passed in the intent under "KEY_BUNDLE_DATA" and saves what the crop frame
 * currently displays as a JPEG. It shares its flow with the dance variant but adds layout work.
 * Before display, loadImage sizes the crop frame to the screen width with a height chosen by
 * aspect ratio and positions a guide image. It then decodes the file a second time, scales it to
 * at most 1024 px on the longer side and, unless isNotAddBlackStroke is set, centres it on a
 * transparent canvas twice its size so it can be panned inside the frame. "http" paths go to
 * PhotoDownloadTask instead, and saved paths return to the UI thread through UiThreadCallback.
 */
package com.privatro.baselib.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PhotoPreviewBinding;
import app.core.ResultFilter;
import app.ui.events.SingRestoreSaveCallback;
import app.ui.events.SingRestoreZoomTask;
import app.util.ListUpdateTask;
import util.PhotoDownloadTask;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarHelper;

import logging.Logger2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 照片参考 - 唱歌画幅修正
 */
public class CalnoVikRestoreActivity extends BaseBindActivity<BasePresenter> {

    public ConstraintLayout cropArea;
    public TextView confirmButton;
    public LocalPictureVideoResult pictureData;
    public FrameLayout cropFrame;
    public PhotoPreviewBinding binding;
    public PhotoView photoView;
    public TextView howToChoiceView;
    public ImageView closeButton;
    /**
     * The guide overlay (firstImage) whose size, gravity and top margin loadImage sets per aspect
     * ratio.
     */
    public ImageView cropGuideView;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = PhotoPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        binding.divider.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);
        Handler backgroundHandler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pictureData = intent.getParcelableExtra("KEY_BUNDLE_DATA", LocalPictureVideoResult.class);
        } else {
            pictureData = intent.getParcelableExtra("KEY_BUNDLE_DATA");
        }
        closeButton = binding.secondImage;
        cropArea = binding.root;
        cropFrame = binding.frame;
        confirmButton = binding.titleText;
        photoView = binding.photoView;
        cropGuideView = binding.firstImage;
        howToChoiceView = binding.subtitleText;

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        howToChoiceView.setOnClickListener(this);

        photoView.getAttacher().setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logger2.debug("wdc scaleFactor=" + scaleFactor);
                Logger2.debug("wdc focusX=" + focusX);
                Logger2.debug("wdc focusY=" + focusY);
            }
        });

        String imagePath = pictureData.filePath;
        Logger2.info("图片的文件路径 = " + imagePath);
        // The prefix test also matches "https"; any other path is decoded locally on the current
        // thread.
        if (imagePath.startsWith("http")) {
            ExecutorService executor = Executors.newCachedThreadPool();
            Future<?> future = executor.submit(new PhotoDownloadTask(5, this, imagePath));
        } else {
            loadImage(imagePath);
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }

    /**
     * Works in two passes. The first decode only measures the image to size the frame and guide,
     * and is then recycled. The second decode produces the bitmap that is displayed.
     */
    public final void loadImage(String url) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(url);
        Bitmap rotatedBitmap = FileUtils.rotateBitmapByExif(url, originalBitmap);
        Logger2.info("原始位图= " + rotatedBitmap);
        if (rotatedBitmap == null) {
            return;
        }

        int bitmapWidth = rotatedBitmap.getWidth();
        int bitmapHeight = rotatedBitmap.getHeight();
        // The crop frame always takes the full screen width, and its height follows from this
        // value.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams layoutParams = cropFrame.getLayoutParams();
        ViewGroup.LayoutParams layoutParams0 = cropGuideView.getLayoutParams();
        // This cast requires the guide view's parent to be a FrameLayout; otherwise a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams0;
        layoutParams.width = screenWidth;

        // The ratio equals 1 when width and height are equal, which selects the square frame.
        float ratio = (float) bitmapWidth / (float) bitmapHeight;
        if (ratio == 1) {
            // 1:1 尺寸
            layoutParams.height = screenWidth;
            params.gravity = Gravity.CENTER;
            params.topMargin = DensityUtils.dpToPx(14);
            params.width = DensityUtils.dpToPx(280);
            params.height = DensityUtils.dpToPx(296);
        } else {
            // 非 1:1 尺寸
            if (bitmapWidth > bitmapHeight) {
                params.gravity = Gravity.CENTER;
                params.topMargin = DensityUtils.dpToPx(9);
                params.width = DensityUtils.dpToPx(200);
                params.height = DensityUtils.dpToPx(211);
                // Landscape frame height is three quarters of the width, with integer division
                // first: a width of 1080 gives 270 * 3 = 810.
                layoutParams.height = (screenWidth / 4 * 3);
            } else {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin = DensityUtils.dpToPx(78);
                params.width = DensityUtils.dpToPx(318);
                params.height = DensityUtils.dpToPx(336);
                // Portrait frame height is four thirds of the width: 1080 gives 360 * 4 = 1440,
                // and the guide is pinned 78 dp from the top.
                layoutParams.height = (screenWidth / 3 * 4);
            }
        }
        cropFrame.setLayoutParams(layoutParams);
        // The new height takes effect only after a layout pass, so the frame's measured size is
        // not yet updated when this method returns.
        cropFrame.requestLayout();
        // 释放 bitmap 防止内存泄露
        rotatedBitmap.recycle();
        // The first bitmap was recycled above and can no longer be drawn, so the file is decoded
        // and rotated again.
        originalBitmap = BitmapFactory.decodeFile(url);
        rotatedBitmap = FileUtils.rotateBitmapByExif(url, originalBitmap);
        if (null == rotatedBitmap) {
            UserManage.reportRequestErrorShort("initPhotoView", "&msg=bitmap_is_null");
            return;
        }
        Bitmap scaledBitmap;
        bitmapWidth = rotatedBitmap.getWidth();
        bitmapHeight = rotatedBitmap.getHeight();
        // 判断图片的宽高比，要求压缩到1024 * 1024以内
        if (bitmapWidth > bitmapHeight) {
            // 宽 > 高
            if (bitmapWidth > 1024) {
                // 如果宽度 > 1024 则压缩
                int targetWidth = 1024;
                int targetHeight = (int) ((float) bitmapHeight * ((float) targetWidth / (float) bitmapWidth));
                scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, targetWidth, targetHeight, true);
                ResultFilter.logMessage("图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", targetHeight);
                // Keeps the dimensions in step with the scaled bitmap, so the doubling and
                // SingRestoreZoomTask use the scaled size. Example: 4000x3000 becomes 1024x768.
                bitmapWidth = targetWidth;
                bitmapHeight = targetHeight;
            } else {
                scaledBitmap = rotatedBitmap;
            }
        } else {
            // 宽 <= 高
            if (bitmapHeight > 1024) {
                // 如果高度 > 1024 则压缩
                int targetHeight = 1024;
                int targetWidth = (int) ((float) bitmapWidth * ((float) targetHeight / (float) bitmapHeight));
                scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, targetWidth, targetHeight, true);
                ResultFilter.logMessage("图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", targetWidth);
                bitmapWidth = targetWidth;
                bitmapHeight = targetHeight;
            } else {
                scaledBitmap = rotatedBitmap;
            }
        }
        Logger2.info("修改前 控件的宽度 = " + bitmapWidth);
        Logger2.info("修改前 控件的高度 = " + bitmapHeight);
        // When this flag is set, the scaled image is shown as is, without the enlarged transparent
        // border or the zoom setup.
        if (pictureData.isNotAddBlackStroke) {
            photoView.setImageBitmap(scaledBitmap);
        } else {
            // Example: 1024x768 gives a 2048x1536 canvas, and the image is drawn at left (2048 -
            // 1024) / 2 = 512, top (1536 - 768) / 2 = 384, leaving a transparent margin all round.
            int newWidth = (int) (bitmapWidth * 2.0f);
            int newHeight = (int) (bitmapHeight * 2.0f);
            Logger2.info("修改后 控件的宽度 = " + newWidth);
            Logger2.info("修改后 控件的高度 = " + newHeight);
            // 检查新尺寸是否有效
            if (newWidth == 0 || newHeight == 0) {
                String message = "&msg=bitmapSize&width=" + newWidth + "&height=" + newHeight;
                UserManage.reportRequestErrorShort("initPhotoView", message);
            }
            try {
                Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                float left = (newWidth - scaledBitmap.getWidth()) / 2.0f;
                float top = (newHeight - scaledBitmap.getHeight()) / 2.0f;
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(scaledBitmap, left, top, null);
                int bWidth = newBitmap.getWidth();
                int bHeight = newBitmap.getHeight();
                photoView.setImageBitmap(newBitmap);
                // Allows up to 5x zoom on the doubled bitmap.
                photoView.setMaximumScale(5.0f);
                // Posting defers the task until the view's message queue runs it. It receives the
                // file path and the scaled (not doubled) size.
                binding.photoView.post(new SingRestoreZoomTask(this, url, bitmapWidth, bitmapHeight));
                // 回收原始缩放位图，释放内存资源
                scaledBitmap.recycle();
            } catch (Exception e) {
                // On any exception the stack trace is printed and the view keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == howToChoiceView) {
            // Opens the guide for this flow, which differs from the dance variant's choice guide.
            CustomerServiceHelper.getInstance().showCalnoVikGuide();
        } else if (v == confirmButton) {
            // Only the crop frame is rendered into the saved image.
            int cropWidth = cropFrame.getWidth();
            int cropHeight = cropFrame.getHeight();
            Logger2.info("截取时的 控件的宽度 = " + cropWidth);
            Logger2.info("截取时的 控件的高度 = " + cropHeight);
            // The bitmap has the frame's laid-out size; for a 1080 px wide square frame that is
            // 1080x1080 at 4 bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            cropFrame.draw(canvas);
            BackgroundDispatcher dispatcher = BackgroundDispatcher.getInstance(this);
            dispatcher.logFormattedTime(System.currentTimeMillis());
            String cropFilePath = FileUtils.getAiboxFilesDir(this, "crop");
            // The file name is the current time in milliseconds plus ".jpg", placed in the "crop"
            // subdirectory.
            String cropPath = new File(cropFilePath, String.valueOf(System.currentTimeMillis()).concat(".jpg")).getPath();
            // The save runs asynchronously, and SingRestoreSaveCallback receives the outcome.
            FileUtils.saveBitmapAsyncToPath(bitmap, new SingRestoreSaveCallback(this), cropPath);
        }
    }


    /**
     * Forwards a saved path to ListUpdateTask through runOnUiThread, which runs the task at once
     * on the UI thread or posts it from any other thread.
     */
    public static final class UiThreadCallback implements FileUtils.FileResultCallback {
        public final CalnoVikRestoreActivity activity;

        public UiThreadCallback(CalnoVikRestoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String path) {
            activity.runOnUiThread(new ListUpdateTask(2, this, path));
        }
    }
}
