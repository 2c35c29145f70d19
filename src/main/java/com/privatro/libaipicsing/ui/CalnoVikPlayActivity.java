/*
 * Plays one generated video, taken from a history record passed in the launching intent, in a
 * full-screen player with a seek bar and share, save, "more" and make-same actions.
 * createContentView builds the binding, initData parses the record, and initViews wires clicks and
 * LiveData observers. On the first onResume, playVideo either hands a valid cached file to
 * PlayerSetupTask or probes the remote URL through VideoFrameManager, which answers through
 * onUrlNormal, onVideoInvalid or onPlayFail. Once onPrepared stores the MediaPlayer,
 * startPlaybackUi and adjustVideoLayout take over. One main-thread Handler carries the
 * progress-poll and auto-hide tasks, which every pause, drag and completion path removes again.
 */
package com.privatro.libaipicsing.ui;

import com.privatro.libaipicsing.R;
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import tasks.ActivityCodeRunnable;
import tasks.FailureRunnable;
import app.util.RunOnUiRunnable;
import util.ActivityTask;

import handlers.CompletionRunnable;
import app.core.StringUtils;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.download.ActionCallback;
import net.selnedor.ChatViewModel;
import databinding.ActivityAiPicSingPlayBinding;
import ai.ralritra.play.ControlsHideTask;
import ai.ralritra.play.LoadingObserver;
import ai.ralritra.play.PlayResultObserver;
import ai.ralritra.play.PlayerSetupTask;
import ai.ralritra.play.ProgressPollTask;
import ai.ralritra.play.ProgressTask;
import ai.ralritra.play.SeekTask;
import ai.ralritra.play.VideoUrlListener;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.AiBoxDownloadFailedPageView;
import com.privatro.baselib.widgets.AiBoxVideoSeekBar;
import com.privatro.libaipicsing.CalnoVikMakeActivity;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.pop.PopRalriTraToolMore;

import views.ViewFinder;

import logging.Logger2;

import click.ClickUtils;

import debug.DebugLog;

import calnovik.task.HistoryUtil;

import java.io.File;

/**
 * The activity registers itself as the listener for seek-bar drags, MediaPlayer
 * info/error/prepared/completion events, the failed-download view's retry and the URL probe's
 * callbacks. All playback state therefore lives in the fields below and is changed only on these
 * callbacks.
 */
public class CalnoVikPlayActivity extends BaseBindActivity<BasePresenter> implements AiBoxVideoSeekBar.OnSeekBarDragClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, ActionCallback, VideoFrameManager.PlayCallback {   
    /**
     * Built in createContentView; every other method reads views through it, so it must not be
     * used before the content view is created.
     */
    public ActivityAiPicSingPlayBinding binding;
    /**
     * Treated as the "not yet read" value for videoWidth/videoHeight and for an unknown screen
     * width in adjustVideoLayout.
     */
    public static final int DEFAULT_INT = 0;       
    /**
     * Created on the main looper in initViews. progressUpdater and hideControlsRunnable are always
     * posted here, so removeCallbacks only cancels them when called on this same handler with the
     * same instances.
     */
    public Handler handler;
    public VideoView videoView;
    public ImageView playPauseImage, closeImage, moreImage;
    public ConstraintLayout fastProgressLayout, topBarLayout, bottomToolsLayout;
    public AiBoxVideoSeekBar seekBar;
    public LinearLayout shareLayout, saveLayout;
    /**
     * isPlaying drives the play/pause toggle and whether showControls re-arms auto-hide;
     * controlsVisible decides which way a tap on the click view toggles the bars.
     */
    public boolean isPlaying, controlsVisible;
    /**
     * Assigned only in onPrepared. While it is null, onResume starts a fresh load and
     * adjustVideoLayout returns without changing anything.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds saved by onPause; onResume seeks back only when it is
     * above zero.
     */
    public int pausedPosition;
    /**
     * Created lazily and then reused, so that each removeCallbacks call cancels exactly the
     * instance that was posted.
     */
    public ProgressPollTask progressUpdater;
    public ControlsHideTask hideControlsRunnable;
    /**
     * Read from the MediaPlayer on the first adjustVideoLayout call that has a player. Zero means
     * not read yet, and the value is kept for all later calls.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Replaced on every tap of the more button; onActivityResult forwards picked images to the
     * most recent one.
     */
    public PopRalriTraToolMore toolMorePopup;
    public ImageView fastStateImage;
    public TextView progressText;
    public ProgressBar progressBar;
    public CalnoVikHistoryItemEntity historyItem;
    public ChatViewModel viewModel;
    public long lastPosition;
    public AiBoxDownloadFailedPageView downloadFailedView;
    /**
     * Shared by onError and onPlayFail. Values 0, 1 and 2 each allow one more playVideo call, so
     * the fourth failure in total shows the failure runnable. Nothing in this class resets it.
     */
    public int retryCount;

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is a plain BasePresenter bound to this activity with no extra behaviour.
        return new BasePresenter(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final View createContentView() {  
        // Sensor orientation lets the device rotate freely at first; adjustVideoLayout may later
        // lock to portrait depending on the video's ratio.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Configuration newConfig = getResources().getConfiguration();
        int newOrientation = newConfig.orientation;
        DebugLog.log("屏幕方向 = ", newOrientation);
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // At creation mediaPlayer is still null, so the adjustVideoLayout call below only logs
            // and returns.
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
            adjustVideoLayout();
        }    
        // Inflated without a parent, so the root keeps its own layout params; the cast further
        // down requires the layout's root to be a ConstraintLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_pic_sing_play, null, false);
        // Look up every child view; the first missing one fails with its resource name
        int id;
        // Each lookup writes its id into id before the null check, so breaking out of the labelled
        // block leaves the id of the first missing view for the exception message.
        missingId: {
            id = R.id.ai_box_video_seek_bar;
            AiBoxVideoSeekBar seekBarView = (AiBoxVideoSeekBar) ViewFinder.findChildViewById(id, rootView);
            if (seekBarView == null) {
                break missingId;
            }
            id = R.id.ai_download_failed_view;
            AiBoxDownloadFailedPageView failedView = (AiBoxDownloadFailedPageView) ViewFinder.findChildViewById(id, rootView);
            if (failedView == null) {
                break missingId;
            }
            id = R.id.container_bottom_tools;
            ConstraintLayout bottomTools = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (bottomTools == null) {
                break missingId;
            }
            id = R.id.container_fast_progress;
            ConstraintLayout fastProgress = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (fastProgress == null) {
                break missingId;
            }
            id = R.id.container_top_bar;
            ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.img_fast_state;
            ImageView fastState = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (fastState == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView pageClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (pageClose == null) {
                break missingId;
            }
            id = R.id.img_tool_more;
            ImageView toolMore = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (toolMore == null) {
                break missingId;
            }
            id = R.id.img_video_resume;
            ImageView videoResume = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (videoResume == null) {
                break missingId;
            }
            id = R.id.linear_make_same;
            LinearLayout makeSame = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (makeSame == null) {
                break missingId;
            }
            id = R.id.linear_save;
            LinearLayout save = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (save == null) {
                break missingId;
            }
            id = R.id.linear_share;
            LinearLayout share = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (share == null) {
                break missingId;
            }
            id = R.id.progress_video_bar;
            ProgressBar videoProgressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (videoProgressBar == null) {
                break missingId;
            }
            id = R.id.tv_video_progress;
            TextView videoProgressText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (videoProgressText == null) {
                break missingId;
            }
            id = R.id.tv_video_title;
            TextView videoTitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (videoTitleText == null) {
                break missingId;
            }
            id = R.id.video_view;
            VideoView video = (VideoView) ViewFinder.findChildViewById(id, rootView);
            if (video == null) {
                break missingId;
            }
            id = R.id.view_click;
            View viewClick = ViewFinder.findChildViewById(id, rootView);
            if (viewClick == null) {
                break missingId;
            }
            id = R.id.view_status_bar;
            View statusBar = ViewFinder.findChildViewById(id, rootView);
            if (statusBar == null) {
                break missingId;
            }
            ConstraintLayout root = (ConstraintLayout) rootView;
            // The views are passed to the binding in the same order in which they were looked up
            // above.
            binding = new ActivityAiPicSingPlayBinding(root, seekBarView, failedView, bottomTools,
                    fastProgress, topBar, fastState, pageClose, toolMore,
                    videoResume, makeSame, save, share, videoProgressBar,
                    videoProgressText, videoTitleText, video, viewClick, statusBar);
            return root;
        }
        // getResourceName yields the full package:type/entry name of the missing id, which makes
        // the exception name the exact view.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
    
    @Override
    public final void initData() {  
        // The record arrives as a JSON string under KEY_BUNDLE_DATA and is parsed into a
        // CalnoVikHistoryItemEntity.
        historyItem = (CalnoVikHistoryItemEntity) com.privatro.baselib.utils.EntityJson.fromJson(getIntent().getStringExtra("KEY_BUNDLE_DATA"), CalnoVikHistoryItemEntity.class);         
        // A missing or unparsable KEY_BUNDLE_DATA extra leaves historyItem null. Playback then
        // does nothing; later click paths dereference it without checking.
        if (historyItem != null) {
            // The make-same button depends on the record. sameType 3 always hides it; any other
            // type shows it only when the picture file stored for this taskId under "ai_pic_sing"
            // exists and is non-empty.
            if (historyItem.sameType == 3) {
                binding.makeSameLayout.setVisibility(View.GONE);
            } else {   
                String cacheKey = FileUtils.getPicFilePath(historyItem.taskId, "ai_pic_sing");
                if (HistoryUtil.isFileNonEmpty(cacheKey)) {
                    binding.makeSameLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.makeSameLayout.setVisibility(View.GONE);
                }
            }   
            // Checked last, so singId 0 hides the button even when the file check above showed it,
            // e.g. sameType 1 with a cached picture but singId 0 ends hidden.
            if (historyItem.singId == 0) {
                binding.makeSameLayout.setVisibility(View.GONE);
            }
        }   
    }

    @Override
    public final void initViews() {   
        // The status bar becomes translucent over the content, and the spacer view below is sized
        // to the real status bar height so the top bar starts beneath it.
        StatusBarHelper.setTranslucentStatusBar(this, 0, false);
        getWindow().setNavigationBarColor(getColor(R.color.color_black_000));
        getIntent().getBooleanExtra("from_inspiration", false);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.statusBarView.getLayoutParams().height = statusBarHeight;
        handler = new Handler(Looper.getMainLooper());
        // The ViewModel is scoped to this activity through ViewModelFactory; both observers
        // receive the activity so their callbacks can update it.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ChatViewModel.class);

        // 观察数据
        viewModel.loadingLiveData.observe(this, new LoadingObserver(this));
        // Results delivered by the ViewModel, such as those of actions started from the more
        // popup, reach the activity through this observer.
        viewModel.resultLiveData.observe(this, new PlayResultObserver(this));
        // 绑定视图
        topBarLayout = binding.topBarLayout;
        TextView titleText = binding.titleText;
        closeImage = binding.closeImage;
        moreImage = binding.moreImage;
        videoView = binding.videoView;
        playPauseImage = binding.playPauseImage;
        fastProgressLayout = binding.fastProgressLayout;
        bottomToolsLayout = binding.bottomToolsLayout;
        seekBar = binding.seekBar;
        shareLayout = binding.shareLayout;
        saveLayout = binding.saveLayout;
        fastStateImage = binding.fastStateImage;
        progressText = binding.progressText;
        progressBar = binding.progressBar;

        //下载失败相关
        downloadFailedView = binding.downloadFailedView;
        // 设置点击事件
        closeImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        binding.viewClickView.setOnClickListener(this);
        playPauseImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        binding.makeSameLayout.setOnClickListener(this);
        downloadFailedView.setOnDownloadRetryClickListener(this);

        // Matches the initial layout, where the bars are on screen; the first tap on the click
        // view therefore hides them.
        controlsVisible = true;

        //隐藏分享和下载按钮
        if (UserManage.isWaterMarkAudit()) {
            // Under watermark audit both share and save are removed, so neither saveVideoToGallery
            // nor the share branch can be reached from the UI.
            binding.shareLayout.setVisibility(View.GONE);
            binding.saveLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onDragProgress(long position) {
        // The dragged position is shown through ProgressTask while polling and auto-hide are
        // cancelled, so the poller cannot overwrite the dragged value and the bars cannot slide
        // away mid-drag.
        runOnUiThread(new ProgressTask(this, position));
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public final void onDragFinished(long position) {
        String formattedTime = AppUtils.formatMinuteSecond(position);
        Logger2.log("jdoe SeekBar 松开播放 时长 = " + position);
        Logger2.log("jdoe SeekBar 松开播放 时长 = " + formattedTime);
        // The seek is posted first, then polling resumes and playback starts; startPlaybackUi sets
        // isPlaying back to true and re-arms the 5 s auto-hide.
        runOnUiThread(new SeekTask(this, position));
        handler.post(progressUpdater);
        isPlaying = false;
        videoView.start();
        startPlaybackUi();
        Logger2.log("jdoe SeekBar 松开播放 视频当前位置 = " + videoView.getCurrentPosition());
        runOnUiThread(new RunOnUiRunnable(this, 8));
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; ClickUtils.isFastClick then drops rapid repeat taps
        // on the same view before any branch runs.
        super.onClick(v);
        if (ClickUtils.isFastClick(v)) return;
        //视频关闭
        if (v == closeImage) {
            finish();
        //工具箱
        } else if (v == moreImage) {
            // A new popup is built on each tap and given the task id and the shared ViewModel
            // before it is shown anchored to the more button.
            toolMorePopup = new PopRalriTraToolMore(this);
            toolMorePopup.taskIds = historyItem.taskId;
            toolMorePopup.taskViewModel = viewModel;
            toolMorePopup.showPopupWindow(moreImage);
        //分享
        } else if (v == shareLayout) {
            if (historyItem != null) {
                //本地是否有缓存文件
                if (HistoryUtil.isCacheValid(HistoryUtil.getVideoCachePath(historyItem.videoUrl))) {
                    FileOpener.openFile(this, HistoryUtil.getVideoCachePath(historyItem.videoUrl), "video/*");
                } else {
                    HistoryUtil.downloadVideo(historyItem, new HistoryUtil.FileCheckCallback() {
                        @Override
                        public final void onFileReady(String filePath) {
                            // The cached file is opened only when the path reported by the
                            // download differs from the remote URL; otherwise nothing is opened.
                            if (!(historyItem.videoUrl.equals(filePath))) {
                                FileOpener.openFile(AppInitializer.getCurrentActivity(), HistoryUtil.getVideoCachePath(historyItem.videoUrl), "video/*");
                            }
                        }
                    });
                }
            }
        //保存
        } else if (v == saveLayout) {
            saveVideoToGallery();
        } else if (v == playPauseImage) {
            if (isPlaying) {
                // Pausing cancels both handler tasks, so the progress display freezes and the
                // controls stay on screen while paused.
                videoView.pause();
                playPauseImage.setImageResource(R.mipmap.fullscreen_video_play);
                handler.removeCallbacks(progressUpdater);
                handler.removeCallbacks(hideControlsRunnable);
                isPlaying = false;
            } else {
                videoView.start();
                startPlaybackUi();
            }
        } else if (v == binding.viewClickView) {
            // When controls are shown and the video is playing, showControls also re-arms the 5 s
            // auto-hide.
            if (controlsVisible) {
                hideControls();
            } else {
                showControls(true);
            }
        } else if (v == binding.makeSameLayout) {
            // The main activity is finished, and the make screen is launched from the current
            // activity with the same record under KEY_BUNDLE_DATA. This player then closes itself.
            ActivityFinisher.getInstance().finishMainActivity();
            Activity activity = AppInitializer.getCurrentActivity();
            Intent intent = new Intent(activity, CalnoVikMakeActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", historyItem);
            activity.startActivity(intent);
            finish();
        }
    }

    /**
     * Puts the UI in the playing state. It shows the stop icon, sets the total time from the
     * VideoView duration and registers the drag listener. It also restarts the 5 s auto-hide,
     * posts the progress poller, marks the video as playing and refits the video. It is called
     * after prepare, on resume, on the play button and after a drag.
     */
    public final void startPlaybackUi() {
        playPauseImage.setVisibility(View.VISIBLE);
        playPauseImage.setImageResource(R.mipmap.fullscreen_video_stop);
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        if (hideControlsRunnable == null) {
            hideControlsRunnable = new ControlsHideTask(this);
        }
        // Removing first keeps at most one pending hide, so each call pushes auto-hide to 5000 ms
        // from now instead of stacking earlier hides.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
        if (progressUpdater == null) {
            progressUpdater = new ProgressPollTask(this);
        }
        handler.post(progressUpdater);
        isPlaying = true;
        // Runs last so that the video is sized once the player exists, which matters when this is
        // called from onPrepared.
        adjustVideoLayout();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // Request 1001 is the image pick started from the popup's report dialog; only
            // successful results are forwarded to it.
            toolMorePopup.illegalReportPop.handlePickedImage(data);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the orientation-dependent branches in adjustVideoLayout pick new sizes;
        // for example a 16:9 video switches between 640×360 dp and full width × 202.5 dp.
        adjustVideoLayout();
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.log("qrs  VideoPlayer Error: " + what + ", " + extra);
        // Returning true tells VideoView the error was handled, so it neither shows its own dialog
        // nor calls onCompletion. After three retries loading is hidden and the failure runnable
        // runs instead.
        if (retryCount < 3) {
            retryCount++;
            playVideo();
            return true;
        } else {
            hideLoading();
            runOnUiThread(new FailureRunnable(this, 4));
        }
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end toggle the loading indicator. Every info event is reported as
        // handled.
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
        // The position is read before pausing so that onResume can seek back to it; both handler
        // tasks are cancelled as in the manual pause.
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playPauseImage.setImageResource(R.mipmap.fullscreen_video_play);
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(hideControlsRunnable);
        isPlaying = false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Stored before startPlaybackUi because adjustVideoLayout, called at its end, needs the
        // player to read the video size.
        mediaPlayer = mp;
        hideLoading();
        startPlaybackUi();
        Logger2.log("qrs  videoPlay_onPrepared");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1002 comes from saveVideoToGallery. If either storage permission is now granted
        // the save runs again; otherwise the denial is remembered so the next attempt shows the
        // rationale instead of the system dialog.
        if (requestCode == 1002) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveVideoToGallery();
            } else {
                SpConfig.setStorePermissionDenied();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // No player yet means the video never prepared, so a full load starts. Otherwise the
        // player resumes from the saved position, and a position of 0 skips the seek.
        if (mediaPlayer == null) {
            playVideo();
        } else {
            if (pausedPosition > 0) {
                videoView.seekTo(pausedPosition);
            }
            videoView.start();
            startPlaybackUi();
        }
    }

    public final void saveVideoToGallery() {
        // The storage check applies only below Android 10 (Q), and a denial of either permission
        // is enough to stop. On Q and later the save proceeds without it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
            // The system dialog is used until a denial has been recorded; after that a rationale
            // with explanatory text is requested under the same code 1002.
            if (!SpConfig.isStorePermissionDenied()) {
                ActivityCompat.requestPermissions(this, PermissionChecker.storagePermissions, 1002);
            } else {
                PermissionChecker.requestWithRationale(this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
            }
        } else {
            showLoading();
            // A valid cached copy goes straight to ActivityTask with the path; otherwise
            // VideoUrlListener receives the download result. The loading indicator shown above is
            // left for those paths to clear.
            if (HistoryUtil.isCacheValid(HistoryUtil.getVideoCachePath(historyItem.videoUrl))) {
                String path = HistoryUtil.getVideoCachePath(historyItem.videoUrl);
                AppInitializer.getCurrentActivity().runOnUiThread(new ActivityTask(3, this, path));
            } else {
                HistoryUtil.downloadVideo(historyItem, new VideoUrlListener(this));
            }
        }
    }

    public final void hideControls() {
        Logger2.log("jdoe 隐藏控制器");
        ViewAnimationBuilder animator1 = new ViewAnimationBuilder();
        animator1.init(this);
        animator1.target = topBarLayout;
        // The top bar slides up by its own measured height and the bottom tools slide down by
        // theirs over 300 ms. Before the first layout pass both heights are 0 and nothing visibly
        // moves.
        animator1.animateTranslationY(0, 0, -topBarLayout.getMeasuredHeight());
        animator1.startAnimator(300);
        ViewAnimationBuilder animator2 = new ViewAnimationBuilder();
        animator2.init(this);
        animator2.target = bottomToolsLayout;
        animator2.animateTranslationY(0, 0, bottomToolsLayout.getMeasuredHeight());
        animator2.startAnimator(300);
        ViewAnimationBuilder animator3 = new ViewAnimationBuilder();
        animator3.init(this);
        animator3.target = playPauseImage;
        animator3.animateAlpha(0, 1, 0);
        animator3.startAnimator(300);
        // The play button is set GONE right away rather than after its 300 ms fade, and
        // showControls does not make it visible again.
        playPauseImage.setVisibility(View.GONE);
        controlsVisible = false;
    }


    /**
     * Slides both bars back from their measured offsets and fades the play button in over 300 ms.
     * The 5000 ms auto-hide is re-armed only while playing, so controls shown while paused stay
     * until tapped.
     */
    public final void showControls(boolean autoHide) {
        Logger2.log("jdoe 显示控制器");
        ViewAnimationBuilder animator1 = new ViewAnimationBuilder();
        animator1.init(this);
        animator1.target = topBarLayout;
        animator1.animateTranslationY(0, -topBarLayout.getMeasuredHeight(), 0.1f);
        animator1.startAnimator(300);
        ViewAnimationBuilder animator2 = new ViewAnimationBuilder();
        animator2.init(this);
        animator2.target = bottomToolsLayout;
        animator2.animateTranslationY(0, bottomToolsLayout.getMeasuredHeight(), 0);
        animator2.startAnimator(300);
        ViewAnimationBuilder animator3 = new ViewAnimationBuilder();
        animator3.init(this);
        animator3.target = playPauseImage;
        animator3.animateAlpha(0, 0, 1);
        animator3.startAnimator(300);
        controlsVisible = true;
        if (isPlaying) {
            if (hideControlsRunnable == null) {
                hideControlsRunnable = new ControlsHideTask(this);
            }
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    public final void playVideo() {
        // Without a history item there is nothing to play.
        if (historyItem == null) {
            return;
        }
        // When playback is blocked, loading is cleared and the failure runnable runs without
        // touching the player or the cache.
        if (AppUtils.isPlaybackBlocked()) {
            hideLoading();
            runOnUiThread(new FailureRunnable(this, 4));
            return;
        }
        showLoading();
        // The play button stays hidden during loading; startPlaybackUi shows it again once the
        // video is prepared.
        playPauseImage.setVisibility(View.GONE);
        videoView.setOnCompletionListener(this);
        // A valid local copy is handed to PlayerSetupTask. Otherwise VideoFrameManager probes the
        // remote URL and reports back through onUrlNormal, onVideoInvalid or onPlayFail.
        if (HistoryUtil.isCacheValid(HistoryUtil.getVideoCachePath(historyItem.videoUrl))) {
            String path = HistoryUtil.getVideoCachePath(historyItem.videoUrl);
            runOnUiThread(new PlayerSetupTask(this, path));
        } else {
            VideoFrameManager.getInstance().probeVideoUrl(historyItem.videoUrl, this);
        }
    }

    @Override
    public final void onUrlNormal() {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The URL is passed through DataService.url before parsing, and the three
                // listeners are attached before start so the info, error and prepare events reach
                // this activity.
                videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(historyItem.videoUrl)));
                videoView.setOnInfoListener(CalnoVikPlayActivity.this);
                videoView.setOnErrorListener(CalnoVikPlayActivity.this);
                videoView.setOnPreparedListener(CalnoVikPlayActivity.this);
                videoView.start();
            }
        });
    }

    @Override
    public final void onVideoInvalid() {
        // An invalid video only clears the loading indicator; it neither retries nor shows the
        // failure runnable.
        hideLoading();
    }

    @Override
    public final void onPlayFail() {
        // Shares retryCount with onError, so probe failures and player errors count toward the
        // same limit of three retries.
        if (retryCount < 3) {
            retryCount++;
            playVideo();
        } else {
            hideLoading();
            runOnUiThread(new FailureRunnable(this, 4));
        }
    }

    public final void adjustVideoLayout() {
        Logger2.logVerbose(StringUtils.newBuilder("jdoe 视频播放 mediaPlayer = ").append(mediaPlayer).toString());
        // Does nothing until onPrepared has stored a player, which also covers the call made from
        // createContentView.
        if (mediaPlayer == null) return;
        if (videoWidth == DEFAULT_INT) {
            videoWidth = mediaPlayer.getVideoWidth();
        }
        if (videoHeight == DEFAULT_INT) {
            videoHeight = mediaPlayer.getVideoHeight();
        }
        Logger2.log(StringUtils.newBuilder("jdoe 视频宽度 videoWidth - ").append(videoWidth).toString());
        Logger2.log("jdoe 视频高度 videoHeight - " + videoHeight);
        Logger2.log("jdoe 视频尺寸 16比9 = " + (16f / 9f));
        // The ratio is compared with exact float equality. Because 1920/1080f and 16/9f round to
        // the same float, 1920×1080 takes the 16:9 branch, while a video that is 1000×562 falls
        // through to the last branch.
        float videoScale = videoWidth / (float) videoHeight;
        Logger2.log("jdoe 视频尺寸 videoRatio = " + videoScale);
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Square video: portrait is locked and the view is set to 360 dp on both sides.
        if (videoScale == (float) 1 / 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logger2.log("jdoe 1:1 视频尺寸");
            int videoSize = (int) getResources().getDimension(R.dimen.dp_360);
            layoutParams.width = layoutParams.height = videoSize;
        } else if (videoScale == (float) 16 / 9) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.log("jdoe 16:9 视频尺寸");
            int newOrientation = getResources().getConfiguration().orientation;
            float small = getResources().getDimension(R.dimen.dp_360);
            float large= getResources().getDimension(R.dimen.dp_640);
            float longEndSmall= getResources().getDimension(R.dimen.dp_202_5);
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) { 
                layoutParams.width = (int) large;
                layoutParams.height = (int) small;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) longEndSmall;
            }
        } else if (videoScale == (float) 9 / 16) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int newOrientation = getResources().getConfiguration().orientation;
            float longEndSmall= getResources().getDimension(R.dimen.dp_202_5);
            float large= getResources().getDimension(R.dimen.dp_640);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            if (widthPixels != DEFAULT_INT) {
                large = widthPixels * 16 / 9f;
            }
            // This landscape case applies only while the device is still landscape before the
            // portrait lock takes effect.
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) { 
                layoutParams.width = (int) longEndSmall;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) large;
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //视频宽度 / 视频高度 等于 视频比例
            //视频高度 = 视频宽度 / 视频比例
            ClassNameLogger.appendAndLog(new StringBuilder().append("jdoe 视频宽度 = "), layoutParams.width);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Any other ratio fills the width, and the height comes from computeScale using the
            // screen width in pixels and the video's own pixel size.
            int size = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (int) VideoFrameManager.getInstance().computeScale(size, videoWidth, videoHeight);
        }
        // The changed params must be set back on the view for the new size to be laid out.
        videoView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        Logger2.log("jdoe 播放完成");
        // Only the progress poller is cancelled here; the CompletionRunnable posted next carries
        // out the rest of the end-of-playback handling.
        handler.removeCallbacks(progressUpdater);
        runOnUiThread(new CompletionRunnable(this, 5));
    }

    @Override
    public final void onAction() {
        // The retry path first posts ActivityCodeRunnable, then refreshes the video source
        // depending on whether a cached copy exists.
        runOnUiThread(new ActivityCodeRunnable(this, 8));
        String videoUrl = historyItem.videoUrl;
        String videoPath = HistoryUtil.getVideoCachePath(videoUrl);
        File videoFile = new File(videoPath);
        // A valid cached copy is deleted and downloaded again into "ai_pic_sing/video" under the
        // app files directory with the URL's file name; playVideo runs once a path comes back and
        // then finds the fresh cache.
        if (HistoryUtil.isCacheValid(videoPath)) {
            // Drop the cached copy and download it again before playing
            boolean isDeleted = videoFile.delete();
            Logger2.logInfo("存在则删除 = " + isDeleted);

            String fileName = FileUtils.getFileNameFromPath(videoUrl);
            FileUtils.downloadFileToPath(videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "ai_pic_sing/video"), fileName, new FileUtils.FileResultCallback() {
                @Override
                public final void onResult(String path) {
                    playVideo();
                }
            });
        } else {
            // Without a valid cache the remote URL is probed again, and the result arrives through
            // the same callbacks as in playVideo.
            VideoFrameManager.getInstance().probeVideoUrl(historyItem.videoUrl, this);
        }
    }
}
