/*
 * Plays one finished photo-dance video, whose history record arrives as a JSON string extra, from
 * a cached local file, a remote URL checked through VideoFrameManager first, or any other path
 * started directly. createContentView binds the views, initData parses the record and sets the
 * title, and initViews wires click listeners and view-model observers; onResume calls loadVideo
 * while no MediaPlayer has been prepared. VideoView callbacks and the probe callbacks switch the
 * loading indicator, start playback or retry, and onError and onVideoInvalid share one budget of
 * three retries. A main-looper Handler posts and cancels the shared progress ticker and the
 * five-second auto-hide task from play, pause, seek and lifecycle methods. Share and save require
 * VIP, and below Android Q saving also needs both storage permissions.
 */
package com.privatro.libpicdance.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.util.PageActionRunnable;
import app.aigc.ViewModelFactory;
import ui.aihistory.listeners.SeekTask;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import click.ClickUtils;
import databinding.AiPicDancePlayBinding;
import debug.DebugLog;
import app.download.ActionCallback;
import logging.Logger2;
import app.zaltarel.LoadingHolder;
import app.zaltarel.ZaltaRelTaskManager;
import app.zaltarel.VideoDownloadListener;
import ui.zaltarel.listeners.PlayLoadingObserver;
import ui.zaltarel.listeners.PlayPositionTicker;
import ui.zaltarel.listeners.PlayProgressUpdater;
import ui.zaltarel.listeners.PlayResultObserver;
import ui.zaltarel.listeners.ResumeCheckRunnable;
import ui.zaltarel.listeners.VideoPlayStarter;
import tasks.ActivityUiTask;
import app.render3.ShowCommentPopTask;
import views.ViewFinder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.aipicdance.ZaltaRelRecordEntity;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;
import com.privatro.libpicdance.pop.PopZaltaRelToolMore;
import com.privatro.libpicdance.viewmodel.DanceResultViewModel;

/**
 * 照片跳舞 - 视频播放页
 */
public class AiZaltaRelPlayActivity extends BaseBindActivity<BasePresenter> implements AiBoxVideoSeekBar.OnSeekBarDragClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, ActionCallback, VideoFrameManager.PlayCallback {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Assigned only in createContentView; initViews reads every view from it, so createContentView
     * has to run before initViews or those reads fail.
     */
    public AiPicDancePlayBinding binding;

    public AiBoxDownloadFailedPageView downloadFailedView;
    public VideoView videoView;
    public ConstraintLayout topContainer;
    public ImageView playButton;
    /**
     * Created in initViews on the main looper; every post of progressUpdater and hideControlsTask
     * goes through this one instance, which is why removeCallbacks on it cancels them.
     */
    public Handler handler;
    public ConstraintLayout bottomTools;
    /**
     * Set true only by showControls and set false by the pause tap, onPause and onDragFinished;
     * the play-button tap uses it to choose pause or start, and showControlsAnimated uses it to
     * decide whether to schedule auto-hide.
     */
    public boolean isPlaying;
    /**
     * Created lazily on the first showControls call and then reused.
     */
    public PlayPositionTicker progressUpdater;
    public AiBoxVideoSeekBar seekBar;
    public long pendingSeekTime;
    /**
     * Created lazily by showControls or showControlsAnimated; always posted with a 5000 ms delay
     * after any earlier copy is removed.
     */
    public ResumeCheckRunnable hideControlsTask;
    public ConstraintLayout fastProgressLayout;
    public ImageView fastStateImage;
    public TextView progressText;
    public ProgressBar progressBar;
    public TextView titleText;
    public ImageView closeButton;
    public ImageView toolMoreButton;
    public LinearLayout shareLayout;
    public LinearLayout saveLayout;
    /**
     * Toggled by hideControls and showControlsAnimated; a tap on the full-screen click view reads
     * it to pick one or the other.
     */
    public boolean controlsVisible;

    /**
     * Playback position in milliseconds captured in onPause; onResume seeks back to it only when
     * it is above zero and a player has already been prepared.
     */
    public int savedPosition;
    /**
     * Zero means not yet read; adjustVideoLayout copies the player's size once, so a later player
     * does not refresh these values.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Stored in onPrepared; while null, onResume calls loadVideo instead of resuming, and
     * adjustVideoLayout returns without changing the layout.
     */
    public MediaPlayer mediaPlayer;
    public DanceResultViewModel viewModel;
    public PopZaltaRelToolMore toolMorePopup;
    public ZaltaRelHistoryEntity historyEntity;
    /**
     * One counter for both onError and onVideoInvalid, so together they make at most three
     * loadVideo retries before the failure runnable is posted.
     */
    public int retryCount;

    /**
     * Inflates the layout and looks up each required child in a fixed order, reassigning id before
     * each lookup so that if any lookup returns null, the exception below names that resource.
     * Only when all seventeen children are found is the binding built and the root returned as the
     * content view.
     */
    @Override
    public final View createContentView() {
        // 强制允许所有方向
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // In landscape the configuration is pushed back into the resources before the layout is
        // sized.
        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;
        DebugLog.print("屏幕方向 = ", orientation);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 强制刷新
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            // In a new instance mediaPlayer has not been assigned yet, so this call only logs and
            // returns.
            adjustVideoLayout();
        }

        View inflate = getLayoutInflater().inflate(R.layout.activity_ai_pic_dance_play, null, false);
        int id = R.id.ai_box_video_seek_bar;
        AiBoxVideoSeekBar seekBarView = (AiBoxVideoSeekBar) ViewFinder.findChildViewById(id, inflate);
        if (seekBarView != null) {
            id = R.id.ai_download_failed_view;
            AiBoxDownloadFailedPageView failedView = (AiBoxDownloadFailedPageView) ViewFinder.findChildViewById(id, inflate);
            if (failedView != null) {
                id = R.id.container_bottom_tools;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                if (bottomLayout != null) {
                    id = R.id.container_fast_progress;
                    ConstraintLayout fastLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                    if (fastLayout != null) {
                        id = R.id.container_top_bar;
                        ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                        if (topLayout != null) {
                            id = R.id.img_fast_state;
                            ImageView fastImage = (ImageView) ViewFinder.findChildViewById(id, inflate);
                            if (fastImage != null) {
                                id = R.id.img_page_close;
                                ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, inflate);
                                if (closeImage != null) {
                                    id = R.id.img_tool_more;
                                    ImageView moreImage = (ImageView) ViewFinder.findChildViewById(id, inflate);
                                    if (moreImage != null) {
                                        id = R.id.img_video_resume;
                                        ImageView resumeImage = (ImageView) ViewFinder.findChildViewById(id, inflate);
                                        if (resumeImage != null) {
                                            id = R.id.linear_save;
                                            LinearLayout saveLinear = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
                                            if (saveLinear != null) {
                                                id = R.id.linear_share;
                                                LinearLayout shareLinear = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
                                                if (shareLinear != null) {
                                                    id = R.id.progress_video_bar;
                                                    ProgressBar videoProgressBar = (ProgressBar) ViewFinder.findChildViewById(id, inflate);
                                                    if (videoProgressBar != null) {
                                                        id = R.id.tv_video_progress;
                                                        TextView progressTextView = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                        if (progressTextView != null) {
                                                            id = R.id.tv_video_title;
                                                            TextView titleTextView = (TextView) ViewFinder.findChildViewById(id, inflate);
                                                            if (titleTextView != null) {
                                                                id = R.id.video_view;
                                                                VideoView video = (VideoView) ViewFinder.findChildViewById(id, inflate);
                                                                if (video != null) {
                                                                    id = R.id.view_click;
                                                                    View clickView = ViewFinder.findChildViewById(id, inflate);
                                                                    if (clickView != null) {
                                                                        id = R.id.view_status_bar;
                                                                        View statusBarView = ViewFinder.findChildViewById(id, inflate);
                                                                        if (statusBarView != null) {
                                                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                                                            binding = new AiPicDancePlayBinding(root, seekBarView, failedView, bottomLayout,
                                                                                    fastLayout, topLayout, fastImage, closeImage, moreImage,
                                                                                    resumeImage, saveLinear, shareLinear, videoProgressBar, progressTextView,
                                                                                    titleTextView, video, clickView, statusBarView);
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
        // Reached only when one of the lookups above returned null; id still holds that lookup's
        // resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Reads titleText, which initViews assigns from the binding, so titleText must already be set
     * whenever the parsed record is non-null.
     */
    @Override
    public final void initData() {
        // The entity is parsed from the JSON string extra. If it is null, the title stays unset,
        // loadVideo does nothing, and later steps that read historyEntity (the more popup, saving)
        // expect it to be present.
        historyEntity = (ZaltaRelHistoryEntity) com.privatro.baselib.utils.EntityJson.fromJson(getIntent().getStringExtra("KEY_BUNDLE_DATA"), ZaltaRelHistoryEntity.class);
        if (historyEntity != null) {
            // In audit mode a fixed label is shown instead of the record's style name.
            if (UserManage.shouldAudit(AuditWay.Audit)) {
                titleText.setText("照片跳舞");
            } else {
                titleText.setText(historyEntity.style_name);
            }
        }
    }

    @Override
    public final void initViews() {

        StatusBarHelper.setTranslucentStatusBar(this, 0, false);// 透明
        this.getWindow().setNavigationBarColor(getColor(com.privatro.baselib.R.color.color_black_000)); //底部固定颜色
        // The status-bar placeholder view is made as tall as the real status bar, so the top bar
        // sits just below it under the translucent status bar.
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.statusBar.getLayoutParams().height = statusBarHeight;

        // 初始化Handler
        handler = new Handler(Looper.getMainLooper());

        // The view model comes from a custom factory and is scoped to this activity; the more
        // popup later receives the same instance. Both LiveData observers are tied to this
        // lifecycle and get the activity.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(DanceResultViewModel.class);
        viewModel.loading.observe(this, new PlayLoadingObserver(this));
        viewModel.resultData.observe(this, new PlayResultObserver(this));


        // Views are copied from the binding into fields because the click, animation and playback
        // methods refer to the fields.
        topContainer = binding.containerTopBar;
        titleText = binding.tvVideoTitle;
        closeButton = binding.imgPageClose;
        toolMoreButton = binding.imgToolMore;
        videoView = binding.videoView;
        playButton = binding.imgVideoResume;
        fastProgressLayout = binding.containerFastProgress;
        bottomTools = binding.containerBottomTools;
        seekBar = binding.aiBoxVideoSeekBar;
        shareLayout = binding.linearShare;
        saveLayout = binding.linearSave;
        fastStateImage = binding.imgFastState;
        progressText = binding.tvVideoProgress;
        progressBar = binding.progressVideoBar;
        downloadFailedView = binding.aiDownloadFailedView;

        // The activity is the listener for all six clickable views, and onClick tells them apart
        // by reference. The download-failed page's retry goes to onAction.
        closeButton.setOnClickListener(this);
        toolMoreButton.setOnClickListener(this);
        binding.viewClick.setOnClickListener(this);
        playButton.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        downloadFailedView.setOnDownloadRetryClickListener(this);

        // 显示控制界面
        controlsVisible = true;

        // During watermark audit, share and save stay hidden. The download retry (onAction) makes them
        // visible again for remote videos.
        if (UserManage.isWaterMarkAudit()) {
            binding.linearShare.setVisibility(View.GONE);
            binding.linearSave.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏控制界面（顶部、底部、播放按钮）
     */
    public final void hideControls() {
        // Uses the same 300 ms duration as showControlsAnimated, so the two toggles mirror each
        // other.
        Logger2.log("playlog 隐藏控制器");
        // 隐藏顶部控制栏动画
        ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
        topAnimator.init(this);
        topAnimator.target = topContainer;
        // The top bar moves up and the bottom bar moves down by their own measured heights, which
        // takes both fully off screen; before the first layout pass both heights are zero.
        topAnimator.animateTranslationY(0, 0.0F, -topContainer.getMeasuredHeight());
        topAnimator.startAnimator(300);

        // 隐藏底部工具栏动画
        ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
        bottomAnimator.init(this);
        bottomAnimator.target = bottomTools;
        bottomAnimator.animateTranslationY(0, 0.0F, bottomTools.getMeasuredHeight());
        bottomAnimator.startAnimator(300);

        // 控制播放按钮淡出动画
        ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
        playAnimator.init(this);
        playAnimator.target = playButton;
        playAnimator.animateAlpha(0, 1.0F, 0.0F);
        playAnimator.startAnimator(300);
        // Visibility switches to GONE right away, not at the end of the fade.
        playButton.setVisibility(View.GONE);

        // 更新标记位
        controlsVisible = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped after the base class has seen the click.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v == closeButton) {
            finish();
        } else if (v == toolMoreButton) {
            // A new popup is built on each tap and kept in the field, because onActivityResult
            // forwards picked images to it. This branch reads historyEntity.taskId, so it needs a
            // parsed record.
            toolMorePopup = new PopZaltaRelToolMore(this);
            toolMorePopup.taskId = historyEntity.taskId;
            toolMorePopup.viewModel = viewModel;
            toolMorePopup.showPopupWindow(toolMoreButton);
        } else if (v == shareLayout) {
            // Users without VIP are sent to the pay page for the photo-dance feature and nothing
            // is shared; save follows the same rule.
            if (!UserManage.isVip()) {
                FuncPermChecker.jumpToVipPay(AiFeatureTab.AI_PIC_DANCE.id);
                return;
            }
            if (null != historyEntity) {
                ZaltaRelTaskManager.getVideoPath(historyEntity, new ZaltaRelTaskManager.VideoPathListener() {
                    @Override
                    public final void onVideoPathReady(String localPath) {
                        if (!historyEntity.videoUrl.equals(localPath)) {
                            if (LoadingHolder.instance == null) {
                                synchronized (LoadingHolder.class) {
                                    if (LoadingHolder.instance == null) {
                                        LoadingHolder.instance = new LoadingHolder();
                                    }
                                }
                            }
                            FileOpener.open(AppInitializer.getCurrentActivity(), localPath, "video/*");
                        }
                    }
                });
            }
        } else if (v == saveLayout) {
            if (!UserManage.isVip()) {
                FuncPermChecker.jumpToVipPay(AiFeatureTab.AI_PIC_DANCE.id);
                return;
            }
            saveVideo();
        } else if (v == playButton) {
            // Pausing removes both the progress ticker and the pending auto-hide and clears
            // isPlaying, so the next tap takes the start branch; starting calls showControls,
            // which posts both again and sets isPlaying.
            if (isPlaying) {
                videoView.pause();
                playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                handler.removeCallbacks(progressUpdater);
                handler.removeCallbacks(hideControlsTask);
                isPlaying = false;
            } else {
                videoView.start();
                showControls();
            }
        } else if (v == binding.viewClick) {
            // A tap on the full-screen click view toggles the bars according to controlsVisible.
            if (controlsVisible) {
                hideControls();
            } else {
                showControlsAnimated(true);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1002 is the one saveVideo uses. The denial flag is stored only when both
        // write and read storage are not granted; if either is granted, saving is attempted again,
        // and saveVideo checks both permissions once more.
        if (requestCode == 1002) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") && PackageManager.PERMISSION_GRANTED != checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                SpConfig.setStorePermissionDenied();
            } else saveVideo();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1001 results go to the more popup's report view, so this expects toolMorePopup to
        // have been opened in this instance.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            toolMorePopup.reportPop.handlePickedImage(data);
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger2.log("playlog 播放完成");
        // The ticker stops at the end of playback before the completion runnable is posted.
        handler.removeCallbacks(progressUpdater);
        runOnUiThread(new PageActionRunnable(this, 8));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both the 16:9 and the 9:16 branches size the view by the current orientation, so the
        // layout is recomputed on each configuration change from the cached video size.
        adjustVideoLayout();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.log("zkt  VideoPlayer Error: " + what + ", " + extra);
        // Example: the first three errors raise retryCount to 1, 2 and 3 and reload; a fourth
        // error sees 3, hides loading and posts the failure runnable. Returning true marks the
        // error handled, so MediaPlayer does not go on to call the completion listener.
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
            return true;
        }
        hideLoading();
        runOnUiThread(new androidx.activity.m_2(this, 10));
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only buffering start and end change the loading indicator; other info codes are consumed
        // without any action.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 保存当前播放状态
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsTask);
        isPlaying = false;
    }

    @Override
    public final void onPlayFail() {
        hideLoading();
        runOnUiThread(new androidx.activity.m_2(this, 10));
    }

    @Override
    public final void onAction() {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                shareLayout.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(historyEntity.videoUrl)));
                videoView.setOnInfoListener(AiZaltaRelPlayActivity.this);
                videoView.setOnErrorListener(AiZaltaRelPlayActivity.this);
                videoView.setOnPreparedListener(AiZaltaRelPlayActivity.this);
                videoView.start();
            }
        });
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Storing the player lets adjustVideoLayout read the video size and switches onResume to
        // its resume branch; showControls then posts the ticker and the auto-hide.
        mediaPlayer = mp;
        hideLoading();
        showControls();
        Logger2.log("zkt  videoPlay_onPrepared");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume nothing is prepared yet, so the video is loaded. On later resumes,
        // for example after a pause at 12340 ms, the view seeks to 12340 and restarts.
        if (mediaPlayer == null) {
            loadVideo();
            return;
        }
        // 恢复播放状态
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        videoView.start();
        showControls();
    }

    @Override
    public final void onUrlNormal() {
        hideLoading();
        runOnUiThread(new androidx.activity.k_2(this, 9));
    }

    /**
     * 加载视频
     */
    public final void loadVideo() {
        // Without a history entity there is nothing to load.
        if (historyEntity == null) {
            return;
        }
        // When this check returns true, loading is hidden and the failure runnable is posted
        // without a retry.
        if (AppUtils.checkNetworkAndNotify()) {
            hideLoading();
            runOnUiThread(new androidx.activity.m_2(this, 10));
            return;
        }
        showLoading();
        playButton.setVisibility(View.GONE);
        // The completion listener is set on each load, before any playback source is chosen.
        videoView.setOnCompletionListener(this);
        ZaltaRelRecordEntity entity = ZaltaRelTaskManager.findRecord(historyEntity.taskId);
        // A cached file counts only when its record exists, the file exists and its length is
        // strictly greater than videoMinSize; a file exactly at that size falls back to the remote
        // URL.
        boolean hasOldCache = (null != entity) && FileUtils.fileExists(entity.localServiceDancePath) && FileUtils.getFileLength(entity.localServiceDancePath) > UserManage.videoMinSize;
        if (!hasOldCache) {
            String videoServiceUrl = historyEntity.videoUrl;
            // http and https URLs go through VideoFrameManager, which answers through
            // onUrlNormal, onVideoInvalid or onPlayFail. Any other value is
            // treated as a playable path and started directly.
            if (videoServiceUrl.startsWith("http")) {
                // Playback then continues in onUrlNormal, or in onVideoInvalid or onPlayFail when
                // the URL is rejected.
                VideoFrameManager.probeVideoUrl(videoServiceUrl, this);
            } else {
                runOnUiThread(new VideoPlayStarter(this, videoServiceUrl));
            }
        } else {
            String localPath = ZaltaRelTaskManager.findRecord(historyEntity.taskId).localServiceDancePath;
            runOnUiThread(new VideoPlayStarter(this, localPath));
        }
    }

    @Override
    public final void onVideoInvalid() {
        // The comment popup runnable is posted before each retry and also before the final
        // failure.
        runOnUiThread(new ShowCommentPopTask(this, 9));
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
            return;
        }
        hideLoading();
        runOnUiThread(new androidx.activity.m_2(this, 10));
    }

    /**
     * 显示播放按钮，开始更新进度并定时隐藏控制界面
     */
    public final void showControls() {
        // 显示播放按钮
        playButton.setVisibility(View.VISIBLE);
        // The icon is set to the stop image, since this runs when playback starts.
        playButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_stop);

        // 设置进度条最大值
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);

        // 超时自动隐藏
        if (hideControlsTask == null) hideControlsTask = new ResumeCheckRunnable(this);
        // Removing before posting keeps a single pending hide timer, so repeated calls push the
        // five-second hide back instead of stacking timers.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);

        // 更新进度
        if (progressUpdater == null) progressUpdater = new PlayPositionTicker(this);
        handler.post(progressUpdater);
        isPlaying = true;

        // 调整视频布局
        adjustVideoLayout();
    }

    /**
     * 控制视频布局
     */
    public final void adjustVideoLayout() {
        // Sizes the VideoView from the video's aspect ratio and locks or frees the orientation.
        // The ratio is compared exactly to 1, 16/9 and 9/16.
        Logger2.logDebug("playlog 视频播放 mediaPlayer = " + mediaPlayer);
        if (mediaPlayer == null)
            return;
        if (videoWidth == 0) videoWidth = mediaPlayer.getVideoWidth();
        if (videoHeight == 0) videoHeight = mediaPlayer.getVideoHeight();
        Logger2.log("playlog 视频宽度 videoWidth - " + videoWidth);
        Logger2.log("playlog 视频高度 videoHeight - " + videoHeight);
        Logger2.log("playlog 视频尺寸 16比9 = 1.7777778");
        // Example: 1920x1080 gives 1.7777778f, the same float as 16f/9, and takes the 16:9 branch;
        // 1080x1920 gives 0.5625, exactly 9f/16; 720x960 gives 0.75 and falls through to the last
        // branch.
        float videoRatio = (float) videoWidth / videoHeight;
        Logger2.log("playlog 视频尺寸 videoRatio = " + videoRatio);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        if (videoRatio == 1f) {   // 1:1
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.log("playlog 1:1 视频尺寸");
            layoutParams.width = (int) getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
            layoutParams.height = layoutParams.width;
        } else if (videoRatio == 16f / 9) {       // 16:9
            // Only 16:9 video may follow the sensor; the other three branches request portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.log("playlog 16:9 视频尺寸");
            Configuration configuration = getResources().getConfiguration();
            int orientation = configuration.orientation;
            float dp360 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
            float dp640 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
            float dp202_5 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {    // 横屏
                layoutParams.width = (int) dp640;
                layoutParams.height = (int) dp360;
            } else {  // 竖屏
                // The video fills the parent width and only the height is fixed.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) dp202_5;
            }
        } else if (videoRatio == 9f / 16) {    // 9:16
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int orientation = getResources().getConfiguration().orientation;
            float dp202_5 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
            float dp640 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
            // The landscape case covers the moment after portrait has been requested and before
            // the rotation arrives.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {    // 横屏
                layoutParams.width = (int) dp202_5;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {   // 竖屏
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) dp640;
            }
        } else {        // 其他尺寸
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int layoutWidth = layoutParams.width;
            Logger2.log("playlog 视频宽度 = " + layoutWidth);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The height comes from VideoFrameManager for the full screen width and the cached
            // video size, while the width fills the parent.
            int layoutHeight = (int) VideoFrameManager.computeScale(screenWidth, videoWidth, videoHeight);
            layoutParams.height = layoutHeight;
        }
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * 显示控制界面（顶部、底部、播放按钮）
     */
    public final void showControlsAnimated(boolean autoHide) {
        Logger2.log("playlog 显示控制器");
        ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
        topAnimator.init(this);
        topAnimator.target = topContainer;
        topAnimator.animateTranslationY(0, -topContainer.getMeasuredHeight(), 0.1F);
        topAnimator.startAnimator(300);

        ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
        bottomAnimator.init(this);
        bottomAnimator.target = bottomTools;
        bottomAnimator.animateTranslationY(0, bottomTools.getMeasuredHeight(), 0.0F);
        bottomAnimator.startAnimator(300);

        ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
        playAnimator.init(this);
        playAnimator.target = playButton;
        playAnimator.animateAlpha(0, 0.0F, 1.0F);
        playAnimator.startAnimator(300);
        controlsVisible = true;
        if (isPlaying) {
            if (hideControlsTask == null) hideControlsTask = new ResumeCheckRunnable(this);
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    /**
     * 保存视频
     */
    public final void saveVideo() {
        // The shared LoadingHolder is created lazily under double-checked locking; share uses the
        // same instance.
        if (LoadingHolder.instance == null) {
            synchronized (LoadingHolder.class) {
                if (LoadingHolder.instance == null) {
                    LoadingHolder.instance = new LoadingHolder();
                }
            }
        }
        LoadingHolder holder = LoadingHolder.instance;
        // Only before Android Q: if either storage permission is missing, the first attempt asks
        // the system with code 1002, whose answer comes back in onRequestPermissionsResult. Once a
        // denial has been stored, an explanation dialog is shown instead. In both cases nothing is
        // saved on this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED
                || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)) {
            if (!SpConfig.isStorePermissionDenied()) {
                ActivityCompat.requestPermissions(this, PermissionChecker.STORAGE_PERMISSIONS, 1002);
            } else {
                PermissionChecker.showPermissionDialog(this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
            }
            return;
        }
        ZaltaRelHistoryEntity entity = historyEntity;
        Activity activity = AppInitializer.getCurrentActivity();
        // The task runs on the UI thread of whichever activity is current, then the path is
        // resolved with a listener that holds the same holder and record.
        activity.runOnUiThread(new ActivityUiTask(6, holder, activity));
        ZaltaRelTaskManager.getVideoPath(entity, new VideoDownloadListener(holder, entity));
    }

    @Override
    public final BasePresenter createPresenter() {
        // No extra presenter logic; a plain BasePresenter bound to this activity.
        return new BasePresenter(this);
    }

    @Override
    public final void onDragFinished(long position) {
        String formattedTime = AppUtils.formatMinuteSecond(position);
        Logger2.log("playlog SeekBar 松开播放 时长 = " + position);
        Logger2.log("playlog SeekBar 松开播放 时长 = " + formattedTime);
        // runOnUiThread runs the seek at once when called on the UI thread and queues it
        // otherwise. The ticker is reposted here because onDragProgress removed it, and
        // showControls sets isPlaying true again after it is cleared on the next lines.
        runOnUiThread(new SeekTask(this, position, 1));
        handler.post(progressUpdater); // 添加循环调用
        isPlaying = false;
        videoView.start();
        showControls(); // 重新显示控制界面
        Logger2.log("playlog SeekBar 松开播放 视频当前位置 = " + videoView.getCurrentPosition());
        runOnUiThread(new g_2(this, 5));
    }

    @Override
    public final void onDragProgress(long position) {
        // While dragging, the shown position follows the thumb; both handler tasks are removed so
        // neither runs until onDragFinished posts them again.
        runOnUiThread(new PlayProgressUpdater(this, position));
        // 暂停自动更新和隐藏控制界面
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsTask);
    }

}
