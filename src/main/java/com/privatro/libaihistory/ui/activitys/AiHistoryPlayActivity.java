/*
 * Plays one AI history video passed in the launching intent, either from a cached copy in the
 * app's history video directory or from its remote URL, with an overlay of top bar, bottom tools
 * and a play/pause icon. createContentView builds the binding and initViews fills the view fields,
 * mainHandler and viewModel; initData reads all of these, so both must run before it. initData
 * then either schedules playback or probes the URL, and the probe's outcome returns through this
 * activity's callback methods. Progress polling and the auto-hide of the controls are Runnables
 * posted on mainHandler, which the drag, pause and toggle handlers remove and post again. Share
 * and save reuse a cached file larger than UserManage.videoMinSize, or download it through
 * callback objects handed to FileUtils.
 */
package com.privatro.libaihistory.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileDownloadTask;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.libaihistory.R;
import com.privatro.libaihistory.pop.PopAiHistoryVideoToolMore;
import com.privatro.libaihistory.viewmodel.AiHistoryViewModel;
import com.privatro.libaishortdrama.ui.AiShortDramaMainActivity;
import com.privatro.metasearchaichat.IApplication;

import app.app.AppInitializer;

import app.download.ActionCallback;

import click.ClickUtils;

import ui.view.binding.AiHistoryPlayBinding;

import debug.DebugLog;

import app.aigc.ViewModelFactory;

import common.StringBuilderHelper;

import ui.aihistory.listeners.HistoryLoadingObserver;
import ui.aihistory.listeners.HistoryNetworkObserver;
import ui.aihistory.listeners.HistoryResumeTask;
import ui.aihistory.listeners.PlayVideoTask;
import ui.aihistory.listeners.PlayerRestartTask;
import ui.aihistory.listeners.PlayerStateListener;
import ui.aihistory.listeners.ProgressPollTask;
import ui.aihistory.listeners.SeekProgressUpdater;
import ui.aihistory.listeners.SeekTask;

import logging.Logger2;

import runnables.FileActionRunnable;

import app.aichat.ui.HistoryDownloadCallback;
import app.aichat.ui.ImageSaver;
import app.aichat.ui.SaveDownloadCallback;
import app.aichat.ui.ShareDownloadCallback;

import app.aitool.model.AiFeatureTab;

import util.ActivityTask;

import views.ViewFinder;

import xyz.doikki.videoplayer.player.VideoView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One screen that receives the player info events, the URL probe results, the download-retry
 * action, seek bar drags and the delete request from the more-tools popup. It also handles clicks
 * through onClick, because every clickable view is given this activity as its listener.
 */
public class AiHistoryPlayActivity extends BaseBindActivity<BasePresenter>
        implements MediaPlayer.OnInfoListener,
                   VideoFrameManager.PlayCallback,
                   ActionCallback,
                   AiBoxVideoSeekBar.OnSeekBarDragClickListener,
                   PopAiHistoryVideoToolMore.OnDeleteRequestedListener {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Whether history videos play straight from their remote URL, skipping the local copy. Nothing
     * in UserManage stores this switch, so it stays off and the local copy is used when present.
     */
    public static boolean onlinePlay = false;

    /**
     * Repeating progress poll, created lazily by startProgressUpdates and posted on mainHandler.
     * Seek bar drags, onPause and pausing through toggleVideoPlay remove it, and onDragFinished
     * posts it again.
     */
    public ProgressPollTask progressUpdater;
    /**
     * Handler on the main looper, created in initViews; every delayed task of this screen runs on
     * it.
     */
    public Handler mainHandler;
    /**
     * Auto-hide task, created lazily and posted with a 5000 ms delay by startProgressUpdates and
     * by showControls while the video plays. Each post first removes the pending one, so at most
     * one is queued.
     */
    public HistoryResumeTask hideControlsTask;
    public long startTime = 0L;
    public long elapsedTime;
    /**
     * Activity-scoped view model; initViews observes its loading state and its delete result.
     */
    public AiHistoryViewModel viewModel;
    /**
     * History item read from the intent in initData. Almost every handler dereferences it, so a
     * missing extra ends the activity in initData before anything else runs.
     */
    public AiHistoryItemEntity videoItem;

    /**
     * Built in createContentView only after every required child view has been found.
     */
    public AiHistoryPlayBinding binding;
    /**
     * The fields from here to downloadFailedView are copies of binding views made in initViews,
     * and they stay null until that method has run.
     */
    public ConstraintLayout topBarLayout;
    public TextView titleText;
    public ImageView closeButton;
    public ImageView moreButton;
    public ImageView playPauseIcon;
    public ConstraintLayout fastProgressLayout;
    public ConstraintLayout bottomToolsLayout;
    public AiBoxVideoSeekBar seekBar;
    public LinearLayout shareButton;
    public LinearLayout saveButton;
    public ImageView fastStateIcon;
    public TextView progressText;
    public ProgressBar progressBar;
    public AiBoxDownloadFailedPageView downloadFailedView;
    /**
     * True while the overlay is shown; starts true in initViews, and a tap on viewClick hides or
     * shows the overlay depending on it.
     */
    public boolean controlsVisible;
    /**
     * Replaced by a new popup on each tap of the more button; onActivityResult reaches the report
     * popup through it for request code 1001.
     */
    public PopAiHistoryVideoToolMore toolMorePopup;

    @Override
    public final void onAction() {
        // Retry path of the download-failed page, registered in initViews. It logs the retry with
        // the item id, shows loading, hides the play icon and queues PlayVideoTask on the UI
        // thread, then sets the title.
        Logger2.e("jdoe onDownloadRetry");
        UserManage.reportLog(this, "aiHistory", "&msg=clickRetry&id=" + this.videoItem.id);
        this.runOnUiThread(new androidx.activity.k_2(this, 4));
        this.showLoading();
        this.playPauseIcon.setVisibility(View.GONE);
        this.runOnUiThread(new PlayVideoTask(this));
        // TextUtils.isEmpty is true for null too, so a missing name gives a blank title rather
        // than the text "null".
        if (TextUtils.isEmpty(this.videoItem.videoName)) {
            this.titleText.setText("");
        } else {
            this.titleText.setText(this.videoItem.videoName);
        }
    }

    // 删除该条历史记录
    @Override
    public final void onDeleteRequested() {
        // Sends the item's tab id and its id as a string; the outcome arrives through
        // viewModel.deleteResult, which HistoryNetworkObserver watches.
        this.viewModel.deleteShortDramaHistory(this.videoItem.pageTabId, String.valueOf(this.videoItem.id));
    }

    @Override
    public final void onDragFinished(long position) {
        // The formatted minute:second text is only written to the log, next to the raw position.
        String formatted = AppUtils.formatMinuteSecond(position);
        Logger2.e("jdoe SeekBar 松开播放 时长 = " + position);
        Logger2.e("jdoe SeekBar 松开播放 时长 = " + formatted);
        // The seek is queued on the UI thread first, then the progress poll that onDragProgress
        // removed is posted again, so the bar resumes tracking the player from the new position.
        this.runOnUiThread(new SeekTask(this, position, 0));
        this.mainHandler.post(this.progressUpdater);
        this.runOnUiThread(new ActivityTask(this, 4));
    }

    @Override
    public final void onDragProgress(long position) {
        Logger2.e("jdoe onSeekBarDrag");
        // While the thumb moves, SeekProgressUpdater shows the drag position, and both the
        // progress poll and the pending auto-hide are taken off the handler, so neither runs until
        // the drag ends.
        this.runOnUiThread(new SeekProgressUpdater(this, position));
        this.mainHandler.removeCallbacks(this.progressUpdater);
        this.mainHandler.removeCallbacks(this.hideControlsTask);
    }

    // 通知播放失败
    @Override
    public final void onPlayFail() {
        Logger2.e("jdoe onUrlError");
        // A failed probe falls through to onUrlNormal, so the video is downloaded in that case as
        // well.
        this.onUrlNormal();
    }

    @Override
    public final void onUrlNormal() {
        // Downloads the remote video into the ai_history_video_dir cache under the name from
        // ImageSaver.buildVideoFileName. That is the same name getVideoPath builds offline, so a
        // finished download is found by checkLocalVideo and saveVideoToLocal the next time.
        Logger2.e("jdoe onUrlNormal");
        ImageSaver imageSaver = ImageSaver.getInstance();
        AiHistoryItemEntity item = this.videoItem;
        VideoDownloadListener saveCallback = new VideoDownloadListener(this);
        // The getClass() result is discarded; the call only throws a NullPointerException if
        // getInstance returned null.
        imageSaver.getClass();
        String name = ImageSaver.buildVideoFileName(item);
        // The cache directory is resolved against whichever activity AppInitializer reports as
        // current, not against this one.
        Activity currentActivity = AppInitializer.getCurrentActivity();
        String outputPath = FileUtils.getAiboxFilesDir(currentActivity, "ai_history_video_dir");
        String url = item.videoUrl;
        HistoryDownloadCallback downloadCallback = new HistoryDownloadCallback(saveCallback);
        // The download runs on the FileUtils executor, not the UI thread. Its result goes to
        // HistoryDownloadCallback.
        FileUtils.getExecutor().execute(new FileDownloadTask(url, outputPath, name, downloadCallback, 0));
    }

    @Override
    public final BasePresenter createPresenter() {
        // Plain presenter bound to this activity; nothing in the shown code calls it.
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // The page follows device rotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // In landscape the current configuration is applied again together with the display
        // metrics before the layout is inflated.
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        DebugLog.log("屏幕方向 = ", orientation);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        // Inflated without a parent because the root is returned and set as the whole content
        // view.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_hisotry_play, null, false);
        // id always holds the last ID looked up, so when a lookup fails the exception below names
        // exactly that view.
        int id = R.id.ai_box_video_seek_bar;
        AiBoxVideoSeekBar aiBoxVideoSeekBar = (AiBoxVideoSeekBar) ViewFinder.findChildViewById(id, view);
        // Each required view is looked up in a fixed order, and the first one missing skips every
        // later lookup and drops to the exception at the end.
        if (aiBoxVideoSeekBar != null) {
            id = R.id.ai_download_failed_view;
            AiBoxDownloadFailedPageView aiDownloadFailedView =
                    (AiBoxDownloadFailedPageView) ViewFinder.findChildViewById(id, view);
            if (aiDownloadFailedView != null) {
                id = R.id.container_bottom_tools;
                ConstraintLayout containerBottomTools = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                if (containerBottomTools != null) {
                    id = R.id.container_fast_progress;
                    ConstraintLayout containerFastProgress = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                    if (containerFastProgress != null) {
                        id = R.id.container_top_bar;
                        ConstraintLayout containerTopBar = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                        if (containerTopBar != null) {
                            id = R.id.img_fast_state;
                            ImageView imgFastState = (ImageView) ViewFinder.findChildViewById(id, view);
                            if (imgFastState != null) {
                                id = R.id.img_page_close;
                                ImageView imgPageClose = (ImageView) ViewFinder.findChildViewById(id, view);
                                if (imgPageClose != null) {
                                    id = R.id.img_tool_more;
                                    ImageView imgToolMore = (ImageView) ViewFinder.findChildViewById(id, view);
                                    if (imgToolMore != null) {
                                        id = R.id.img_video_resume;
                                        ImageView imgVideoResume = (ImageView) ViewFinder.findChildViewById(id, view);
                                        if (imgVideoResume != null) {
                                            id = R.id.linear_make_same;
                                            LinearLayout linearMakeSame =
                                                    (LinearLayout) ViewFinder.findChildViewById(id, view);
                                            if (linearMakeSame != null) {
                                                id = R.id.linear_save;
                                                LinearLayout linearSave =
                                                        (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                if (linearSave != null) {
                                                    id = R.id.linear_share;
                                                    LinearLayout linearShare =
                                                            (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (linearShare != null) {
                                                        id = R.id.progress_video_bar;
                                                        ProgressBar progressVideoBar =
                                                                (ProgressBar) ViewFinder.findChildViewById(id, view);
                                                        if (progressVideoBar != null) {
                                                            id = R.id.tv_video_progress;
                                                            TextView tvVideoProgress =
                                                                    (TextView) ViewFinder.findChildViewById(id, view);
                                                            if (tvVideoProgress != null) {
                                                                id = R.id.tv_video_title;
                                                                TextView tvVideoTitle =
                                                                        (TextView) ViewFinder.findChildViewById(id, view);
                                                                if (tvVideoTitle != null) {
                                                                    id = R.id.video_view;
                                                                    VideoView videoView =
                                                                            (VideoView) ViewFinder.findChildViewById(id, view);
                                                                    if (videoView != null) {
                                                                        id = R.id.view_click;
                                                                        View viewClick = ViewFinder.findChildViewById(id, view);
                                                                        if (viewClick != null) {
                                                                            id = R.id.view_status_bar;
                                                                            View viewStatusBar =
                                                                                    ViewFinder.findChildViewById(id, view);
                                                                            if (viewStatusBar != null) {
                                                                                // The layout root must be a ConstraintLayout,
                                                                                // otherwise this cast throws a ClassCastException.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                this.binding = new AiHistoryPlayBinding(root,
                                                                                        aiBoxVideoSeekBar, aiDownloadFailedView,
                                                                                        containerBottomTools, containerFastProgress,
                                                                                        containerTopBar, imgFastState, imgPageClose,
                                                                                        imgToolMore, imgVideoResume, linearMakeSame,
                                                                                        linearSave, linearShare, progressVideoBar,
                                                                                        tvVideoProgress, tvVideoTitle, videoView,
                                                                                        viewClick, viewStatusBar);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if video_view is absent, id still equals R.id.video_view, and
        // getResourceName yields the full package:id/video_view name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    // 获取视频数据
    @Override
    public final void initData() {
        // On Android 13 and later the typed getSerializableExtra overload is used; older releases
        // use the untyped call and cast the result.
        Intent intent = this.getIntent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.videoItem = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiHistoryItemEntity.class);
        } else {
            this.videoItem = (AiHistoryItemEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }

        // finish() does not return from the method, so the else branch is what keeps the rest from
        // running with a null item.
        if (this.videoItem == null) {
            Toast.makeText(this, "视频链接有误，无法播放此视频", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            // The make-same button is only shown for items from the short drama tab.
            if (this.videoItem.pageTabId == AiFeatureTab.AI_Short_Drama.id) {
                this.binding.linearMakeSame.setVisibility(View.VISIBLE);
            } else {
                this.binding.linearMakeSame.setVisibility(View.GONE);
            }

            // Loading is shown and the play icon hidden until playback actually starts.
            this.showLoading();
            this.playPauseIcon.setVisibility(View.GONE);
            // Online mode skips the local check and starts the player after a 300 ms delay.
            if (onlinePlay) {
                this.mainHandler.postDelayed(new PlayerRestartTask(this), 300L);
            } else {
                // With no usable local copy, the remote URL is probed, and its outcome comes back
                // through this activity's callback methods, such as onUrlNormal, onPlayFail and
                // onVideoInvalid.
                if (!this.checkLocalVideo()) {
                    VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
                    String videoUrl = this.videoItem.videoUrl;
                    videoFrameManager.getClass();
                    VideoFrameManager.probeVideoUrl(videoUrl, this);
                } else {
                    // A local file that passed checkLocalVideo is played after the same 300 ms
                    // delay as online mode.
                    this.mainHandler.postDelayed(new PlayerRestartTask(this), 300L);
                }

                if (TextUtils.isEmpty(this.videoItem.videoName)) {
                    this.titleText.setText("");
                } else {
                    this.titleText.setText(this.videoItem.videoName);
                }
            }
        }
    }

    @Override
    public final void initViews() {
        // Status bar made translucent and navigation bar black, so the video fills the screen
        // behind the bars.
        StatusBarHelper.setTranslucentStatusBar(this, 0, false);
        getWindow().setNavigationBarColor(getColor(R.color.black));
        FunnelReporter.getInstance();
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        // The spacer view takes the status bar height, which keeps the top bar clear of the status
        // bar.
        this.binding.viewStatusBar.getLayoutParams().height = statusBarHeight;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // ViewModelFactory builds the view model, scoped to this activity.
        this.viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiHistoryViewModel.class);
        this.viewModel.loading.observe(this, new HistoryLoadingObserver(this));
        this.viewModel.deleteResult.observe(this, new HistoryNetworkObserver(this));

        // 初始化控件
        this.topBarLayout = this.binding.containerTopBar;
        this.titleText = this.binding.tvVideoTitle;
        this.closeButton = this.binding.imgPageClose;
        this.moreButton = this.binding.imgToolMore;
        this.playPauseIcon = this.binding.imgVideoResume;
        this.fastProgressLayout = this.binding.containerFastProgress;
        this.bottomToolsLayout = this.binding.containerBottomTools;
        this.seekBar = this.binding.aiBoxVideoSeekBar;
        this.shareButton = this.binding.linearShare;
        this.saveButton = this.binding.linearSave;
        this.fastStateIcon = this.binding.imgFastState;
        this.progressText = this.binding.tvVideoProgress;
        this.progressBar = this.binding.progressVideoBar;
        this.downloadFailedView = this.binding.aiDownloadFailedView;

        // Every clickable view reports to onClick, which tells them apart by identity.
        this.closeButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.binding.viewClick.setOnClickListener(this);
        this.playPauseIcon.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.binding.linearMakeSame.setOnClickListener(this);
        // The retry button of the failed page leads to onAction.
        this.downloadFailedView.setOnDownloadRetryClickListener(this);
        this.controlsVisible = true;
        // PlayerStateListener receives the player's state changes.
        this.binding.videoView.setOnStateChangeListener(new PlayerStateListener(this));
        // Back always closes the screen straight away, whatever state the overlay or player is in.
        this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AiHistoryPlayActivity.this.finish();
            }
        });
    }

    // 返回视频路径
    public final String getVideoPath() {
        // In online mode this returns the remote URL for every tab. Offline, it returns the cache
        // directory plus the file name from ImageSaver.buildVideoFileName, which is the same path
        // checkLocalVideo and saveVideoToLocal use.
        String path;
        if (onlinePlay) {
            if (this.videoItem.pageTabId == AiFeatureTab.AI_Short_Drama.id) {
                path = this.videoItem.videoUrl;
            } else {
                path = this.videoItem.videoUrl;
            }
        } else {
            String mp4DirPath = FileUtils.getAiboxFilesDir(this, "ai_history_video_dir");
            ImageSaver imageSaver = ImageSaver.getInstance();
            AiHistoryItemEntity item = this.videoItem;
            imageSaver.getClass();
            String filename = ImageSaver.buildVideoFileName(item);
            // The directory, "/" and the file name are joined, so the result is the same path that
            // saveVideoToLocal builds.
            path = com.privatro.baselib.utils.FilePaths.join(mp4DirPath, "/", filename);
        }
        return path;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK is forwarded, to the report popup's image handler. That
        // popup exists only after the more button has been tapped at least once.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            this.toolMorePopup.illegalReportPop.handlePickedImage(data);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; isFastClick then drops rapid repeat taps on the
        // same view.
        super.onClick(view);
        if (!ClickUtils.isFastClick(view)) {
            // 关闭视频播放界面
            if (view == this.closeButton) {
                this.finish();
            } else {
                PopAiHistoryVideoToolMore popup;
                if (view == this.moreButton) {
                    // Each tap makes a fresh popup with this activity as its delete listener and
                    // the current item, anchored to the more button.
                    popup = new PopAiHistoryVideoToolMore(this);
                    this.toolMorePopup = popup;
                    this.toolMorePopup.listener = this;
                    this.toolMorePopup.entity = this.videoItem;
                    this.toolMorePopup.showPopupWindow(this.moreButton);
                } else {
                    // 分享
                    if (view == this.shareButton) {
                        // Share builds its own file name instead of calling buildVideoFileName.
                        ImageSaver imageSaver = ImageSaver.getInstance();
                        AiHistoryItemEntity item = this.videoItem;
                        imageSaver.getClass();
                        String dirPath = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_history_video_dir");

                        String ext = FileUtils.getFileExtensionOrDefault(
                            item.videoUrl,
                            "mp4"
                        );
                        // For example, id 12, taskId 34, tab 5 and a URL ending in .mp4 give
                        // video_12_34_5.mp4; a URL with no extension falls back to mp4.
                        String filename = "video_" + item.id + "_" + item.taskId + "_" + item.pageTabId + "." + ext;
                        // 视频路径
                        String filePath = dirPath + "/" + filename;
                        // 判断本地是否存在
                        if (FileUtils.isFileLargerThan(UserManage.videoMinSize, filePath)) {
                            Logger2.e("jdoe 分享_本地存在");
                            String sharePath = dirPath + "/" + filename;
                            FileOpener.shareFile(AppInitializer.getCurrentActivity(), sharePath, "video/*");
                        } else {
                            // Loading is shown on ImageSaver, a partial file is deleted, and the
                            // video is downloaded to the same path; ShareDownloadCallback receives
                            // the result.
                            imageSaver.showLoading();
                            Logger2.e("jdoe 分享_本地不存在");
                            FileUtils.deleteFileIfExists(dirPath + "/" + filename);
                            FileUtils.downloadFileToPath(
                                item.videoUrl,
                                dirPath,
                                filename,
                                new ShareDownloadCallback(imageSaver)
                            );
                        }
                    } else if (view == this.saveButton) {
                        // Storage permission checks and download-or-reuse are all handled inside
                        // saveVideoToLocal.
                        this.saveVideoToLocal();
                    } else {
                        AiHistoryItemEntity item;
                        CustomerServiceHelper.CustomerServiceListener listener;
                        if (view == this.playPauseIcon) {
                            // Passes true, which toggleVideoPlay hands to replay when the player
                            // is neither playing nor paused.
                            this.toggleVideoPlay(true);
                        } else if (view == this.binding.viewClick) {
                            // A tap on the video area hides a visible overlay or shows a hidden
                            // one.
                            if (this.controlsVisible) {
                                this.hideControls();
                            } else {
                                this.showControls(true);
                            }
                        } else if (view == this.binding.linearMakeSame) {
                            // Make-same first finishes the main activity. For a short drama item
                            // it then starts AiShortDramaMainActivity from the current activity
                            // with the item id as "id", and this screen closes in every case.
                            ActivityFinisher.getInstance().finishMainActivity();
                            listener = CustomerServiceHelper.getInstance().listener;
                            item = this.videoItem;
                            ((IApplication) listener).getClass();
                            if (item.pageTabId == AiFeatureTab.AI_Short_Drama.id) {
                                int itemId = item.id;
                                Activity activity = AppInitializer.getCurrentActivity();
                                Intent intent = new Intent(activity, AiShortDramaMainActivity.class);
                                intent.putExtra("id", itemId);
                                activity.startActivity(intent);
                            }

                            this.finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is paused and then released after the base teardown, and nothing here uses it
        // afterwards.
        this.binding.videoView.pause();
        this.binding.videoView.release();
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int what, int extra) {
        // The extra code, not what, is checked: 701 shows loading and 702 hides it, matching
        // MediaPlayer's buffering start and end codes. Returning true marks every info event as
        // handled.
        if (extra == 701) {
            this.showLoading();
        } else if (extra == 702) {
            this.hideLoading();
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing video is paused: the icon switches to the play image and both handler
        // tasks are removed. onResume restarts nothing, so playback waits for a tap on the icon.
        if (this.binding.videoView.isPlaying()) {
            this.binding.videoView.pause();
            this.playPauseIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
            this.mainHandler.removeCallbacks(this.progressUpdater);
            this.mainHandler.removeCallbacks(this.hideControlsTask);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the storage request from saveVideoToLocal.
        if (requestCode == 1002) {
            // The denial is only recorded when both permissions are refused, and that flag makes
            // the next save show the settings dialog instead of asking again. In any other case
            // the save is retried at once.
            if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && this.checkSelfPermission(
                "android.permission.READ_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED) {
                SpConfig.setStorePermissionDenied();
            } else {
                this.saveVideoToLocal();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    // 隐藏播放控制器
    public final void hideControls() {
        Logger2.e("asmith 隐藏控制器");
        // The top bar slides up by its measured height, the bottom tools slide down by theirs and
        // the icon fades out, each over 300. For example, a top bar measured at 120 px moves from
        // 0 to -120.
        ViewAnimationBuilder hideTopAnimation = new ViewAnimationBuilder();
        hideTopAnimation.init(this);
        // 隐藏顶部标题
        hideTopAnimation.animateTranslationY(0, 0.0F, (float) -(hideTopAnimation.target = this.topBarLayout).getMeasuredHeight());
        hideTopAnimation.startAnimator(300);
        // 隐藏底部工具栏
        ViewAnimationBuilder hideBottomAnimation = new ViewAnimationBuilder();
        hideBottomAnimation.init(this);
        hideBottomAnimation.animateTranslationY(0, 0.0F, (float)(hideBottomAnimation.target = this.bottomToolsLayout).getMeasuredHeight());
        hideBottomAnimation.startAnimator(300);
        // 隐藏播放器控制按钮
        ViewAnimationBuilder hidePlayPauseAnimation = new ViewAnimationBuilder();
        hidePlayPauseAnimation.init(this);
        hidePlayPauseAnimation.target = this.playPauseIcon;
        hidePlayPauseAnimation.animateAlpha(0, 1.0F, 0.0F);
        hidePlayPauseAnimation.startAnimator(300);
        // The icon is set to GONE right away rather than when the fade ends, so it stops taking
        // taps at once.
        this.playPauseIcon.setVisibility(View.GONE);
        this.controlsVisible = false;
    }

    // 切换播放状态
    public final void toggleVideoPlay(boolean restart) {
        // Pausing a playing video also switches the icon to the play image and removes the
        // progress poll and the auto-hide, as onPause does.
        if (this.binding.videoView.isPlaying()) {
            if (this.binding.videoView.isPlaying()) {
                this.binding.videoView.pause();
                this.playPauseIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                this.mainHandler.removeCallbacks(this.progressUpdater);
                this.mainHandler.removeCallbacks(this.hideControlsTask);
            }
        } else {
            int playState = this.binding.videoView.getCurrentPlayState();
            // A paused player is resumed in place. Any other non-playing state replays, and the restart
            // flag is passed through. Exceptions from replay are only printed, so progress updates
            // still start.
            if (playState == VideoView.STATE_PAUSED) {
                this.binding.videoView.resume();
                Logger2.e("jdoe resumeVideoPlay_resume");
            } else {
                try {
                    this.binding.videoView.replay(restart);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DebugLog.log("jdoe resumeVideoPlay_replay_currentPlayState", playState);
            }

            // Runs after both resume and replay, so the icon, the total time and the polling are
            // set up again each time playback resumes.
            this.startProgressUpdates();
        }
    }

    // 显示播放控制器信息
    public final void showControls(boolean animate) {
        Logger2.e("asmith 显示控制器");
        // 显示顶部标题
        ViewAnimationBuilder topAnimation = new ViewAnimationBuilder();
        topAnimation.init(this);
        // The top bar slides in from its negative measured height and the bottom tools from their
        // positive measured height, each back to about 0 over 300.
        topAnimation.animateTranslationY(0, (float) -(topAnimation.target = this.topBarLayout).getMeasuredHeight(), 0.1F);
        topAnimation.startAnimator(300);
        // 显示底部工具条
        ViewAnimationBuilder bottomAnimation = new ViewAnimationBuilder();
        bottomAnimation.init(this);
        bottomAnimation.animateTranslationY(0, (float)(bottomAnimation.target = this.bottomToolsLayout).getMeasuredHeight(), 0.0F);
        bottomAnimation.startAnimator(300);
        // 显示播放器控制按钮
        ViewAnimationBuilder playPauseAnimation = new ViewAnimationBuilder();
        playPauseAnimation.init(this);
        playPauseAnimation.target = this.playPauseIcon;
        playPauseAnimation.animateAlpha(0, 0.0F, 1.0F);
        playPauseAnimation.startAnimator(300);
        this.controlsVisible = true;
        // The auto-hide is only scheduled while playing; the pending copy is removed first, so
        // repeated taps push the hide back to a full 5000 ms.
        if (this.binding.videoView.isPlaying()) {
            if (this.hideControlsTask == null) {
                this.hideControlsTask = new HistoryResumeTask(this);
            }

            this.mainHandler.removeCallbacks(this.hideControlsTask);
            this.mainHandler.postDelayed(this.hideControlsTask, 5000L);
        }
    }

    public final void startProgressUpdates() {
        // The icon shows the stop image while playing, and the seek bar gets the player's current
        // duration as its total time.
        this.playPauseIcon.setVisibility(View.VISIBLE);
        this.playPauseIcon.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_stop);
        this.seekBar.setTotalTime(this.binding.videoView.getDuration());
        // The drag listener is registered here, so drags are only reported once playback has
        // started.
        this.seekBar.setOnSeekBarDragClickListener(this);
        if (this.hideControlsTask == null) {
            this.hideControlsTask = new HistoryResumeTask(this);
        }

        // Removing before posting keeps a single auto-hide pending 5000 ms after each start.
        this.mainHandler.removeCallbacks(this.hideControlsTask);
        this.mainHandler.postDelayed(this.hideControlsTask, 5000L);
        if (this.progressUpdater == null) {
            this.progressUpdater = new ProgressPollTask(this);
        }

        // The poll is posted with no delay, so the first progress update runs on the next pass of
        // the main loop.
        this.mainHandler.post(this.progressUpdater);
    }

    @Override
    public final void onVideoInvalid() {
        // Reports the dead URL as a 404 together with the item id and an interval: the current
        // time minus addTime, parsed as yyyy-MM-dd HH:mm:ss in the default time zone.
        this.hideLoading();
        Activity activity = AppInitializer.getCurrentActivity();
        StringBuilder builder = StringBuilderHelper.newBuilder("&msg=video_url_404&url=")
                .append(AppUtils.urlEncode(this.videoItem.videoUrl)).append("&code=404&interval=");
        long currentTimeMillis = System.currentTimeMillis();
        String addTime = this.videoItem.addTime;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;

        try {
            date = format.parse(addTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // When addTime cannot be parsed, 0 is subtracted, so the interval becomes the full
            // current epoch time in milliseconds.
            date = null;
        }

        UserManage.reportLog(activity, "aiHistory",
                builder.append(currentTimeMillis - (date == null ? 0L : date.getTime())).append("&id=")
                .append(this.videoItem.id).toString());
        this.runOnUiThread(new androidx.activity.j_2(this, 5));
    }

    // 检查本地视频状态
    // 返回值表示是否能正常播放本地视频
    public final boolean checkLocalVideo() {
        // There are three outcomes, each logged: no file gives false, a short file is deleted and
        // gives false, and otherwise true. For example, a duration of 2500 deletes the file, while
        // 45000 plays locally.
        boolean playable = false;

        if (!FileUtils.fileExists(this.getVideoPath())) {
            UserManage.reportLog(
                this,
                "aiHistory",
                StringBuilderHelper.newBuilder("&msg=video_local_no_exit_play_url&id=").append(this.videoItem.id).toString()
            );
        } else {
            VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
            String videoPath = this.getVideoPath();
            videoFrameManager.getClass();
            long duration = VideoFrameManager.getVideoDuration(videoPath);
            // A duration of 3000 or less counts as a broken copy. It is deleted so a later open
            // probes or downloads again rather than failing the same way.
            if (duration <= 3000L) {
                UserManage.reportLog(
                    this,
                    "aiHistory",
                    com.privatro.baselib.utils.QueryBuilders.start("&msg=video_local_duration_error_play_url&duration=", duration, "&id=")
                        .append(this.videoItem.id).toString()
                );
                FileUtils.deleteFileIfExists(this.getVideoPath());
            } else {
                playable = true;
                UserManage.reportLog(
                    this,
                    "aiHistory",
                    StringBuilderHelper.newBuilder("&msg=video_local_nice_play_local&id=").append(this.videoItem.id)
                        .append("&duration=").append(duration).toString()
                );
            }
        }

        return playable;
    }

    // 保存视频到本地
    public final void saveVideoToLocal() {
        // Below Android Q both storage permissions must be granted, and a denial of either one
        // stops the save here. From Q on the check is skipped.
        ImageSaver imageSaver = ImageSaver.getInstance();
        // 存储权限检查
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && (
                this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
                || this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
            )
        ) {
            // The first time the system request is shown; once a denial has been stored, a dialog
            // with request code 1002 is shown instead.
            if (!SpConfig.isStorePermissionDenied()) {
                ActivityCompat.requestPermissions(
                    this,
                    PermissionChecker.getPermissions(),
                    1002
                );
            } else {
                PermissionChecker.showPermissionDialog(
                    this,
                    1002,
                    "请开启手机存储权限，为您提供保存视频到手机功能"
                );
            }
        } else {
            AiHistoryItemEntity item = this.videoItem;
            // Loading is shown before the file is either handed over or downloaded.
            imageSaver.showLoading();
            Activity activity = AppInitializer.getCurrentActivity();
            String dirPath = FileUtils.getAiboxFilesDir(activity, "ai_history_video_dir");
            // The same name that getVideoPath and onUrlNormal use, so a video already cached for
            // playback is reused for saving.
            String fileName = ImageSaver.buildVideoFileName(item);
            String path = com.privatro.baselib.utils.FilePaths.join(dirPath, "/", fileName);
            // An existing file larger than videoMinSize is reused without downloading. Otherwise
            // any partial file is removed and the video is fetched to the same path.
            if (FileUtils.isFileLargerThan(UserManage.videoMinSize, path)) {
                Logger2.e("jdoe 本地存在");
                // The existing file is handed to ImageSaver on the UI thread of the current
                // activity.
                activity.runOnUiThread(new FileActionRunnable(imageSaver, dirPath, fileName, 2));
            } else {
                Logger2.e("jdoe 本地不存在先进行下载");
                FileUtils.deleteFileIfExists(dirPath + "/" + fileName);
                // SaveDownloadCallback receives the download result and goes on with saving
                // through ImageSaver.
                SaveDownloadCallback downloadCallback = new SaveDownloadCallback(imageSaver);
                FileUtils.downloadFileToPath(item.videoUrl, dirPath, fileName, downloadCallback);
            }
        }

    }

    /**
     * Empty; the player is released in onDestroy instead.
     */
    @Override
    public final void releaseResources() {
    }

    /**
     * Carries this activity to HistoryDownloadCallback, which plays the cached or the remote video
     * once the download has finished.
     */
    public static final class VideoDownloadListener implements ImageSaver.HistoryPlayListener {
        /**
         * Strong reference to the activity, kept for as long as the download callback holds this
         * listener.
         */
        public final AiHistoryPlayActivity activity;

        public VideoDownloadListener(AiHistoryPlayActivity activity) {
            this.activity = activity;
        }
    }

    static {
        // The only assignment of DEFAULT_VALUE.
        DEFAULT_VALUE = 0;
    }
}
