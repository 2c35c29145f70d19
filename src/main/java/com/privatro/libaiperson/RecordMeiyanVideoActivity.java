/*
 * Runs a screen that records a portrait video from the camera and microphone while a list of tips
 * scrolls. Once permissions are granted, the preview surface's lifecycle opens and closes the
 * camera and 16 kHz PCM capture. A Handler then drives a countdown (message 1001) and a
 * once-per-second record timer (message 1002). When the countdown ends, the code picks the first
 * AVC hardware encoder and turns its highest AVC level into limits. Only if those limits reach
 * 720×1280, 4194304 bps and 30 fps does it build a RenderState holding AAC and AVC MediaCodecs,
 * each with its own encode thread, writing to a timestamped mp4. Stopping goes through
 * finishEncoders, which publishes the file as videoFile for extractClip to cut into a second mp4.
 */
package com.privatro.libaiperson;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TargetActionRunnable;
import app.util.TextDataObserver;
import app.util.BeautySeekListener;
import xa.MeiyanController;

import glrender.AudioEncodeThread;
import glrender.RenderState;
import glrender.RenderTargetInfo;
import glrender.ReleaseTask;
import glrender.VideoEncodeThread;
import glrender.VideoSetupTask;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.pop.PopFuncUsePerm;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.EventUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.libaiperson.record.AYPreviewView;
import com.privatro.libaiperson.widgets.CustomSeekBar;

import app.aigc.ViewModelFactory;

import app.gl.FrameReleaseTask;
import app.gl.PreviewFrameListener;
import app.gl.PreviewRenderer;

import app.net.HumanOralTextViewModel;

import chatperson.RecordMeiyanSwitchListener;

import ai.person.SystemTipAdapter;

import views.ViewFinder;

import click.ClickUtils;

import render2.BufferUtil;
import render2.GlThread;

import ui.binding.PersonRecordBinding;

import video.render.AudioCapture;
import video.render.AudioCaptureListener;
import video.render.AudioReadThread;
import video.render.RenderPipeline;
import video.render.ReleaseRunnable;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Registers itself as the preview holder's callback in initViews, so surface creation and
 * destruction start and release capture. It is also set as the listener of the AudioCapture it
 * builds.
 */
public class RecordMeiyanVideoActivity extends BaseBindActivity<BasePresenter> implements
        SurfaceHolder.Callback, AudioCaptureListener, PreviewFrameListener {

    public PersonRecordBinding binding;
    public HumanOralTextViewModel viewModel;
    public SystemTipAdapter adapter;
    public PopPermissionTipWindow permissionTipPopup;
    /**
     * Written only by the camera-flip branch of onClick: true after asking for the back camera,
     * false after asking for the front one.
     */
    public boolean isBackCamera = false;
    /**
     * Directory named "ai_koubo" under the app's files area; it is recomputed before every use
     * rather than trusted from initViews.
     */
    public String saveDir;
    /**
     * Set only by finishEncoders, to the path the muxer wrote. Null means there is nothing to
     * submit, and the nameView branch rejects that case.
     */
    public File videoFile;
    /**
     * Count of 1002 ticks for the current recording. It is reset to 0 by setRecordingUi(false) and
     * by the re-record button.
     */
    public int recordSeconds = 0;
    /**
     * Next number the countdown shows. It starts at 3 and is put back to 3 whenever a countdown
     * ends, is rejected or is paused.
     */
    public int countdown = 3;
    /**
     * Set by onPause when a countdown message was pending, and cleared by onResume, which restarts
     * the countdown.
     */
    public boolean countdownPaused;
    public EventUtils eventTracker;
    public MeiyanController meiyanController = new MeiyanController();

    @Override
    public final View createContentView() {
        // Inflated with a null parent, so the root gets no layout params from a container here.
        View view = getLayoutInflater().inflate(R.layout.activity_record_meiyan_video, null, false);
        // `id` always holds the id being checked, so after a break the exception can name the view
        // that was not found.
        int id = R.id.buttonOverRecord;
        // 逐个查找布局中的必需控件，缺失时抛出异常
        missingId:
        {
            TextView buttonOverRecord = (TextView) ViewFinder.findChildViewById(id, view);
            if (buttonOverRecord == null) break missingId;
            id = R.id.buttonRecord;
            TextView buttonRecord = (TextView) ViewFinder.findChildViewById(id, view);
            if (buttonRecord == null) break missingId;
            id = R.id.cb_open_special_effects;
            CheckBox cbOpenSpecialEffects = (CheckBox) ViewFinder.findChildViewById(id, view);
            if (cbOpenSpecialEffects == null) break missingId;
            id = R.id.cl_content_layout;
            ConstraintLayout clContentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (clContentLayout == null) break missingId;
            id = R.id.cl_hide_content_layout;
            LinearLayoutCompat clHideContentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
            if (clHideContentLayout == null) break missingId;
            id = R.id.cl_unfold_content_layout;
            LinearLayoutCompat clUnfoldContentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
            if (clUnfoldContentLayout == null) break missingId;
            id = R.id.img_finsih;
            ImageView imgFinish = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgFinish == null) break missingId;
            id = R.id.img_flip_camera;
            ImageView imgFlipCamera = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgFlipCamera == null) break missingId;
            id = R.id.img_special_effects;
            ImageView imgSpecialEffects = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgSpecialEffects == null) break missingId;
            id = R.id.img_special_effects1_bg;
            ImageView imgSpecialEffects1Bg = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgSpecialEffects1Bg == null) break missingId;
            id = R.id.img_special_effects2_bg;
            ImageView imgSpecialEffects2Bg = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgSpecialEffects2Bg == null) break missingId;
            id = R.id.ll_record_end_layout;
            LinearLayoutCompat llRecordEndLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
            if (llRecordEndLayout == null) break missingId;
            id = R.id.ll_record_time;
            // Checked for presence only; this view is not passed to the binding.
            if ((LinearLayoutCompat) ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.preview;
            AYPreviewView preview = (AYPreviewView) ViewFinder.findChildViewById(id, view);
            if (preview == null) break missingId;
            id = R.id.progressBar;
            CustomSeekBar progressBar = (CustomSeekBar) ViewFinder.findChildViewById(id, view);
            if (progressBar == null) break missingId;
            id = R.id.rv_tip_list;
            RecyclerView rvTipList = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvTipList == null) break missingId;
            id = R.id.tv_count_down;
            TextView tvCountDown = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvCountDown == null) break missingId;
            id = R.id.tv_normal_record;
            TextView tvNormalRecord = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvNormalRecord == null) break missingId;
            id = R.id.tv_re_record;
            TextView tvReRecord = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvReRecord == null) break missingId;
            id = R.id.tv_record_next;
            TextView tvRecordNext = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvRecordNext == null) break missingId;
            id = R.id.tv_record_time_show;
            TextView tvRecordTimeShow = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvRecordTimeShow == null) break missingId;
            id = R.id.tv_record_tip;
            // Same as ll_record_time: it must exist, but it is not kept.
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.view_status_bar;
            View viewStatusBar = ViewFinder.findChildViewById(id, view);
            if (viewStatusBar == null) break missingId;
            // The cast requires the layout's root to be a ConstraintLayout; any other root fails
            // here with a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new PersonRecordBinding(root, buttonOverRecord, buttonRecord, cbOpenSpecialEffects,
                    clContentLayout, clHideContentLayout, clUnfoldContentLayout, imgFinish, imgFlipCamera,
                    imgSpecialEffects, imgSpecialEffects1Bg, imgSpecialEffects2Bg, llRecordEndLayout, preview,
                    progressBar, rvTipList, tvCountDown, tvNormalRecord, tvReRecord,
                    tvRecordNext, tvRecordTimeShow, viewStatusBar);
            return root;
        }
        // Reached only through a break from the block above. getResourceName turns the numeric id
        // into its "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shows loading and asks the view model for the tip text. The answer comes back through the
     * textData observer registered in initViews, so this relies on initViews having assigned
     * viewModel.
     */
    @Override
    public final void initData() {
        showLoading();
        viewModel.fetchHumanOralText();
    }

    /**
     * Teardown order matters. Pending 1001 and 1002 messages are dropped first, so a late
     * countdown tick cannot create encoders after the release. Encoders are then finished while
     * the GL thread and camera still exist, and capture is closed last.
     */
    @Override
    public final void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        finishEncoders();
        releaseCameraAndAudio();
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, Color.TRANSPARENT,false);
        // The spacer view is sized to the status bar height because the status bar is made
        // transparent and overlays the content.
        int statusHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.dividerHeightView.getLayoutParams().height = statusHeight;
        eventTracker = EventUtils.getInstance();
        eventTracker.reportFunnelStep(4, EventUtils.funnelId1815);

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HumanOralTextViewModel.class);
        // Tip text from initData arrives here. The observer is tied to this activity's lifecycle.
        viewModel.textData.observe(this, new TextDataObserver(this, 1));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SystemTipAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Every clickable view routes to onClick, which dispatches by comparing the view reference
        // against each binding field.
        binding.countdownView.setOnClickListener(this);
        binding.playView.setOnClickListener(this);
        binding.toolbarEndView.setOnClickListener(this);
        binding.leftContainerView.setOnClickListener(this);
        binding.rightContainerView.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
        binding.statusView.setOnClickListener(this);
        binding.nameView.setOnClickListener(this);
        saveDir = FileUtils.getAiboxFilesDir(RecordMeiyanVideoActivity.this, "ai_koubo");
        binding.checkBox.setOnCheckedChangeListener(new RecordMeiyanSwitchListener(this));
        // The greeting effect is offered, and pre-checked, only when its image has been downloaded
        // to the "ai_koubo_pic" directory and UserManage allows it. Otherwise both its background
        // and its toggle are hidden.
        String greetPath = FileUtils.getAiboxFilesDir(this, "ai_koubo_pic") + File.separator + "effict_happynewyear.png";
        File greetFile = new File(greetPath);
        boolean isShowGreet = greetFile.exists() && UserManage.isShowGreet();
        if (isShowGreet) {
            binding.ivSpecialEffectsBg2.setVisibility(View.VISIBLE);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(true);
        } else {
            binding.ivSpecialEffectsBg2.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.GONE);
        }

        // One GlThread is shared by the preview view and, later, by every RenderState, so preview
        // drawing and encoder setup and release all run on the same GL thread.
        eglContext = new GlThread();
        eglContext.setSurfaceTexture(new SurfaceTexture(0));
        binding.previewView.setEglContext(eglContext);
        binding.previewView.setContentMode(BufferUtil.ContentMode.kAYGPUImageScaleAspectFill);
        // From here on, surfaceCreated calls startCameraAndAudio once the preview surface exists.
        binding.previewView.getHolder().addCallback(this);
        binding.progressBar.setOnSeekChangeListener(new BeautySeekListener(this));
    }

    /**
     * Switches between the recording layout (countdown texts shown, controls hidden) and the idle
     * layout. The end-of-recording panel is hidden in both cases. Leaving recording also clears
     * the timer, forgets videoFile and scrolls the tips back to the top, so a later submit without
     * a new recording hits the "failed" branch.
     */
    public final void setRecordingUi(boolean isRecording) {
        binding.countTextView.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        binding.littleTextView.setVisibility(isRecording ? View.VISIBLE : View.GONE);
        binding.playView.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        binding.leftContainerView.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        binding.toolbarEndView.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isRecording ? View.GONE : View.VISIBLE);
        binding.llRecordEndLayout.setVisibility(View.GONE);
        if (!isRecording) {
            recordSeconds = 0;
            videoFile = null;
            binding.views4.setText(AppUtils.formatMinutesSeconds(0));
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the same request code used for the permission requests made from onClick and
        // startCameraAndAudio.
        if (requestCode == 1003) {
            boolean granted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                showLoading();
                // Runs v0_2 on the main thread after 1000 ms, while the loading indicator is
                // shown.
                handler.postDelayed(new v0_2(this, 7), 1000L);
            }
        }
    }

    public static final int unusedFlag;

    static {
        unusedFlag = 0;
    }

    /**
     * Built without an explicit Looper, so it uses the Looper of the thread that constructs the
     * activity. Every countdown and timer step therefore runs there, and touching views is
     * allowed.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            // Countdown tick: shows the current value, then decrements it. Starting from 3, the
            // ticks show 3, 2 and 1 a second apart. On the fourth tick countdown goes from 0 to
            // -1, the texts are hidden in the same call and recording setup begins.
            if (msg.what == 1001) {
                binding.countTextView.setText(countdown + "");
                countdown--;
                if (countdown < 0) {
                    binding.countTextView.setVisibility(View.GONE);
                    binding.littleTextView.setVisibility(View.GONE);
                    // Linear scan of the codec list for the first encoder that lists "video/avc"
                    // (compared case-insensitively). The inner break leaves the type loop, and the
                    // check below then leaves the codec loop.
                    MediaCodecInfo h265 = null;
                    int numCodecs = MediaCodecList.getCodecCount();
                    int i = 0;
                    while (i < numCodecs) {
                        MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                        if (codecInfo.isEncoder()) {
                            for (String type : codecInfo.getSupportedTypes()) {
                                if (type.equalsIgnoreCase("video/avc")) {
                                    h265 = codecInfo;
                                    break;
                                }
                            }
                            if (h265 != null) break;
                        }
                        i++;
                    }
                    // Null when no AVC encoder exists, or when its best level is Level2 or lower.
                    final RenderTargetInfo h264TargetInfo = h265 != null ? checkDevPerformance(h265) : null;
                    // Each rejection below follows the same exit: it logs, still starts the
                    // 20-second tip scroll, resets countdown to 3 and returns without creating
                    // encoders or starting the 1002 timer.
                    if (h264TargetInfo == null) {
                        Log.d("VideoCaptureActivity", "不支持硬编码");
                        RecyclerView recyclerView = binding.recyclerView;
                        int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                        // Scrolls the tips by their total content height minus the dp_110
                        // dimension, linearly over 20000 ms. For example, a 3000 px range and a
                        // 330 px dimension scroll 2670 px, about 133 px per second.
                        recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                        countdown = 3;
                        return false;
                    }
                    // Recording starts only if the device's best AVC level reaches the values
                    // configured in videoMediaCodecCreate: 720 by 1280 (a level's 1280 by 720
                    // turned), 4194304 bps (4 × 1024 × 1024) and 30 fps. For example, Level3
                    // gives 720 by 480 and is rejected, while Level31 gives 1280 by 720 at
                    // 14000000 bps and 30 fps and passes. If those encoder values change, these
                    // thresholds must change with them.
                    if (1280 > h264TargetInfo.framebuffer) {
                        Log.d("VideoCaptureActivity", "不支持编码 视频宽度");
                        RecyclerView recyclerView = binding.recyclerView;
                        int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                        recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                        countdown = 3;
                        return false;
                    }
                    if (720 > h264TargetInfo.width) {
                        Log.d("VideoCaptureActivity", "不支持硬编码 视频高度");
                        RecyclerView recyclerView = binding.recyclerView;
                        int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                        recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                        countdown = 3;
                        return false;
                    }
                    if (4194304 > h264TargetInfo.textureIds) {
                        Log.d("VideoCaptureActivity", "不支持硬编码 视频码率");
                        RecyclerView recyclerView = binding.recyclerView;
                        int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                        recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                        countdown = 3;
                        return false;
                    }
                    if (30 > h264TargetInfo.height) {
                        Log.d("VideoCaptureActivity", "不支持硬编码 视频帧率");
                        RecyclerView recyclerView = binding.recyclerView;
                        int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                        recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                        countdown = 3;
                        return false;
                    }
                    saveDir = FileUtils.getAiboxFilesDir(RecordMeiyanVideoActivity.this, "ai_koubo");
                    // Deletes everything already in the directory, including earlier recordings
                    // and clips, before naming the new file by the current time in milliseconds.
                    FileUtils.deleteDirectoryContents(new File(saveDir + File.separator));
                    videoPath = saveDir + File.separator + System.currentTimeMillis() + ".mp4";
                    mediaEncoder = new RenderState(videoPath);
                    mediaEncoder.glThread = eglContext;
                    mediaEncoder.scaleMode = BufferUtil.ContentMode.kAYGPUImageScaleAspectFill;
                    mediaEncoder.startTime = recordStartTime;
                    // Always 2: the encoder outputs stereo whatever the microphone delivers.
                    mediaEncoder.audioOutputChannels = Math.max(1, 2);
                    // Mono or stereo as reported by the AudioRecord that startCameraAndAudio
                    // opened, never below 1.
                    mediaEncoder.audioInputChannels = Math.max(1, audioChannels);
                    // The audio codec is created before the video one. Each result is kept so
                    // finishEncoders can tell whether there is anything to close.
                    audioEncoderStarted = audioMediaCodecCreate();
                    videoEncoderStarted = videoMediaCodecCreate();
                    // The record timer starts here whatever the two creation results were.
                    handler.sendEmptyMessage(1002);
                    RecyclerView recyclerView = binding.recyclerView;
                    int dpValue = getResources().getDimensionPixelSize(com.privatro.baselib.R.dimen.dp_110);
                    recyclerView.smoothScrollBy(0, binding.recyclerView.computeVerticalScrollRange() - dpValue, new LinearInterpolator(), 20000);
                    countdown = 3;
                    return false;
                }
                handler.sendEmptyMessageDelayed(1001, 1000L);
            } else if (msg.what == 1002) {
                binding.views4.setText(AppUtils.formatMinutesSeconds(recordSeconds));
                recordSeconds++;
                if (recordSeconds > 20) {
                    binding.titleView.setVisibility(View.VISIBLE);
                }
                if (recordSeconds > 60) {
                    binding.titleView.performClick();
                } else {
                    handler.sendEmptyMessageDelayed(1002, 1000);
                }
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.toolbarEndView) {
            eventTracker.reportFunnelStep(5, EventUtils.funnelId1815);
            // Without both permissions, this goes through startCameraAndAudio's permission request
            // instead of starting a countdown.
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                startCameraAndAudio();
                return;
            }
            // When showFuncUsePerm returns true, the recording UI and countdown start only from
            // the listener's onConfirm. When it returns false, they start at once below.
            if (FuncPermChecker.showFuncUsePerm(new PopFuncUsePerm.OnConfirmListener() {
                @Override
                public final void onConfirm() {
                    setRecordingUi(true);
                    handler.sendEmptyMessage(1001);
                }
            })) {
                return;
            }
            setRecordingUi(true);
            handler.sendEmptyMessage(1001);
        } else if (v == binding.countdownView) {
            finish();
        } else if (v == binding.titleView) {
            eventTracker.reportFunnelStep(6, EventUtils.funnelId1815);
            finishEncoders();
            videoEncoderStarted = false;
            audioEncoderStarted = false;
            handler.removeMessages(1002);
            binding.titleView.setVisibility(View.GONE);
            binding.llRecordEndLayout.setVisibility(View.VISIBLE);
        } else if (v == binding.playView) {
            // Ignores a click that isClickFast reports as too soon after the previous one.
            if (ClickUtils.isFastClick(v)) return;
            boolean hasPermission = checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED;
            if (hasPermission) {
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Log.d("VideoCaptureActivity", "switch camera to back");
                    // The switch runs on a new single-thread executor, off the main thread. The
                    // front branch reuses the same runnable that startCameraAndAudio submits.
                    Executors.newSingleThreadExecutor().execute(new a1_2(this, 6));
                    isBackCamera = true;
                } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    Log.d("VideoCaptureActivity", "switch camera to front");
                    Executors.newSingleThreadExecutor().execute(new TargetActionRunnable(this, 3));
                    isBackCamera = false;
                }
            } else {
                // The first request shows an explanatory popup alongside the system dialog. Once a
                // denial has been stored, requestWithHint is used instead; both paths use request
                // code 1003.
                boolean storeRecordPermission = SpConfig.isStoreRecordPermissionDenied();
                if (!storeRecordPermission) {
                    permissionTipPopup = new PopPermissionTipWindow(this,
                            "“Deep人工智能AI” 想访问您的相机，麦克风权限来录制您的形象视频，如果您不允许，将无法拍摄形象");
                    permissionTipPopup.showPopupWindow();
                    ActivityCompat.requestPermissions(this, PermissionChecker.REQUIRED_PERMISSIONS, 1003);
                } else {
                    PermissionChecker.requestWithHint(this, 1003, "请开启手机摄像头和麦克风权限，为您提供录像功能");
                }
            }
        } else if (v == binding.rightContainerView) {
            // The right and left containers toggle each other. INVISIBLE on rootLayout keeps its
            // space in the layout while hiding it.
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.rightContainerView.setVisibility(View.GONE);
        } else if (v == binding.leftContainerView) {
            binding.rootLayout.setVisibility(View.INVISIBLE);
            binding.rightContainerView.setVisibility(View.VISIBLE);
        } else if (v == binding.statusView) {
            // Re-record: performs the same resets as setRecordingUi(false), then enters recording.
            // The old file stays on disk until the next countdown clears the directory.
            recordSeconds = 0;
            videoFile = null;
            binding.views4.setText(AppUtils.formatMinutesSeconds(0));
            binding.recyclerView.scrollToPosition(0);
            setRecordingUi(true);
            handler.sendEmptyMessage(1001);
        } else if (v == binding.nameView) {
            // A missing or deleted file, for example when the muxer failed, resets the screen
            // instead of submitting.
            if (videoFile == null || !videoFile.exists()) {
                Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
                setRecordingUi(false);
                return;
            }
            eventTracker.reportFunnelStep(7, EventUtils.funnelId1815);
            showLoading();
            saveDir = FileUtils.getAiboxFilesDir(RecordMeiyanVideoActivity.this, "ai_koubo");
            // The clip is written as a second timestamped mp4 in the same directory as the source
            // recording.
            String outputClipPath = saveDir + File.separator + System.currentTimeMillis() + ".mp4";
            String sourceVideoPath = videoFile.getAbsolutePath();
            VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
            videoFrameManager.extractClip(sourceVideoPath, outputClipPath, new FileUtils.FileResultCallback() {
                @Override
                public final void onResult(String result) {
                    // extractClip may call back on another thread, so the result is posted to the
                    // main-thread handler and handed to d_2 there.
                    handler.post(new com.alibaba.dashscope.audio.ttsv2.d_2(1, result, RecordMeiyanVideoActivity.this));
                }
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A running recording is stopped and finalized on pause, through the same path as the stop
        // button.
        if (mediaEncoder != null) {
            binding.titleView.performClick();
        } else if (handler.hasMessages(1001)) {
            // A countdown stops with the screen and starts again from 3 on resume.
            handler.removeMessages(1001);
            countdown = 3;
            countdownPaused = true;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanatory popup is dismissed for any request code once the system dialog returns.
        if (permissionTipPopup != null) {
            permissionTipPopup.dismiss();
        }

        if (requestCode == 1003) {
            boolean denied = checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
            // On denial the flag is stored, so the next request goes through requestWithHint
            // instead of the popup.
            if (!denied) {
                startCameraAndAudio();
            } else {
                SpConfig.setStoreRecordPermissionDenied();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Acts only while a camera is still held; surfaceDestroyed releases it otherwise.
        if (camera != null) {
            // Surface 已存在直接重新打开相机
            if (binding.previewView.getHolder().getSurface() != null) {
                // Camera and microphone still running from before the pause are kept.
                if (audioRecord == null) {
                    startCameraAndAudio();
                }
            } else {
                // Re-registering the callback means the next surfaceCreated opens capture again.
                binding.previewView.getHolder().addCallback(this);
            }
        }
        if (countdownPaused) {
            countdownPaused = false;
            handler.sendEmptyMessage(1001);
        }
    }

    /**
     * Closes the camera side, then the microphone side, each only when open, and nulls each
     * reference so a second call does nothing. previewLock is taken only when not already locked,
     * and only a lock taken here is released. Frame resources are released on the GL thread before
     * stopPreview.
     */
    public final void releaseCameraAndAudio() {
        if (camera != null) {
            Log.d("VideoCaptureActivity", "关闭相机");
            PreviewRenderer renderer = cameraHelper;
            boolean locked = renderer.previewLock.isLocked();
            if (!locked) {
                renderer.previewLock.lock();
            }
            renderer.glThread.post(new FrameReleaseTask(renderer));
            renderer.camera.stopPreview();
            renderer.previewStopped = true;
            if (!locked) {
                renderer.previewLock.unlock();
            }
            cameraHelper = null;
            camera.release();
            camera = null;
        }
        if (audioRecord != null) {
            Log.d("VideoCaptureActivity", "关闭麦克风");
            // stop and the stopped flag change together under capture.lock, and only then is the
            // AudioRecord released.
            AudioCapture capture = audioCapture;
            capture.lock.lock();
            capture.audioRecord.stop();
            capture.stopped = true;
            capture.lock.unlock();
            audioCapture = null;
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Returns early if no RenderState exists, or if neither codec started; in that case
     * mediaEncoder is left as it is. Otherwise the finish flag is set first under the write lock,
     * then GL resources and codecs are released and the muxer is stopped. The method ends by
     * clearing mediaEncoder and pointing videoFile at the written path, even when the muxer failed
     * to stop.
     */
    public final void finishEncoders() {
        if (mediaEncoder == null) return;
        Log.d("VideoCaptureActivity", "关闭编码器");
        if (!videoEncoderStarted && !audioEncoderStarted) return;
        RenderState encoder = mediaEncoder;
        Log.d("AYGPUImage", "recordFinishLock lock");
        ((ReadWriteLock) encoder.recordFinishLock).writeLock().lock();
        encoder.recordFinished = Boolean.TRUE;
        ((ReadWriteLock) encoder.recordFinishLock).writeLock().unlock();
        Log.d("AYGPUImage", "recordFinishLock unlock");
        if (encoder.inputSurface != null) {
            Log.d("AYGPUImage", "释放GLES");
            // The GL side of the input surface is released on the GL thread, because that thread
            // owns the context.
            encoder.glThread.post(new ReleaseTask(encoder));
        }
        Log.d("AYGPUImage", "释放MediaCodec");
        if (encoder.videoCodec != null) {
            encoder.videoCodec.stop();
            encoder.videoCodec.release();
        }
        if (encoder.audioCodec != null) {
            encoder.audioCodec.stop();
            encoder.audioCodec.release();
        }
        Log.d("AYGPUImage", "释放合成器");
        RenderState.MuxerHolder muxerHolder = encoder.muxer;
        ((ReadWriteLock) muxerHolder.lock).writeLock().lock();
        MediaMuxer mediaMuxer = muxerHolder.mediaMuxer;
        // With no muxer, the lock is released straight away; otherwise the finally block releases
        // it.
        if (mediaMuxer == null) {
            ((ReadWriteLock) muxerHolder.lock).writeLock().unlock();
        } else {
            try {
                mediaMuxer.stop();
                muxerHolder.mediaMuxer.release();
            } catch (IllegalStateException e) {
                Log.d("AYGPUImage", "AYMediaMuxer 关闭失败");
                e.printStackTrace();
            } finally {
                muxerHolder.mediaMuxer = null;
                ((ReadWriteLock) muxerHolder.lock).writeLock().unlock();
            }
        }
        Log.d("AYGPUImage", "释放完成");
        mediaEncoder = null;
        videoFile = new File(videoPath);
    }

    /**
     * These two flags hold the results of the create calls for the current recording and are
     * cleared by the stop button.
     */
    public boolean audioEncoderStarted = false;
    public boolean videoEncoderStarted = false;
    public String videoPath;
    public GlThread eglContext;
    /**
     * Copied into RenderState.startTime; the shown code never changes it from 0.
     */
    public long recordStartTime = 0L;
    public RenderState mediaEncoder;

    /**
     * Replaced with the microphone's real channel count on each successful open.
     */
    public int audioChannels = 2;
    public AudioRecord audioRecord;
    /**
     * Paired with audioRecord; releaseCameraAndAudio clears both together.
     */
    public AudioCapture audioCapture;

    public Camera camera;
    /**
     * Paired with camera; releaseCameraAndAudio releases and clears both together.
     */
    public PreviewRenderer cameraHelper;

    @SuppressLint("MissingPermission")
    public final void startCameraAndAudio() {

        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            boolean storeRecordPermission = SpConfig.isStoreRecordPermissionDenied();
            if (!storeRecordPermission) {
                permissionTipPopup = new PopPermissionTipWindow(this,
                        "“Deep人工智能AI” 想访问您的相机，麦克风权限来录制您的形象视频，如果您不允许，将无法拍摄形象");
                permissionTipPopup.showPopupWindow();
                ActivityCompat.requestPermissions(this, PermissionChecker.REQUIRED_PERMISSIONS, 1003);
            } else {
                PermissionChecker.requestWithHint(this, 1003, "请开启手机摄像头和麦克风权限，为您提供录像功能");
            }
            return;
        }
        Log.d("VideoCaptureActivity", "打开前置相机");
        // The camera opens on a new single-thread executor, so the rest of this method runs
        // without waiting for it.
        Executors.newSingleThreadExecutor().execute(new TargetActionRunnable(this, 3));

        Log.d("VideoCaptureActivity", "打开麦克风");
        int minBufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        int audioChannelConfig = AudioFormat.CHANNEL_IN_STEREO;

        // getMinBufferSize returns a negative error code for an unsupported configuration, so a
        // value of 0 or less means stereo is not available.
        if (minBufferSize <= 0) {
            minBufferSize = AudioRecord.getMinBufferSize(16000,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            Log.w("VideoCaptureActivity", "双声道采集不可用，降级为单声道采集");
        }

        if (minBufferSize <= 0) {
            Log.w("VideoCaptureActivity", "麦克风初始化失败，bufferSize=" + minBufferSize);
            Toast.makeText(this, "麦克风初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (minBufferSize > 0) {
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        16000, audioChannelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            } catch (IllegalArgumentException e) {
                Log.w("VideoCaptureActivity", "麦克风创建异常", e);
                audioRecord = null;
            }
        }

        // A constructor that succeeds can still leave the object uninitialized, so the state is
        // checked too. The retry happens only if stereo was in use, which means mono is tried at
        // most once.
        if ((audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
                && audioChannelConfig != AudioFormat.CHANNEL_IN_MONO) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            audioChannelConfig = AudioFormat.CHANNEL_IN_MONO;
            minBufferSize = AudioRecord.getMinBufferSize(16000,
                    audioChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize > 0) {
                try {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                            16000, audioChannelConfig,
                            AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                } catch (IllegalArgumentException e) {
                    Log.w("VideoCaptureActivity", "麦克风创建异常", e);
                    audioRecord = null;
                }
            }
            Log.w("VideoCaptureActivity", "双声道麦克风创建失败，降级为单声道采集");
        }

        if (audioRecord == null) {
            Log.w("VideoCaptureActivity", "麦克风初始化失败，AudioRecord为空");
            Toast.makeText(this, "麦克风初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.w("VideoCaptureActivity", "麦克风初始化失败，state=" + audioRecord.getState());
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            Toast.makeText(this, "麦克风初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Read back from the AudioRecord, so the audio encoder later sees the channel count
        // actually obtained.
        audioChannels = Math.max(1, audioRecord.getChannelCount());
        Log.d("VideoCaptureActivity", "麦克风实际声道数=" + audioChannels + ", 编码输出声道数=" + 2);
        // Created once and reused while non-null; releaseCameraAndAudio clears it together with
        // audioRecord.
        if (audioCapture == null) {
            audioCapture = new AudioCapture(audioRecord, minBufferSize);
            audioCapture.listener = this;
        }
        AudioCapture capture = audioCapture;
        capture.audioRecord.startRecording();
        capture.stopped = false;
        // A new read thread starts on every successful open.
        new AudioReadThread(capture).start();
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        // startCameraAndAudio checks permissions itself and requests them when missing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            startCameraAndAudio();
        } else {
            startCameraAndAudio();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Capture is released before the surface goes away; the renderer's GL cleanup is then
        // posted to its own GL thread.
        releaseCameraAndAudio();
        if (recordRenderer != null) {
            if (recordRenderer.glThread != null) {
                recordRenderer.glThread.post(new ReleaseRunnable(recordRenderer));
            }
            recordRenderer = null;
        }
    }

    public RenderPipeline recordRenderer;

    /**
     * Compared in the camera-flip branch of onClick to choose the switch direction.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Creates an AAC encoder ("audio/mp4a-latm") at 16000 Hz, matching the capture rate in
     * startCameraAndAudio, so the two must change together. Profile 2 is AAC LC, and 131072 bps is
     * 128 × 1024. On any failure the codec is released and nulled, and the method returns false.
     * On success the codec is started and AudioEncodeThread drains it.
     */
    private boolean audioMediaCodecCreate() {
        MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, mediaEncoder.audioOutputChannels);
        audioFormat.setInteger("aac-profile", 2);
        audioFormat.setInteger("bitrate", 131072);
        boolean createFailed;
        try {
            mediaEncoder.audioCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            mediaEncoder.audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            createFailed = false;
        } catch (Throwable e) {
            Log.w("AYGPUImage", "audio mediaCodec create error: " + e);
            if (mediaEncoder.audioCodec != null) {
                mediaEncoder.audioCodec.stop();
                mediaEncoder.audioCodec.release();
                mediaEncoder.audioCodec = null;
            }
            createFailed = true;
        }
        if (createFailed) {
            return false;
        }
        mediaEncoder.audioCodec.start();
        Log.d("AYGPUImage", "audio mediaCodec create success");
        new AudioEncodeThread(mediaEncoder).start();
        return true;
    }

    private boolean videoMediaCodecCreate() {
        // Portrait 720×1280, fed from a Surface rather than from byte buffers. At 4194304 bps, a
        // 60-second recording is about 31457280 bytes (30 MiB) of video. An interval of 1 requests
        // a key frame every second.
        MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        videoFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger("bitrate", 4194304);
        videoFormat.setInteger("frame-rate", 30);
        videoFormat.setInteger("i-frame-interval", 1);
        boolean createFailed;
        try {
            mediaEncoder.videoCodec = MediaCodec.createEncoderByType("video/avc");
            mediaEncoder.videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            createFailed = false;
        } catch (Throwable e) {
            Log.w("AYGPUImage", "video mediaCodec create error: " + e);
            if (mediaEncoder.videoCodec != null) {
                mediaEncoder.videoCodec.stop();
                mediaEncoder.videoCodec.release();
                mediaEncoder.videoCodec = null;
            }
            createFailed = true;
        }
        if (createFailed) {
            return false;
        }
        mediaEncoder.videoWidth = 720;
        mediaEncoder.videoHeight = 1280;
        // The input surface must be created after configure and before start, as MediaCodec
        // requires. Its GL setup is posted to the shared GL thread before the codec starts.
        mediaEncoder.inputSurface = mediaEncoder.videoCodec.createInputSurface();
        mediaEncoder.glThread.post(new VideoSetupTask(mediaEncoder));
        mediaEncoder.videoCodec.start();
        Log.d("AYGPUImage", "video mediaCodec create success");
        new VideoEncodeThread(mediaEncoder).start();
        return true;
    }

    @Nullable
    private RenderTargetInfo checkDevPerformance(@NonNull MediaCodecInfo info) {
        // 只检测 H.264，按支持的最高 level 返回录制参数
        String mime = "video/avc";
        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
        if (caps == null) return null;
        RenderTargetInfo outputPair = new RenderTargetInfo();
        int maxLevel = 0;
        for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
            if (pl.level > maxLevel) maxLevel = pl.level;
        }
        switch (maxLevel) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                // 不支持
                return null;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                outputPair.height = 25; // 帧率
                outputPair.textureIds = 4000000; // bps
                outputPair.framebuffer = 352; // width
                outputPair.width = 576; // height
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                outputPair.height = 15;
                outputPair.textureIds = 4000000; // bps
                outputPair.framebuffer = 720; // width
                outputPair.width = 480; // height
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                outputPair.height = 30;
                outputPair.textureIds = 10000000; // bps
                outputPair.framebuffer = 720; // width
                outputPair.width = 480; // height
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                outputPair.height = 30;
                outputPair.textureIds = 14000000; // bps
                outputPair.framebuffer = 1280; // width
                outputPair.width = 720; // height
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                outputPair.height = 60;
                outputPair.textureIds = 20000000; // bps
                outputPair.framebuffer = 1280; // width
                outputPair.width = 720; // height
                break;
            default:
                outputPair.height = 30;
                outputPair.textureIds = 20000000; // bps
                outputPair.framebuffer = 1920; // width
                outputPair.width = 1080; // height
                break;
        }
        // Logs the level in hex alongside the chosen limits.
        Log.i("AYGPUImage", "AVC Level 0x" + Integer.toHexString(maxLevel)
                + " bitrate " + outputPair.textureIds + " fps " + outputPair.height + " w " + outputPair.framebuffer + " h " + outputPair.width);
        return outputPair;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }
}
