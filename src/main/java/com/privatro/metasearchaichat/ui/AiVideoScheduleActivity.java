/*
 * Shows the progress and result of one AI video generation task, chosen by the id in the launching
 * intent. createContentView inflates the layout and binds its views, and initViews copies those
 * views into fields and sends their clicks to onClick, so it relies on binding already being set.
 * initData asks VideoManage for the task detail, which comes back through onResult, and keeps a
 * local TaskEntity row for the task; that row's status decides how the activity registers for
 * schedule updates. Playback keeps three things in step: the video view, a clip strip that scrolls
 * along with it, and a refresh runnable posted on the main-thread handler; pausePlayback stops all
 * three. Share and save use the local file when it is complete, or else download it first and
 * record its path in the task table.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopReportDelete;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.baselib.widgets.AiBoxVideoClipView;
import com.privatro.baselib.widgets.AiBoxVideoLoadClipView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.QueryScheduleCallback;
import com.privatro.metasearchaichat.manage.StoragePermissionManager;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.PopVideoScript;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;
import com.privatro.metasearchaichat.widgets.AiBoxEffectProgressBar;

import app.aitool.model.AiFeatureTab;
import app.callbacks.ProgressRunnable;
import app.callbacks.ReportResultCallback;
import app.util.ActivityContextHelper;
import app.core.ResultFilter;
import app.core.StringUtils;
import contract.ImagePickerContract;
import contract.PickerContract;
import databinding.AiVideoScheduleBinding;
import app.download.TextCallback;
import download.VideoPlaybackListener;
import logging.Logger2;
import app.app.AppInitializer;
import app.util.RunOnUiRunnable;
import tasks.ResumeRunnable;
import views.ViewFinder;

/**
 * Registers itself in static slots of VideoManage and UserManage through the interfaces it
 * implements, so those managers can call back into this screen while it is alive.
 */
public class AiVideoScheduleActivity extends BaseBindActivity<BasePresenter>
        implements
            VideoManage.ScheduleView,
            AiBoxVideoLoadClipView.OnScrollSelectListener,
            AiBoxVideoClipView.OnVideoSeekListener,
            VideoPlaybackListener,
            VideoManage.DetailCallback,
            VideoManage.ItemListener,
            callbacks.ActivityCallback {
    public static final int SCHEDULE_CODE = 0;


    /**
     * Stays null until createContentView has run; initViews and every later UI update read views
     * through it.
     */
    public AiVideoScheduleBinding binding;
    /**
     * Read from the KEY_TASK_ID extra in initData; it is the key for every UserManage task lookup,
     * both popups and the screens this one opens.
     */
    public String taskId;
    /**
     * Registered in initViews with a PickerContract; saveVideo passes it to
     * PermissionChecker.isGranted and stops when that returns false.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;

    public ImageView backButton;
    public ImageView moreButton;
    public AiBoxEffectProgressBar effectProgressBar;
    public TextView statusText;
    public TextView hintText;
    public Group adjustGroup;
    public Group progressGroup;
    public AiBoxVideoView videoPlayer;
    public LinearLayout controlsLayout;
    public TextView timeText;
    public TextView durationText;
    public ImageView playButton;
    public View generatingOverlay;
    public ImageView openPlayerButton;
    public View generatingHint;
    /**
     * Flipped by the play button, and set back to false by pausePlayback, which also runs from
     * onPause.
     */
    public boolean isPlaying;
    public AiBoxVideoClipView videoClipView;
    public AiBoxVideoLoadClipView loadClipView;
    /**
     * Holds the playback position in milliseconds returned by the full-screen player, and is
     * logged again on resume.
     */
    public float seekPosition;
    public TextView shareText;
    public TextView saveText;
    public TextView changeBoardText;
    public TextView scriptAnswerText;
    public TextView scriptSummaryText;

    /**
     * Created on the first play and reused after that; posting it always goes through
     * removeCallbacks first, so only one refresh loop is queued.
     */
    public VideoScheduleRefreshRunnable progressRunnable;
    /**
     * Bound to the main looper in initViews, so every runnable posted on it touches views on the
     * UI thread.
     */
    public Handler handler;
    /**
     * Built once in initViews with taskId as its report id, and shown anchored to the more button.
     */
    public PopReportDelete deletePopup;
    /**
     * Created on the first tap on the script entry and reused after that, so its like state and
     * text come from the result that was current at that first tap.
     */
    public PopVideoScript scriptPopup;

    /**
     * Starts from the activity AppInitializer reports as current, so callers need no Context; the
     * id goes under KEY_TASK_ID, the key initData reads back.
     */
    public static void start(String taskId) {
        Activity ac = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(ac, AiVideoScheduleActivity.class);
        intent.putExtra("KEY_TASK_ID", taskId);
        ac.startActivity(intent);
    }

    @Override
    public final void onResult(int code, HttpResult<AiVideoTaskDetailEntity> httpResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    AiVideoTaskDetailEntity result = httpResult.result;
                    String script = result.script;
                    // 摘要最多显示50个字符，去掉换行
                    scriptSummaryText.setText(!TextUtils.isEmpty(script)
                            ? script.length() > 50 ? script.substring(0, 50).replaceAll("\n", "")
                            : script.replaceAll("\n", "") : "");
                    binding.scriptFullText.setText(result.script);
                    // Only the value 1 shows the board-change action; any other value hides it.
                    if (result.isOpenAdjust == 1) {
                        binding.changeBoardText.setVisibility(View.VISIBLE);
                    } else {
                        binding.changeBoardText.setVisibility(View.GONE);
                    }
                    binding.scriptEntryLayout.setVisibility(View.VISIBLE);
                    // The listener is set again on each successful result, but once the popup
                    // exists later results no longer change its text or like state.
                    binding.scriptEntryLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (scriptPopup == null) {
                                PopVideoScript popup = new PopVideoScript(AiVideoScheduleActivity.this);
                                scriptPopup = popup;
                                popup.likeWidget.updateState(result.scriptLikeOrDislike, taskId);
                                popup.titleText.setText(result.script);
                            }
                            scriptPopup.showPopupWindow();
                        }
                    });
                    // Returns so the failure handling below runs only for codes other than 1.
                    return;
                }
                binding.scriptEntryLayout.setVisibility(View.GONE);
                // Only this failure path checks httpResult for null; the toast appears only when
                // the server sent a non-empty message.
                if (httpResult != null && !TextUtils.isEmpty(httpResult.msg)) {
                    com.privatro.baselib.utils.SharedHelpers.showToast(httpResult.msg, 0);
                }
            }
        });
    }

    @Override
    public final View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_video_schedule, null, false);
        int id;
        // Each lookup sets id before it searches, so when a break leaves this block the exception
        // below names the exact view that was missing.
        missingId:
        {
            id = R.id.ai_box_effect_progress;
            AiBoxEffectProgressBar effectProgressBar = (AiBoxEffectProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (effectProgressBar == null) {
                break missingId;
            }
            id = R.id.ai_clip_view;
            AiBoxVideoClipView videoClipView = (AiBoxVideoClipView) ViewFinder.findChildViewById(id, rootView);
            if (videoClipView == null) {
                break missingId;
            }
            id = R.id.ai_load_clip_view;
            AiBoxVideoLoadClipView loadClipView = (AiBoxVideoLoadClipView) ViewFinder.findChildViewById(id, rootView);
            if (loadClipView == null) {
                break missingId;
            }
            id = R.id.ai_video_view;
            AiBoxVideoView videoPlayer = (AiBoxVideoView) ViewFinder.findChildViewById(id, rootView);
            if (videoPlayer == null) {
                break missingId;
            }
            id = R.id.c_download_view;
            ConstraintLayout downloadProgressLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (downloadProgressLayout == null) {
                break missingId;
            }
            id = R.id.c_share_save;
            ConstraintLayout downloadDoneLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (downloadDoneLayout == null) {
                break missingId;
            }
            id = R.id.container_control;
            LinearLayout controlsLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (controlsLayout == null) {
                break missingId;
            }
            id = R.id.container_data;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.container_failed;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (innerLayout == null) {
                break missingId;
            }
            id = R.id.container_failed_control;
            LinearLayoutCompat actionLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.container_script;
            ConstraintLayout scriptEntryLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (scriptEntryLayout == null) {
                break missingId;
            }
            id = R.id.container_video;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.frame_clip;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.frame_state;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.group_data_control;
            Group videoGroup = (Group) ViewFinder.findChildViewById(id, rootView);
            if (videoGroup == null) {
                break missingId;
            }
            id = R.id.group_loading;
            Group progressGroup = (Group) ViewFinder.findChildViewById(id, rootView);
            if (progressGroup == null) {
                break missingId;
            }
            id = R.id.group_progress;
            Group adjustGroup = (Group) ViewFinder.findChildViewById(id, rootView);
            if (adjustGroup == null) {
                break missingId;
            }
            id = R.id.img_expired;
            ImageView coverImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.img_fullscreen;
            ImageView openPlayerButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (openPlayerButton == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.img_tool_more;
            ImageView moreButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.img_video_play;
            ImageView playButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.linear_control;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.lottie_error;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (loadingAnimation == null) {
                break missingId;
            }
            id = R.id.lottie_robot;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.make_video_fail_hint;
            LinearLayout loadingLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.p_progressbar;
            ProgressBar downloadProgressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (downloadProgressBar == null) {
                break missingId;
            }
            id = R.id.tv_born_frame;
            TextView hintText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.tv_born_state;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.tv_change_frame;
            TextView changeBoardText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (changeBoardText == null) {
                break missingId;
            }
            id = R.id.tv_change_script;
            TextView scriptAnswerText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (scriptAnswerText == null) {
                break missingId;
            }
            id = R.id.tv_download_progress;
            TextView downloadPercentText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (downloadPercentText == null) {
                break missingId;
            }
            id = R.id.tv_page_title;
            TextView scriptSummaryText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (scriptSummaryText == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView statusText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.tv_reborn_video;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView saveText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (saveText == null) {
                break missingId;
            }
            id = R.id.tv_script_content;
            TextView scriptFullText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (scriptFullText == null) {
                break missingId;
            }
            id = R.id.tv_share;
            TextView shareText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (shareText == null) {
                break missingId;
            }
            id = R.id.tv_time_split;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.tv_video_full_time;
            TextView durationText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.tv_video_time;
            TextView timeText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.v_h;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.view_full_disable;
            View generatingHint = ViewFinder.findChildViewById(id, rootView);
            if (generatingHint == null) {
                break missingId;
            }
            id = R.id.view_lottie_bg;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.view_play_disable;
            View generatingOverlay = ViewFinder.findChildViewById(id, rootView);
            if (generatingOverlay == null) {
                break missingId;
            }
            id = R.id.view_sc_tag;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.view_script_content_tag;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.view_state_bg;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            id = R.id.view_top_bg;
            if (ViewFinder.findChildViewById(id, rootView) == null) {
                break missingId;
            }
            // Arguments are positional, so their order has to match the AiVideoScheduleBinding
            // constructor; if two of them were swapped, views of the same type would be silently
            // cross-wired.
            binding = new AiVideoScheduleBinding((ConstraintLayout) rootView, effectProgressBar, videoClipView,
                    loadClipView, videoPlayer, downloadProgressLayout, downloadDoneLayout, controlsLayout,
                    contentLayout, innerLayout, actionLayout, scriptEntryLayout, videoGroup, progressGroup,
                    adjustGroup, coverImage, openPlayerButton, backButton, moreButton, playButton,
                    loadingAnimation, loadingLayout, downloadProgressBar, hintText, changeBoardText,
                    scriptAnswerText, downloadPercentText, scriptSummaryText, statusText, titleText, saveText,
                    scriptFullText, shareText, durationText, timeText, generatingHint, generatingOverlay);
            return rootView;
        }
        // Reached only through a break out of missingId, with id pointing at the view that was
        // absent.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        taskId = getIntent().getStringExtra("KEY_TASK_ID");
        if (TextUtils.isEmpty(taskId)) {
            UserManage.logDuantian(this, "empty_task_id");
            return;
        }
        // When this check returns true, the method stops before any query is made or any callback
        // is registered.
        if (AppUtils.checkNetworkAndNotify()) {
            return;
        }
        VideoManage.queryTaskDetail(taskId, this);
        // 本地是否存在
        TaskEntity entity = UserManage.getTaskEntity(taskId);
        // With no local row, a placeholder holding only taskID is inserted, so later getTaskEntity
        // calls for this id can find a row.
        if (entity == null) {
            entity = new TaskEntity();
            entity.taskID = taskId;
            // Opens the DAO session on first use; saveVideo repeats the same check before it
            // writes.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                        ActivityContextHelper.wrap(ActivityFinisher.getInstance().appContext));
            }
            DbMigrationHelper.daoSession.taskDao.insert(entity);
        }

        // Cleared in releaseResources, so this static slot does not keep pointing at the activity
        // after it is gone.
        UserManage.activityCallback = this;
        // Status 0 registers this screen to receive schedule pushes. Any other status registers it
        // as chatView and asks the server for the schedule directly, passing the stored schedule
        // as a decimal string.
        if (entity.status == 0) {
            VideoManage.scheduleView = this;
        } else {
            VideoManage.chatView = this;
            DataService.querySchedule(AppUtils.toBigDecimal(entity.schedule).toString(), entity.taskID,
                    new QueryScheduleCallback(entity));
        }
    }

    @Override
    public final void releaseResources() {
        // Clears only the UserManage slot; the VideoManage slots set in initData are left as they
        // are.
        UserManage.activityCallback = null;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.app_bac), false);
        handler = new Handler(Looper.getMainLooper());

        // Adds this instance to the shared activity map under its class name.
        ActivityFinisher.getInstance().activityMap.put(getClass().getName(), this);

        // 使用ViewBinding引用视图
        backButton = binding.backButton;
        scriptSummaryText = binding.scriptSummaryText;
        moreButton = binding.moreButton;
        effectProgressBar = binding.effectProgressBar;
        statusText = binding.statusText;
        hintText = binding.hintText;
        adjustGroup = binding.adjustGroup;
        progressGroup = binding.progressGroup;
        videoPlayer = binding.videoPlayer;
        controlsLayout = binding.controlsLayout;
        timeText = binding.timeText;
        durationText = binding.durationText;
        playButton = binding.playButton;
        generatingOverlay = binding.generatingOverlay;
        openPlayerButton = binding.openPlayerButton;
        generatingHint = binding.generatingHint;
        videoClipView = binding.videoClipView;
        loadClipView = binding.loadClipView;
        shareText = binding.shareText;
        saveText = binding.saveText;
        changeBoardText = binding.changeBoardText;
        scriptAnswerText = binding.scriptAnswerText;

        // 设置点击事件监听器
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        generatingOverlay.setOnClickListener(this);
        openPlayerButton.setOnClickListener(this);
        generatingHint.setOnClickListener(this);
        shareText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        changeBoardText.setOnClickListener(this);
        scriptAnswerText.setOnClickListener(this);

        // 关闭
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openMainPage();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(callback);
        // The delete popup reports under taskId, so its value at the moment initViews runs is the
        // one the popup keeps.
        VideoDeleteConfirmListener deleteListener = new VideoDeleteConfirmListener(this);
        PopReportDelete delete = new PopReportDelete(AppInitializer.getCurrentActivity());
        delete.deleteListener = deleteListener;
        delete.reportId = taskId;
        deletePopup = delete;
        PopIllegalReport report = new PopIllegalReport(AppInitializer.getCurrentActivity());
        delete.reportPopup = report;
        ComponentActivity currentActivity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        // The launchers are registered here, during setup, because AndroidX requires
        // registerForActivityResult to be called before the activity reaches STARTED.
        report.pickLauncher = (androidx.activity.result.ActivityResultLauncher) currentActivity.registerForActivityResult(new ImagePickerContract(), new ReportResultCallback(report));
        this.runOnUiThread(new RunOnUiRunnable(this, 11));
        permissionLauncher = (androidx.activity.result.ActivityResultLauncher) this.registerForActivityResult(new PickerContract(), new VideoScheduleResultCallback(this));

        // When the watermark audit check returns true, share and save are hidden, so onClick
        // cannot reach them.
        if (UserManage.isWaterMarkAudit()) {
            binding.shareText.setVisibility(View.GONE);
            binding.saveText.setVisibility(View.GONE);
        }
    }


    /**
     * Returns to the main page on the AI video history tab and closes this screen.
     */
    public final void openMainPage() {
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_VIDEO.id);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 20250314) {  // request code used when starting AiVideoPlayActivity
            if (data == null) return;

            // Read the result as an integer from the Intent
            int resultValue = data.getIntExtra("KEY_BUNDLE_DATA", 0);

            // For a positive position, the code stores it, reloads the video and after 100 ms
            // posts a ProgressRunnable that carries the same position.
            if (resultValue > 0) {
                ResultFilter.logMessage("定位当前的视频进度 = ", resultValue);
                seekPosition = resultValue;
                loadVideo();
                handler.postDelayed(new ProgressRunnable(this, resultValue, 1), 100L);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backButton) {
            openMainPage();
        } else if (v == moreButton) {
            if (deletePopup != null) {
                deletePopup.showPopupWindow(moreButton);
            }
        } else if (v == playButton) {
            // Toggles first, so the branch below runs on the new state: false becomes playing and
            // true becomes paused.
            isPlaying = !isPlaying; // 切换播放状态
            if (isPlaying) {
                // 开始播放
                ImageLoader.loadImageSimple(this, playButton, R.drawable.icon_ai_video_play);
                videoPlayer.posTime(400);
                videoPlayer.videoView.start();
                // 启动滚动动画
                RecyclerView recyclerView = videoClipView.recyclerView;
                // clipMaxWidth is used as a number of seconds. For example, with clipMaxWidth 15
                // and pixelsPerSecond 20.5, the strip scrolls 307 px (307.5 truncated) over 15000
                // ms, at a linear speed that matches the video.
                int scrollDistance = (int) (videoClipView.clipMaxWidth * videoClipView.pixelsPerSecond);
                int duration = videoClipView.clipMaxWidth * 1000;

                recyclerView.smoothScrollBy(
                        scrollDistance,
                        0,
                        new LinearInterpolator(),
                        duration
                );
                updateTimeText();
                // 启动进度更新
                if (progressRunnable == null) {
                    progressRunnable = new VideoScheduleRefreshRunnable(this);
                }
                // Removing before posting keeps repeated plays from stacking several refresh loops
                // on the handler.
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
                isPlaying = true;

            } else {
                pausePlayback();
            }
        } else if (v == generatingOverlay || v == generatingHint) {
            // Both disabled overlays answer with the same toast.
            Toast.makeText(this, "视频生成中，请稍候", Toast.LENGTH_SHORT).show();
        } else if (v == openPlayerButton) {
            // Sends the current position in milliseconds under "millis"; the player's answer comes
            // back to onActivityResult through request code 20250314.
            String taskId = this.taskId;
            long resultValue = videoPlayer.getVideoView().getCurrentPosition();
            Intent playIntent = new Intent(this, AiVideoPlayActivity.class);
            playIntent.putExtra("taskId", taskId);
            playIntent.putExtra("millis", resultValue);
            startActivityForResult(playIntent, 20250314);
        } else if (v == shareText) {
            // Nothing happens when there is no local row. For the completeness check,
            // videoDuration is turned into milliseconds and a string, so 12 becomes "12000".
            TaskEntity entity = UserManage.getTaskEntity(taskId);
            if (entity != null) {
                if (!TextUtils.isEmpty(entity.videoPath) && VideoManage.isLocalVideoComplete(entity.taskID, "" + entity.videoDuration * 1000)) {
                    Logger2.e("dev tvShare_本地存在");
                    // 存在直接分享
                    StoragePermissionManager.getInstance().openVideoByOtherApp(entity.videoPath);
                } else {
                    // No complete local copy exists, so the video is downloaded to a new file
                    // named video_<row id>_<current millis>.mp4 under the "video" files dir, and
                    // VideoDownloadListener receives the result.
                    Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.downloading_video), Toast.LENGTH_SHORT).show();
                    String tempFilePath = FileUtils.getAiboxFilesDir(AppInitializer.appContext, "video") +
                            "/video_" + entity.id + "_" + System.currentTimeMillis() + ".mp4";
                    DownloadManager.getInstance().downloadToFile(entity.videoUrl, tempFilePath, new VideoDownloadListener(this));
                }
            }
        } else if (v == saveText) {
            saveVideo();
        } else if (v == changeBoardText) {
            AiChangeBoardListActivityV2.launch(this, taskId);
        } else if (v == scriptAnswerText) {
            QuataVikAnswerActivity.startFromHistory(this, taskId);
        }
    }

    /**
     * Leaving the foreground always pauses the video, stops the clip strip and stops the refresh
     * loop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log("当前播放进度 millis = " + seekPosition);
        // The runnable is posted 200 ms after super.onResume returns.
        handler.postDelayed(new ResumeRunnable(this, 7), 200L);
    }

    /**
     * A schedule error of the video task (already on the UI thread): it is shown as the status.
     */
    @Override
    public final void onScheduleError(String msg) {
        // The loading state is hidden before the message is written, so the message appears in
        // place of the progress text.
        hideLoading();
        statusText.setText(msg);
    }

    public final void loadVideo() {
        // Expects a local row for taskId; initData inserts one whenever none is found.
        TaskEntity entity = UserManage.getTaskEntity(taskId);
        String videoUrl = entity.getVideoPathUrl();
        // PreparedCompletionCallback receives the player's events for the URL given by the row.
        videoPlayer.setup(videoUrl, taskId, new PreparedCompletionCallback(this));
    }

    public final void pausePlayback() {
        // Puts back the paused icon and pauses the video view, then stops the refresh runnable,
        // even if playback was never started.
        ImageLoader.loadImageSimple(this, playButton, R.drawable.icon_ai_video_pause);
        videoPlayer.videoView.pause();
        RecyclerView recyclerView = videoClipView.recyclerView;
        // Sends a synthetic ACTION_UP at (0, 0), stamped with the current uptime, to the clip
        // strip's RecyclerView.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP,
                0.0f, 0.0f, 0
        ));
        handler.removeCallbacks(progressRunnable);
        isPlaying = false;
    }

    public final void updateTimeText() {
        int currentTime = videoPlayer.getVideoView().getCurrentPosition();
        // Integer division floors to whole seconds, so 65900 ms is formatted as 65 seconds.
        timeText.setText(StateResponseCallback.formatSeconds(currentTime / 1000));
    }

    public final void saveVideo() {
        // Stops when there is no row or the permission check fails; otherwise it saves a complete
        // local copy straight to the gallery, or downloads the file first.
        TaskEntity entity = UserManage.getTaskEntity(taskId);
        if (entity == null) return;
        if (!PermissionChecker.isGranted((androidx.activity.result.ActivityResultLauncher) permissionLauncher)) return;
        if (!TextUtils.isEmpty(entity.videoPath) && VideoManage.isLocalVideoComplete(entity.taskID, "" + entity.videoDuration * 1000)) {
            Logger2.e("dev tvSave_本地存在");
            // 存在直接保存
            String localPath = entity.videoPath;
            AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), localPath, new VideoSaveCallback2());
            return;
        }
        Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.downloading_video), Toast.LENGTH_SHORT).show();
        // Uses the same file-name scheme as share, so every download goes to a new file.
        String tempFilePath = FileUtils.getAiboxFilesDir(AppInitializer.appContext, "video") +
                "/video_" + entity.id + "_" + System.currentTimeMillis() + ".mp4";
        DownloadManager.getInstance().downloadToFile(entity.videoUrl, tempFilePath, new TextCallback() {
            @Override
            public void onText(String path) {
                // Reads the row again instead of using the one from the enclosing call, then
                // stores the downloaded path so later share or save calls can use the local copy.
                TaskEntity entity = UserManage.getTaskEntity(taskId);
                entity.videoPath = path;
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                            ActivityContextHelper.wrap(ActivityFinisher.getInstance().appContext));
                }
                DbMigrationHelper.daoSession.taskDao.update(entity);
                Activity activity = AppInitializer.getCurrentActivity();
                // Reports onDownLoadSuccess for this task, then switches the layout back from
                // progress to done on the activity that call returns.
                ActivityContextHelper.appendAndReport(StringUtils.newBuilder("&onDownLoadSuccess=1&taskId="), taskId, activity, "saveVideo").runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 恢复保存按钮状态
                        binding.downloadDoneLayout.setVisibility(View.VISIBLE);
                        binding.downloadProgressLayout.setVisibility(View.GONE);
                    }
                });
                // Saves from the path just stored in the row.
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), entity.videoPath, new VideoSaveCallback2());
            }

            @Override
            public void onIndex(int progress) {
                AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.downloadDoneLayout.setVisibility(View.GONE);
                        binding.downloadProgressLayout.setVisibility(View.VISIBLE);
                        String text = progress + "% 下载中...\n完成后可保存/分享";
                        binding.downloadPercentText.setText(text);
                        binding.downloadProgressBar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDone() {
                Activity activity = AppInitializer.getCurrentActivity();
                ActivityContextHelper.appendAndReport(StringUtils.newBuilder("&onDownLoadFail=1&taskId="), taskId, activity, "saveVideo").runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.downloadDoneLayout.setVisibility(View.VISIBLE);
                        binding.downloadProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(AppInitializer.getCurrentActivity(), "视频下载失败,请重新点击分享或保存下载", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        });
    }

}
