/*
 * Builds the music player's control bar from its layout and wires each button to one click
 * handler. It keeps a playing flag, the current music id and an ordered id list that previous and
 * next walk through. Playing starts from a list or detail record: the audio file is fetched first
 * when there is no local copy, then the play icon flips and a main-thread ticker starts moving the
 * seek bar. The ViewModel and the result registration are tied to whichever activity is current at
 * construction. Previous, next and pause reach back into the listener, which is cast to the play
 * activity.
 */
package com.privatro.libaimusic.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.util.PageActionRunnable;
import permissions.PermissionResultCallback;
import app.util.PermissionSetAdapter;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FileOpener;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.AudioDownloadCallback;
import com.privatro.libaimusic.mgr.LoadingHolder;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.presenters.BeltaRaPresenter;
import com.privatro.libaimusic.ui.BeltaRaPlayActivity;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;
import com.privatro.libaimusic.viewmodel.BeltaRaTaskViewModel;

import app.aigc.ViewModelFactory;

import app.app.AppInitializer;

import app.callbacks.ActivityRunnable;

import common.ContextHolder;

import click.ClickUtils;

import java.util.List;

import app.databinding.LayoutBeltaRaControlBinding;

import views.ViewFinder;

import app.aitool.model.AiFeatureTab;

import logging.Logger2;

import contract.PermissionRequestContract;

import ui.music.callbacks.ControlUpdateTask;
import ui.music.callbacks.FeedbackResultListener;
import ui.music.callbacks.LikeStateObserver;

/**
 * Control bar for the AI music player: seek bar, play/pause, previous/next, like/dislike,
 * make-same, share and download. Its BeltaRaPlayViewModel is scoped to the current activity, so
 * the widget shares feedback state with that page.
 */
public class BeltaRaControlWidget extends FrameLayout implements View.OnClickListener,
        BeltaRaPlaySeekBar.OnSeekBarDragClickListener {

    /**
     * Passed as defStyleAttr by the shorter constructors and as the last argument of the
     * ControlUpdateTask posts; its value is zero.
     */
    public static final int DEFAULT_TAG;
    public final AudioRecordUtils audioPlayer;
    public final Context context;
    public LayoutBeltaRaControlBinding binding;
    public BeltaRaPlaySeekBar seekBar;
    public TextView makeSameView;
    public TextView shareView;
    public TextView downloadView;
    public ImageView likeView;
    public ImageView dislikeView;
    public ImageView previousView;
    public ImageView playView;
    public ImageView nextView;
    public LinearLayout aiSourceView;
    public BeltaRaPlayViewModel playViewModel;

    static {
        DEFAULT_TAG = 0;
    }

    public BeltaRaControlWidget(Context c) {
        this(c, null);
    }

    public BeltaRaControlWidget(Context c, AttributeSet attributeSet) {
        this(c, attributeSet,DEFAULT_TAG);
    }

    /**
     * The current activity must be a BaseBindActivity or the casts here throw. Each layout view
     * looked up below must exist, or a NullPointerException naming its resource is thrown before
     * anything is wired.
     */
    public BeltaRaControlWidget(Context c, AttributeSet attributeSet, int defStyleAttr) {
        super(c, attributeSet, defStyleAttr);
        context = (Context) ContextHolder.get(c);
        audioPlayer = AudioRecordUtils.getInstance(c);
        mainHandler = new Handler(Looper.getMainLooper());
        BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        // 绑定当前宿主activity
        playViewModel = new ViewModelProvider(activity, new ViewModelFactory()).get(BeltaRaPlayViewModel.class);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_ai_music_control, this, false);
        int id = R.id.ai_music_play_seek_bar;
        BeltaRaPlaySeekBar playSeekBar = (BeltaRaPlaySeekBar) ViewFinder.find(id, v);
        if (playSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_music_dislike;
        ImageView imgMusicDislike = (ImageView) ViewFinder.find(id, v);
        if (imgMusicDislike == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_music_like;
        ImageView imgMusicLike = (ImageView) ViewFinder.find(id, v);
        if (imgMusicLike == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_music_play;
        ImageView imgMusicPlay = (ImageView) ViewFinder.find(id, v);
        if (imgMusicPlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_next_music;
        ImageView imgNextMusic = (ImageView) ViewFinder.find(id, v);
        if (imgNextMusic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.img_previous_music;
        ImageView imgPreviousMusic = (ImageView) ViewFinder.find(id, v);
        if (imgPreviousMusic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.ll_top_function;
        LinearLayout functionWidget = (LinearLayout) ViewFinder.find(id, v);
        if (functionWidget == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.tv_download;
        TextView tvDownload = (TextView) ViewFinder.find(id, v);
        if (tvDownload == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.tv_make_same;
        TextView tvMakeSame = (TextView) ViewFinder.find(id, v);
        if (tvMakeSame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }
        id = R.id.tv_share;
        TextView tvShare = (TextView) ViewFinder.find(id, v);
        if (tvShare == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    v.getResources().getResourceName(id)));
        }

        // The inflated root must be a ConstraintLayout for this cast; the ll_top_function view is
        // not part of the binding and is kept only in aiSourceView.
        binding = new LayoutBeltaRaControlBinding((ConstraintLayout) v,
                playSeekBar,
                imgMusicDislike,
                imgMusicLike,
                imgMusicPlay,
                imgNextMusic,
                imgPreviousMusic,
                tvDownload,
                tvMakeSame,
                tvShare
        );

        makeSameView = tvMakeSame;
        shareView = tvShare;
        downloadView = tvDownload;
        seekBar = playSeekBar;
        likeView = imgMusicLike;
        dislikeView = imgMusicDislike;
        previousView = imgPreviousMusic;
        playView = imgMusicPlay;
        nextView = imgNextMusic;
        aiSourceView = functionWidget;

        // Every button routes to onClick, which tells them apart by identity; the seek bar reports
        // drags to this widget through its own listener.
        makeSameView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
        previousView.setOnClickListener(this);
        playView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        seekBar.setOnSeekBarDragClickListener(this);

        // The layout was inflated with attachToRoot false, so it only appears once added here.
        addView(binding.getRoot());
        // The record callback is handed to the player on every playAudioFromPath call below, so
        // one instance serves the whole widget.
        if (playCallback == null) {
            playCallback = new BeltaRaRecordCallback(this, activity);
        }
        // 监听当前歌曲【收藏、踩】状态返回
        playViewModel.feedbackStateData.observe(activity, new LikeStateObserver(this));
        // 权限申请
        PermissionRequestContract contract = new PermissionRequestContract();
        // Registering for an activity result here means the widget must be constructed before the
        // activity reaches STARTED; AndroidX throws IllegalStateException otherwise.
        activity.registerForActivityResult(contract, new PermissionResultCallback(this, 2));

        // 审核开关
        if (UserManage.isWaterMarkAudit()) {
            // Share and make-same are hidden; download, like, dislike and the playback buttons
            // stay visible.
            LayoutBeltaRaControlBinding binding = BeltaRaControlWidget.this.binding;
            binding.shareView.setVisibility(GONE);
            binding.makeSameView.setVisibility(GONE);
        }
    }

    // 监听器
    public interface OnMusicControlListener {}

    public void setOnMusicControlListener(OnMusicControlListener listener) {
        this.musicControlListener = listener;
    }

    public OnMusicControlListener musicControlListener;

    /**
     * Ordered ids that previous and next walk through; it must be set before those buttons are
     * pressed, since onClick calls size() on it.
     */
    public List<Integer> musicIds;
    /**
     * Id of the song shown; previous and next move it through musicIds, and make-same, share and
     * download look it up in the local database.
     */
    public int currentMusicId;
    /**
     * True between startPlayback and pausePlayback; the play button reads it to decide whether to
     * pause or play.
     */
    public boolean playing;
    /**
     * Last records handed to playListEntity and playDetailEntity; when the player has nothing to
     * resume, the play button replays the detail record first, then the list record.
     */
    public BeltaRaListEntity listEntity;
    public BeltaRaDetailEntity detailEntity;
    public BeltaRaPresenter presenter;
    public BeltaRaTaskViewModel musicCreator;
    /**
     * Main-looper handler, so the progress ticker and the posted UI tasks run on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Created lazily by startProgressTicker and reused, so removeCallbacks can find and cancel the
     * one posted ticker.
     */
    public ProgressUpdater progressUpdater;
    public BeltaRaRecordCallback playCallback;

    /**
     * Dispatches on which view was tapped; a view that matches none of the buttons is ignored.
     */
    @Override
    public final void onClick(View v) {
        if (v == makeSameView) {
            ContextHolder.get(context);
            // When either feature check returns true, the tap ends here and nothing is shown.
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_MUSIC.id)
                    || FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdG)) {
                return;
            }
            BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
            // Make-same needs the song's local record. A missing record, or one whose
            // getIsAbsoluteMusic is false, closes the page and returns closeType "1" with the
            // current id as the result, leaving the next step to the caller.
            BeltaRaListEntity listEntity = MusicProgressManage.queryDbByMusicId(currentMusicId);
            if (listEntity == null) {
                activity.hideLoading();
                Intent intent = new Intent();
                intent.putExtra("closeType", "1");
                intent.putExtra("currentMusicId", currentMusicId);
                activity.setResult(Activity.RESULT_OK, intent);
                Logger2.debug("当前 Activity = " + activity);
                activity.finish();
                activity.overridePendingTransition(R.anim.anim_ai_music_other_enter, R.anim.anim_ai_music_play_exit);
                return;
            }
            // Loading stays up in this branch. With the tg switch on, the song's inspiration
            // starts an idea task; otherwise it is sent through the presenter with the other text
            // fields empty.
            activity.showLoading();
            if (listEntity.getIsAbsoluteMusic()) {
                if (UserManage.isTgSwitchOn()) {
                    musicCreator.startIdeaTask(listEntity.musicInspiration);
                } else {
                    presenter.reportScript(true, "", 1,
                            listEntity.musicInspiration, "", "");
                }
            } else {
                activity.hideLoading();
                Intent intent = new Intent();
                intent.putExtra("closeType", "1");
                intent.putExtra("currentMusicId", currentMusicId);
                activity.setResult(Activity.RESULT_OK, intent);
                Logger2.debug("当前 Activity = " + activity);
                activity.finish();
                activity.overridePendingTransition(R.anim.anim_ai_music_other_enter, R.anim.anim_ai_music_play_exit);
            }
        }
        else if (v == shareView || v == downloadView) {
            // Share and download behave the same: non-VIP users are sent to the payment page, and
            // VIP users get the audio file.
            if (!UserManage.isVip()) {
                FuncPermChecker.jumpToVipPay(AiFeatureTab.AI_MUSIC.id);
                return;
            }
            // Double-checked lazy creation of the shared LoadingHolder, which is then handed to
            // the download callback.
            if (LoadingHolder.instance == null) {
                synchronized (LoadingHolder.class) {
                    if (LoadingHolder.instance == null) {
                        LoadingHolder.instance = new LoadingHolder();
                    }
                }
            }
            LoadingHolder loader = LoadingHolder.instance;
            int musicId = currentMusicId;
            BeltaRaListEntity listEntity = MusicProgressManage.queryDbByMusicId(musicId);
            // With no local record, the tap does nothing.
            if (listEntity != null) {
                Activity activity = AppInitializer.getCurrentActivity();
                // Without a local copy, the audio is downloaded into the ai_music files dir, named
                // from the id and song name with the extension taken from the remote URL. With a
                // local copy, the file is opened by the system as audio/mpeg.
                if (TextUtils.isEmpty(listEntity.localAudioUrl)) {
                    String dir = FileUtils.getAiboxFilesDir(activity, "ai_music");
                    String fileName = MusicProgressManage.buildSafeFileName(musicId, listEntity.musicName);
                    String suffix = MusicProgressManage.fileExtension(listEntity.audioUrl);
                    FileUtils.downloadFileToPath(listEntity.audioUrl, dir,
                            fileName.concat("\\.").concat(suffix),
                            new AudioDownloadCallback(loader, listEntity));
                } else {
                    String localAudioUrl = listEntity.localAudioUrl;
                    FileOpener.openFile(AppInitializer.getCurrentActivity(), localAudioUrl, "audio/mpeg");
                }
            }
        } else if (v == likeView) {
            // 收藏
            playViewModel.updateLikeState(currentMusicId, 1, 2, "");
        } else if (v == dislikeView) {
            // 踩
            DialogUtils.showFeedbackWindow(6, new FeedbackResultListener(this));
        } else if (v == previousView) {
            // 上一首
            if (!ClickUtils.isFastClick(previousView)) {
                // Finds the position of currentMusicId; the Integer elements are unboxed, so ids
                // compare by value. Example with musicIds [7, 9, 4]: at 9, p is 1, so previous is
                // disabled and the song becomes 7. At 7, or at an id not in the list, the tap does
                // nothing.
                int p = -1;
                for (int i = 0; i < musicIds.size(); i++) {
                    if (musicIds.get(i) == currentMusicId) {
                        p = i;
                        break;
                    }
                }
                if (p == -1) {
                    return;
                }
                if (p == 0) {
                    return;
                }
                // Both buttons are re-enabled first, so stepping back always clears a disabled
                // next; only landing on the first entry disables previous.
                previousView.setEnabled(true);
                nextView.setEnabled(true);
                if (p == 1) {
                    previousView.setEnabled(false);
                    nextView.setEnabled(true);
                }
                p = p - 1;
                currentMusicId = musicIds.get(p);
                // The old audio is stopped and the bar put into paused state before the page loads
                // the new id.
                audioPlayer.stopAudioPlay();
                pausePlayback();
                if (musicControlListener != null) {
                    // musicControlListener is assumed to be an BeltaRaPlayActivity. Any other
                    // listener type would throw ClassCastException here.
                    BeltaRaPlayActivity activity = (BeltaRaPlayActivity) musicControlListener;
                    // The id is copied to the activity's controlWidget so that widget agrees with
                    // this one before loadMusic runs.
                    activity.controlWidget.currentMusicId = currentMusicId;
                    activity.loadMusic(currentMusicId);
                }
            }
        } else if (v == playView) {
            // 播放
            if (playing) {
                // The flag flips first, so the branch below acts on the new state.
                pausePlayback();
            } else {
                startPlayback();
            }
            // 播放录音
            if (playing) {
                // 开始播放
                if (audioPlayer != null) {
                    // Resumes when the player reports audio in progress. Otherwise it replays the
                    // stored detail record, then the list record; with neither stored, only the
                    // bar's state changes.
                    if (audioPlayer.getIsAudioPlay()) {
                        audioPlayer.resumeAudioPlay();
                    } else if (detailEntity != null) {
                        playDetailEntity(detailEntity);
                    } else if (listEntity != null) {
                        playListEntity(listEntity);
                    }
                }
            } else { // 暂停播放
                audioPlayer.pauseAudioPlay();
            }
        } else if (v == nextView) {
            // 下一首
            if (ClickUtils.isFastClick(nextView)) {
                return;
            }
            // Example with musicIds [7, 9, 4]: at 7 the song becomes 9 with both buttons enabled.
            // At 9, p equals size - 2, so next is disabled and the song becomes 4. At 4, p + 1
            // reaches the size, next is disabled and nothing else happens.
            int p = -1;
            for (int i = 0; i < musicIds.size(); i++) {
                if (musicIds.get(i) == currentMusicId) {
                    p = i;
                    break;
                }
            }
            if (p == -1) {
                return;
            }
            previousView.setEnabled(true);
            nextView.setEnabled(true);
            if (p == musicIds.size() - 2) {
                previousView.setEnabled(true);
                nextView.setEnabled(false);
            }
            p = p + 1;
            int size = musicIds.size();
            if (p >= size) {
                previousView.setEnabled(true);
                nextView.setEnabled(false);
                return;
            }
            currentMusicId = musicIds.get(p);
            audioPlayer.stopAudioPlay();
            pausePlayback();
            if (musicControlListener != null) {
                // Same cast to the play activity as in the previous branch.
                BeltaRaPlayActivity activity = (BeltaRaPlayActivity) musicControlListener;
                activity.controlWidget.currentMusicId = currentMusicId;
                activity.loadMusic(currentMusicId);
            }
        }

    }

    /**
     * Marks playing, shows the pause icon, posts a page action to the UI thread, starts the ticker
     * and hides the current activity's loading. In the download path of the play methods, this is
     * the only place that loading is hidden.
     */
    public final void startPlayback() {
        playing = true;
        playView.setImageResource(R.mipmap.music_zt_icon);
        mainHandler.post(new PageActionRunnable(this,
                5));
        // ui线程更新进度条
        startProgressTicker();
        ((BaseBindActivity) AppInitializer.getCurrentActivity()).hideLoading();
    }

    // 暂停播放
    public final void pausePlayback() {
        // Pausing the audio and cancelling the ticker go through the listener's activity and its
        // controlWidget, and happen only when a listener is set; the icon change and the posted
        // task happen either way.
        playing = false;
        if (musicControlListener != null) {
            BeltaRaPlayActivity activity = (BeltaRaPlayActivity) musicControlListener;
            AudioRecordUtils.getInstance(activity).pauseAudioPlay();
            activity.controlWidget.mainHandler.removeCallbacks(activity.controlWidget.progressUpdater);
        }
        playView.setImageResource(R.mipmap.music_bf_icon);
        mainHandler.post(new PermissionSetAdapter(this,
                5));
    }

    // 更新ui线程数据
    public final void startProgressTicker() {
        // Removing before posting keeps a single ticker chain running even when this is called
        // while one is already scheduled.
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater(this);
        }
        mainHandler.removeCallbacks(progressUpdater);
        mainHandler.post(progressUpdater);
    }

    /**
     * Stores the record and shows loading. It then plays the local file at once, or downloads
     * audioUrl into the ai_music dir and plays from the callback. Either way, the duration is
     * posted to the UI and the ticker is started here, whatever the state of the download.
     */
    public final void playListEntity(BeltaRaListEntity listEntity) {
        this.listEntity = listEntity;
        BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        activity.showLoading();
        String localAudioUrl = listEntity.localAudioUrl;
        String audioUrl = listEntity.audioUrl;
        int musicSecDuration = listEntity.musicSecDuration;
        // A one-element array lets the anonymous callback write the path, since captured locals
        // must be effectively final.
        final String[] musicFilePath = new String[1];
        if (TextUtils.isEmpty(localAudioUrl)) {
            FileUtils.FileResultCallback callback = new FileUtils.FileResultCallback() {
                @Override
                public final void onResult(String filepath) {
                    musicFilePath[0] = filepath;
                    // 按下播放
                    startPlayback();
                    // When the player reports audio in progress, it is resumed rather than
                    // restarted from the new path.
                    if (audioPlayer.getIsAudioPlay()) {
                        audioPlayer.resumeAudioPlay();
                    } else {
                        audioPlayer.playAudioFromPath(musicFilePath[0], playCallback);
                    }
                }
            };
            FileUtils.downloadFileWithCallback(audioUrl,
                    FileUtils.getAiboxFilesDir(activity, "ai_music"),
                    callback);
        } else {
            musicFilePath[0] = localAudioUrl;
            // 按下播放
            startPlayback();
            if (audioPlayer.getIsAudioPlay()) {
                audioPlayer.resumeAudioPlay();
            } else {
                audioPlayer.playAudioFromPath(musicFilePath[0], playCallback);
            }
            // 关闭loading
            activity.hideLoading();
        }
        mainHandler.post(new ControlUpdateTask(musicSecDuration, this, DEFAULT_TAG));
        // ui线程更新进度条
        startProgressTicker();
    }

    /**
     * Same flow as playListEntity for a detail record, except that the local file is always played
     * from the start and the downloaded path is handed to an ActivityRunnable on the UI thread.
     */
    public final void playDetailEntity(BeltaRaDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        activity.showLoading();
        int musicSecDuration = detailEntity.duration;
        String audioLocalUrl = detailEntity.audioFilePath;
        String audioUrl = detailEntity.audioUrl;
        final String[] musicFilePath = new String[1];
        if (TextUtils.isEmpty(audioLocalUrl)) {
            FileUtils.FileResultCallback callback = new FileUtils.FileResultCallback() {
                @Override
                public final void onResult(String filepath) {
                    musicFilePath[0] = filepath;
                    TextUtils2.logConcat("playMusic onWriteFinish 音乐播放路径 = ", musicFilePath[0]);
                    // 立即开始播放
                    startPlayback();
                    activity.runOnUiThread(new ActivityRunnable(2, BeltaRaControlWidget.this, musicFilePath[0]));
                }
            };
            FileUtils.downloadFileWithCallback(audioUrl,
                    FileUtils.getAiboxFilesDir(activity, "ai_music"),
                    callback);

        } else {
            musicFilePath[0] = audioLocalUrl;
            // 立即开始播放
            startPlayback();
            audioPlayer.playAudioFromPath(musicFilePath[0], playCallback);
            // 关闭loading
            activity.hideLoading();
        }
        mainHandler.post(new ControlUpdateTask(musicSecDuration, this, DEFAULT_TAG));
        // ui线程更新进度条
        startProgressTicker();
    }

}
