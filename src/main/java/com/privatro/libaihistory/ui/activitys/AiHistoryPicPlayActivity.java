/*
 * Shows the image of one AI history entry, read from the intent, under a top bar and a bottom tool
 * bar. Tapping the overlay slides both bars out or back, and each time they come back a hide is
 * scheduled after 5 seconds. Share and save keep a local copy in separate app folders: a file
 * larger than UserManage.videoMinSize is reused, otherwise it is downloaded and a callback
 * finishes the job. The More popup sends delete confirmations back through onDeleteRequested to
 * the view model, whose results are observed from initViews, and report image picks come back
 * through onActivityResult with code 1001.
 */
package com.privatro.libaihistory.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.app.AppInitializer;
import ui.view.binding.AiHistoryPicPlayBinding;
import click.ClickUtils;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaihistory.R;
import com.privatro.libaihistory.pop.PopAiHistoryVideoToolMore;
import com.privatro.libaihistory.viewmodel.AiHistoryViewModel;

import app.aigc.ViewModelFactory;

import ui.aihistory.listeners.PicPlayLoadingObserver;
import ui.aihistory.listeners.PicPlayNetworkObserver;
import ui.aihistory.listeners.PicPlayResumeTask;

import logging.Logger2;

import app.aichat.ui.ImageSaver;
import app.aichat.ui.SaveDownloadCallback;
import app.aichat.ui.SaveToGalleryTask;
import app.aichat.ui.ShareDownloadCallback;

/**
 * AI历史记录的图片播放页面
 */
public class AiHistoryPicPlayActivity extends BaseBindActivity<BasePresenter> implements PopAiHistoryVideoToolMore.OnDeleteRequestedListener {
    public static final int DEFAULT_FLAG = 0;
    public LinearLayout shareLayout, saveLayout;
    public ConstraintLayout topBarContainer;
    /**
     * Decides which way an overlay tap goes; hideControls clears it and the show branch in onClick
     * sets it.
     */
    public boolean controlsVisible;
    public ImageView closeButton, moreButton;
    public PopAiHistoryVideoToolMore moreToolsPop;
    public AiHistoryPicPlayBinding binding;
    public TextView titleText;
    public AiHistoryViewModel viewModel;
    public ConstraintLayout bottomToolsContainer;
    public Handler uiHandler;
    /**
     * Created on the first show and then reused, so removeCallbacks can cancel the hide that is
     * already pending before a new one is posted.
     */
    public PicPlayResumeTask hideControlsTask;
    /**
     * Filled from the intent in initData; every click path and onDeleteRequested read it without a
     * null check.
     */
    public AiHistoryItemEntity entity;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createContentView() {
        // 设置初始旋转方向为SENSOR，允许自由旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        binding = AiHistoryPicPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // From API 33 the typed overload is used; older releases need the cast on the untyped
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            entity = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiHistoryItemEntity.class);
        } else {
            entity = (AiHistoryItemEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        // Without an entity the page shows a toast and finishes, and the return keeps the code
        // below from reading a null entity.
        if (null == entity) {
            Toast.makeText(this, "视频链接有误，无法播放此视频", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.linearMakeSame.setVisibility(View.GONE);
        // The image URL comes from the entity's videoUrl field, the same field that share and save
        // download from.
        ImageLoader.loadImageOptional(this, binding.imgCover, entity.videoUrl,true);
        // A null or empty name gives a blank title. titleText is assigned in initViews, so that
        // method must have run before this one.
        if (TextUtils.isEmpty(entity.videoName)) {
            titleText.setText("");
        } else {
            titleText.setText(entity.videoName);
        }
    }

    @Override
    public void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this, 0, false);
        getWindow().setNavigationBarColor(getColor(R.color.black));
        FunnelReporter.getInstance();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The spacer takes the real status bar height, so the top bar sits below the status bar
        // that was made translucent above.
        binding.viewStatusBar.getLayoutParams().height = statusBarHeight;

        uiHandler = new Handler(Looper.getMainLooper());
// 初始化ViewModel
        viewModel = new androidx.lifecycle.ViewModelProvider(this, new ViewModelFactory()).get(AiHistoryViewModel.class);
        viewModel.loading.observe(this, new PicPlayLoadingObserver(this));
        viewModel.deleteResult.observe(this, new PicPlayNetworkObserver(this));

        topBarContainer = binding.containerTopBar;
        titleText = binding.tvVideoTitle;
        closeButton = binding.imgPageClose;
        moreButton = binding.imgToolMore;
        bottomToolsContainer = binding.containerBottomTools;
        shareLayout = binding.linearShare;
        saveLayout = binding.linearSave;

        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        binding.viewClick.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        binding.linearMakeSame.setOnClickListener(this);

        // The bars start on screen, so the first overlay tap hides them.
        controlsVisible = true;
        // 处理返回事件
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    public void hideControls() {
        Logger2.e("falcon 隐藏控制器");
        ViewAnimationBuilder builderTop = new ViewAnimationBuilder();
        builderTop.init(this);
        builderTop.target = topBarContainer;
        // Each bar is moved by its own measured height over 300 ms, the top one upward, e.g. to
        // -120 for a 120 px bar, and the bottom one downward. Before the first layout those
        // heights are zero and the bars would not move.
        builderTop.animateTranslationY(0, 0, -topBarContainer.getMeasuredHeight());
        builderTop.startAnimator(300);
        ViewAnimationBuilder builderBottom = new ViewAnimationBuilder();
        builderBottom.init(this);
        builderBottom.target = bottomToolsContainer;
        builderBottom.animateTranslationY(0, 0, bottomToolsContainer.getMeasuredHeight());
        builderBottom.startAnimator(300);
        controlsVisible = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the image pick started from the report popup, so this relies on the More
        // popup having opened that popup earlier.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            moreToolsPop.illegalReportPop.handlePickedImage(data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Repeated taps that come too fast are dropped only after the base class has handled the
        // click.
        if (ClickUtils.isFastClick(v)) return;
        if (v == closeButton) {
            finish();
        } else if (v == moreButton) {
            // A fresh menu on each tap; listener and entity are set before showing because delete
            // and report both depend on them.
            moreToolsPop = new PopAiHistoryVideoToolMore(this);
            moreToolsPop.listener = this;
            moreToolsPop.entity = entity;
            moreToolsPop.showPopupWindow(moreButton);
        } else if (v == shareLayout) {
            ImageSaver imageSaver = ImageSaver.getInstance();
            AiHistoryItemEntity historyItem = this.entity;

            // Share cache name, e.g. id 7, taskId "t1", pageTabId 3 and a URL ending in .jpg give
            // img_7_t1_3.jpg; when no extension can be taken from the URL, png is used.
            String folderPath = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_history_video_dir");
            String fileName = "img_" + historyItem.id + "_" + historyItem.taskId + "_" + historyItem.pageTabId + "." + FileUtils.getFileExtensionOrDefault(historyItem.videoUrl, "png");
            String filePath = folderPath + "/" + fileName;

            // Only a file larger than UserManage.videoMinSize counts as a usable copy. A smaller
            // or missing file goes down the download path, and ShareDownloadCallback handles the
            // result.
            if (FileUtils.isFileLargerThan(UserManage.videoMinSize, filePath)) {
                // 已存在，直接分享
                Logger2.e("heron 分享_本地存在");
                String filePathFull = folderPath + "/" + fileName;
                FileOpener.shareFile(AppInitializer.getCurrentActivity(), filePathFull, "image/*");
            } else {
                // The loading indicator is shown before the download starts; ending it is left to
                // the download callback.
                imageSaver.showLoading();
                Logger2.e("heron 分享_本地不存在");
                // An undersized file left at this path is removed so the download does not land on
                // top of it.
                FileUtils.deleteFileIfExists(folderPath + "/" + fileName);
                // 不存在，先下载再分享
                FileUtils.downloadFileToPath(historyItem.videoUrl, folderPath, fileName, new ShareDownloadCallback(imageSaver));
            }
        } else if (v == saveLayout) {
            saveImage();
        } else if (v == binding.viewClick) {
            if (controlsVisible) {
                hideControls();
            } else {
                Logger2.e("falcon 显示控制器");
                ViewAnimationBuilder builderTop = new ViewAnimationBuilder();
                builderTop.init(this);
                builderTop.target = topBarContainer;
                // Both bars return to their resting offsets over 300 ms. The top bar ends at 0.1f
                // rather than 0.
                builderTop.animateTranslationY(0, -topBarContainer.getMeasuredHeight(), 0.1f);
                builderTop.startAnimator(300);
                ViewAnimationBuilder builderBottom = new ViewAnimationBuilder();
                builderBottom.init(this);
                builderBottom.target = bottomToolsContainer;
                builderBottom.animateTranslationY(0, bottomToolsContainer.getMeasuredHeight(), 0f);
                builderBottom.startAnimator(300);
                controlsVisible = true;
                // Every show first removes any hide still pending and then posts one at 5000 ms,
                // so showing again restarts the timer instead of adding a second hide.
                if (hideControlsTask == null) {
                    hideControlsTask = new PicPlayResumeTask(this);
                }
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, 5000);
            }
        } else if (v == binding.linearMakeSame) {
            // The make-same row is hidden in initData; if it is ever tapped, the page simply
            // closes.
            finish();
        }
    }

    /**
     * Below Android 10 both storage permissions are required. If none has been refused before,
     * they are requested with code 1002; after a recorded refusal a dialog is shown instead. On
     * Android 10 and above the save runs at once.
     */
    public void saveImage() {
        ImageSaver imageSaver = ImageSaver.getInstance();
        // 存储权限检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {

            // The flag is set in onRequestPermissionsResult when the user refuses, which moves
            // later attempts to the dialog branch.
            if (!SpConfig.isStorePermissionDenied()) {
                // 首次请求权限
                ActivityCompat.requestPermissions(this, PermissionChecker.STORAGE_PERMISSIONS,
                        1002);
            } else {
                // 已被拒绝过，提示用户开启权限
                PermissionChecker.showPermissionDialog(this,
                        1002,
                        "请开启手机存储权限，为您提供保存图片到手机功能");
            }
        } else {
            AiHistoryItemEntity historyItem = this.entity;
            // 执行保存操作
            imageSaver.showLoading();
            Activity activity = AppInitializer.getCurrentActivity();
            String storageDir = FileUtils.getAiboxFilesDir(activity, "ai_history_image_dir");
            String fileName = ImageSaver.buildVideoFileName(historyItem);
            String fullPath = storageDir + "/" + fileName;
            // Images use their own folder and a file name from ImageSaver.buildVideoFileName, separate
            // from the share cache. A hit is copied to the gallery on the UI thread without
            // downloading again.
            if (FileUtils.isFileLargerThan(UserManage.videoMinSize, fullPath)) {
                // 已存在，保存到相册
                Logger2.e("heron 本地存在");
                activity.runOnUiThread(new SaveToGalleryTask(imageSaver,storageDir, fileName,0));
            } else {
                Logger2.e("heron 本地不存在先进行下载");
                // As with sharing, an undersized file is removed first, and SaveDownloadCallback
                // takes over once the download ends.
                FileUtils.deleteFileIfExists(storageDir + "/" + fileName);
                // 不存在，先下载
                SaveDownloadCallback downloadCallback = new SaveDownloadCallback(imageSaver);
                FileUtils.downloadFileToPath(historyItem.videoUrl, storageDir, fileName, downloadCallback);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If either permission is now granted, the save is tried again, and saveImage checks both
        // permissions once more. If neither is granted, the refusal is recorded so the next
        // attempt shows the dialog.
        if (requestCode == 1002) {
            // 检查是否获得权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                SpConfig.setStorePermissionDenied();
            }
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDeleteRequested() {
        // The entity id is sent as a string together with pageTabId; the outcome arrives through
        // the deleteResult observer registered in initViews.
        viewModel.deleteShortDramaHistory(entity.pageTabId, String.valueOf(entity.id));
    }

}
