/*
 * Shows a picture passed in the intent under "KEY_BUNDLE_DATA" in a zoomable PhotoView and saves
 * whatever the crop frame currently displays as a JPEG. createContentView must run before
 * initViews, because initViews reads the binding it sets. initViews wires the views, then either
 * hands an "http" path to ImageDownloadTask on a thread pool or calls loadImage directly.
 * loadImage decodes the file, applies EXIF rotation and downscales it so the longer side is at
 * most 1024 px. onClick cancels, opens a guide, or renders the frame and saves it asynchronously.
 * UiThreadCallback moves a saved path back onto the UI thread.
 */
package com.privatro.baselib.ui;

import android.widget.FrameLayout;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.PhotoViewBinding;
import app.core.ResultFilter;
import app.ui.events.DanceRestoreSaveCallback;
import util.ImageDownloadTask;
import app.util.ShowStarPopTask;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.BackgroundDispatcher;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarHelper;

import logging.Logger2;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 处置 仅跳舞做画幅修正
 */
public class AiZaltaRelRestoreActivity extends BaseBindActivity<BasePresenter> {

    public TextView confirmButton;
    /**
     * Set in createContentView and read by initViews, so createContentView must run first.
     */
    public PhotoViewBinding binding;
    /**
     * Its rendered contents, including the PhotoView's current zoom and pan, become the saved
     * image in onClick.
     */
    public FrameLayout cropFrame;
    /**
     * Read from the launching intent in initViews; its filePath chooses between the download task
     * and loadImage.
     */
    public LocalPictureVideoResult pictureData;
    /**
     * Receives the bitmap from loadImage; pinch scaling on it is only logged.
     */
    public PhotoView photoView;
    public TextView howToChoiceView;
    public ImageView closeButton;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = PhotoViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        // Sizes the divider to the status bar height so the layout starts below the translucent
        // bar.
        binding.divider.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);
        Handler backgroundHandler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used; older releases
        // need the untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pictureData = intent.getParcelableExtra("KEY_BUNDLE_DATA", LocalPictureVideoResult.class);
        } else {
            pictureData = intent.getParcelableExtra("KEY_BUNDLE_DATA");
        }
        // The binding's view names do not match their roles here: secondImage acts as close,
        // titleText as confirm, and subtitleText as the guide link.
        closeButton = binding.secondImage;
        cropFrame = binding.frame;
        confirmButton = binding.titleText;
        photoView = binding.photoView;
        howToChoiceView = binding.subtitleText;

        // The activity is the listener for all three views; onClick tells them apart by reference
        // identity.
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
        // The prefix test also matches "https"; any other path is treated as a local file and
        // decoded on the current thread.
        if (imagePath.startsWith("http")) {
            ExecutorService executor = Executors.newCachedThreadPool();
            Future<?> future = executor.submit(new ImageDownloadTask(2, this, imagePath));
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
     * Takes a local file path rather than a URL; a null decode or rotation result is reported
     * through UserManage and leaves the view empty.
     */
    public final void loadImage(String url) {
        Bitmap originalBitmap = BitmapFactory.decodeFile(url);
        originalBitmap = FileUtils.rotateBitmapByExif(url, originalBitmap);
        Bitmap sourceBitmap = originalBitmap;
        if (null == sourceBitmap) {
            UserManage.reportRequestErrorShort("initPhotoView", "&msg=bitmap_is_null");
            return;
        }
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        // A square image takes the else branch, so 2048x2048 becomes 1024x1024; images whose
        // longer side is already 1024 or less are shown unscaled.
        Bitmap scaledBitmap;
        // 判断图片的宽高比，要求压缩到1024 * 1024以内
        if (bitmapWidth > bitmapHeight) {
            // 宽 > 高
            if (bitmapWidth > 1024) {
                // 如果宽度 > 1024 则压缩
                int targetWidth = 1024;
                // Example: 3000x2000 gives 2000 * (1024 / 3000) = 682.67, truncated by the int
                // cast to 682, so the result is 1024x682.
                int targetHeight = (int) ((float) bitmapHeight * ((float) targetWidth / (float) bitmapWidth));
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
                ResultFilter.logMessage("图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", targetHeight);
            } else {
                scaledBitmap = sourceBitmap;
            }
        } else {
            // 宽 <= 高
            if (bitmapHeight > 1024) {
                // 如果高度 > 1024 则压缩
                int targetHeight = 1024;
                // Example: 1500x4000 gives 1500 * (1024 / 4000) = 384, so the result is 384x1024.
                int targetWidth = (int) ((float) bitmapWidth * ((float) targetHeight / (float) bitmapHeight));
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, targetWidth, targetHeight, true);
                ResultFilter.logMessage("图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", targetWidth);
            } else {
                scaledBitmap = sourceBitmap;
            }
        }
        photoView.setImageBitmap(scaledBitmap);
    }

    /**
     * super.onClick runs first, then the view is matched by identity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == howToChoiceView) {
            CustomerServiceHelper.getInstance().showChoicePicGuide();
        } else if (v == confirmButton) {
            // Uses the frame's laid-out size; before layout it is 0, and Bitmap.createBitmap
            // throws IllegalArgumentException for a zero dimension.
            int cropWidth = cropFrame.getWidth();
            int cropHeight = cropFrame.getHeight();
            Logger2.info("截取时的 控件的宽度 = " + cropWidth);
            Logger2.info("截取时的 控件的高度 = " + cropHeight);
            Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            cropFrame.draw(canvas);
            BackgroundDispatcher dispatcher = BackgroundDispatcher.getInstance(this);
            dispatcher.logFormattedTime(System.currentTimeMillis());
            String cropFilePath = FileUtils.getAiboxFilesDir(this, "crop");
            // The file name is the current time in milliseconds plus ".jpg", placed in the "crop"
            // subdirectory.
            String cropPath = new File(cropFilePath, String.valueOf(System.currentTimeMillis()).concat(".jpg")).getPath();
            // The save runs asynchronously, and DanceRestoreSaveCallback receives the outcome.
            FileUtils.saveBitmapAsyncToPath(bitmap, new DanceRestoreSaveCallback(this), cropPath);
        }
    }

    /**
     * Forwards a saved path to ShowStarPopTask through runOnUiThread, which runs the task at once
     * on the UI thread or posts it from any other thread.
     */
    public static final class UiThreadCallback implements FileUtils.FileResultCallback {
        public final AiZaltaRelRestoreActivity activity;

        public UiThreadCallback(AiZaltaRelRestoreActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String path) {
            activity.runOnUiThread(new ShowStarPopTask(4, this, path));
        }
    }

}
