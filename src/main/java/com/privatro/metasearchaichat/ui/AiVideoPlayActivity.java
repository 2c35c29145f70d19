/*
 * Full-screen player that plays a video either from a stored task record, when the launching
 * intent carries a non-empty task id, or from a plain URL or local path, and lets the user save it
 * to the gallery or pass it to another app. Playback is started from onResume. Local files are
 * handed to AiVideoPlayStarter on the UI thread. Remote URLs are first probed through
 * VideoFrameManager with this activity as the callback, and onUrlNormal then binds the URI and
 * starts the view. After the player is prepared, startProgressUpdates shows the pause icon, arms
 * the auto-hide and progress tasks on the main-thread handler, and re-fits the view to the video's
 * aspect ratio. The click, pause, drag and completion handlers keep the isPlaying and
 * controlsVisible flags and the pending handler tasks in step with each other.
 */
package com.privatro.metasearchaichat.ui;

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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.app.AppInitializer;
import click.ClickUtils;
import contract.PickerContract;
import debug.DebugLog;
import app.download.ActionCallback;
import app.download.TextCallback;
import app.ui.events.SeekProgressTask;
import logging.Logger2;
import app.render3.ErrorRunnable;
import app.render3.ReplaceOrderFailedTask;
import app.util.ActivityContextHelper;
import ui.screen.VideoPlayerBinding;
import app.util.PageActionRunnable;
import app.util.PermissionSetAdapter;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DownloadManager;
import logging.LogHelper;
import com.privatro.baselib.mgr.DbMigrationHelper;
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
import com.privatro.metasearchaichat.manage.ShowPermissionTipTask;
import com.privatro.metasearchaichat.manage.ShareResultCallback;
import com.privatro.metasearchaichat.manage.StoragePermissionManager;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.widgets.AiBoxDragVideoView;

/**
 * The activity is its own listener for seek bar drags, MediaPlayer info, error, prepared and
 * completion events, and the two callback interfaces, so all playback state lives in the fields
 * below.
 */
public class AiVideoPlayActivity extends BaseBindActivity<BasePresenter> implements AiBoxVideoSeekBar.OnSeekBarDragClickListener , MediaPlayer.OnInfoListener , MediaPlayer.OnErrorListener , MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener , ActionCallback , VideoFrameManager.PlayCallback {

    public AiBoxDragVideoView videoView; // 播放器
    public VideoPlayerBinding binding;   // 全局视图
    public ConstraintLayout topBar; //最上层
    public TextView titleView ; // 标题
    public ImageView backButton; // 返回按钮

    public ConstraintLayout playerContainer;
    public ConstraintLayout bottomBar; // 播放控制栏
    public AiBoxVideoSeekBar seekBar; // 进度条
    public LinearLayout saveLayout; // 保存按钮
    public LinearLayout shareLayout; // 分享按钮
    public ImageView shareIcon;
    public TextView tipText;
    public ProgressBar loadingBar;
    public ImageView playPauseButton;  // 视频播放/暂停

    /**
     * Set to true only in startProgressUpdates and set back to false by the pause paths; the
     * play/pause click and showControls both branch on it.
     */
    public boolean isPlaying; // 是否播放中
    /**
     * Captured in onPrepared and null until the first prepare. onResume uses this to choose
     * between a fresh load and a resume, and adjustVideoLayout returns early while it is null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Cached video pixel size. It stays 0 until adjustVideoLayout first reads it from the prepared
     * player, and later calls keep those first values.
     */
    public int videoWidth; // 视频的宽度
    public int videoHeight; // 视频的高度
    /**
     * A single main-looper handler runs both the progress updater and the delayed hide task, so
     * removeCallbacks on this handler is how either one is stopped.
     */
    public Handler handler ;
    public long lastTime;

    public ActivityResultLauncher<String[]> permissionLauncher;
    // 记录上次播放
    public int savedPosition;
    // 顶部和底部栏的可见状态
    public boolean controlsVisible;
    /**
     * Created lazily and reused, because removeCallbacks can only cancel a pending hide if it is
     * given the same instance that was posted.
     */
    public VideoPlayDelayTask hideControlsTask; // 隐藏控制面板的任务
    /**
     * Lazily created in startProgressUpdates and reused, so each removeCallbacks call targets the
     * instance that is actually posted.
     */
    public AiVideoProgressUpdater progressUpdater;
    // 失败重试
    public int retryCount;

    /**
     * When non-empty, it selects the task-record path in the play, save and share logic; when
     * empty, videoUrl is used instead.
     */
    public String taskId ;
    /**
     * Any value starting with "http" (https included) is treated as remote and is probed or
     * downloaded; anything else is used as a local path.
     */
    public String videoUrl ;
    /**
     * Applied in onPrepared with a closest-frame seek. A value of 0 means playback starts from the
     * beginning with no seek.
     */
    public long startMillis ; // 开始播放的位置（毫秒）

    public AiBoxDownloadFailedPageView failedPageView;


    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Runs before the binding exists. In landscape, adjustVideoLayout returns at once because
     * mediaPlayer is still null, so the real sizing happens later in startProgressUpdates and
     * onConfigurationChanged.
     */
    @Nullable
    @Override
    public View createContentView() {

        // 设置屏幕方向为传感器方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        Configuration configuration = getResources().getConfiguration();
        int screenOrientation = configuration.orientation;
        DebugLog.log("屏幕方向 = ", screenOrientation);

        if(screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
            adjustVideoLayout();
        }

        // initViews reads every view from this binding, so it depends on this method having run
        // first.
        binding = VideoPlayerBinding.inflate(getLayoutInflater());

        return binding.rootView;
    }

    @Override
    public void initData() {

        // Intent extras: taskId and KEY_VIDEO_URL choose the source, and millis is the start
        // offset, which defaults to 0 (no seek).
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        startMillis = intent.getLongExtra("millis",0);
        videoUrl = intent.getStringExtra("KEY_VIDEO_URL");
    }

    @Override
    public void initViews() {

        StatusBarHelper.setTranslucentStatusBar(this,0,false);

        // 设置导航栏颜色
        getWindow().setNavigationBarColor(getColor(R.color.black));

        // Tasks posted here run on the UI thread, where the seek bar and the other views are
        // updated.
        handler = new Handler(Looper.getMainLooper());

        // Field aliases for binding views. The names differ from the layout ids: timeText serves
        // as the title, llFuncLeft as the save button and llFuncRight as the share button.
        topBar = binding.playerLayout;
        titleView = binding.timeText;
        backButton = binding.backImage;
        videoView = binding.abdvVideoView;
        playPauseButton = binding.playImage;
        playerContainer = binding.infoLayout;
        bottomBar = binding.controlLayout;
        seekBar = binding.abvsbVideoSeek;
        saveLayout = binding.llFuncLeft;
        shareLayout = binding.llFuncRight;
        shareIcon = binding.thumbImage;
        tipText = binding.titleText;
        loadingBar = binding.loadingProgress;
        failedPageView = binding.committedBtn;

        // All five views are routed to onClick, which tells them apart by identity comparison.
        backButton.setOnClickListener(this);
        binding.overlayView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // The controls start out shown, so the first tap on the overlay hides them.
        controlsVisible = true;
        // 注册权限请求的结果回调
        permissionLauncher = this.registerForActivityResult(new PickerContract(), new AiVideoPermissionCallback(this));

        // Back returns the view's current playback position as KEY_BUNDLE_DATA with RESULT_OK, so
        // the caller can continue from there. The on-screen back button goes through this same
        // path via the dispatcher.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent();
                intent.putExtra("KEY_BUNDLE_DATA",videoView.getCurrentPosition());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // Watermark-audit mode hides both save and share controls; onUrlNormal repeats this check
        // because it otherwise makes them visible.
        if(UserManage.isWaterMarkAudit()){
            binding.llFuncLeft.setVisibility(View.GONE);
            binding.llFuncRight.setVisibility(View.GONE);
        }
    }

    /**
     * Taps that ClickUtils.isFastClick flags are ignored before any dispatch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if(v == backButton){

            getOnBackPressedDispatcher().onBackPressed();

        }else if(v == saveLayout){
            saveVideo();

        }else if(v == shareLayout){

            // Task path. A local copy that VideoManage judges complete for the expected length is
            // opened directly in another app. The expected length is videoDuration times 1000
            // passed as text, so 12 becomes "12000". Otherwise the remote file is downloaded
            // first.
            if(!TextUtils.isEmpty(taskId)){

                TaskEntity entity = UserManage.getTaskEntity(taskId);
                if(entity == null){
                    return;
                }

                if(!TextUtils.isEmpty(entity.videoPath) && VideoManage.isLocalVideoComplete(entity.taskID, entity.videoDuration * 1000 + "")){
                    Logger2.log("kpt tvShare_本地存在");
                    StoragePermissionManager.getInstance().openVideoByOtherApp(entity.videoPath);
                }else {

                    // 提示开始下载
                    Toast.makeText(AppInitializer.getCurrentActivity(),AppInitializer.getCurrentActivity().getString(R.string.string_video_load_save_share_hint),Toast.LENGTH_SHORT).show();

                    // 下载到缓存中
                    String moviesDir = FileUtils.getAiboxFilesDir(AppInitializer.application,"video");
                    // The target is <video dir>/video_<entity id>_<current millis>.mp4, for
                    // example video_42_<millis>.mp4, so each download gets its own file name.
                    StringBuilder savePath = new StringBuilder(moviesDir).append("/").append("video").append("_");
                    savePath.append(entity.id).append("_")
                            .append(System.currentTimeMillis()).append(".mp4");

                    DownloadManager.getInstance().downloadToFile(entity.videoUrl, savePath.toString(), new AiVideoDownloadCallback(this));
                }

            }else {

                // Remote addresses are downloaded into the download_resources directory under the
                // name taken from the URL and then passed to ShareResultCallback; local paths are
                // opened directly.
                if(videoUrl.startsWith("http")){
                    // 下载网络视频后再分享
                    Activity activity = AppInitializer.getCurrentActivity();
                    String fileName = FileUtils.getFileNameFromPath(videoUrl);
                    FileUtils.downloadFileToPath(videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.application, "download_resources"), fileName, new ShareResultCallback(activity));

                } else {
                    // 本地视频借用第三方应用打开
                    StoragePermissionManager.getInstance().openVideoByOtherApp(videoUrl);
                }

            }

        }else if(v == playPauseButton){

            // 播放和暂停视频
            if (isPlaying) {
                // Pausing cancels both pending handler tasks, so the progress bar freezes and the
                // controls stay up. Resuming goes through startProgressUpdates, which sets
                // isPlaying back to true.
                videoView.pause();
                playPauseButton.setImageResource(R.mipmap.fullscreen_video_play); // 更新为播放图标
                handler.removeCallbacks(progressUpdater); // 移除进度更新任务
                handler.removeCallbacks(hideControlsTask); // 移除隐藏任务
                isPlaying = false;
            } else {
                videoView.start();
                startProgressUpdates(); // 播放视频的同时开始更新进度条
            }
        }else if(v == binding.overlayView){
            // 切换控制栏显示或隐藏
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    // 判断权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 关闭权限说明提示
        StoragePermissionManager permissionManager = StoragePermissionManager.getInstance();
        if(permissionManager.tipWindow != null){
            AppInitializer.getCurrentActivity().runOnUiThread(new ReplaceOrderFailedTask(permissionManager, 6));
        }

        // 存储权限请求
        if (requestCode == 1002) {
            // The denial is recorded only when both storage permissions are denied; saveVideo
            // later reads this record and sends the user to settings instead of asking again. If
            // either permission is granted, the save click is replayed. Request code 1002 is the
            // one saveVideo uses.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                SpConfig.setStorePermissionDenied();
            } else{
                saveLayout.performClick();
            }
        }
    }

    // 播放引擎
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        // Keeps the prepared player so that later seeks and adjustVideoLayout can read its size;
        // mediaPlayer first becomes non-null here.
        this.mediaPlayer = mediaPlayer;

        if(startMillis > 0){
            // SEEK_CLOSEST lands on the exact requested time rather than the nearest sync frame;
            // for example, millis 8500 resumes at 8.5 s.
            mediaPlayer.seekTo(startMillis, MediaPlayer.SEEK_CLOSEST);
        }

        // 开始播放
        hideLoading();
        // Starts the progress updater and the hide timer, and re-sizes the view now that the video
        // size is known.
        startProgressUpdates();


        Logger2.log("kpt  videoPlay_onPrepared");

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        // Buffering start and end toggle the loading indicator. Returning true marks every info
        // event as handled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showLoading();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideLoading();
        }

        return true;
    }

    @Override
    public boolean onError(@NonNull MediaPlayer mediaPlayer, int what, int extra) {

        Logger2.log("kpt  VideoPlayer Error: " + what + ", " + extra);

        // Only an unknown error on the task path gets a response: a toast asking the user to
        // regenerate the video, the PageActionRunnable step with argument 10, and a playFail
        // report. Every other error is only logged.
        if(what == MediaPlayer.MEDIA_ERROR_UNKNOWN && !TextUtils.isEmpty(taskId)){

            // 视频播放失败重新生成
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    Toast.makeText(AppInitializer.application,"视频播放错误，请重新生成",Toast.LENGTH_SHORT).show();
                    hideLoading();
                    runOnUiThread(new PageActionRunnable(AiVideoPlayActivity.this,10));
                }
            });

            // 上报视频播放失败情况
            UserManage.reportLog(AppInitializer.application,"videoPlay","&msg=playFail");
        }

        // Returning true tells MediaPlayer that the error was handled.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger2.log("jdoe 播放完成");
        // Only the progress updater is stopped here. The end-of-play display is posted to the UI
        // thread through ErrorRunnable.
        handler.removeCallbacks(progressUpdater);

        // 播放完成展示逻辑
        runOnUiThread(new ErrorRunnable(this,10));
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mediaPlayer == null){
            if(!TextUtils.isEmpty(taskId)){
                playFromTask();
            } else {
                playFromUrl();
            }
        }else {
            if (savedPosition > 0) {
                videoView.seekTo(savedPosition);
            }
            videoView.start();
            startProgressUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保存视频当前的位置，回到页面时继续播放
        savedPosition = videoView.getCurrentPosition();
        // Mirrors the pause branch of onClick, so isPlaying, the icon and both handler tasks agree
        // when the page comes back.
        videoView.pause();
        playPauseButton.setImageResource(R.mipmap.fullscreen_video_play); // 更新为播放图标
        handler.removeCallbacks(progressUpdater); // 移除进度更新任务
        handler.removeCallbacks(hideControlsTask); // 移除隐藏任务
        isPlaying = false;
    }

    // 屏幕方向改变时重新调整布局
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes using the cached video size and the new orientation; this does nothing until a
        // player has been prepared.
        adjustVideoLayout();
    }

    /**
     * Entry point for the URL source. It shows loading, hides the play button until playback
     * starts, and either probes a remote URL or starts a local path directly; the title is the
     * file name taken from the URL or path.
     */
    public void playFromUrl(){

        // 显示 loading
        showLoading();
        // 播放按钮隐藏
        playPauseButton.setVisibility(View.GONE);
        // 设置播放完成的监听
        videoView.setOnCompletionListener(this);

        Logger2.logInfo("视频播放 通过 * = "+videoUrl);

        String playUrl = null;
        String fileName = null;

        if(videoUrl.startsWith("http")){
            fileName = FileUtils.getFileNameFromUrl(videoUrl);

            // 检查网络后校验视频地址
            playUrl = videoUrl;
            // A true result from checkNetworkAndNotify leads to the failure page; otherwise the
            // URL is probed and playback starts from onUrlNormal.
            if(AppUtils.checkNetworkAndNotify()){
                hideLoading();
                runOnUiThread(new PageActionRunnable(this,10));
            }else {
                VideoFrameManager.getInstance().probeVideoUrl(playUrl,this);
            }
        }else {
            fileName = FileUtils.getFileNameFromPath(videoUrl);
            playUrl = videoUrl;
            // 开始播放
            runOnUiThread(new AiVideoPlayStarter(this,playUrl));
        }
        titleView.setText(fileName);
    }

    /**
     * Entry point for the task source. It records the task as watched if it is not already
     * recorded, then plays the downloaded file when it exists on disk, and otherwise checks the
     * network and probes the remote URL. Nothing further happens when no TaskEntity exists for the
     * id.
     */
    public void playFromTask(){

        // 显示 loading
        showLoading();

        // 隐藏播放按钮
        playPauseButton.setVisibility(View.GONE);

        if(!UserManage.isVideoWatched(String.valueOf(taskId))){
            // 记录播放状态
            SpConfig.addVideoWatchState(String.valueOf(taskId));
        }

        // 设置播放完成的监听
        videoView.setOnCompletionListener(this);
        TaskEntity entity = UserManage.getTaskEntity(taskId);

        if(entity != null){

            // The title here is the sanitized script theme, not a file name.
            titleView.setText(VideoManage.sanitizePrompt(entity.scriptTheme));

            // 优先播放本地，本地没有播放在线
            String urlPlay = null;
            // Here, existence on disk alone is enough, unlike save and share, which also require
            // VideoManage.isLocalVideoComplete.
            if(entity.videoPath != null && FileUtils.fileExists(entity.videoPath)){
                Logger2.log("kpt _initVideoPlay_videoPlayByPath");

                String savedVideoPath=entity.videoPath;

                runOnUiThread(new AiVideoPlayStarter(this,savedVideoPath));

            } else {
                DebugLog.appendAndLog(new StringBuilder("kpt _initVideoPlay_videoPlayByUrl="), entity.videoUrl);

                // 本地没有播放线上
                urlPlay = entity.videoUrl;
                if(AppUtils.checkNetworkAndNotify()){
                    hideLoading();
                    runOnUiThread(new PageActionRunnable(this,10));
                }else {
                    // 校验视频地址
                    VideoFrameManager.getInstance().probeVideoUrl(urlPlay,this);
                }
            }
        }
    }

    @Override
    public void onVideoInvalid() {
        hideLoading();
    }

    @Override
    public void onUrlNormal() {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(UserManage.isWaterMarkAudit()){
                    binding.llFuncLeft.setVisibility(View.GONE);
                    binding.llFuncRight.setVisibility(View.GONE);
                }else {
                    shareLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                }
                TaskEntity entity = UserManage.getTaskEntity(taskId);
                if(entity != null){
                    // The info, error and prepared listeners are attached right before start, so
                    // the prepare that follows reaches onPrepared.
                    videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(entity.videoUrl)));
                    videoView.setOnInfoListener(AiVideoPlayActivity.this);
                    videoView.setOnErrorListener(AiVideoPlayActivity.this);
                    videoView.setOnPreparedListener(AiVideoPlayActivity.this);
                    videoView.start();
                }else {
                    // With neither a task record nor a videoUrl there is nothing to play, and the
                    // view is left without a source.
                    if(videoUrl == null){
                        return;
                    }
                    videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                    videoView.setOnInfoListener(AiVideoPlayActivity.this);
                    videoView.setOnErrorListener(AiVideoPlayActivity.this);
                    videoView.setOnPreparedListener(AiVideoPlayActivity.this);
                    videoView.start();
                }
            }
        });
    }

    @Override
    public void onAction() {

        runOnUiThread(new PermissionSetAdapter(this,9));

        if(!TextUtils.isEmpty(taskId)){
            playFromTask();
        } else {
            playFromUrl();
        }
    }

    @Override
    public void onPlayFail() {
        if(retryCount < 3){
            ++retryCount;
            if(!TextUtils.isEmpty(taskId)){
                playFromTask();
            } else {
                playFromUrl();
            }
        }else {
            hideLoading();
            runOnUiThread(new PageActionRunnable(this,10));
        }
    }

    @Override
    public void releaseResources() {

    }

    // 保存视频
    public void saveVideo() {

        // 本地保存
        if(!TextUtils.isEmpty(taskId)){

            TaskEntity entity = UserManage.getTaskEntity(taskId);
            if(entity == null){
                return;
            }

            // 判断权限
            if(!PermissionChecker.checkStoragePermission(permissionLauncher)){
                return;
            }

            // Same completeness check as sharing, with the expected length passed as text; for
            // example, a videoDuration of 15 becomes "15000".
            if(!TextUtils.isEmpty(entity.videoPath) && VideoManage.isLocalVideoComplete(entity.taskID, entity.videoDuration * 1000 + "")){

                Logger2.log("kpt tvSave_本地存在");
                String savedVideoPath = entity.videoPath;
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(),savedVideoPath,new VideoSaveCallback());
            }else {

                // 提示开始下载
                Toast.makeText(AppInitializer.getCurrentActivity(),AppInitializer.getCurrentActivity().getString(R.string.string_video_load_save_share_hint),Toast.LENGTH_SHORT).show();

                // 下载到缓存中
                String moviesDir = FileUtils.getAiboxFilesDir(AppInitializer.application,"video");
                StringBuilder savePath = new StringBuilder(moviesDir).append("/").append("video").append("_");
                savePath.append(entity.id).append("_")
                        .append(System.currentTimeMillis()).append(".mp4");

                // All download events arrive through TextCallback: onIndex carries the percentage,
                // onText carries the saved file path, and onDone is handled as a failure.
                DownloadManager.getInstance().downloadToFile(entity.videoUrl, savePath.toString(), new TextCallback() {

                    @Override
                    public void onText(String localPath) {

                        // 更新数据库中的本地路径
                        TaskEntity entity = UserManage.getTaskEntity(taskId);
                        entity.videoPath = localPath;
                        if(DbMigrationHelper.daoSession == null){
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.wrap(ActivityFinisher.getInstance().context));
                        }
                        DbMigrationHelper.daoSession.taskDao.update(entity);

                        // 上报下载完成并更新界面
                        Activity currentActivity = AppInitializer.getCurrentActivity();
                        // appendAndReport returns the activity whose runOnUiThread posts the UI
                        // change: the footer comes back and the progress header is hidden.
                        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadSuccess=1&taskId="), taskId, currentActivity, "saveVideo").runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                // 视频下载完成显示进度视图
                                binding.footerLayout.setVisibility(View.VISIBLE);
                                binding.headerLayout.setVisibility(View.GONE);
                            }
                        });

                        // Saves from the freshly downloaded path, which is the same gallery step
                        // as in the branch for a complete local copy.
                        AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(),entity.videoPath,new VideoSaveCallback());
                    }

                    @Override
                    public void onIndex(int progress) {
                        // Each update swaps the footer for the header. For example, a progress of
                        // 40 shows the text 40% with the download hint and sets the indicator to
                        // 40.
                        AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 显示下载进度
                                binding.footerLayout.setVisibility(View.GONE);
                                binding.headerLayout.setVisibility(View.VISIBLE);
                                binding.customCircleRefresh.setText(progress + "% 下载中...\n完成后可保存/分享");
                                binding.findIconNew.setProgress(progress);
                            }
                        });

                    }

                    @Override
                    public void onDone() {
                        // Reported as a download failure. The footer is restored and a toast asks
                        // the user to tap save or share again.
                        Activity currentActivity = AppInitializer.getCurrentActivity();
                        ActivityContextHelper.appendAndReport(new StringBuilder("&onDownLoadFail=1&taskId="), taskId, currentActivity, "saveVideo").runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                binding.footerLayout.setVisibility(View.VISIBLE);
                                binding.headerLayout.setVisibility(View.GONE);
                                Toast.makeText(AppInitializer.getCurrentActivity(),"视频下载失败,请重新点击分享或保存下载",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }

            // 网络保存
        } else {
            // Remote URL without a task. Below Android 10 (API 29), either storage permission
            // being denied stops the save; the user is sent to settings if a denial was already
            // recorded, and otherwise an explanation is shown and the permissions are requested.
            if(this.videoUrl.startsWith("http")){

                // 权限逻辑
                StoragePermissionManager permissionManager = StoragePermissionManager.getInstance();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                        // 已拒绝过存储权限时引导去设置开启
                        if (SpConfig.isStorePermissionDenied()) {
                            PermissionChecker.openPermissionSetting(this, 1002, "请开启手机存储权限，为您提供保存视频到手机功能");
                        }else{
                            // 申请权限前显示权限说明
                            Activity activity = AppInitializer.getCurrentActivity();
                            activity.runOnUiThread(new ShowPermissionTipTask(permissionManager, activity));

                            ActivityCompat.requestPermissions(this, PermissionChecker.STORAGE_PERMISSIONS, 1002);
                        }
                        // Returns in both cases; a grant for request 1002 later replays the save
                        // click through onRequestPermissionsResult.
                        return;
                    }
                }

                // 下载网络视频并保存
                Activity activity = AppInitializer.getCurrentActivity();
                String fileName = FileUtils.getFileNameFromPath(this.videoUrl);
                // Downloads into download_resources under the file name from the URL. The result
                // goes to the manage package's VideoSaveCallback, not the same-package
                // VideoSaveCallback used on the task path.
                FileUtils.downloadFileToPath(this.videoUrl, FileUtils.getAiboxFilesDir(AppInitializer.application, "download_resources"), fileName, new com.privatro.metasearchaichat.manage.VideoSaveCallback(activity));

            }else {
                // Local files go straight to the gallery, and SaveVideoCallback shows the result
                // toast and reports any failure.
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(),videoUrl,new SaveVideoCallback());
            }
        }
    }

    /**
     * The shared "now playing" step after prepare, resume, a play tap and a drag release. It shows
     * the pause icon, loads the total duration into the seek bar, re-arms the 5000 ms hide timer,
     * posts the progress updater immediately and sets isPlaying.
     */
    public void startProgressUpdates() {
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.mipmap.fullscreen_video_stop); // 更新为暂停图标
        seekBar.setTotalTime(videoView.getDuration());
        seekBar.setOnSeekBarDragClickListener(this);
        seekBar.getProgressPercent();
        // 延迟隐藏控制布局
        if (hideControlsTask == null) {
            hideControlsTask = new VideoPlayDelayTask(this);
        }
        handler.removeCallbacks(hideControlsTask); // 移除之前的隐藏任务
        handler.postDelayed(hideControlsTask, 5000);
        // 设置视频播放进度更新任务
        if (progressUpdater == null) {
            progressUpdater = new AiVideoProgressUpdater(this);
        }
        handler.post(progressUpdater); // 立即开始更新进度
        isPlaying = true;
        // 在prepared之后再次调整视频尺寸
        adjustVideoLayout();
    }

    // 隐藏控制器
    public void hideControls() {

        Logger2.log("jdoe 隐藏控制器");

        ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
        topAnimator.init(this);
        topAnimator.target = topBar;
        topAnimator.animateTranslationY(0, 0, -topBar.getMeasuredHeight());
        topAnimator.startAnimator(300);

        ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
        bottomAnimator.init(this);
        bottomAnimator.target = bottomBar;
        bottomAnimator.animateTranslationY(0, 0, bottomBar.getMeasuredHeight());
        bottomAnimator.startAnimator(300);

        ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
        playAnimator.init(this);
        playAnimator.target = playPauseButton;
        playAnimator.animateAlpha(0, 1, 0);
        playAnimator.startAnimator(300);

        // GONE also removes the button from touch handling; startProgressUpdates is the step that
        // sets it back to VISIBLE.
        playPauseButton.setVisibility(View.GONE);
        controlsVisible = false;
    }

    // 显示控制器
    public void showControls() {

        Logger2.log("jdoe 显示控制器");

        ViewAnimationBuilder topAnimator = new ViewAnimationBuilder();
        topAnimator.init(this);
        topAnimator.target = topBar;
        topAnimator.animateTranslationY(0,-topBar.getMeasuredHeight(),0);
        topAnimator.startAnimator(300);

        ViewAnimationBuilder bottomAnimator = new ViewAnimationBuilder();
        bottomAnimator.init(this);
        bottomAnimator.target = bottomBar;
        bottomAnimator.animateTranslationY(0,bottomBar.getMeasuredHeight(),0);
        bottomAnimator.startAnimator(300);

        ViewAnimationBuilder playAnimator = new ViewAnimationBuilder();
        playAnimator.init(this);
        playAnimator.target = playPauseButton;
        playAnimator.animateAlpha(0,0,1);
        playAnimator.startAnimator(300);

        controlsVisible = true;

        // 重置隐藏控制布局的任务
        if (isPlaying) {
            if (hideControlsTask == null) {
                hideControlsTask = new VideoPlayDelayTask(this);
            }
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    /**
     * Sizes the video view from the video's aspect ratio and also sets the orientation request.
     * Exactly 1:1 or 9:16 forces portrait, exactly 16:9 follows the sensor, and any other ratio
     * forces portrait with full width and a computed height.
     */
    public void adjustVideoLayout() {

        Logger2.logDebug("jdoe 视频播放 mediaPlayer = "+mediaPlayer);

        if (mediaPlayer == null) {
            return;
        }

        if (videoWidth == 0) {
            videoWidth = mediaPlayer.getVideoWidth();
        }
        if (videoHeight == 0) {
            videoHeight = mediaPlayer.getVideoHeight();
        }

        Logger2.log("jdoe 视频宽度 videoWidth - " + videoWidth);
        Logger2.log("jdoe 视频高度 videoHeight - " + videoHeight);

        Logger2.log("jdoe 视频尺寸 16比9 = " + (16f / 9f));
        // Ratios are compared with float equality: 1920x1080 gives exactly 16f/9f, while 1918x1080
        // falls to the last branch. A 0x0 size gives NaN, which also reaches the last branch.
        float videoRatio = (float) videoWidth / videoHeight;

        Logger2.log("jdoe 视频尺寸 videoRatio = " + videoRatio);

        ViewGroup.LayoutParams lp = videoView.getLayoutParams();

        if(videoRatio == 1.0f){

            // 1:1
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            Logger2.log("jdoe 1:1 视频尺寸");

            float dp360 = getResources().getDimension(R.dimen.dp_360);
            lp.width = (int) dp360;
            lp.height = (int) dp360;

        } else if(videoRatio == (16f / 9f)){

            // 16:9
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Logger2.log("jdoe 16:9 视频尺寸");

            // These locals shadow the fields, so this branch never changes the cached video size.
            float videoHeight;
            float videoWidth;
            float dp360 = getResources().getDimension(R.dimen.dp_360);
            float dp640 = getResources().getDimension(R.dimen.dp_640);
            float dp202_5 = getResources().getDimension(R.dimen.dp_202_5);

            // 视频播放器尺寸
            int config = getResources().getConfiguration().orientation;
            // Landscape uses a fixed 640x360 dp box. Portrait spans the full width with a height
            // of 202.5 dp, which is the 16:9 height for a 360 dp width (360 x 9 / 16).
            if(config == Configuration.ORIENTATION_LANDSCAPE) {

                videoWidth = dp640;
                videoHeight = dp360;

                lp.width = (int) videoWidth;
                lp.height = (int) videoHeight;

            }else {
                videoWidth = dp360;
                videoHeight = dp202_5;

                // 宽度贴边
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) videoHeight;
            }

        }else if(videoRatio == (9f / 16f)){

            // 9:16
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            int config = getResources().getConfiguration().orientation;
            // Locals again. In landscape only the width is fixed at 202.5 dp and the height fills
            // the parent; in portrait the width fills and the height is 640 dp.
            float videoWidth ;
            float videoHeight ;

            float dp640 = getResources().getDimension(R.dimen.dp_640);
            float dp202_5 = getResources().getDimension(R.dimen.dp_202_5);

            if(config == Configuration.ORIENTATION_LANDSCAPE) {

                videoWidth = dp202_5;

                lp.width = (int) videoWidth ;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            }else {

                videoHeight = dp640;

                // 宽度贴边
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) videoHeight;
            }

        }else {
            // 其他比例按屏幕宽度计算高度
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            LogHelper.appendAndLog(new StringBuilder().append("jdoe 视频宽度 = "), lp.width);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            int screenWidth = displayMetrics.widthPixels ;

            // The height comes from VideoFrameManager.computeScale with the screen width in pixels
            // and the cached video size, while the width fills the parent.
            lp.height = (int) VideoFrameManager.getInstance().computeScale(screenWidth, videoWidth,videoHeight);

        }

        // Reassigning the params makes the view lay out again with the new size.
        videoView.setLayoutParams(lp);
    }

    @Override
    public void onDragProgress(long progress) {

        runOnUiThread(new SeekProgressTask(this, progress,1));

        // 拖动时移除进度更新任务
        handler.removeCallbacks(progressUpdater);

        handler.removeCallbacks(hideControlsTask); // 移除之前的隐藏任务
    }

    @Override
    public void onDragFinished(long totalProgress) {

        String timeStr = AppUtils.formatMinuteSecond(totalProgress);

        Logger2.log("jdoe SeekBar 松开播放 时长 = "+totalProgress);
        Logger2.log("jdoe SeekBar 松开播放 时长 = "+timeStr);

        videoView.seekTo((int) totalProgress);
        mediaPlayer.seekTo(totalProgress, MediaPlayer.SEEK_CLOSEST_SYNC);

        handler.post(progressUpdater); // 立即开始更新进度

        isPlaying = false;
        videoView.start();
        startProgressUpdates();

        Logger2.log("jdoe SeekBar 松开播放 视频当前位置 = "+videoView.getCurrentPosition());

        runOnUiThread(new androidx.appcompat.app.g_2(this, 6));
    }
}
