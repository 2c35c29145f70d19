/*
 * Shows the playback page for one generated song, with a ViewPager2 for sliding between the ids
 * passed in the launching intent and a control widget that drives playback. initViews wires the
 * views and reads the intent, and initData then connects the view models and presenter, registers
 * observers and calls loadMusic. loadMusic plays from the local greenDAO row when it is complete;
 * otherwise it fetches the detail, whose observer stores the row, downloads audio and cover, and
 * posts ResultToastTask. Task-start results close the page with RESULT_OK and closeType "0", and
 * exitPage is the only place finish is called.
 */
package com.privatro.libaimusic.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.privatro.baselib.utils.DebugLines;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ActivityContextHelper;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.db.greendao.BeltaRaListEntityDao;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaDetailEntity;
import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpArgResult;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AudioRecordUtils;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.AiBoxBlurImageView;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.pop.PopMusicPlayToolMore;
import com.privatro.libaimusic.presenters.BeltaRaPresenter;
import com.privatro.libaimusic.ui.fragment.BeltaRaHistoryFragment;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;
import com.privatro.libaimusic.viewmodel.BeltaRaTaskViewModel;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;

import logging.Logger2;

import json.JsonParser;

import app.aigc.ViewModelFactory;

import app.core.StringUtils;

import app.beltara.history.MusicPagerAdapter;

import app.beltara.pager.PageSlideListener;
import app.beltara.pager.PageSelectTask;
import app.beltara.pager.ResultToastTask;

import app.app.AppInitializer;

import tasks.TranscribeTask;

import views.ViewFinder;

import bindings.SlideIndicatorViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Acts both as the control widget's listener and as the presenter's view, so presenter answers
 * arrive through the on...Result methods below.
 */
public class BeltaRaPlayActivity extends BaseBindActivity
        implements BeltaRaControlWidget.OnMusicControlListener, Contact.BeltaRaStyleDataView {

    /**
     * Static, so it outlives the activity instance. releaseResources nulls it, and onClick hands
     * it to the more-tools popup as its data-change callback.
     */
    public static BeltaRaHistoryFragment currentFragment;
    public SlideIndicatorViews binding;
    public PopMusicPlayToolMore toolMorePopup;
    public BeltaRaPlayViewModel viewModel;
    /**
     * Id of the song the page opened on, taken from the intent extra KEY_MUSIC_ID (0 when the
     * extra is absent). It is later used to look up the local row.
     */
    public int musicId;
    public ViewPager2 viewPager;
    public ImageView closeButton;
    public ImageView moreButton;
    public BeltaRaControlWidget controlWidget;
    public int musicType;
    /**
     * Ordered song ids from the intent extra KEY_BUNDLE_DATA. initData uses its first and last
     * entries to enable or disable the previous and next buttons.
     */
    public ArrayList musicIdList;
    public PageSlideListener pageChangeListener;

    @Override
    public final BasePresenter createPresenter() {
        return new BeltaRaPresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_music_play, null, false);
        // missingId always holds the id of the lookup in progress, so if any required child is
        // absent, the exception below names that first missing view.
        int missingId = R.id.ai_music_control;
        BeltaRaControlWidget beltaRaControl = (BeltaRaControlWidget) ViewFinder.findChildView(missingId, view);
        if (beltaRaControl != null) {
            missingId = R.id.img_blur_bg;
            AiBoxBlurImageView imgBlurBg = (AiBoxBlurImageView) ViewFinder.findChildView(missingId, view);
            if (imgBlurBg != null) {
                missingId = R.id.img_page_close;
                ImageView imgPageClose = (ImageView) ViewFinder.findChildView(missingId, view);
                if (imgPageClose != null) {
                    missingId = R.id.img_tool_more;
                    ImageView imgToolMore = (ImageView) ViewFinder.findChildView(missingId, view);
                    if (imgToolMore != null) {
                        missingId = R.id.linear_indicator;
                        LinearLayout linearIndicator = (LinearLayout) ViewFinder.findChildView(missingId, view);
                        if (linearIndicator != null) {
                            missingId = R.id.linear_play_container;
                            // The play container and the mask are only checked for presence; they
                            // are not kept in the binding.
                            if ((LinearLayoutCompat) ViewFinder.findChildView(missingId, view) != null) {
                                missingId = R.id.view_mask;
                                if (ViewFinder.findChildView(missingId, view) != null) {
                                    missingId = R.id.view_pager_disc_words;
                                    ViewPager2 viewPagerDiscWords = (ViewPager2) ViewFinder.findChildView(missingId, view);
                                    if (viewPagerDiscWords != null) {
                                        missingId = R.id.view_top_bg;
                                        View topBackground = ViewFinder.findChildView(missingId, view);
                                        if (topBackground != null) {
                                            missingId = R.id.view_vp_selected;
                                            View viewVpSelected = ViewFinder.findChildView(missingId, view);
                                            if (viewVpSelected != null) {
                                                missingId = R.id.view_vp_unselected;
                                                View viewVpUnselected = ViewFinder.findChildView(missingId, view);
                                                if (viewVpUnselected != null) {
                                                    // The layout root must be a ConstraintLayout,
                                                    // because initViews later applies a ConstraintSet to
                                                    // binding.root.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new SlideIndicatorViews(root, beltaRaControl, imgBlurBg,
                                                            imgPageClose, imgToolMore, linearIndicator,
                                                            viewPagerDiscWords, topBackground, viewVpSelected,
                                                            viewVpUnselected);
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
        // Reached only when one of the chained lookups returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initData() {
        // Both view models come from the same provider, so they share this activity's scope. The
        // task view model is handed to the widget as musicCreator.
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelFactory());
        viewModel = provider.get(BeltaRaPlayViewModel.class);
        BeltaRaTaskViewModel vm = provider.get(BeltaRaTaskViewModel.class);
        BeltaRaControlWidget widget = controlWidget;
        // initData relies on controlWidget, musicId and musicIdList already being set by
        // initViews; otherwise these reads fail.
        widget.musicCreator = vm;
        int currentId = musicId;
        List ids = musicIdList;
        widget.currentMusicId = currentId;
        widget.musicIds = ids;
        // ids must be non-null and hold at least one entry, or these lookups throw.
        int firstId = (Integer) ids.get(0);
        int lastId = (Integer) ids.get(ids.size() - 1);
        // 第一首或最后一首时禁用对应的切换按钮
        if (currentId == firstId) {
            widget.previousView.setEnabled(false);
            widget.nextView.setEnabled(true);
        } else if (currentId == lastId) {
            widget.previousView.setEnabled(true);
            widget.nextView.setEnabled(false);
        }
        // The like state from the local row picks the icons: 1 shows only the selected like, 2
        // shows only the selected dislike, and any other value shows both unselected. With no row,
        // the icons are left as they are.
        BeltaRaListEntity likeEntity = MusicProgressManage.queryDbByMusicId(currentId);
        if (likeEntity != null) {
            int musicLikeState = likeEntity.musicLikeState;
            if (musicLikeState == 1) {
                widget.likeView.setImageResource(R.mipmap.music_zan_s);
                widget.likeView.setVisibility(View.VISIBLE);
                widget.dislikeView.setVisibility(View.GONE);
            } else if (musicLikeState == 2) {
                widget.dislikeView.setImageResource(R.mipmap.music_lan_s);
                widget.dislikeView.setVisibility(View.VISIBLE);
                widget.likeView.setVisibility(View.GONE);
            } else {
                widget.likeView.setImageResource(R.mipmap.music_zan);
                widget.dislikeView.setVisibility(View.VISIBLE);
                widget.dislikeView.setImageResource(R.mipmap.music_lan);
                widget.likeView.setVisibility(View.VISIBLE);
            }
        }
        controlWidget.presenter = (BeltaRaPresenter) getPresenter();
        // Handles the task view model's start result. Loading is hidden first, and a null result
        // does nothing more.
        vm.getIdeaResult().observe(this, new Observer<HttpArgResult>() {
            @Override
            public void onChanged(HttpArgResult result) {
                hideLoading();
                if (result != null) {
                    // Code 1 means the task started: the page returns RESULT_OK with closeType "0"
                    // and exits.
                    if (result.code == 1) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("closeType", "0");
                                setResult(Activity.RESULT_OK, intent);
                                exitPage();

                            }
                        });

                    } else {
                        String resultMsg = result.msg;
                        int resultCode = result.code;
                        // The server's fixed "task already in progress" message is logged with
                        // haveMaking=1 and triggers DialogUtils.runOnMainThread. Any other failure
                        // message is just toasted.
                        if (!TextUtils.isEmpty(resultMsg) && resultMsg.equals("当前存在进行中的任务")) {
                            UserManage.reportLog(AppInitializer.appContext, "music_start_task",
                                    StringUtils.newBuilder("&error=").append(AppUtils.urlEncode(resultMsg))
                                            .append("&code=").append(resultCode).append("&haveMaking=1")
                                            .toString());
                            DialogUtils.runOnMainThread();
                        } else {
                            Toast.makeText(BeltaRaPlayActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

        // The greenDAO session is a shared static that is opened lazily. The same null check is
        // repeated before each use below.
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
        }
        BeltaRaListEntityDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
        // Detail observer. Code 0 is treated as failure: the widget's progress updates stop, a
        // toast is shown, and the page exits.
        viewModel.musicDetailResult.observe(this, new Observer<HttpResult<BeltaRaDetailEntity>>() {
            @Override
            public void onChanged(HttpResult<BeltaRaDetailEntity> result) {
                Logger2.log("音乐 这里是主播放页面的观察者回调");
                if (result.code == 0) {
                    BeltaRaControlWidget playWidget = controlWidget;
                    playWidget.mainHandler.removeCallbacks(playWidget.progressUpdater);
                    Toast.makeText(BeltaRaPlayActivity.this, "获取音乐信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    hideLoading();
                    exitPage();
                } else {
                    BeltaRaDetailEntity detail = result.result;
                    int currentMusicId = detail.id;

                    String jsonString = new JsonParser().toJson(detail);

                    Logger2.log("音乐 这里是主播放页面的观察者回调 resultJson = " + jsonString);


                    // A missing row is inserted, with the detail's prompt stored as the words. An
                    // existing type-1 row with empty words gets the prompt filled in. This is the
                    // same condition that makes loadMusic refetch the detail, so the next load of
                    // that id plays from the database.
                    BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(currentMusicId);
                    if (entity == null) {
                        DebugLines.appendAndLog(new StringBuilder().append("插入音乐 id = "), detail.id);
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                        }
                        AbstractDao entityDao = DbMigrationHelper.daoSession.beltaRaListDao;
                        BeltaRaListEntity newEntity = MusicProgressManage.convertDataToBeltaRaListEntity(null, detail.id,
                                detail.status, detail.audioUrl, detail.coverUrl, detail.title,
                                detail.getTags(), detail.audioLikeOrDislike, detail.promptLikeOrDislike,
                                detail.duration, detail.timbre, detail.musicGenre, detail.musicEmotions,
                                detail.inspiration, detail.instrument, detail.rhythm, detail.absoluteMusic);
                        newEntity.musicWords = detail.prompt;
                        entityDao.insert(newEntity);
                    } else {
                        if (entity.musicType == 1 && TextUtils.isEmpty(entity.musicWords)) {
                            entity.musicWords = detail.prompt;
                            beltaRaListEntityDao.update(entity);
                        }
                    }
                    String url = detail.audioUrl;
                    String coverUrl = detail.coverUrl;
                    Activity safeActivity = AppInitializer.getCurrentActivity();
                    String musicName = detail.title;
                    // The local audio name is the safe name built from id and title, plus the
                    // extension taken from the URL. The cover goes to the same ai_music directory.
                    String fileName = MusicProgressManage.buildSafeFileName(detail.id, musicName);
                    String cache = FileUtils.getAiboxFilesDir(safeActivity, "ai_music");
                    // The audio and cover downloads run with their own callbacks keyed by
                    // currentMusicId. ResultToastTask is posted right after starting them, without
                    // waiting for either download.
                    FileUtils.downloadFileToPath(url, cache, fileName + "." + MusicProgressManage.fileExtension(url), new LocalAudioDownloadCallback(BeltaRaPlayActivity.this, currentMusicId));
                    FileUtils.downloadFileWithCallback(coverUrl, cache, new CoverDownloadCallback(BeltaRaPlayActivity.this, currentMusicId));
                    runOnUiThread(new ResultToastTask(currentMusicId, BeltaRaPlayActivity.this, 0));

                }
            }


        });
        // Called only after both observers are registered, so a detail answer for this id is never
        // missed.
        loadMusic(musicId);
    }

    /**
     * Stops audio, detaches the page listener, clears the static fragment reference and removes
     * the pending progress callback, so nothing keeps running against this activity after release.
     */
    @Override
    public final void releaseResources() {
        AudioRecordUtils.getInstance(this).stopAudioPlay();
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        currentFragment = null;
        BeltaRaControlWidget widget = controlWidget;
        widget.mainHandler.removeCallbacks(widget.progressUpdater);
    }

    @Override
    public final void initViews() {
        // Makes the page edge-to-edge, with transparent status and navigation bars and dark
        // status-bar icons.
        StatusBarHelper.darkMode = true;
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarHelper.setStatusBarDarkMode(false, this);
        window.setNavigationBarColor(Color.TRANSPARENT); // Navigation bar background color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // Allow drawing status bar and navigation bar backgrounds
        window.setStatusBarColor(Color.TRANSPARENT);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);

        // 顶部背景贴住父布局顶部，高度与状态栏一致
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints first keeps every other view's layout; only the top
        // background is re-anchored to the parent top, given the measured status-bar height, and
        // stretched to both sides.
        constraintSet.clone(binding.root);

        int topBackgroundId = binding.topBackground.getId();
        constraintSet.connect(topBackgroundId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.clear(topBackgroundId, ConstraintSet.BOTTOM);
        constraintSet.clear(topBackgroundId, ConstraintSet.BASELINE);
        constraintSet.constrainHeight(topBackgroundId, statusBarHeight);

        constraintSet.connect(binding.topBackground.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(binding.topBackground.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        binding.root.setConstraintSet(constraintSet);


        //监听返回事件
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back presses and the close button both go through exitPage, so audio is stopped
                // and the exit animation runs.
                exitPage();
            }
        });

        closeButton = binding.imgPageClose;
        moreButton = binding.imgToolMore;

        viewPager = binding.viewPagerDiscWords;
        controlWidget = binding.beltaRaControl;

        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        controlWidget.setOnMusicControlListener(this);

        Intent intent = getIntent();

        musicId = intent.getIntExtra("KEY_MUSIC_ID", 0);
        // musicType defaults to 1 when the extra is absent.
        musicType = intent.getIntExtra("KEY_MUSIC_TYPE", 1);
        musicIdList = intent.getIntegerArrayListExtra("KEY_BUNDLE_DATA");
        BeltaRaControlWidget widget = controlWidget;
        int type = musicType;
        // 根据音乐类型与用户状态决定是否显示来源标识
        if (type == 1 && !UserManage.isVip() || type == 2 && UserManage.isVip() || type == 3) {
            widget.aiSourceView.setVisibility(View.VISIBLE);
        } else {
            widget.aiSourceView.setVisibility(View.GONE);
        }
        MusicPagerAdapter musicAdapter = new MusicPagerAdapter(this, musicId);

        // Keeping two pages on each side alive means neighbouring songs are laid out before the
        // user slides to them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(musicAdapter);
        // The listener is kept in a field so releaseResources can unregister the same instance.
        pageChangeListener = new PageSlideListener(this);
        viewPager.registerOnPageChangeCallback(pageChangeListener);

    }

    /**
     * Stops audio before finishing. On API 34 and above the close transition is set with
     * overrideActivityTransition; on older versions overridePendingTransition is used.
     */
    public final void exitPage() {
        AudioRecordUtils.getInstance(BeltaRaPlayActivity.this).stopAudioPlay();
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.anim_ai_music_play_exit);
        } else {
            overridePendingTransition(0, R.anim.anim_ai_music_play_exit);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1001 with RESULT_OK forwards the picked image to the report popup. This
        // happens only if the more-tools popup has already been created.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            PopMusicPlayToolMore popup = this.toolMorePopup;
            if (popup != null) {
                popup.getReportPopup().handlePickedImage(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == closeButton) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view == moreButton) {
            // The popup is created once and reused. Each opening refreshes its fragment callback,
            // the current id from the widget, the local row and title, and the play view model.
            if (toolMorePopup == null) {
                toolMorePopup = new PopMusicPlayToolMore(this);
            }
            PopMusicPlayToolMore popup = toolMorePopup;
            popup.dataChangeCallback = currentFragment;
            BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(popup.musicIndex = controlWidget.currentMusicId);
            popup.music = entity;
            if (entity != null) {
                popup.musicTitle = entity.musicName;
            }
            toolMorePopup.playViewModel = viewModel;
            toolMorePopup.showPopupWindow(moreButton);
        }
    }


    @Override
    public final void onMusicReportOnResult(int code, BeltaRaScriptReportEntity beltaRaScriptReportEntity, String msg, boolean bool, int type2) {
        // Code 0 ends the report flow. Any other code starts a music task from the first task id
        // in the report, with the other arguments set to "0" or empty, and loading stays visible
        // until onMusicStartTaskResult.
        if (code == 0) {
            hideLoading();
        } else {
            try {
                String taskId = beltaRaScriptReportEntity.getTaskList().get(0).getTaskId();
                BeltaRaPresenter startMusicTask = (BeltaRaPresenter) getPresenter();
                startMusicTask.startMusicTask2(BeltaRaPlayActivity.this, "0", "", "0", "", "",
                        "", taskId, "", "");
            } catch (Exception e) {
                hideLoading();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onMusicStartTaskResult(int code, BeltaRaScriptReportEntity beltaRaScriptReportEntity, String msg) {
        // Loading is hidden for every outcome.
        hideLoading();
        if (code == 1) {

            // A successful start closes the page only if a local row exists for musicId; without
            // one, the page stays open.
            BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
            if (entity == null) {
                return;
            }
            TextUtils.isEmpty(entity.musicInspiration);
            runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("closeType", "0");
                    setResult(Activity.RESULT_OK, intent);
                    exitPage();
                }
            });
        } else {
            // Of the failures, only the in-progress message is handled, by logging and showing the
            // dialog; any other failure is dropped silently.
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("当前存在进行中的任务")) {
                    UserManage.reportLog(AppInitializer.appContext, "music_start_task",
                            StringUtils.newBuilder("&error=").append(AppUtils.urlEncode(msg)).append("&code=")
                                    .append(code).append("&haveMaking=1").toString());
                    DialogUtils.runOnMainThread();
                }
            }

        }
    }

    @Override
    public final void onMusicStyleByContentOnResult(int code, BeltaRaRecStyleEntity result, String msg) {
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Pause playback when the page is not visible
        controlWidget.pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On resume the widget restarts playback and the shared audio player resumes, mirroring
        // the pause in onPause.
        controlWidget.startPlayback();
        AudioRecordUtils.getInstance(this).resumeAudioPlay();
    }


    /**
     * Shows loading and chooses between the network and the local row. With no row, or a type-1
     * row without words, the detail is fetched and the detail observer in initData takes over.
     */
    public final void loadMusic(int content) {
        Logger2.log("音乐 音乐 ID => " + content);
        showLoading();
        BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(content);
        if (entity == null) {
            BeltaRaPlayViewModel musicPlayViewModel = viewModel;
            musicPlayViewModel.loadMusicDetail(content);
        } else {
            Logger2.log("音乐 音乐 ID => " + entity.music_id);
            Logger2.log("音乐 音乐名称 => " + entity.musicName);
            Logger2.log("音乐 音乐封面路径 => " + entity.localCoverUrl);

            //类型为 1 且没有音乐词时重新查询详情
            if (entity.musicType == 1 && TextUtils.isEmpty(entity.musicWords)) {
                viewModel.loadMusicDetail(content);
                return;
            }

            // Plays from the local row at once. The cover is downloaded only when no local path is
            // stored, and the new path is written back to the row before the TranscribeTask is
            // posted.
            controlWidget.playListEntity(entity);
            if (TextUtils.isEmpty(entity.localCoverUrl)) {
                String filesDir = FileUtils.getAiboxFilesDir(BeltaRaPlayActivity.this, "ai_music");

                FileUtils.downloadFileWithCallback(entity.coverUrl, filesDir, new FileUtils.FileResultCallback() {
                    @Override
                    public void onResult(String filePath) {

                        entity.localCoverUrl = filePath;
                        if (DbMigrationHelper.daoSession == null) {
                            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(
                                    ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                        }
                        BeltaRaListEntityDao beltaRaListEntityDao = DbMigrationHelper.daoSession.beltaRaListDao;
                        beltaRaListEntityDao.update(entity);
                        runOnUiThread(new TranscribeTask(4, BeltaRaPlayActivity.this, filePath));

                    }
                });
            } else {
                runOnUiThread(new TranscribeTask(4, this, entity.localCoverUrl));
            }
            // Posted for the requested id after the cover task, whether the cover came from the
            // row or is still downloading.
            runOnUiThread(new PageSelectTask(this, content));
        }
    }


}
