/*
 * Plays one history video passed as JSON in the intent: initData parses it, createContentView
 * inflates and binds the layout, and initViews wires the views, click listeners and ViewModel
 * observers. On resume, loadVideo either plays a complete local copy or asks VideoFrameManager to
 * probe the remote URL, and the result returns through this activity's callbacks, with MediaPlayer
 * events then driving loading, errors and completion. showPlaybackControls, the seek-bar callbacks
 * and the pause paths share the main-thread uiHandler, the progress and delayed tasks, and the
 * isPlaying and controlsVisible flags. adjustVideoLayout sizes the VideoView from the video's
 * aspect ratio and acts only after onPrepared has stored the MediaPlayer. Share and save reuse the
 * local file when it is complete and otherwise delete it and download it again.
 */
package com.privatro.libaiperson.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.app.AppInitializer;
import app.download.ActionCallback;
import click.ClickUtils;
import debug.DebugLog;
import app.aigc.ViewModelFactory;
import app.jobs.PressRunnable;
import logging.Logger2;
import app.dallavo.AiProgressTicker;
import app.dallavo.AiResumePlaybackTask;
import app.dallavo.AiStartPlaybackTask;
import app.dallavo.LoadingStateObserver;
import app.dallavo.PlayProgressTask;
import app.dallavo.ResultObserver;
import app.dallavo.UrlChangeCallback;
import tasks.PlayFailTask;
import app.core.StringUtils;
import app.quarolor.UrlSource;
import ui.binding.ActivityPlayBinding;
import app.net.ResultViewModel;
import views.ViewFinder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.R;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;
import com.privatro.libaiperson.pop.PopZaltaRelToolMore;

/**
 * The activity is its own listener for clicks, seek-bar drags, MediaPlayer info, error, prepared
 * and completion events, and VideoFrameManager results, so every callback below reads and writes
 * the same fields.
 */
public class DallaVoPlayActivity extends BaseBindActivity<BasePresenter> implements ActionCallback, AiBoxVideoSeekBar.OnSeekBarDragClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, VideoFrameManager.PlayCallback {
    /**
     * Set only by createContentView once every required child view was found; initViews copies its
     * views into the fields below.
     */
    public ActivityPlayBinding binding;
    public PopZaltaRelToolMore toolMorePopup;
    public VideoView videoView;
    /**
     * Set true by showPlaybackControls and false by a manual pause, onPause and the start of
     * onDragFinished; toggleControls reschedules the delayed task only while it is true.
     */
    public boolean isPlaying;
    public ImageView playPauseButton;
    public ImageView closeButton;
    public ConstraintLayout topBar;
    public ImageView moreButton;
    public LinearLayout saveLayout;
    public LinearLayout shareLayout;
    public ConstraintLayout bottomTools;
    public Handler uiHandler;
    public AiBoxVideoSeekBar seekBar;
    /**
     * Playback position in milliseconds captured in onPause; onResume seeks back to it only when
     * it is greater than zero.
     */
    public int savedPosition;
    /**
     * Zero means not yet known; adjustVideoLayout fills this and videoHeight from the player on
     * its first run with a player and keeps any non-zero value afterwards.
     */
    public int videoWidth;
    public int videoHeight;
    public MediaPlayer mediaPlayer;
    /**
     * A tap on the click overlay hides the controls when this is true and shows them when it is
     * false.
     */
    public boolean controlsVisible;

    public ConstraintLayout fastProgressContainer;
    public AiBoxDownloadFailedPageView downloadFailedView;
    public ImageView fastStateImage;
    public TextView progressText;
    public ProgressBar progressBar;
    public long lastSeekPosition;
    /**
     * Parsed in initData; its videoUrl and duration decide between local and remote playback, and
     * its taskId goes to the more-popup.
     */
    public DallaVoHistoryItemEntity historyItem;

    public ResultViewModel viewModel;
    /**
     * Shared by onError and onPlayFail, so player errors and probe failures together get three
     * reloads before the failure task runs.
     */
    public int retryCount;
    /**
     * Created lazily in showPlaybackControls and posted to uiHandler; removed on manual pause,
     * onPause, completion and while dragging.
     */
    public AiProgressTicker progressUpdater;
    /**
     * Posted 5000 ms after controls are shown or re-shown; it is always removed before being
     * posted again, so at most one copy is pending.
     */
    public AiResumePlaybackTask hideControlsTask;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createContentView() {
        // 设置为横竖屏自由旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        //检查当前屏幕方向
        Configuration configuration = getResources().getConfiguration();
        // Sensor rotation is requested before the orientation is read, so a device already in
        // landscape takes the branch below.
        int orientation = configuration.orientation;
        DebugLog.log("屏幕方向 = ", orientation);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            //直接执行一遍横屏操作
            adjustVideoLayout();
        }

        // Inflated without a parent; each required child is looked up in turn and id always holds
        // the ID of the lookup in progress, so the first missing view is the one reported.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_person_play, null, false);
        int id;
        {
            id = R.id.ai_box_video_seek_bar;
            AiBoxVideoSeekBar aiBoxVideoSeekBar = (AiBoxVideoSeekBar) ViewFinder.findChildViewById(id, view);
            if (aiBoxVideoSeekBar != null) {
                id = R.id.ai_download_failed_view;
                AiBoxDownloadFailedPageView aiBoxDownloadFailedPage = (AiBoxDownloadFailedPageView) ViewFinder.findChildViewById(id, view);
                if (aiBoxDownloadFailedPage != null) {
                    id = R.id.container_bottom_tools;
                    ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                    if (constraintLayout7 != null) {
                        id = R.id.container_fast_progress;
                        ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                        if (constraintLayout8 != null) {
                            id = R.id.container_top_bar;
                            ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                            if (constraintLayout9 != null) {
                                id = R.id.img_fast_state;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(id, view);
                                if (imageView2 != null) {
                                    id = R.id.img_page_close;
                                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
                                    if (imageView != null) {
                                        id = R.id.img_tool_more;
                                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(id, view);
                                        if (imageView3 != null) {
                                            id = R.id.img_video_resume;
                                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(id, view);
                                            if (imageView4 != null) {
                                                id = R.id.linear_make_same;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                if (linearLayout != null) {
                                                    id = R.id.linear_save;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.linear_share;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                        if (linearLayout3 != null) {
                                                            id = R.id.progress_video_bar;
                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                                                            if (progressBar != null) {
                                                                id = R.id.tv_video_progress;
                                                                TextView textView = (TextView) ViewFinder.findChildViewById(id, view);
                                                                if (textView != null) {
                                                                    id = R.id.tv_video_title;
                                                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(id, view);
                                                                    if (textView2 != null) {
                                                                        id = R.id.video_view;
                                                                        VideoView videoView = (VideoView) ViewFinder.findChildViewById(id, view);
                                                                        if (videoView != null) {
                                                                            id = R.id.view_click;
                                                                            View view3 = ViewFinder.findChildViewById(id, view);
                                                                            if (view3 != null) {
                                                                                id = R.id.view_status_bar;
                                                                                View view2 = ViewFinder.findChildViewById(id, view);
                                                                                if (view2 != null) {
                                                                                    // Reached only when all eighteen children were
                                                                                    // found; the root layout and each child go into the
                                                                                    // binding in this fixed order.
                                                                                    binding = new ActivityPlayBinding((ConstraintLayout) view,
                                                                                            aiBoxVideoSeekBar, aiBoxDownloadFailedPage, constraintLayout7, constraintLayout8,
                                                                                            constraintLayout9, imageView2, imageView, imageView3, imageView4, linearLayout,
                                                                                            linearLayout2, linearLayout3, progressBar, textView, textView2, videoView, view3,
                                                                                            view2);
                                                                                    return view;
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
        }
        // Any null lookup falls through to here, and getResourceName turns the stored id into its
        // resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void initData() {
        // The history item arrives as a JSON string under KEY_BUNDLE_DATA and is parsed once;
        // every later method reads the resulting entity.
        String data = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        historyItem = (DallaVoHistoryItemEntity) com.privatro.baselib.utils.EntityJson.fromJson(data, DallaVoHistoryItemEntity.class);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void initViews() {
        //页面状态栏沉浸式显示
        StatusBarHelper.setTranslucentStatusBar(this, 0, false);
        Window window = getWindow();
        window.setNavigationBarColor(getColor(com.privatro.baselib.R.color.color_black_000));

        // The params object is changed in place without setLayoutParams, so the new status-bar
        // height applies at the next layout pass and content below starts beneath the translucent
        // bar.
        int height = StatusBarHelper.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = binding.statusBarView.getLayoutParams();
        layoutParams.height = height;

        // Main-looper handler, so the progress ticker and the delayed task always run on the UI
        // thread.
        uiHandler = new Handler(Looper.getMainLooper());
        // 初始化ViewModel
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory());
        // Scoped to this activity through the factory; the same instance is handed to the
        // more-popup in onClick.
        viewModel = viewModelProvider.get(ResultViewModel.class);

        // 订阅数据变化
        viewModel.loadingState.observe(this, new LoadingStateObserver(this));
        viewModel.textData.observe(this, new ResultObserver(this));

        topBar = binding.topBar;
        TextView titleView = binding.titleView;
        closeButton = binding.closeButton;
        moreButton = binding.moreButton;

        videoView = binding.videoView;
        playPauseButton = binding.playPauseButton;

        bottomTools = binding.bottomTools;
        seekBar = binding.seekBar;

        fastProgressContainer = binding.fastProgressContainer;
        saveLayout = binding.saveLayout;
        shareLayout = binding.shareLayout;
        fastStateImage = binding.fastStateImage;
        progressText = binding.progressText;
        progressBar = binding.progressBar;
        downloadFailedView = binding.downloadFailedView;

        // 设置点击监听
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        binding.clickView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        binding.makeSameLayout.setOnClickListener(this);
        downloadFailedView.setOnDownloadRetryClickListener(this);

        // The bars start shown, so the first tap on the click overlay hides them.
        controlsVisible = true;

        // In watermark-audit mode the save and share entries are removed from the layout, not just
        // hidden.
        if (UserManage.isWaterMarkAudit()) {
            binding.saveLayout.setVisibility(View.GONE);
            binding.shareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Fast repeated taps are dropped, but only after the base class has already handled the
        // click.
        if (ClickUtils.isFastClick(v)) return;

        if (v == closeButton) {
            finish();
        } else if (v == moreButton) {
            // A new popup is built on every tap; the field keeps the latest one so
            // onActivityResult can reach its report popup.
            toolMorePopup = new PopZaltaRelToolMore(this);
            toolMorePopup.taskIds = historyItem.taskId;
            toolMorePopup.viewModel = viewModel;
            toolMorePopup.showPopupWindow(moreButton);
        } else if (v == shareLayout) {
            if (historyItem == null) {
                return;
            }

            // Share opens the local copy only when it exists and matches the item's duration;
            // otherwise the partial file is deleted and a fresh download starts.
            if (UrlSource.isFileComplete(UrlSource.localPath(historyItem.videoUrl), historyItem.duration)) {
                FileOpener.openFile(this, UrlSource.localPath(historyItem.videoUrl), "video/*");
                return;
            } else {
                FileUtils.deleteFileIfExists(UrlSource.localPath(historyItem.videoUrl));
                UrlSource.download(historyItem, new UrlSource.UrlCallback() {
                    @Override
                    public void onUrl(String localpath) {
                        // The callback opens the file only when the returned path differs from the
                        // remote URL, and it opens localPath of videoUrl through the current
                        // foreground activity rather than this instance.
                        if (!historyItem.videoUrl.equals(localpath)) {
                            FileOpener.openFile(AppInitializer.getCurrentActivity(), UrlSource.localPath(historyItem.videoUrl), "video/*");
                        }
                    }
                });
                return;
            }

        } else if (v == saveLayout) {
            saveVideo();
        } else if (v == playPauseButton) {
            // Pausing removes both pending tasks so no progress tick or delayed task runs while
            // paused; starting again goes through showPlaybackControls, which reposts them and
            // sets isPlaying.
            if (isPlaying) {
                videoView.pause();
                playPauseButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
                uiHandler.removeCallbacks(progressUpdater);
                uiHandler.removeCallbacks(hideControlsTask);
                isPlaying = false;
            } else {
                videoView.start();
                showPlaybackControls();
            }
        } else if (v == binding.clickView) {
            if (controlsVisible) {
                hideControls();
            } else {
                toggleControls(true);
            }
        } else if (v == binding.makeSameLayout) {
            // Make-same asks ActivityFinisher to finish the main activity, starts the make screen
            // from the foreground activity with the entity under the same KEY_BUNDLE_DATA key,
            // then closes this player.
            ActivityFinisher.getInstance().finishMainActivity();
            DallaVoHistoryItemEntity entity = historyItem;
            Activity activity = AppInitializer.getCurrentActivity();
            android.content.Intent intent = new android.content.Intent(activity, DallaVoMakeActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", entity);
            activity.startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before pausing so onResume can seek back to it; the rest mirrors a
        // manual pause.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playPauseButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_play);
        uiHandler.removeCallbacks(progressUpdater);
        uiHandler.removeCallbacks(hideControlsTask);
        isPlaying = false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // With no prepared player the whole load path runs; once onPrepared has stored one,
        // resuming only seeks to savedPosition and restarts, and a position of 0 skips the seek.
        if (mediaPlayer == null) {
            loadVideo();
        } else {
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
            videoView.start();
            showPlaybackControls();
        }
    }

    // 视频控制
    public void loadVideo() {
        // A true result from the network check aborts loading: the indicator is hidden and the
        // failure task is posted, the same outcome as exhausting retries.
        if (AppUtils.checkNetworkAndNotify()) {
            hideLoading();
            runOnUiThread(new PlayFailTask(this, 6));
            return;
        }

        showLoading();

        // The play button stays gone until showPlaybackControls makes it visible again.
        playPauseButton.setVisibility(View.GONE);
        videoView.setOnCompletionListener(this);
        // A complete local file is played from its path; otherwise the remote URL is probed with
        // this activity as callback, and onUrlNormal, onVideoInvalid or onPlayFail continue from
        // there.
        boolean dataIntegrity = UrlSource.isFileComplete(UrlSource.localPath(historyItem.videoUrl), historyItem.duration);
        if (dataIntegrity) {
            // The report for local playback carries the file length read from the local path.
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "koubo_play", StringUtils.newBuilder("&step=videoPlayByPath&length=").append(FileUtils.getFileLength(UrlSource.localPath(historyItem.videoUrl))).toString());
            runOnUiThread(new AiStartPlaybackTask(this, UrlSource.localPath(historyItem.videoUrl)));
        } else {
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "koubo_play", "&step=videoPlayByUrl");
            VideoFrameManager.getInstance().probeVideoUrl(historyItem.videoUrl, this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Storing the player is what lets adjustVideoLayout resize the view, lets onDragFinished
        // seek it, and makes later onResume calls restart instead of reloading.
        this.mediaPlayer = mediaPlayer;
        hideLoading();
        showPlaybackControls();
        Logger2.log("vlog  videoPlay_onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger2.log("vplay 播放完成");
        // Progress ticks stop at completion while the delayed task, if pending, stays posted.
        uiHandler.removeCallbacks(progressUpdater);
        runOnUiThread(new androidx.activity.j_2(this,7));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.log("vlog  VideoPlayer Error: " + what + ", " + extra);
        // Retry budget traced: retryCount 0, 1 and 2 each increment and call loadVideo, and at 3
        // the failure task runs; true is returned in both branches so the error counts as handled.
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
            return true;
        }
        hideLoading();
        runOnUiThread(new PlayFailTask(this, 6));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end toggle the loading indicator; other info codes change nothing
        // but still return true.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }
        return true;
    }

    public void showPlaybackControls() {
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(com.privatro.baselib.R.mipmap.fullscreen_video_stop);
        // Every call reads the duration from the VideoView again and re-registers this activity as
        // drag listener.
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        if (hideControlsTask == null) {
            hideControlsTask = new AiResumePlaybackTask(this);
        }
        // Removing before posting keeps one pending copy, so each call restarts the 5000 ms
        // countdown from zero.
        uiHandler.removeCallbacks(hideControlsTask);

        uiHandler.postDelayed(hideControlsTask, 5000);
        if (progressUpdater == null) {
            progressUpdater = new AiProgressTicker(this);
        }
        // The ticker is posted without delay, so its first run happens on the next main-loop turn
        // after this method returns.
        uiHandler.post(progressUpdater);
        isPlaying = true;
        // Ends with a sizing pass, so every start, resume or seek also re-applies the layout rules
        // below.
        adjustVideoLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation reruns the sizing so the landscape or portrait branch matches the new
        // configuration.
        adjustVideoLayout();
    }

    public void adjustVideoLayout() {

        Logger2.logLine(StringUtils.newBuilder("vplay 视频播放 mediaPlayer = ").append(mediaPlayer).toString());
        // Returns early until onPrepared supplies a player, because the video dimensions come from
        // it.
        if (mediaPlayer == null) {
            return;
        }

        // The first call with a player stores its size; later calls keep the cached values even if
        // the player reports others.
        videoWidth = videoWidth != 0 ? videoWidth : mediaPlayer.getVideoWidth();
        videoHeight = videoHeight != 0 ? videoHeight : mediaPlayer.getVideoHeight();

        Logger2.log(StringUtils.newBuilder("vplay 视频宽度 videoWidth - ").append(videoWidth).toString());
        Logger2.log("vplay 视频高度 videoHeight - " + videoHeight);

        Logger2.log("vplay 视频尺寸 16比9 = " + 16f / 9f);
        // Branches compare floats exactly: 1920x1080 gives 1.7777778, the same float as 16f/9f,
        // and takes the 16:9 branch, while 1918x1080 falls to the generic branch; 1080x1920 gives
        // exactly 0.5625 for 9:16, and a zero height gives infinity or NaN, which also falls
        // through.
        float videoRatio = ((float) videoWidth) / (float) videoHeight;

        Logger2.log("vplay 视频尺寸 videoRatio = " + videoRatio);

        // 获取视频view的参数
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Square video is locked to portrait and shown as a fixed dp_360 by dp_360 square.
        if (videoRatio == 1.0f) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.log("vplay 1:1 视频尺寸");
            float dimension360 = getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
            layoutParams.height = (int) dimension360;
            layoutParams.width = (int) dimension360;
        } else if (videoRatio == 16f / 9f) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.log("vplay 16:9 视频尺寸");
            // The 16:9 branch keeps sensor rotation; landscape uses dp_640 wide by dp_360 high,
            // and portrait fills the width at dp_202_5 high.
            int orientation = getResources().getConfiguration().orientation;
            float width = getResources().getDimension(com.privatro.baselib.R.dimen.dp_360);
            float height = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
            float LandscapeHeight = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //此时是横屏
                layoutParams.width = (int) height;
                layoutParams.height = (int) width;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) LandscapeHeight;
            }

        } else if (videoRatio == 9f / 16f) {
            // The 9:16 branch requests portrait but still sizes by the orientation currently in
            // the configuration.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int orientation = getResources().getConfiguration().orientation;
            float width = getResources().getDimension(com.privatro.baselib.R.dimen.dp_202_5);
            float height = getResources().getDimension(com.privatro.baselib.R.dimen.dp_640);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // dh holds the screen width in pixels, so height becomes width times 16 / 9, e.g. 1080
            // px gives 1920 px; a zero width keeps the dp_640 default.
            int dh = displayMetrics.widthPixels;
            if (dh != 0) {
                height = (float) dh * 16f / (float) 9;
            }
            // In landscape the view is dp_202_5 wide and fills the parent height; in portrait it
            // fills the width at the computed height.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //此时是横屏
                layoutParams.width = (int) width;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) height;
            }
        } else {
            // Any other ratio is locked to portrait, fills the width, and takes its height from
            // computeScale given the screen width and the cached video size.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ClassNameLogger.appendAndLog(new StringBuilder().append("vplay 视频宽度 = "), layoutParams.width);

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
            layoutParams.height = (int) videoFrameManager.computeScale(screenWidth, videoWidth, videoHeight);
        }

        // The params were changed in place, so setting them again applies the new size and
        // triggers a new layout.
        videoView.setLayoutParams(layoutParams);
    }

    //进度条拖动时暂停进度刷新与控制器自动隐藏
    @Override
    public void onDragProgress(long progress) {
        // A PlayProgressTask carrying the dragged position runs on the UI thread, and both pending
        // tasks are removed so ticks and the delayed task cannot run during the drag.
        runOnUiThread(new PlayProgressTask(this, progress));
        uiHandler.removeCallbacks(progressUpdater);
        uiHandler.removeCallbacks(hideControlsTask);
    }

    @Override
    public void onDragFinished(long endProgress) {
        String endTime = AppUtils.formatMinuteSecond(endProgress);
        Logger2.log("vplay SeekBar 松开播放 时长 = " + endProgress);
        Logger2.log("vplay SeekBar 松开播放 时长 = " + endTime);
        // Both the VideoView and the stored MediaPlayer are sought, the player with
        // SEEK_CLOSEST_SYNC; progressUpdater is posted here and once more inside
        // showPlaybackControls.
        videoView.seekTo((int) endProgress);
        mediaPlayer.seekTo(endProgress, MediaPlayer.SEEK_CLOSEST_SYNC);
        uiHandler.post(progressUpdater);
        // isPlaying is cleared just before showPlaybackControls sets it true again, after playback
        // restarts.
        isPlaying = false;
        videoView.start();
        showPlaybackControls();
        Logger2.log("vplay SeekBar 松开播放 视频当前位置 = " + videoView.getCurrentPosition());
        runOnUiThread(new androidx.activity.k_2(this, 6));
    }

    // 控制器动画
    public void toggleControls(boolean visible) {
        Logger2.log("vplay 显示控制器");
        // Three separate 300 ms animators run together; their start and end values are those of
        // hideControls swapped, except the top bar ends at 0.1 rather than 0, and the visible
        // argument is not read.
        ViewAnimationBuilder topBarAnimator = new ViewAnimationBuilder();
        topBarAnimator.init(this);
        topBarAnimator.target = topBar;
        topBarAnimator.animateTranslationY(0, -topBar.getMeasuredHeight(), 0.1f);
        topBarAnimator.startAnimator(300);
        ViewAnimationBuilder bottomToolsAnimator = new ViewAnimationBuilder();
        bottomToolsAnimator.init(this);
        bottomToolsAnimator.target = bottomTools;
        bottomToolsAnimator.animateTranslationY(0, bottomTools.getMeasuredHeight(), 0f);
        bottomToolsAnimator.startAnimator(300);
        ViewAnimationBuilder playButtonAnimator = new ViewAnimationBuilder();
        playButtonAnimator.init(this);
        playButtonAnimator.target = playPauseButton;
        playButtonAnimator.animateAlpha(0, 0f, 1f);
        playButtonAnimator.startAnimator(300);
        controlsVisible = true;
        // The delayed task is rescheduled only while playing, restarting its 5000 ms delay; when
        // paused the controls stay until tapped.
        if (isPlaying) {
            if (hideControlsTask == null) {
                hideControlsTask = new AiResumePlaybackTask(this);
            }
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, 5000);
        }
    }

    public void hideControls() {
        Logger2.log("vplay 隐藏控制器");
        ViewAnimationBuilder topBarAnimator = new ViewAnimationBuilder();
        topBarAnimator.init(this);
        topBarAnimator.target = topBar;
        topBarAnimator.animateTranslationY(0, 0f, -topBar.getMeasuredHeight());
        topBarAnimator.startAnimator(300);
        ViewAnimationBuilder bottomToolsAnimator = new ViewAnimationBuilder();
        bottomToolsAnimator.init(this);
        bottomToolsAnimator.target = bottomTools;
        bottomToolsAnimator.animateTranslationY(0, 0f, bottomTools.getMeasuredHeight());
        bottomToolsAnimator.startAnimator(300);
        ViewAnimationBuilder playButtonAnimator = new ViewAnimationBuilder();
        playButtonAnimator.init(this);
        playButtonAnimator.target = playPauseButton;
        playButtonAnimator.animateAlpha(0, 1f, 0f);
        playButtonAnimator.startAnimator(300);
        // The play button is also set GONE right away, and controlsVisible false makes the next
        // overlay tap call toggleControls.
        playPauseButton.setVisibility(View.GONE);
        controlsVisible = false;
    }

    public void saveVideo() {
        // Below Android 10 both storage permissions must be granted; with either denied, the first
        // attempt requests them with code 1002, and once a denial has been recorded a rationale is
        // shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            if (!SpConfig.isStorePermissionDenied()) {
                ActivityCompat.requestPermissions(this, PermissionChecker.storagePermissions, 1002);
            } else {
                PermissionChecker.showRationale(this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
            }

        } else {
            // With permission, a complete local file is handed to a task run on the foreground
            // activity's UI thread; otherwise it is deleted and downloaded again, with
            // UrlChangeCallback receiving the result.
            showLoading();

            boolean dataIntegrity = UrlSource.isFileComplete(UrlSource.localPath(historyItem.videoUrl), historyItem.duration);
            if (dataIntegrity) {
                AppInitializer.getCurrentActivity().runOnUiThread(new com.alibaba.dashscope.audio.ttsv2.d_2(2, UrlSource.localPath(historyItem.videoUrl), this));
            } else {
                FileUtils.deleteFileIfExists(UrlSource.localPath(historyItem.videoUrl));
                UrlSource.download(historyItem, new UrlChangeCallback(this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1002) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // 0 is PERMISSION_GRANTED, so one granted permission retries saveVideo, which still
            // needs both and would request or show the rationale again; both denied records the
            // denial for later saves.
            if (writePermission == 0 || readPermission == 0) {
                saveVideo();
            } else {
                SpConfig.setStorePermissionDenied();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 1001 is passed on, to the report popup of the
        // most recent more-popup.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            toolMorePopup.illegalReportPop.handlePickedImage(data);
        }
    }

    @Override
    public void onUrlNormal() {
        // The probe accepted the remote URL: the DataService-built address is set with this
        // activity as info, error and prepared listener before start, so onPrepared later stores
        // the player.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(historyItem.videoUrl)));
                videoView.setOnInfoListener(DallaVoPlayActivity.this);
                videoView.setOnErrorListener(DallaVoPlayActivity.this);
                videoView.setOnPreparedListener(DallaVoPlayActivity.this);
                videoView.start();
            }
        });
    }

    @Override
    public void onVideoInvalid() {
        // An invalid URL only hides the loading indicator; no retry or failure task follows.
        hideLoading();
    }

    @Override
    public void onAction() {
        // A PressRunnable is posted to the UI thread, then loading restarts from the network check
        // in loadVideo.
        runOnUiThread(new PressRunnable(this, 6));
        loadVideo();
    }

    @Override
    public void onPlayFail() {
        // Uses the same retryCount as onError, so probe failures and player errors together allow
        // three reloads before PlayFailTask runs.
        if (retryCount < 3) {
            retryCount++;
            loadVideo();
            return;
        }
        hideLoading();
        runOnUiThread(new PlayFailTask(this, 6));

    }
}
