/*
 * Full-screen player for one video, given as an http(s) URL or a local path in the intent extra.
 * loadVideo checks the network and then either probes a remote URL through VideoFrameManager,
 * whose callbacks start the VideoView, or starts a local file straight away. onPrepared stores the
 * MediaPlayer, and from then on showPlaybackControls, the drag handlers and adjustVideoLayout use
 * it along with the shared main-thread handler, which runs the progress ticker and a task that
 * hides the controls after 5 s. Playback errors and failed probes share one budget of three
 * reloads before the failure page appears. onPause saves the position and onResume restores it.
 */
package com.privatro.baselib.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.app.AppInitializer;
import click.ClickUtils;
import app.databinding.VideoPlayerBinding;
import debug.DebugLog;
import app.download.ActionCallback;
import logging.Logger2;
import app.render3.ErrorRunnable;
import app.ui.events.StartPlaybackTask;
import app.ui.events.ProgressTicker;
import app.ui.events.ResumePlaybackTask;
import app.ui.events.SeekProgressTask;
import app.util.PageActionRunnable;
import app.util.PermissionSetAdapter;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ActivityMessenger;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;

/**
 * 视频全屏播放
 */
public class VideoPlayActivity extends BaseBindActivity<BasePresenter> implements
        AiBoxVideoSeekBar.OnSeekBarDragClickListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        ActionCallback, VideoFrameManager.PlayCallback {

    /**
     * Built in createContentView; initViews copies its views into the fields below, and later code
     * uses those fields rather than the binding.
     */
    public VideoPlayerBinding binding;
    public String videoUrl;
    public ConstraintLayout topBar;// 顶部导航栏
    public ConstraintLayout bottomTools;// 底部操作工具
    /**
     * True between showPlaybackControls and a pause through onPause or the play/pause button;
     * showControls reschedules auto-hide only while it is true.
     */
    public boolean playing;     // 播放状态
    public VideoView videoView;// 系统播放控件视频播放器
    /**
     * Set only in onPrepared, so a non-null value means the video has been prepared at least once;
     * onResume and adjustVideoLayout branch on it.
     */
    public MediaPlayer mediaPlayer; // 全屏播放器实例
    public ImageView closeButton;           // 关闭按钮
    public ImageView playPauseButton;       // 播放/暂停按钮
    public TextView titleText;              // 视频标题文本
    public LinearLayout saveButton;         // 保存按钮容器
    public LinearLayout shareButton;        // 分享按钮容器
    /**
     * Bound to the main looper in initViews, so the ticker and the hide task it runs can touch
     * views directly.
     */
    public Handler handler;
    public ConstraintLayout fastProgressLayout;//快进进度
    public ImageView fastStateIcon;//快进状态
    public TextView progressText;//快进进度文字
    public ProgressBar progressBar;// 进度条
    public AiBoxDownloadFailedPageView failedView;// 异常页
    /**
     * Position in milliseconds saved by onPause; onResume seeks to it only when it is above zero.
     */
    public int resumePosition;// 记录暂停位置，恢复播放位置
    public AiBoxVideoSeekBar seekBar;
    /**
     * Pixel size of the video, read from the MediaPlayer the first time adjustVideoLayout runs
     * after preparation; 0 means not read yet.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Created lazily in showPlaybackControls and removed from the handler whenever playback
     * pauses, a drag starts or the video completes.
     */
    public ProgressTicker progressRunnable;// 进度更新任务
    /**
     * Posted with a 5000 ms delay each time controls are shown while playing; it is removed and
     * posted again so only one delay is ever pending.
     */
    public ResumePlaybackTask hideControlsRunnable;// 控制栏隐藏任务
    public long pendingPosition;
    public boolean controlsVisible;// 控制栏可见状态
    /**
     * Shared by onError and onPlayFail: values 0, 1 and 2 trigger a reload, and at 3 the failure
     * page is shown instead.
     */
    public int retryCount;// 播放错误重试次数

    public static final int DEFAULT_VALUE = 0;

    /**
     * A prepared player is resumed in place; before the first onPrepared there is nothing to
     * resume, so the full load runs, which also covers the first onResume after creation.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
            }
            videoView.start();
            showPlaybackControls();
        } else {
            loadVideo();
        }
    }

    /**
     * Saving the position before pausing lets onResume continue from the same millisecond, and
     * removing both handler tasks stops the ticker and auto-hide while the screen is not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // 记录当前位置并暂停
        resumePosition = videoView.getCurrentPosition();
        videoView.pause();
        playPauseButton.setImageResource(R.mipmap.fullscreen_video_play);
        // 停止进度更新
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideControlsRunnable);
        playing = false;
    }

    /**
     * Inflates the layout, checks the required views and builds the binding; views without a null
     * check may be absent from the layout.
     */
    @Override
    public final View createContentView() {
        // Sensor orientation lets the device rotate freely until adjustVideoLayout locks it to
        // portrait for non-16:9 videos.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration newConfig = getResources().getConfiguration();
        int orientation = newConfig.orientation;
        DebugLog.log("屏幕方向 = ", orientation);
        // On first creation mediaPlayer is still null, so adjustVideoLayout returns at once here
        // and only has an effect once a player has been stored.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时刷新配置并调整视频尺寸
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
            adjustVideoLayout();
        }
        View view = getLayoutInflater().inflate(R.layout.activity_video_play, null, false);
        int id = R.id.ai_box_video_seek_bar;
        AiBoxVideoSeekBar seekBarView = (AiBoxVideoSeekBar) ViewFinder.findView(id, view);
        if (seekBarView != null) {
            // The failure page, fast-progress views, progress bar and progress text are looked up
            // without a null check and without updating id, so they are optional and never
            // reported as missing.
            AiBoxDownloadFailedPageView failedPageView = (AiBoxDownloadFailedPageView) ViewFinder.findView(
                    R.id.ai_download_failed_view, view);
            id = R.id.container_bottom_tools;
            ConstraintLayout bottomToolsLayout = (ConstraintLayout) ViewFinder.findView(id, view);
            if (bottomToolsLayout != null) {
                ConstraintLayout fastProgressView = (ConstraintLayout) ViewFinder.findView(
                        R.id.container_fast_progress, view);
                id = R.id.container_top_bar;
                ConstraintLayout topBarLayout = (ConstraintLayout) ViewFinder.findView(id, view);
                if (topBarLayout != null) {
                    ImageView fastStateView = (ImageView) ViewFinder.findView(R.id.img_fast_state, view);
                    id = R.id.img_page_close;
                    ImageView closeView = (ImageView) ViewFinder.findView(id, view);
                    if (closeView != null) {
                        id = R.id.img_video_resume;
                        ImageView resumeView = (ImageView) ViewFinder.findView(id, view);
                        if (resumeView != null) {
                            id = R.id.linear_save;
                            LinearLayout saveLayout = (LinearLayout) ViewFinder.findView(id, view);
                            if (saveLayout != null) {
                                id = R.id.linear_share;
                                LinearLayout shareLayout = (LinearLayout) ViewFinder.findView(id, view);
                                if (shareLayout != null) {
                                    ProgressBar videoProgressBar = (ProgressBar) ViewFinder.findView(
                                            R.id.progress_video_bar, view);
                                    TextView videoProgressText = (TextView) ViewFinder.findView(
                                            R.id.tv_video_progress, view);
                                    id = R.id.tv_video_title;
                                    TextView titleView = (TextView) ViewFinder.findView(id, view);
                                    if (titleView != null) {
                                        id = R.id.video_view;
                                        VideoView videoPlayer = (VideoView) ViewFinder.findView(id, view);
                                        if (videoPlayer != null) {
                                            id = R.id.view_click;
                                            View clickView = ViewFinder.findView(id, view);
                                            if (clickView != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new VideoPlayerBinding(root, seekBarView, failedPageView,
                                                        bottomToolsLayout, fastProgressView, topBarLayout,
                                                        fastStateView, closeView, resumeView, saveLayout,
                                                        shareLayout, videoProgressBar, videoProgressText, titleView,
                                                        videoPlayer, clickView);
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
        // id names the last required view looked up, which is the one that returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {
        // The extra may be an http(s) URL or a local file path, and loadVideo branches on the
        // "http" prefix.
        videoUrl = getIntent().getStringExtra("KEY_VIDEO_URL");
    }

    @Override
    public final void initViews() {
        StatusBarUtils.setTranslucentStatusBar(this, DEFAULT_VALUE, false);
        getWindow().setNavigationBarColor(getColor(R.color.black));
        // Must exist before onResume calls loadVideo or resumes playback, because every ticker and
        // hide task goes through it.
        handler = new Handler(Looper.getMainLooper());
        topBar = binding.bottomBar;
        titleText = binding.totalTime;
        closeButton = binding.nextButton;
        videoView = binding.videoView;
        playPauseButton = binding.prevButton;
        fastProgressLayout = binding.topBar;
        bottomTools = binding.controls;
        seekBar = binding.seekBar;
        saveButton = binding.leftPanel;
        shareButton = binding.rightPanel;
        fastStateIcon = binding.playButton;
        progressText = binding.currentTime;
        progressBar = binding.progressBar;
        failedView = binding.failedPage;
        closeButton.setOnClickListener(this);
        binding.overlay.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        failedView.setOnDownloadRetryClickListener(this);
        // Starts true because the bars are laid out visible, so the first tap on the overlay hides
        // them.
        controlsVisible = true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ignores rapid repeat taps before any branch runs, so a double tap cannot, for example,
        // start two downloads.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view == closeButton) {  // 关闭页面
            finish();
        } else if (view == saveButton) {  // 保存视频
            // Downloads asynchronously into the "ex_video" movies folder under the file name taken
            // from the URL, and reports through a messenger bound to whichever activity
            // AppInitializer reports as current.
            String url = videoUrl;
            Activity activity = AppInitializer.getCurrentActivity();
            String fileName = FileUtils.getFileNameFromPath(url);
            FileUtils.downloadFileToDirAsync(url, FileUtils.getAiboxMoviesDir("ex_video"), fileName,
                    new ActivityMessenger(activity));
        } else if (view == shareButton) {  // 用其他应用打开视频
            // Hands the URL to another app with a generic video MIME type, so the system chooser
            // can list any video player.
            String url = videoUrl;
            Activity activity = AppInitializer.getCurrentActivity();
            Log.d("wdc", "openByOther");
            FileOpener.open(activity, url, "video/*");
        } else if (view == playPauseButton) {// 播放/暂停切换
            // Pausing mirrors onPause without saving the position; resuming goes through
            // showPlaybackControls, which sets playing back to true and restarts both timers.
            if (playing) {
                videoView.pause();
                playPauseButton.setImageResource(R.mipmap.fullscreen_video_play);
                // 停止进度更新
                handler.removeCallbacks(progressRunnable);
                handler.removeCallbacks(hideControlsRunnable);
                playing = false;
            } else {
                videoView.start();
                showPlaybackControls();
            }
        } else if (view == binding.overlay) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    /**
     * 拖动进度条时显示快进进度
     *
     * @param targetProgress 快进时长
     */
    @Override
    public final void onDragProgress(long targetProgress) {
        // The seek preview is posted to the UI thread with the dragged target, and both handler
        // tasks are removed so the ticker does not overwrite the preview and the controls stay
        // visible while dragging.
        runOnUiThread(new SeekProgressTask(this, targetProgress, DEFAULT_VALUE));
        // 停止进度更新和隐藏控件
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public final void onDragFinished(long selectedType) {
        // selectedType is the released position in milliseconds; for example, 75000 becomes 75 s
        // of playback time.
        String formatMinuteSecond = AppUtils.formatMinuteSecond(selectedType);
        Logger2.log("devmeng SeekBar 松开播放" + " 时长 = " + selectedType);
        Logger2.log("devmeng SeekBar 松开播放" + " 时长 = " + formatMinuteSecond);
        videoView.seekTo((int) selectedType);
        // Seeks both the VideoView and the stored MediaPlayer; SEEK_CLOSEST_SYNC jumps to the
        // nearest sync frame rather than the exact millisecond.
        mediaPlayer.seekTo(selectedType, MediaPlayer.SEEK_CLOSEST_SYNC);
        // 恢复进度更新
        handler.post(progressRunnable);
        // playing is cleared before the restart; showPlaybackControls sets it to true again and
        // restarts the hide timer.
        playing = false;
        videoView.start();
        showPlaybackControls();
        Logger2.log("devmeng SeekBar 松开播放" + " 视频当前位置 = " + videoView.getCurrentPosition());
        runOnUiThread(new ErrorRunnable(this, 3));
    }

    /**
     * Storing mp here is what enables position restore in onResume and size reading in
     * adjustVideoLayout.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        hideLoading();
        showPlaybackControls();
        Logger2.log("wdc  videoPlay_onPrepared");
    }

    /**
     * Shows the loading state while the player buffers and hides it when buffering ends; returning
     * true marks the info as handled.
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so it does not go on to call the
     * completion listener.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.log("wdc  VideoPlayer Error: " + what + ", " + extra);
        // With retryCount at 0, the first three errors raise it to 1, 2 and 3 and reload; the
        // fourth finds 3 and shows the failure page.
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
        } else {
            showPlayFailed();
        }
        return true;
    }

    /**
     * 视频播放完成
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Only the progress ticker is removed; the hide-controls task is left to run on its own
        // schedule.
        Logger2.log("devmeng 播放完成");
        // 停止进度更新
        handler.removeCallbacks(progressRunnable);
        runOnUiThread(new g_2(this, 3));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the view size for the new orientation; 16:9 and 9:16 videos pick different
        // dimensions for portrait and landscape.
        adjustVideoLayout();
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * show playbackControls
     */
    public final void showPlaybackControls() {
        // The stop icon marks that playback is running, and the total duration comes from the
        // VideoView, so it is only correct once the video is prepared.
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.mipmap.fullscreen_video_stop);
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        if (hideControlsRunnable == null) {
            hideControlsRunnable = new ResumePlaybackTask(this);
        }
        // Removing before posting resets the 5 s auto-hide countdown instead of adding a second
        // one.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
        if (progressRunnable == null) {
            progressRunnable = new ProgressTicker(this);
        }
        // Starts the progress ticker at once on the main thread, then marks playing and fits the
        // view to the video size.
        handler.post(progressRunnable);
        playing = true;
        adjustVideoLayout();
    }

    /**
     * Starts a full load: it shows the loading state, hides the play/pause button and routes
     * playback start through either the probe callbacks or a direct task.
     */
    public final void loadVideo() {
        // A true result from this check shows the failure page and stops the load before anything
        // is requested.
        if (AppUtils.checkNetworkAndNotify()) {
            showPlayFailed();
            return;
        }
        showLoading();
        playPauseButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(this);
        Logger2.logInfo("视频播放 通过 * = " + videoUrl);
        String title;
        String playUrl;
        // The prefix test also matches "https"; any other string is treated as a local path, and
        // both branches play the same unchanged URL.
        if (videoUrl.startsWith("http")) {
            title = FileUtils.getFileNameFromUrl(videoUrl);
            playUrl = videoUrl;
            // The probe reports back through onUrlNormal, onPlayFail or onVideoInvalid on this
            // activity.
            VideoFrameManager.getInstance().probeVideoUrl(playUrl, this);
        } else {
            title = FileUtils.getFileNameFromPath(videoUrl);
            playUrl = videoUrl;
            // A local file needs no probe, so playback is started directly on the UI thread.
            this.runOnUiThread(new StartPlaybackTask(this, playUrl));
        }
        titleText.setText(title);
    }

    /**
     * 调整视频尺寸
     */
    public final void adjustVideoLayout() {
        // Fits the VideoView to the video's aspect ratio and locks or frees rotation to suit it.
        Logger2.logDetail("devmeng 视频播放 mediaPlayer = " + mediaPlayer);
        // Needs a prepared player to read the video size, so before onPrepared it does nothing.
        if (mediaPlayer == null) return;
        // The size is read once and cached; a 0 from the player is read again on the next call.
        if (videoWidth == 0) {
            videoWidth = mediaPlayer.getVideoWidth();
        }
        if (videoHeight == 0) {
            videoHeight = mediaPlayer.getVideoHeight();
        }

        Logger2.log("devmeng 视频宽度 videoWidth - " + videoWidth);
        Logger2.log("devmeng 视频高度 videoHeight - " + videoHeight);
        Logger2.log("devmeng 视频尺寸 16比9 = " + 16f / 9);

        // A 1920x1080 video gives 1920f/1080f, which rounds to the same float as 16f/9f, so the
        // exact comparisons below match it; 1918x1080 does not match and falls to the last branch.
        float videoRatio = (float) videoWidth / videoHeight;
        Logger2.log("devmeng 视频尺寸 videoRatio = " + videoRatio);

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();

        // A square video is locked to portrait and shown as a 360 dp square.
        if (videoRatio == 1f) {// 处理1:1的视频
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.log("devmeng 1:1 视频尺寸");
            int size = (int) getResources().getDimension(R.dimen.dp_360);
            layoutParams.height = layoutParams.width = size;
        } else if (videoRatio == 16f / 9f) { // 处理16:9的视频
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.log("devmeng 16:9 视频尺寸");
            int mOrientation = getResources().getConfiguration().orientation;
            float dp_360 = getResources().getDimension(R.dimen.dp_360);
            float dp_640 = getResources().getDimension(R.dimen.dp_640);
            float dp_202_5 = getResources().getDimension(R.dimen.dp_202_5);
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
                layoutParams.width = (int) dp_640;
                layoutParams.height = (int) dp_360;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) dp_202_5;
            }
        } else if (videoRatio == 9f / 16f) { // 处理9:16的视频
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int orientation = getResources().getConfiguration().orientation;
            float width = getResources().getDimension(R.dimen.dp_202_5);
            float height = getResources().getDimension(R.dimen.dp_640);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
                layoutParams.width = (int) (width);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (height);
            }
        } else {// 处理其他视频，等比例压缩
            // Any other ratio is locked to portrait with full width, and the height comes from
            // VideoFrameManager's scale computed from the screen width and the video's pixel size.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ClassNameLogger.appendAndLog(new StringBuilder().append("devmeng 视频宽度 = "), layoutParams.width);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 计算合适尺寸
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) VideoFrameManager.getInstance().computeScale(widthPixels, videoWidth, videoHeight);
        }
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Clears the loading state before the failure task is posted to the UI thread.
     */
    public final void showPlayFailed() {
        hideLoading();
        runOnUiThread(new PermissionSetAdapter(this, 3));
    }

    @Override
    public final void onAction() {
        runOnUiThread(new PageActionRunnable(this, 3));
        loadVideo();
    }

    @Override
    public final void onPlayFail() {
        // Shares retryCount with onError, so probe failures and playback errors together allow
        // three reloads.
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
        } else {
            showPlayFailed();
        }
    }

    @Override
    public final void onUrlNormal() {
        // Reached after a successful probe of a remote URL; the URI is passed through
        // DataService.url before it is parsed.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                // The listeners are registered before start so that buffering, errors and
                // preparation of this load reach this activity.
                videoView.setOnInfoListener(VideoPlayActivity.this);
                videoView.setOnErrorListener(VideoPlayActivity.this);
                videoView.setOnPreparedListener(VideoPlayActivity.this);
                videoView.start();
            }
        });
    }

    @Override
    public final void onVideoInvalid() {
        showPlayFailed();
    }

    /**
     * Slides the top bar up by its measured height and the bottom tools down by theirs over 300
     * ms, fades the play button out, then marks the controls hidden.
     */
    public final void hideControls() {
        Logger2.log("devmeng 隐藏控制器");
        ViewAnimationBuilder topAnimation = new ViewAnimationBuilder();
        topAnimation.init(this);
        topAnimation.target = topBar;
        // The measured height is 0 before the first layout pass, which would make this slide move
        // nothing.
        topAnimation.animateTranslationY(0, 0f, -topBar.getMeasuredHeight());
        topAnimation.startAnimator(300);
        ViewAnimationBuilder bottomAnimation = new ViewAnimationBuilder();
        bottomAnimation.init(this);
        bottomAnimation.target = bottomTools;
        bottomAnimation.animateTranslationY(0, 0f, bottomTools.getMeasuredHeight());
        bottomAnimation.startAnimator(300);

        ViewAnimationBuilder playAnimation = new ViewAnimationBuilder();
        playAnimation.init(this);
        playAnimation.target = playPauseButton;
        playAnimation.animateAlpha(0, 1f, 0f);
        playAnimation.startAnimator(300);
        playPauseButton.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * Reverses hideControls: the bars slide back to offset 0 and the play button fades in over 300
     * ms.
     */
    public final void showControls() {
        Logger2.log("devmeng 显示控制器");
        ViewAnimationBuilder topAnimation = new ViewAnimationBuilder();
        topAnimation.init(this);
        topAnimation.target = topBar;
        topAnimation.animateTranslationY(0, -topBar.getMeasuredHeight(), 0f);
        topAnimation.startAnimator(300);
        ViewAnimationBuilder bottomAnimation = new ViewAnimationBuilder();
        bottomAnimation.init(this);
        bottomAnimation.target = bottomTools;
        bottomAnimation.animateTranslationY(0, bottomTools.getMeasuredHeight(), 0f);
        bottomAnimation.startAnimator(300);

        ViewAnimationBuilder playAnimation = new ViewAnimationBuilder();
        playAnimation.init(this);
        playAnimation.target = playPauseButton;
        playAnimation.animateAlpha(0, 0f, 1f);
        playAnimation.startAnimator(300);
        controlsVisible = true;
        // Auto-hide is rescheduled only during playback, so paused controls stay on screen until
        // the overlay is tapped.
        if (playing) {
            if (hideControlsRunnable == null) {
                hideControlsRunnable = new ResumePlaybackTask(this);
            }
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        }
    }
}
