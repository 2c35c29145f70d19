/*
 * Plays one trailer video and offers seek, play/pause, save and share. The video comes from a
 * stored task entity when the "taskId" extra is set, and otherwise from the "KEY_VIDEO_URL" extra.
 * onResume loads the video while mediaPlayer is still null. A local file goes straight to
 * PlayerStartRunnable, while a remote one is first checked by VideoFrameManager.probeVideoUrl with
 * this activity as its callback. onUrlNormal then sets the URI and player listeners, and
 * onPrepared keeps the MediaPlayer, seeks to the "millis" extra and calls startPlayback, which
 * drives the seek bar and posts runnables on uiHandler. isPlaying, controlsVisible and
 * savedPosition are shared by the click, drag and lifecycle callbacks, and back or close returns
 * the current position as the result.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.Manifest;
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
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.u0_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.app.AppInitializer;

import app.download.ActionCallback;
import app.download.TextCallback;

import click.ClickUtils;

import contract.PickerContract;

import debug.DebugLog;

import app.util.ActivityContextHelper;

import logging.Logger2;


import app.util.TargetActionRunnable;
import runtime.UiRefreshTask;

import app.render3.ReplaceOrderFailedTask;

import ui.screen.VideoPlayerBinding;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.ShareResultCallback;
import com.privatro.metasearchaichat.manage.ShowPermissionTipTask;
import com.privatro.metasearchaichat.manage.StoragePermissionManager;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.widgets.AiBoxDragVideoView;

/**
 * 预告片视频播放
 */
public class MelteFenVideoPlayActivity extends BaseBindActivity<BasePresenter> implements AiBoxVideoSeekBar.OnSeekBarDragClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, ActionCallback, VideoFrameManager.PlayCallback {
    /**
     * Set in createContentView; initViews reads every view from it, so the binding has to be
     * inflated before initViews runs.
     */
    public VideoPlayerBinding binding;
    public ConstraintLayout topControls; // 顶部控制条
    public ConstraintLayout bottomControls; // 底部控制条
    public ConstraintLayout topBar;  // 顶部状态栏
    public TextView titleText;
    public TextView durationText;
    public ImageView closeButton;
    public ImageView playButton;
    public ImageView backButton;
    public ProgressBar loadingBar;
    public AiBoxVideoSeekBar seekBar;
    public AiBoxDragVideoView videoView;
    public LinearLayout saveLayout; // 保存
    public LinearLayout shareLayout; // 分享

    /**
     * Main-thread handler on which progressRunnable and hideControlsRunnable are posted and
     * removed; pause, drag and onPause all remove both from here.
     */
    public Handler uiHandler;
    /**
     * Set true only by startPlayback and false on pause, drag release and onPause; the play button
     * click and showControls branch on it.
     */
    public boolean isPlaying;
    /**
     * Flipped by showControls and hideControls; a tap on the overlay picks one of them by this
     * value.
     */
    public boolean controlsVisible;
    public long elapsedMillis;
    /**
     * Read from the "millis" extra with default 0; onPrepared seeks only when it is above 0.
     */
    public long startMillis;
    /**
     * Stays null until onPrepared stores the prepared player; adjustVideoLayout returns early
     * while it is null, and onResume treats null as "load the video again".
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created lazily in startPlayback and reused, so removeCallbacks always targets the same
     * instance that was posted.
     */
    public PlaybackProgressRunnable progressRunnable;
    /**
     * Created lazily in startPlayback or showControls; each post is preceded by removeCallbacks so
     * at most one delayed copy is pending.
     */
    public PlaybackResumer hideControlsRunnable;
    /**
     * Only used when taskId is empty; an "http" prefix sends it down the probe/download path,
     * anything else is treated as a local file path.
     */
    public String videoUrl;
    /**
     * 0 means not yet read; adjustVideoLayout fills each from mediaPlayer once and then keeps the
     * cached value on later calls.
     */
    public int videoWidth, videoHeight;
    /**
     * A non-empty value selects the task-entity path in loading, saving and sharing; empty or null
     * falls back to videoUrl.
     */
    public String taskId;
    /**
     * Registered in initViews and handed to PermissionChecker.ensureStoragePermission when a task
     * video is saved.
     */
    public androidx.activity.result.ActivityResultLauncher saveResultLauncher;
    /**
     * Counts reloads done by onPlayFail; only values 0 to 2 allow another attempt.
     */
    public int retryCount;
    /**
     * Captured in onPause; onResume seeks back to it only when it is above 0.
     */
    public int savedPosition;
    public AiBoxDownloadFailedPageView downloadFailedView;
    public static final int defaultIndex = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // 适配
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration config = getResources().getConfiguration();
        int orientation = config.orientation;
        DebugLog.logWithValue("屏幕方向 = ", orientation);
        boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On the first creation mediaPlayer is still null, so adjustVideoLayout returns at once
        // here; the layout is sized properly after onPrepared via startPlayback.
        if (isLand) {
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            adjustVideoLayout();
        }
        // The inflated root becomes the activity's content view, and the binding is kept for
        // initViews and the callbacks.
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        return binding.rootView;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing "millis" extra yields 0, which skips the start seek in onPrepared.
        taskId = intent.getStringExtra("taskId");
        startMillis = intent.getLongExtra("millis", 0);
        videoUrl = intent.getStringExtra("KEY_VIDEO_URL");
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, 0, false);
        getWindow().setNavigationBarColor(getColor(R.color.comBgColor));
        // Bound to the main looper so posted runnables can touch views whichever thread posts
        // them.
        uiHandler = new Handler(Looper.getMainLooper());
        // 初始化控件
        topControls = binding.playerLayout;
        titleText = binding.timeText;
        closeButton = binding.backImage;
        videoView = binding.abdvVideoView;
        playButton = binding.playImage;
        topBar = binding.infoLayout;
        bottomControls = binding.controlLayout;
        seekBar = binding.abvsbVideoSeek;
        saveLayout = binding.llFuncLeft;
        shareLayout = binding.llFuncRight;
        backButton = binding.thumbImage;
        durationText = binding.titleText;
        loadingBar = binding.loadingProgress;
        downloadFailedView = binding.committedBtn;
        // 初始化监听
        closeButton.setOnClickListener(this);
        binding.overlayView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Controls start shown, so the first tap on the overlay hides them.
        controlsVisible = true;
        PickerContract contract =  new PickerContract();
        // registerForActivityResult must be called before the activity reaches the started state,
        // which is why the launcher is registered during view setup and not when saving.
        saveResultLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(contract, new PermissionResultHandler(this));
        // Both the system back gesture and the close button (through the dispatcher) end here,
        // returning the VideoView position in milliseconds under "KEY_BUNDLE_DATA" with RESULT_OK.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent d = new Intent();
                d.putExtra("KEY_BUNDLE_DATA", videoView.getCurrentPosition());
                setResult(RESULT_OK, d);
                finish();
            }
        });
        //水印审核隐藏保存和分享
        if (UserManage.isWaterMarkAudit()){
            binding.llFuncLeft.setVisibility(View.GONE);
            binding.llFuncRight.setVisibility(View.GONE);
        }
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void onDragProgress(long totalTime) {
        runOnUiThread(new SeekProgressUpdater(this, totalTime));
        uiHandler.removeCallbacks(progressRunnable);
        uiHandler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public final void onDragFinished(long totalTime) {
        String formatTime = AppUtils.formatMinuteSecond(totalTime);
        Logger2.debug("tracer SeekBar 松开播放 时长 = " + totalTime);
        Logger2.debug("tracer SeekBar 松开播放 时长 = " + formatTime);
        videoView.seekTo((int) totalTime);
        // SEEK_CLOSEST_SYNC jumps to the nearest sync frame, so the final position can differ
        // slightly from totalTime.
        mediaPlayer.seekTo(totalTime, MediaPlayer.SEEK_CLOSEST_SYNC);
        uiHandler.post(progressRunnable);
        isPlaying = false;
        videoView.start();
        startPlayback();
        Logger2.debug("tracer SeekBar 松开播放 视频当前位置 = " + videoView.getCurrentPosition());
        runOnUiThread(new TargetActionRunnable(this, 6));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Repeated taps inside ClickUtils' interval are dropped, so one save or share tap cannot
        // start two downloads.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        if (view == closeButton) {
            // Going through the dispatcher runs the callback registered in initViews, so closing
            // returns the same position result as back.
            getOnBackPressedDispatcher().onBackPressed(); // 退出
        } else if (view == saveLayout) {
            // 保存视频
            saveVideo();
        } else if (view == shareLayout) {
            // 分享视频
            if (!TextUtils.isEmpty(taskId)) {
                TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
                if (taskEntity != null) {
                    //如果有本地文件存在
                    if (!TextUtils.isEmpty(taskEntity.videoPath) && VideoManage.isLocalVideoComplete(taskEntity.taskID, "" + taskEntity.videoDuration * 1000)) {
                        Logger2.debug("probe tvShare_本地存在");
                        StoragePermissionManager.getInstance().openVideoByOtherApp(taskEntity.videoPath);
                    } else {
                        Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.run_video_loading), Toast.LENGTH_SHORT).show();
                        // The current time in milliseconds makes each download a new file; for
                        // entity id 42 the name becomes "video_42_<millis>.mp4" in the "video"
                        // files directory.
                        String saveFileNmae = FileUtils.getAiboxFilesDir(AppInitializer.context, "video") + "/video_" + taskEntity.id + "_" + System.currentTimeMillis() + ".mp4";
                        DownloadManager.getInstance().downloadToFile(taskEntity.videoUrl, saveFileNmae, new PlayDownloadCallback(this));
                    }
                }
            } else {
                // Without a task, an http URL is downloaded into "download_resources" under the
                // file name taken from the URL path and then shared by ShareResultCallback; any
                // other value is opened as a local file.
                if (videoUrl.startsWith("http")) {
                    Activity activity = AppInitializer.getCurrentActivity();
                    String fileName = FileUtils.getFileNameFromPath(this.videoUrl);
                    FileUtils.downloadFileToPath(this.videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.application, "download_resources"), fileName, new ShareResultCallback(activity));
                } else {
                    StoragePermissionManager.getInstance().openVideoByOtherApp(this.videoUrl);
                }
            }
        } else if (view == playButton) {
            // Pausing clears both runnables so the progress stops and the controls do not
            // auto-hide; resuming goes through startPlayback, which sets isPlaying back to true.
            if (isPlaying) {
                videoView.pause();
                playButton.setImageResource(R.drawable.play_icon);
                uiHandler.removeCallbacks(progressRunnable);
                uiHandler.removeCallbacks(hideControlsRunnable);
                isPlaying = false;
            } else {
                videoView.start();
                startPlayback();
            }
        } else if (view == binding.overlayView) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    public final void showControls() {
        // Slides the top bar down from minus its measured height and the bottom bar up from plus
        // its height, both to 0 over 300 ms, and fades the play button from 0 to 1; with a 120 px
        // top bar the slide runs from -120 to 0.
        Logger2.debug("tracer 显示控制器");
        ViewAnimationBuilder builder
                = new ViewAnimationBuilder();
        builder.init(this);

        View target_topControls = builder.target = topControls;
        float fromYDelta = -target_topControls.getMeasuredHeight();
        float toYDelta = 0;
        builder.animateTranslationY(Animation.ABSOLUTE, fromYDelta, toYDelta);
        builder.startAnimator(300 );

        ViewAnimationBuilder bottomBuilder = new ViewAnimationBuilder();
        bottomBuilder.init(this);

        View target_bottomControls = bottomBuilder.target = bottomControls;
        float fromYDeltaBottom = target_bottomControls.getMeasuredHeight();
        float toYDeltaBottom = 0;
        bottomBuilder.animateTranslationY(Animation.ABSOLUTE, fromYDeltaBottom, toYDeltaBottom);
        bottomBuilder.startAnimator(300 );
        // 播放按钮
        ViewAnimationBuilder createPlayAnim = new ViewAnimationBuilder();
        createPlayAnim.init(this);
        createPlayAnim.target = playButton;
        createPlayAnim.animateAlpha(Animation.ABSOLUTE, 0, 1);
        createPlayAnim.startAnimator(300 );

        controlsVisible = true;
        // 设置播放按钮隐藏
        if (isPlaying) {
            if (hideControlsRunnable == null) {
                hideControlsRunnable = new PlaybackResumer(this);
            }
            uiHandler.removeCallbacks(hideControlsRunnable);
            uiHandler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    public final void hideControls() {
        // Mirror of showControls: the top bar moves from 0 to minus its height, the bottom bar
        // from 0 to plus its height, and the play button fades from 1 to 0 over 300 ms.
        Logger2.debug("tracer 隐藏控制器");
        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this);

        View target_topControls = builder.target = topControls;
        float fromYDelta = 0;
        float toYDelta = -target_topControls.getMeasuredHeight() ;
        builder.animateTranslationY(Animation.ABSOLUTE, fromYDelta, toYDelta);
        builder.startAnimator(300 );

        ViewAnimationBuilder bottomBuilder = new ViewAnimationBuilder();
        bottomBuilder.init(this);

        View target_bottomControls = bottomBuilder.target = bottomControls;
        float fromYDeltaBottom = 0;
        float toYDeltaBottom = target_bottomControls.getMeasuredHeight() ;
        bottomBuilder.animateTranslationY(Animation.ABSOLUTE, fromYDeltaBottom, toYDeltaBottom);
        bottomBuilder.startAnimator(300 );
        // 播放按钮
        ViewAnimationBuilder createPlayAnim = new ViewAnimationBuilder();
        createPlayAnim.init(this);
        createPlayAnim.target = playButton;
        createPlayAnim.animateAlpha(Animation.ABSOLUTE, 1, 0);
        createPlayAnim.startAnimator(300 );
        // The play button is set to GONE right after its fade starts; startPlayback sets it
        // VISIBLE again.
        playButton.setVisibility(View.GONE);
        controlsVisible = false;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVideoLayout();
    }

    public final void adjustVideoLayout() {
        // Chooses the VideoView size and the allowed orientation from the exact width/height
        // ratio; for example 1080x1080 gives the square branch, 1920x1080 gives 16:9 and 1080x1920
        // gives 9:16.
        Logger2.verbose("tracer 视频播放 mediaPlayer = " + mediaPlayer);
        // Nothing is sized before onPrepared sets mediaPlayer, because the video dimensions come
        // from it.
        if (mediaPlayer == null) return;
        videoWidth = videoWidth == 0 ? mediaPlayer.getVideoWidth() : videoWidth;
        videoHeight = videoHeight == 0 ? mediaPlayer.getVideoHeight() : videoHeight;
        Logger2.debug("tracer 视频宽度 videoWidth - " + videoWidth);
        Logger2.debug("tracer 视频高度 videoHeight - " + videoHeight);
        // The 16:9 value is only logged; the ratio actually compared is width divided by height
        // below.
        float videoRatio = 16.0f / 9.0f;
        Logger2.debug("tracer 视频尺寸 16比9 = " + videoRatio);
        // Float division with a height of 0 gives Infinity or NaN, which matches none of the three
        // ratios and lands in the last branch.
        videoRatio = (float) videoWidth / videoHeight;
        Logger2.debug("tracer 视频尺寸 videoRatio = " + videoRatio);
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        final float ratio_960_540 = 16.0f / 9.0f;
        final float ratio_360_640 = 9.0f / 16.0f;
        // Square video: orientation is locked to portrait and the view becomes dp_360 on both
        // sides.
        if (videoRatio == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.debug("tracer 1:1 视频尺寸");
            int size = (int) getResources().getDimension(R.dimen.dp_360);
            lp.width = size;
            lp.height = size;
        } else if (videoRatio == ratio_960_540) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.debug("tracer 16:9 视频尺寸");
            final int orientation = getResources().getConfiguration().orientation;
                float dp360 = getResources().getDimension(R.dimen.dp_360);
                float dp640 = getResources().getDimension(R.dimen.dp_640);
                float dp202Point5 = getResources().getDimension(R.dimen.dp_202_5);
            // Landscape uses a fixed 640x360 dp box; portrait uses full width (-1 is MATCH_PARENT)
            // and a height of 202.5 dp.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏

                lp.width = (int) dp640;
                lp.height = (int) dp360;
            } else {
                // 竖屏

                lp.width = -1;
                lp.height = (int) dp202Point5;
            }
        } else if (videoRatio  == ratio_360_640) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final int orientation = getResources().getConfiguration().orientation;
                float dp202Point5 = getResources().getDimension(R.dimen.dp_202_5);
                float dp640 = getResources().getDimension(R.dimen.dp_640);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏

                lp.width = (int) dp202Point5;
                lp.height = -1;
            } else {
                // 竖屏

                lp.width = -1;
                lp.height = (int) dp640;
            }
        } else {
            // Any other ratio locks portrait, takes full width and gets the height
            // VideoFrameManager.computeScale derives from the screen width and the video
            // dimensions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            DebugLog.appendAndLog(new StringBuilder().append("tracer 视频宽度 = "), lp.width);
            lp.width = -1;
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            lp.height = (int) VideoFrameManager.getInstance().computeScale(widthPixels, videoWidth, videoHeight);
        }
        videoView.setLayoutParams(lp);
    }

    @Override
    public final void onAction() {
        runOnUiThread(new UiRefreshTask(this, 18));
        if (!TextUtils.isEmpty(taskId)) {
            loadTaskVideo();
        } else {
            loadUrlVideo();
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.debug("probe  VideoPlayer Error: " + what + ", " + extra);
        if (what == 1) {  //MEDIA_ERROR_UNKNOWN
            if (!TextUtils.isEmpty(taskId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AppInitializer.context, "视频播放错误，请重新生成", Toast.LENGTH_SHORT).show();
                        hideLoading();
                        runOnUiThread(new u0_2(MelteFenVideoPlayActivity.this,  10));
                    }
                });
                UserManage.reportLog(AppInitializer.context, "videoPlay", "&msg=playFail");
            }
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(R.drawable.play_icon);
        uiHandler.removeCallbacks(progressRunnable);
        uiHandler.removeCallbacks(hideControlsRunnable);
        isPlaying = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer == null) {
            if (!TextUtils.isEmpty(taskId)) {
                loadTaskVideo();
            } else {
                loadUrlVideo();
            }
            return;
        }
        // 如果之前暂停了，需要重新开始播放
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        videoView.start();
        startPlayback();
    }

    @Override
    public final void onPlayFail() {
        if (retryCount < 3) {
            retryCount++;
            if (!TextUtils.isEmpty(taskId)) {
                loadTaskVideo();
            } else {
                loadUrlVideo();
            }
            return;
        }
        hideLoading();
        runOnUiThread(new u0_2(MelteFenVideoPlayActivity.this, 10));
    }
    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger2.debug("tracer 播放完成");
        uiHandler.removeCallbacks(progressRunnable);
        runOnUiThread(new v0_2(this, 16));
    }
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        if(startMillis>0){
            mp.seekTo(startMillis,MediaPlayer.SEEK_CLOSEST);
        }
        hideLoading();
        startPlayback();
        Logger2.debug("probe  videoPlay_onPrepared");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionManager manage = StoragePermissionManager.getInstance();
        //销毁弹窗
        if (manage.tipWindow != null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new ReplaceOrderFailedTask(manage, 6));
        }
        // 1002 is the code saveVideo uses; granting either storage permission repeats the save by
        // clicking saveLayout, while denial is recorded so the next attempt asks through
        // PermissionChecker.requestWithMessage instead.
        if (requestCode == 1002) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                saveLayout.performClick();
            } else {
                //标记权限拒绝
                SpConfig.setStorePermissionDenied();
            }
        }
    }

    public final void loadTaskVideo() {
        // The play button stays hidden until startPlayback shows it, so it cannot be tapped before
        // the video is ready.
        showLoading();
        playButton.setVisibility(View.GONE);
        // The watched mark is written only the first time this task is played.
        if (!UserManage.isVideoWatched(String.valueOf(taskId))) {
            SpConfig.addVideoWatchState(String.valueOf(taskId));
        }
        videoView.setOnCompletionListener(this);
        TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
        if (taskEntity != null) {
            titleText.setText(VideoManage.sanitizePrompt(taskEntity.getScriptTitle()));
            // A stored file that still exists is played directly with no probe; otherwise the
            // remote URL is checked first, unless checkNetworkAndNotify returns true, in which
            // case loading stops and u0_2 with 10 is posted.
            if (taskEntity.videoPath != null && FileUtils.fileExists(taskEntity.videoPath)) {
                Logger2.debug("probe _initVideoPlay_videoPlayByPath");
                runOnUiThread(new PlayerStartRunnable(this, taskEntity.videoPath)); // 启动播放
            }
            // 如果 videoPath 不存在
            else {
                DebugLog.appendAndLog(new StringBuilder("probe _initVideoPlay_videoPlayByUrl="), taskEntity.videoUrl);
                boolean noNetwork = AppUtils.checkNetworkAndNotify();
                if (noNetwork) {
                    hideLoading();
                    runOnUiThread(new u0_2(MelteFenVideoPlayActivity.this, 10));
                } else {
                    VideoFrameManager.getInstance().probeVideoUrl(taskEntity.videoUrl, this); // 验证播放
                }
            }
        }
    }


    @Override
    public final void onVideoInvalid() {
        hideLoading();
    }


    @Override
    public final void onUrlNormal() {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //水印审核隐藏保存和分享
                if (UserManage.isWaterMarkAudit()){
                    binding.llFuncLeft.setVisibility(View.GONE);
                    binding.llFuncRight.setVisibility(View.GONE);
                }else {
                    shareLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                }
                TrailerTaskEntity videoEntity  = UserManage.getTrailerTaskEntity(taskId);
                if(videoEntity!=null) {
                    videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoEntity.videoUrl)));
                    videoView.setOnInfoListener(MelteFenVideoPlayActivity.this);
                    videoView.setOnErrorListener(MelteFenVideoPlayActivity.this);
                    videoView.setOnPreparedListener(MelteFenVideoPlayActivity.this);
                    videoView.start();
                }else {
                    // Without a matching entity and without a videoUrl nothing is played.
                    if (videoUrl == null) return;
                    videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                    videoView.setOnInfoListener(MelteFenVideoPlayActivity.this);
                    videoView.setOnErrorListener(MelteFenVideoPlayActivity.this);
                    videoView.setOnPreparedListener(MelteFenVideoPlayActivity.this);
                    videoView.start();
                }
            }
        });
    }

    public final void loadUrlVideo() {
        // Same start steps as loadTaskVideo. The title shows the file name, taken from the URL for
        // http sources and from the path otherwise; remote sources are probed only when
        // checkNetworkAndNotify returns false.
        showLoading();
        playButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(this);
        Logger2.info("视频播放 通过 * = " + videoUrl);
        String playVideoName;
        if (videoUrl.startsWith("http")) {
            // 播放url资源
            playVideoName = FileUtils.getFileNameFromUrl(videoUrl);
            boolean noNetwork = AppUtils.checkNetworkAndNotify();
            if (noNetwork) {
                hideLoading();
                runOnUiThread(new u0_2(MelteFenVideoPlayActivity.this, 10));
            } else {
                VideoFrameManager.getInstance().probeVideoUrl(videoUrl, this); // 验证播放
            }
        } else {
            playVideoName = FileUtils.getFileNameFromPath(videoUrl);
            runOnUiThread(new PlayerStartRunnable(this, videoUrl)); // 启动播放
        }
        titleText.setText(playVideoName);
    }


    public final void startPlayback() {//开始播放
        // Called after prepare, after a drag and on every resume. It sets the total time from the
        // VideoView duration, schedules the delayed runnable 5000 ms out and posts the progress
        // runnable at once.
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.pause_icon);
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        seekBar.getProgressPercent();
        if (hideControlsRunnable == null) {
            hideControlsRunnable = new PlaybackResumer(this);
        }
        // Removing before posting means repeated calls push the delay back instead of stacking
        // several pending runnables.
        uiHandler.removeCallbacks(hideControlsRunnable);
        uiHandler.postDelayed(hideControlsRunnable, 5000);
        if (progressRunnable == null) {
            progressRunnable = new PlaybackProgressRunnable(this);
        }
        uiHandler.post(progressRunnable);
        isPlaying = true;
        // Layout is recomputed here because mediaPlayer, and so the video size, is only known once
        // the video is prepared.
        adjustVideoLayout();
    }


    public final void saveVideo() {
        // The task path saves a complete local file straight to the gallery, or else downloads it
        // first. It stops early when the entity is missing or ensureStoragePermission returns
        // false.
        if (!TextUtils.isEmpty(taskId)) {
            TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
            if (taskEntity == null) {
                return;
            }
            if(!PermissionChecker.ensureStoragePermission((androidx.activity.result.ActivityResultLauncher) saveResultLauncher)){
                return;
            }
            //如果有本地文件存在
            if (!TextUtils.isEmpty(taskEntity.videoPath)&& VideoManage.isLocalVideoComplete(taskEntity.taskID, "" + taskEntity.videoDuration * 1000)) {
                Logger2.debug("probe tvSave_本地存在");
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), taskEntity.videoPath, new VideoSaveCallback());
            } else {
                Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.run_video_loading), Toast.LENGTH_SHORT).show();
                String saveFileNmae = FileUtils.getAiboxFilesDir(AppInitializer.context, "video") + "/video_" + taskEntity.id + "_" + System.currentTimeMillis() + ".mp4";
                DownloadManager.getInstance().downloadToFile(taskEntity.videoUrl, saveFileNmae, new TextCallback() {
                    @Override
                    public void onText(String t) {
                        // The entity is read again by taskId, and its videoPath is set to the path
                        // the download reports before being written back to the database.
                        TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
                        taskEntity.videoPath = t;//修改下载路径
                        // The DAO session is opened lazily here if nothing has opened it yet,
                        // because the update below needs it.
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrapContext(ActivityFinisher.getInstance().context));
                        }
                        DbMigrationHelper.daoSession.trailerTaskDao.update(taskEntity);
                        Activity app = AppInitializer.getCurrentActivity();
                        // Reports a download-success event, then on the UI thread shows
                        // footerLayout and hides the progress headerLayout before saving the file
                        // to the gallery.
                        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadSuccess=1&taskId="), taskId, app, "saveVideo").runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                                binding.headerLayout.setVisibility(View.GONE);
                            }
                        });
                        AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), taskEntity.videoPath, new VideoSaveCallback());
                    }

                    @Override
                    public void onIndex(int progress) {
                        // Each progress callback shows the header with the percentage, e.g. 37
                        // becomes "37% 下载中..." followed by a second line, and sets the same value
                        // on the progress view.
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.footerLayout.setVisibility(View.GONE);
                                binding.headerLayout.setVisibility(View.VISIBLE);
                                binding.customCircleRefresh.setText(progress + "% 下载中...\n" + "完成后可保存/分享");
                                binding.findIconNew.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onDone() {
                        Activity app = AppInitializer.getCurrentActivity();
                        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadFail=1&taskId="), taskId, app, "saveVideo").runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                                binding.headerLayout.setVisibility(View.GONE);
                                Toast.makeText(AppInitializer.getCurrentActivity(), "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        } else {
            if (videoUrl.startsWith("http")) {
                //弹窗处理
                StoragePermissionManager manage = StoragePermissionManager.getInstance();
                // Storage permission is checked only below Android Q (API 29). If either
                // permission is denied, the request returns before downloading, and a grant comes
                // back through onRequestPermissionsResult with code 1002.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        // The first time, an explanation tip is shown and the system dialog is
                        // requested; after a recorded denial, requestWithMessage is used instead.
                        if (!SpConfig.isStorePermissionDenied()) {
                            //显示权限说明
                            Activity activity = AppInitializer.getCurrentActivity();
                            activity.runOnUiThread(new ShowPermissionTipTask(manage, activity));//权限申请说明
                            ActivityCompat.requestPermissions(MelteFenVideoPlayActivity.this, PermissionChecker.storagePermissions, 1002);
                        } else {
                            PermissionChecker.requestWithMessage(MelteFenVideoPlayActivity.this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
                        }
                        return;
                    }
                }
                Activity activity = AppInitializer.getCurrentActivity();
                String fileName = FileUtils.getFileNameFromPath(this.videoUrl);
                // The download goes into "download_resources" under the name taken from the URL
                // path, and the manage package's VideoSaveCallback handles the result.
                FileUtils.downloadFileToPath(this.videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.application, "download_resources"), fileName, new com.privatro.metasearchaichat.manage.VideoSaveCallback(activity));
            } else {
                // A non-http videoUrl is treated as a local file and saved directly;
                // SaveResultCallback shows the outcome.
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), this.videoUrl, new SaveResultCallback());
            }
        }
    }
}
