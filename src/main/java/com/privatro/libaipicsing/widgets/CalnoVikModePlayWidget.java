/*
 * Custom view that prepares a user video for audio use and then plays the resulting audio with a
 * countdown and a shrinking mask. loadVideo records the video in the saved self mode, picks a
 * random waveform image and checks for sound; a silent video shows a popup and resets the upload
 * widget. Videos up to 15 seconds are dispatched after 300 ms, and longer ones are first cut by
 * FFmpeg on a background pool. initAudio prepares playback and derives the mask step; clicks
 * start, pause or cancel playback, and a 10 ms runnable drives the mask and time until pause,
 * completion or cancel.
 */
package com.privatro.libaipicsing.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.utils.DebugLines;
import androidx.appcompat.widget.u0_2;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DispatchTask;
import com.privatro.baselib.utils.FileDownloadTask;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.CalnoVikSelfMode;
import com.privatro.baselib.mgr.FfmpegExtractTask;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StateResponseCallback;
import com.privatro.libaipicsing.R;
import com.privatro.libaipicsing.pop.PopVideoNoSound;
import com.privatro.libaipicsing.pop.PopVideoTooLong;

import app.core.StringUtils;

import views.ViewFinder;

import logging.Logger2;

import common.ContextHolder;

import java.io.File;
import java.util.Random;

import image.ImagePathResolver;

import app.app.AppInitializer;

import app.databinding.TitleBarBinding;

public class CalnoVikModePlayWidget extends FrameLayout implements View.OnClickListener, AudioRecordUtils.PlaybackListener {
    /**
     * Holds the inflated layout; its pageBackBtn field is the waveform image.
     */
    public TitleBarBinding binding;
    public ImageView playButton;

    public ImageView cancelButton;
    public View playMask;
    public TextView timeText;

    public boolean playing;

    /**
     * Mask pixels per 10 ms of audio, set by initAudio; it stays 0 when the mask width is not
     * positive, which makes the mask width 0 during playback.
     */
    public float stepWidth;
    /**
     * Mask width read in initAudio and restored when playback completes.
     */
    public int originalWidth;
    public Runnable progressUpdater;

    public final Context context;
    public AudioRecordUtils audioRecorder;
    public String audioFilePath;
    public static final int defaultIndex = 0;
    /**
     * Every use casts this to CalnoVikModeUploadWidget, so any other implementation throws
     * ClassCastException.
     */
    public AudioExecuteListener audioExecuteListener;

    public PopVideoNoSound noSoundPop;
    public PopVideoTooLong tooLongPop;

    public final void loadVideo(final String videoPath) {
        // A new self mode holding the video path is saved only if none exists; an existing mode
        // keeps its stored path.
        if (UserManage.getRalriTraSelfMode() == null) {
            CalnoVikSelfMode calnoVikSelfMode = new CalnoVikSelfMode();
            calnoVikSelfMode.videoPath = videoPath;
            UserManage.saveRalriTraMode(calnoVikSelfMode);
        }
        // One of the five track images is chosen at random and saved as audioWave in the self
        // mode.
        int drawableResId = audioTrackIcons[new Random().nextInt(audioTrackIcons.length)];
        binding.pageBackBtn.setImageResource(drawableResId);
        CalnoVikSelfMode calnoVikSelfMode = UserManage.getRalriTraSelfMode();
        calnoVikSelfMode.audioWave = drawableResId;
        UserManage.saveRalriTraMode(calnoVikSelfMode);
        VideoFrameManager videoFrameManager = VideoFrameManager.getInstance();
        // The trim output is always this one fixed file, so each cut replaces the previous one.
        String cropVideoFile = FileUtils.getAiboxFilesDir(context, "download_resources").concat(File.separator).concat("crop_video.mp4");
        long videoDuration = VideoFrameManager.getVideoDuration(videoPath);
        // Milliseconds become seconds as a float, so 15400 ms gives 15.4 and takes the trimming
        // branch, while 15000 ms gives 15.0 and does not.
        float duration = videoDuration / 1000.0f;
        Logger2.log("视频时长 ms = " + videoDuration);
        Logger2.log("视频时长 = " + duration);
        boolean hasSound = audioRecorder.checkIfAudioHasSound(videoPath);
        Logger2.log("===== 当前视频有无声音= " + hasSound);
        if (!hasSound) {
            ((BaseBindActivity) AppInitializer.getCurrentActivity()).hideLoading();
            // The popup is created once and reused on later silent videos.
            if (noSoundPop == null) {
                noSoundPop = new PopVideoNoSound(context);
            }
            noSoundPop.showPopupWindow();
            if (audioExecuteListener != null) {
                CalnoVikModeUploadWidget uploadWidget = (CalnoVikModeUploadWidget) audioExecuteListener;
                uploadWidget.initUi();
                uploadWidget.updateCustomModePoints(0);
                // Clears the recorder's stored audio path; the widget's own audioFilePath is left
                // as it was.
                audioRecorder.audioFilePath = "";
            }
        } else {
            if (duration <= 15f) {
                // Short videos are passed on unchanged after a 300 ms delay.
                postDelayed(new DispatchTask(3, this, videoPath), 300L);
            } else {
                // Longer videos are cut to 15.5 seconds with FFmpeg before use
                FileUtils.FileResultCallback callback = new FileUtils.FileResultCallback() {
                    @Override
                    public final void onResult(String result) {
                        CalnoVikModePlayWidget.this.post(new ImagePathResolver(CalnoVikModePlayWidget.this, 4));
                        CalnoVikModePlayWidget.this.postDelayed(new DispatchTask(3, CalnoVikModePlayWidget.this, result), 300L);
                    }
                };
                try {
                    Activity activity = AppInitializer.getCurrentActivity();
                    File croppedFile = new File(cropVideoFile);
                    // Any earlier output is deleted first, so the command never meets an existing
                    // output file.
                    if (croppedFile.exists()) {
                        Logger2.log("已存在裁剪后的文件，删除 = " + croppedFile.delete());
                    }
                    // Keeps the first 15.5 seconds; with -c copy the streams are copied without
                    // re-encoding.
                    String[] cutCommand = {"ffmpeg", "-i", videoPath, "-t", String.valueOf(15.5f), "-c", "copy", cropVideoFile};
                    // The space-joined form is built only for the log line.
                    StringBuilder sb = new StringBuilder();
                    for (String part : cutCommand) {
                        sb.append(part).append(" ");
                    }
                    Logger2.log("执行 FFmpeg 命令行：[" + sb.toString().trim() + "]");
                    // The cut runs on the manager's cached thread pool, and the task reports the
                    // output file to the callback.
                    videoFrameManager.getCachedThreadPool().submit(new FfmpegExtractTask(videoFrameManager, cutCommand, cropVideoFile, activity, callback));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure to start the cut still reaches the callback, with an empty path.
                    callback.onResult("");
                }
            }
        }
    }

    public final int[] audioTrackIcons = new int[]{R.mipmap.dance_sing_audiotrack_1, R.mipmap.dance_sing_audiotrack_2, R.mipmap.dance_sing_audiotrack_3, R.mipmap.dance_sing_audiotrack_4, R.mipmap.dance_sing_audiotrack_5};

    /**
     * Inflates the layout and looks up each required child in turn; id always holds the last id
     * looked up, so the exception names the first missing view. It runs from the constructor and
     * again on cancel, so every field set here is rebuilt.
     */
    public final void initView() {
        audioRecorder = AudioRecordUtils.getInstance(context);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_ai_pic_sing_mode_play, this, false);
        int id = R.id.img_audio_wave;
        ImageView imgAudioWave = (ImageView) ViewFinder.findChildViewById(id, root);
        if (imgAudioWave != null) {
            id = R.id.img_music_cancel;
            ImageView imgMusicCancel = (ImageView) ViewFinder.findChildViewById(id, root);
            if (imgMusicCancel != null) {
                id = R.id.img_music_play;
                ImageView imgMusicPlay = (ImageView) ViewFinder.findChildViewById(id, root);
                if (imgMusicPlay != null) {
                    id = R.id.tv_play_time;
                    TextView tvPlayTime = (TextView) ViewFinder.findChildViewById(id, root);
                    if (tvPlayTime != null) {
                        id = R.id.view_play_mask;
                        View viewPlayMask = ViewFinder.findChildViewById(id, root);
                        if (viewPlayMask != null) {
                            binding = new TitleBarBinding((ConstraintLayout) root, imgAudioWave, imgMusicCancel, imgMusicPlay, tvPlayTime, viewPlayMask);
                            playButton = imgMusicPlay;
                            playMask = viewPlayMask;
                            timeText = tvPlayTime;
                            cancelButton = imgMusicCancel;
                            playButton.setOnClickListener(this);
                            cancelButton.setOnClickListener(this);
                            // Shrinks the mask and updates the remaining time every 10 ms
                            progressUpdater = new Runnable() {
                                @Override
                                public void run() {
                                    int currentPosition = audioRecorder.getCurrentPosition();
                                    int audioDuration = audioRecorder.getAudioDuration();
                                    int leftMs = audioDuration - currentPosition;
                                    float ms10Count = (leftMs / 10f);
                                    int length = (int) (stepWidth * ms10Count);
                                    Logger2.log("获取遮罩的 ms10Count = " + ms10Count);
                                    Logger2.log("获取遮罩的 遮罩的宽度 *= " + stepWidth * ms10Count);
                                    Logger2.log("获取遮罩的 遮罩的宽度 = " + length);
                                    playMask.getLayoutParams().width = length;
                                    // Remaining seconds are truncated, so 6999 ms shows as 6
                                    // seconds.
                                    String s = StateResponseCallback.formatSeconds(leftMs / 1000);
                                    timeText.setText(s);
                                    // Reposts itself every 10 ms until pausePlayback,
                                    // onCompletion2 or cancel removes it.
                                    postDelayed(this, 10L);
                                }
                            };
                            // Clears the previous root so a repeated initView leaves exactly one
                            // layout in the widget.
                            this.removeAllViews();
                            this.addView((ConstraintLayout) binding.rootView);
                            return;
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Prepares the recorder with the path and registers this widget for playback events. The mask
     * width must be an explicit positive value in its layout params for stepWidth to be set.
     */
    public final void initAudio(String audioPath) {
        this.audioFilePath = audioPath;
        audioRecorder.initAudioConfig(audioPath, this);
        int audioDuration = audioRecorder.getAudioDuration();
        originalWidth = playMask.getLayoutParams().width;
        Logger2.log("获取遮罩的 音频时长 = " + audioDuration);
        DebugLines.appendAndLog(new StringBuilder().append("获取遮罩的 宽度 = "), originalWidth);
        if (originalWidth > 0) {
            // A 300 px mask over 15000 ms gives 0.02 px per ms, so stepWidth becomes 0.2 px per 10
            // ms.
            float pxPerMs = (float) originalWidth / audioDuration;
            Logger2.log("获取遮罩的 pxPerMs = " + pxPerMs);
            stepWidth = pxPerMs * 10;
            Logger2.log(StringUtils.newBuilder("获取遮罩的 步长 px/10ms = ").append(stepWidth).toString());
        }
        // Whole seconds, so 15400 ms becomes 15; the text is posted with FileDownloadTask and the
        // same seconds go to updateCustomModePoints.
        final int second = audioRecorder.getAudioDuration() / 1000;
        final String s = StateResponseCallback.formatSeconds(second);
        post(new FileDownloadTask(6, this, s));
        if (audioExecuteListener != null) {
            CalnoVikModeUploadWidget uploadWidget = (CalnoVikModeUploadWidget) audioExecuteListener;
            ((BaseBindActivity) AppInitializer.getCurrentActivity()).hideLoading();
            uploadWidget.playWidget.post(new u0_2(uploadWidget, 4));
            uploadWidget.post(new v0_2(uploadWidget, 8));
            uploadWidget.updateCustomModePoints(second);
        }
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    /**
     * Resets to the idle state: play icon, updater stopped, full duration shown and mask back to
     * originalWidth. The recorder is set up again with the saved path so the next play starts
     * afresh; an empty path skips this.
     */
    @Override
    public final void onCompletion2(int index) {
        DebugLines.appendAndLog(StringUtils.newBuilder("原始的遮罩宽度 originalWidth = "), originalWidth);
        playing = false;
        playButton.setImageResource(R.mipmap.music_voice_play);
        this.removeCallbacks(progressUpdater);
        if (!TextUtils.isEmpty(audioFilePath)) {
            audioRecorder.initAudioConfig(audioFilePath, this);
        }
        String s = StateResponseCallback.formatSeconds(audioRecorder.getAudioDuration() / 1000);
        timeText.setText(s);
        playMask.getLayoutParams().width = originalWidth;
    }

    /**
     * Keeps the playback position; only the icon, flag and updater change.
     */
    public final void pausePlayback() {
        playButton.setImageResource(R.mipmap.music_voice_play);
        playing = false;
        audioRecorder.pauseAudio();
        this.removeCallbacks(progressUpdater);
    }

    @Override
    public final void onPrepared(int index) {
    }

    @Override
    public final void onClick(View view) {
        if (view == playButton) {
            // playing is toggled first, so true here means a play was just requested.
            playing = !playing;
            if (playing) {
                playButton.setImageResource(R.mipmap.music_voice_stop);
            } else {
                playButton.setImageResource(R.mipmap.music_voice_play);
            }
            if (playing) {
                playButton.setImageResource(R.mipmap.music_voice_stop);
                playing = true;
                audioRecorder.playAudio();
                // The updater is posted at once, so the mask starts shrinking with the audio.
                post(progressUpdater);
            } else {
                pausePlayback();
            }
        } else if (view == cancelButton) {
            playing = false;
            // The updater is removed before the view is rebuilt so it no longer writes to the
            // discarded views.
            this.removeCallbacks(progressUpdater);
            // Re-inflating resets the mask width and time text, and then playback is stopped.
            initView();
            audioRecorder.stopAudioPlay();
            if (audioExecuteListener != null) {
                CalnoVikModeUploadWidget uploadWidget = (CalnoVikModeUploadWidget) audioExecuteListener;
                uploadWidget.initUi();
                uploadWidget.updateCustomModePoints(0);
                audioRecorder.audioFilePath = "";
            }
        }
    }

    public void setOnAudioExecuteListener(AudioExecuteListener listener) {
        this.audioExecuteListener = listener;
    }

    /**
     * Has no methods; the listener matters only through the cast to CalnoVikModeUploadWidget.
     */
    public interface AudioExecuteListener {
    }

    public CalnoVikModePlayWidget(Context context) {
        this(context, null);
    }

    public CalnoVikModePlayWidget(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalnoVikModePlayWidget(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context must be set before initView, which uses it for the recorder and the inflater.
        this.context = (Context) ContextHolder.checkNotNull(context);
        initView();
    }

}
