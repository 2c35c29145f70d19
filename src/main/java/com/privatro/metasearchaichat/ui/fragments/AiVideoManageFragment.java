/*
 * Shows the user's AI video history as a vertical list, with an empty state, a loading overlay and
 * an edit mode for deleting several videos at once. createView binds the layout. initData then
 * builds the adapter, gets the view models, attaches the observers and starts the first history
 * load. Edit commands arrive through dealEditCommand, and delete-button and edit-button states are
 * posted back to the activity-scoped AigcTaskViewModel. onResume reloads the list when
 * VideoManage.busy was set, re-sends the edit-button state, and polls the first video still being
 * made when a refresh is due. Static helpers save a finished video to the gallery or download it,
 * and build the progress label for a task.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.db.greendao.DaoSession;
import com.privatro.baselib.entities.StoryBoardImgBean;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.entities.VideoListEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.VideoHistoryAdapter;
import com.privatro.metasearchaichat.manage.VideoRetryTaskCallback;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.PopHistoryTools;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;
import com.privatro.metasearchaichat.viewmodel.VideoViewModel;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;
import com.privatro.metasearchaichat.widgets.GuideView;

import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import app.aitool.model.EditAction;
import contract.PickerContract;
import app.core.StringUtils;
import app.util.ActivityContextHelper;
import ui.screen.FragmentAiVideoBinding;
import json.JsonParser;
import logging.Logger2;
import app.imgvideo.VideoScheduler;
import app.databinding.EmptyStateBinding;
import views.ViewFinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;

public class AiVideoManageFragment extends BaseBindFragment<BasePresenter> implements Contact.UserInfoDataView,
        VideoHistoryAdapter.DetailView, VideoManage.DetailView {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Built in createView from the inflated layout, and every other method reaches its views
     * through it, so it is null until createView has run.
     */
    public FragmentAiVideoBinding binding;
    /**
     * Taken from the activity-scoped provider in initData, so the button states posted here are
     * shared with the host activity rather than kept by this fragment alone.
     */
    public AigcTaskViewModel editViewModel;
    /**
     * Created in initData; initViews, the edit commands and the click and resume handlers all read
     * its data list and selectionMode.
     */
    public VideoHistoryAdapter adapter;
    public VideoHistoryAdapter.GuideListener itemListener;
    /**
     * Kept so that a delete command can dismiss the tools popup opened from the info button.
     */
    public PopHistoryTools historyPopup;
    /**
     * Registered once in initData and handed to PermissionChecker before a video is saved.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public VideoViewModel videoViewModel;
    public boolean loaded;
    public Handler handler;
    public VideoDetailEntity lastVideo;
    public GuideView guideView;
    public boolean isPending = false;
    /**
     * Read when the lower text button is clicked; only a video that is still being made opens the
     * schedule screen.
     */
    public VideoDetailEntity selectedVideo = null;
    public boolean isBusy = false;

    /**
     * If the permission check fails, nothing happens here after the log line. If the local file
     * for the task is complete, its length is reported and the file is copied to the gallery.
     * Otherwise an error toast is shown, the miss is reported, and the remote videoUrl is
     * downloaded into a new file, with a callback that gets both the fragment and the video.
     */
    public static void saveVideo(AiVideoManageFragment aiVideoManageFragment, VideoDetailEntity videoDetailEntity) {
        Log.d("jdoe", "saveVideoToPhone");
        if (PermissionChecker.checkPermission((androidx.activity.result.ActivityResultLauncher) aiVideoManageFragment.permissionLauncher)) {
            // The task is looked up before the completeness check because the download branch
            // below also uses its local id.
            TaskEntity findTaskEntity = UserManage.getTaskEntity(videoDetailEntity.taskId);
            if (VideoManage.isLocalVideoComplete(videoDetailEntity.taskId, videoDetailEntity.getDuration())) {
                long jR = new java.io.File(findTaskEntity.videoPath).length();
                UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone",
                        StringUtils.newBuilder("&isLoadVideo=1&taskId=").append(videoDetailEntity.taskId).append("&length=").append(jR).toString());
                TaskEntity findTaskEntity2 = UserManage.getTaskEntity(videoDetailEntity.taskId);
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), findTaskEntity2.videoPath, new SaveVideoCallback(aiVideoManageFragment));
                return;
            }
            Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.str_exception), Toast.LENGTH_SHORT).show();
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone",
                    StringUtils.newBuilder("&isLoadVideo=0&taskId=").append(videoDetailEntity.taskId).toString());
            // The target name uses the local task id when a TaskEntity exists and the server
            // taskId otherwise, plus the current time. For example, local id 7 at time 1000 gives
            // video_7_1000.mp4 in the video folder, so each attempt normally gets a fresh name.
            String strConcat = FileUtils.getAiboxFilesDir(AppInitializer.application, "video") + "/video_"
                    + (findTaskEntity != null ? findTaskEntity.id : videoDetailEntity.taskId) + "_"
                    + System.currentTimeMillis() + ".mp4";
            DownloadManager.getInstance().downloadToFile(videoDetailEntity.videoUrl, strConcat, new VideoDownloadCallback(aiVideoManageFragment, videoDetailEntity));
        }
    }

    /**
     * Chooses the progress label for a task. An isOver of "2" wins over everything and gives the
     * composing label. A missing or empty storyboard list gives scene 1. Otherwise the scene
     * number is one more than the count of storyboard images that already have a non-empty imgUrl.
     * For example, three entries of which two have URLs give "第3幕生成中".
     */
    public static String buildProgressText(AiVideoManageFragment aiVideoManageFragment, TaskEntity taskEntity) {
        String safeString;
        Type type = new StoryBoardImgListType().getType();
        List list = (List) new JsonParser().fromJson(taskEntity.getStoryboardImgListResps(), type);
        ArrayList arrayList = new ArrayList();
        String isOver = taskEntity.isOver;
        // A null isOver is not treated as finished; it falls through to the storyboard count.
        if (isOver != null && isOver.equals("2")) {
            safeString = "视频合成中";
        } else if (list == null || list.size() == 0) {
            safeString = "第1幕生成中";
        } else {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                StoryBoardImgBean storyBoardImgBean = (StoryBoardImgBean) it.next();
                if (!TextUtils.isEmpty(storyBoardImgBean.imgUrl)) {
                    arrayList.add(storyBoardImgBean);
                }
            }
            safeString = StringUtils.newBuilder("第").append(arrayList.size() + 1).append("幕生成中").toString();
        }
        return safeString;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = getLayoutInflater().inflate(R.layout.fragment_ai_video, (ViewGroup) null, false);
        int i = R.id.box_loading;
        AiBoxConvertProgressBar aiBoxConvertProgressBar = (AiBoxConvertProgressBar) ViewFinder.findChildViewById(R.id.box_loading, viewInflate);
        if (aiBoxConvertProgressBar != null) {
            i = R.id.cl_empty;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_empty, viewInflate);
            if (constraintLayout != null) {
                i = R.id.cl_loading;
                if (((CardView) ViewFinder.findChildViewById(R.id.cl_loading, viewInflate)) != null) {
                    i = R.id.cl_tab;
                    if (((ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_tab, viewInflate)) != null) {
                        i = R.id.cv_loading;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.cv_loading, viewInflate);
                        if (imageView != null) {
                            i = R.id.cv_some_info;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.cv_some_info, viewInflate);
                            if (imageView2 != null) {
                                i = R.id.dialog_loading_brew;
                                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.dialog_loading_brew, viewInflate);
                                if (imageView3 != null) {
                                    i = R.id.empty_view;
                                    View viewRInclude = ViewFinder.findChildViewById(R.id.empty_view, viewInflate);
                                    if (viewRInclude != null) {
                                        EmptyStateBinding.bind(viewRInclude);
                                        i = R.id.footerAdContainer;
                                        if (((LinearLayout) ViewFinder.findChildViewById(R.id.footerAdContainer, viewInflate)) != null) {
                                            i = R.id.iv_loading;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.iv_loading, viewInflate);
                                            if (lottieAnimationView != null) {
                                                i = R.id.layout_loading;
                                                Group group = (Group) ViewFinder.findChildViewById(R.id.layout_loading, viewInflate);
                                                if (group != null) {
                                                    i = R.id.start_loading_prompt;
                                                    if (((TextView) ViewFinder.findChildViewById(R.id.start_loading_prompt, viewInflate)) != null) {
                                                        i = R.id.sv_loading;
                                                        if (((ScrollView) ViewFinder.findChildViewById(R.id.sv_loading, viewInflate)) != null) {
                                                            i = R.id.video_history;
                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.video_history, viewInflate);
                                                            if (recyclerView != null) {
                                                                i = R.id.video_history2;
                                                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.video_history2, viewInflate);
                                                                if (textView != null) {
                                                                    i = R.id.video_history5;
                                                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.video_history5, viewInflate);
                                                                    if (textView2 != null) {
                                                                        i = R.id.video_history6;
                                                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.video_history6, viewInflate);
                                                                        if (textView3 != null) {
                                                                            i = R.id.view;
                                                                            View viewR = ViewFinder.findChildViewById(R.id.view, viewInflate);
                                                                            if (viewR != null) {
                                                                                // The layout root has to be a ConstraintLayout; any
                                                                                // other root type fails this cast.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) viewInflate;
                                                                                this.binding = new FragmentAiVideoBinding(rootLayout, aiBoxConvertProgressBar,
                                                                                        constraintLayout, imageView, imageView2, imageView3, lottieAnimationView,
                                                                                        group, recyclerView, textView, textView2, textView3, viewR);
                                                                                return rootLayout;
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
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        VideoHistoryAdapter.GuideListener guideListener = this.itemListener = new ItemCallbackHolder(this);
        this.adapter.guideListener = guideListener;
    }

    @Override
    public final void releaseResources() {
        UserManage.getUserBean().hadGuideFinish = true;
        UserManage.saveUserBean();
    }

    @Override
    public final void initData() {
        this.handler = new Handler();
        VideoHistoryAdapter videoHistoryAdapter = this.adapter = new VideoHistoryAdapter(this.fragmentActivity, this);
        this.binding.videoHistory.setAdapter(videoHistoryAdapter);
        this.binding.cvSomeInfo.setOnClickListener(this);
        this.binding.videoHistory2.setOnClickListener(this);
        this.binding.view.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.binding.videoHistory.setLayoutManager(linearLayoutManager);
        // The null check keeps the launcher from being registered a second time if initData runs
        // again on the same fragment.
        if (this.permissionLauncher == null) {
            PickerContract pickerContract = new PickerContract();
            this.permissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(pickerContract, new PermissionResultListener(this));
        }
        // There are two providers. The fragment-scoped one gives VideoViewModel its own instance,
        // while the activity-scoped one hands out the AigcTaskViewModel and
        // MelteFenWorksSelectViewModel that are shared with the host activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory());
        ViewModelProvider activityViewModelProvider = new ViewModelProvider(this.fragmentActivity, new ViewModelFactory());
        this.editViewModel = activityViewModelProvider.get(AigcTaskViewModel.class);
        this.videoViewModel = viewModelProvider.get(VideoViewModel.class);
        // These observers are tied to the fragment's view lifecycle, so they end with this
        // fragment's view.
        this.editViewModel.musicListResult.observe(getViewLifecycleOwner(), new AiResultObserver(this));
        this.videoViewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingCallback(this));
        this.videoViewModel.historyResult.observe(getViewLifecycleOwner(), new HistoryLoadObserver(this));
        this.videoViewModel.deleteResult.observe(getViewLifecycleOwner(), new DeleteVideoObserver(this));
        Logger2.log("jdoe initViewModel");
        // Starts the first history load; the result comes back through HistoryLoadObserver.
        this.videoViewModel.loadHistory(0, 1);
        activityViewModelProvider.get(MelteFenWorksSelectViewModel.class).loadMoreEvent.observe(getViewLifecycleOwner(), new LoadMoreObserver(this));
    }

    /**
     * Handles edit commands only while isResumed() is true; otherwise every command is dropped. The
     * checks are not exclusive, so one call can run several branches.
     */
    public final void dealEditCommand(EditAction action) {
        Logger2.info(getClass().getSimpleName() + " - 是否隐藏不执行对编辑按钮的操作 = " + !isResumed());
        if (isResumed()) {
            Logger2.info(getClass().getSimpleName() + " - 操作id名称 command = " + action);
            if (action == EditAction.onKeyDown) {
                // A key-down is handled as a cancel. The recursive call checks isResumed again and
                // runs only the CancelEdit branch.
                dealEditCommand(EditAction.CancelEdit);
            }
            if (action == EditAction.onResume) {
                this.videoViewModel.loadHistory(0, 1);
            }
            if (action == EditAction.Eidt) {
                Log.d("jdoe", "dealEditCommand_Eidt");
                // The overlay appears only while the empty
                // state is showing.
                if (this.binding.clEmpty.getVisibility() == View.VISIBLE) {
                    this.binding.dialogLoadingBrew.setVisibility(View.VISIBLE);
                    this.binding.view.setVisibility(View.VISIBLE);
                }
                // Entering edit mode clears every check mark. notifyDataSetChanged runs only when
                // selectionMode actually flips, so a repeated Eidt command changes the flags
                // without a redraw.
                VideoHistoryAdapter videoHistoryAdapter = this.adapter;
                videoHistoryAdapter.allSelected = false;
                Iterator<VideoDetailEntity> iterator = videoHistoryAdapter.data.iterator();
                while (iterator.hasNext()) {
                    iterator.next().checked = false;
                }
                if (!videoHistoryAdapter.selectionMode) {
                    videoHistoryAdapter.selectionMode = true;
                    videoHistoryAdapter.notifyDataSetChanged();
                }
            }
            if (action == EditAction.CancelEdit) {
                Log.d("jdoe", "dealEditCommand_CancelEdit");
                // Cancel always hides both overlays and then mirrors the Eidt steps: the checks
                // are cleared, and the list is redrawn only when it actually leaves selection
                // mode.
                this.binding.dialogLoadingBrew.setVisibility(View.GONE);
                this.binding.view.setVisibility(View.GONE);
                VideoHistoryAdapter videoHistoryAdapter = this.adapter;
                videoHistoryAdapter.allSelected = false;
                Iterator<VideoDetailEntity> iterator = videoHistoryAdapter.data.iterator();
                while (iterator.hasNext()) {
                    iterator.next().checked = false;
                }
                if (videoHistoryAdapter.selectionMode) {
                    videoHistoryAdapter.selectionMode = false;
                    videoHistoryAdapter.notifyDataSetChanged();
                }
            }
            if (action == EditAction.ChooseAll) {
                // onChooseChange then recomputes the delete-button state from the checked flags.
                this.adapter.setAllChecked(true);
                onChooseChange();
            }
            if (action == EditAction.CancelChooseAll) {
                this.adapter.setAllChecked(false);
            }
            if (action == EditAction.ClickDelBtn && this.adapter != null) {
                // The tools popup is closed first if one was opened.
                PopHistoryTools popHistoryTools = this.historyPopup;
                if (popHistoryTools != null) {
                    popHistoryTools.dismiss();
                }
                List<VideoDetailEntity> videoDetailEntityList = this.adapter.data;
                StringBuilder sb = new StringBuilder();
                for (VideoDetailEntity videoDetailEntity : videoDetailEntityList) {
                    if (videoDetailEntity.checked) {
                        // Local-only entries are deleted from the greenDAO video table right away;
                        // server entries are only collected. The DAO session is opened lazily when
                        // it is not set yet. The table is scanned with loadAll and only the first
                        // row with a matching taskId is deleted, so other rows with the same
                        // taskId stay.
                        if (videoDetailEntity.isLocation) {
                            String taskId = videoDetailEntity.taskId;
                            DaoSession daoSession = DbMigrationHelper.daoSession;
                            VideoListEntity videoListEntity = null;
                            if (daoSession == null) {
                                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                            }
                            for (VideoListEntity videoListEntity2 : DbMigrationHelper.daoSession.videoListDao.loadAll()) {
                                if (videoListEntity2.taskId.equals(taskId)) {
                                    videoListEntity = videoListEntity2;
                                    break;
                                }
                            }
                            if (videoListEntity != null) {
                                if (DbMigrationHelper.daoSession == null) {
                                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                                }
                                DbMigrationHelper.daoSession.videoListDao.delete(videoListEntity);
                            }
                        } else {
                            // Each server id is prefixed with a comma, so checked remote ids a and
                            // b give ",a,b". The whole string goes to deleteVideos in one call,
                            // and its result is observed by DeleteVideoObserver.
                            sb.append(",");
                            sb.append(videoDetailEntity.taskId);
                        }
                    }
                }
                String string = sb.toString();
                this.videoViewModel.deleteVideos(string);
            }
            // The back commands are relayed to the activity-scoped view model; DelAllBack also
            // shows the loading group.
            if (action == EditAction.DelItemsBack) {
                this.editViewModel.postMusicNext(EditAction.DelItemsBack);
            }
            if (action == EditAction.DelAllBack) {
                this.editViewModel.postMusicNext(EditAction.DelAllBack);
                this.binding.layoutLoading.setVisibility(View.VISIBLE);
            }
            if (action == EditAction.ShowEditBtn) {
                this.editViewModel.postMusicNext(EditAction.ShowEditBtn);
            }
        }
    }

    /**
     * Posts DelBtnEnable as soon as it finds one checked item and stops scanning. An empty list,
     * or a list with no checks, posts DelBtnNotEnable. A null adapter posts nothing.
     */
    public final void onChooseChange() {
        VideoHistoryAdapter videoHistoryAdapter = this.adapter;
        if (videoHistoryAdapter == null) {
            return;
        }
        for (Iterator iterator = videoHistoryAdapter.data.iterator(); iterator.hasNext();) {
            VideoDetailEntity videoDetailEntity = (VideoDetailEntity) iterator.next();
            if (videoDetailEntity.checked) {
                Logger2.log("jdoe onChooseChange step1");
                this.editViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }
        }
        Logger2.log("jdoe onChooseChange step2");
        this.editViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    @Override
    public final void onClick(View v) {
        FragmentAiVideoBinding binding = this.binding;
        // The info button acts only while itemListener is set. It then opens the tools popup for
        // the first item still being made, anchored to the button; when no such item exists,
        // nothing is shown.
        if (v == binding.cvSomeInfo) {
            if (this.itemListener != null) {
                Iterator<VideoDetailEntity> iterator = this.adapter.data.iterator();
                VideoDetailEntity videoDetailEntity;
                // Finds the first item whose isMaking() is true, or ends with null when there is
                // none.
                do {
                    if (!iterator.hasNext()) {
                        videoDetailEntity = null;
                        break;
                    }
                    videoDetailEntity = iterator.next();
                } while (!videoDetailEntity.isMaking());
                if (videoDetailEntity != null) {
                    // The item listener always belongs to this fragment.
                    this.historyPopup = new PopHistoryTools(this.fragmentActivity, new VideoDeleteConfirmCallback(v, videoDetailEntity, this));
                    this.historyPopup.showPopupWindow(v);
                }
                return;
            }
        } else if (v == binding.videoHistory2) {
            // In selection mode this only shows a toast. Otherwise, if the selected video is still
            // being made, a TaskEntity is created from its details when none exists for its
            // taskId, and then the schedule activity is started with that taskId.
            VideoHistoryAdapter adapter = this.adapter;
            if (adapter != null && adapter.selectionMode) {
                Toast.makeText(getContext(), "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
                return;
            }
            VideoDetailEntity videoDetailEntity = this.selectedVideo;
            if (videoDetailEntity != null && videoDetailEntity.isMaking()) {
                VideoDetailEntity videoDetailEntity2 = this.selectedVideo;
                if (UserManage.getTaskEntity(videoDetailEntity2.taskId) == null) {
                    VideoManage.insertTaskFromDetail(videoDetailEntity2);
                }
                AiVideoScheduleActivity.start(this.selectedVideo.taskId);
            }
        } else if (v == binding.view) {
            // The overlay view reacts only in selection mode, and only with the same toast.
            VideoHistoryAdapter adapter = this.adapter;
            if (adapter != null && adapter.selectionMode) {
                Toast.makeText(getContext(), "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // VideoManage.busy works as a one-shot flag: it is cleared here before reloading, so each
        // time it is set leads to one reload.
        if (VideoManage.busy) {
            VideoManage.busy = false;
            Logger2.log("jdoe onResume");
            this.videoViewModel.loadHistory(0, 1);
        }
        // Posts ShowEditBtn when the list has items and DelAllBack when it is empty, so the
        // edit-button state is re-sent on every resume.
        if (this.adapter != null) {
            if (this.adapter.getItemCount() > 0) {
                this.editViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                this.editViewModel.postMusicNext(EditAction.DelAllBack);
            }
        }
        if (this.adapter != null) {
            // Only the first item still being made is considered for polling.
            Iterator<VideoDetailEntity> iterator = this.adapter.data.iterator();
            VideoDetailEntity videoDetailEntity;
            do {
                if (!iterator.hasNext()) {
                    videoDetailEntity = null;
                    break;
                }
                videoDetailEntity = iterator.next();
            } while (!videoDetailEntity.isMaking());
            // The instanceof test also serves as the null check, since it is false when no making
            // item was found.
            if (videoDetailEntity instanceof VideoDetailEntity) {
                // Polling starts only when isAiVideoRefreshDue accepts the last query time and a
                // local TaskEntity exists for that taskId; otherwise only a log line is written.
                if (UserManage.isAiVideoRefreshDue(VideoScheduler.lastQueryTime)) {
                    Logger2.log("jdoe 超过30秒没有刷新");
                    TaskEntity taskEntity = UserManage.getTaskEntity(videoDetailEntity.taskId);
                    if (taskEntity != null) {
                        VideoManage.pollSchedule(taskEntity);
                    }
                } else {
                    Logger2.log("jdoe 未超出指定时间");
                }
            } else {
                Logger2.log("jdoe 无生成中的任务");
            }
        } else {
            Logger2.log("jdoe 未初始化完成");
        }
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity userInfoEntity, String str, int i, int i2) {
    }

    /**
     * The video list's item listener. Maps the action code to the report value: code 2 reports
     * "2", every other code reports "1". The category is always "9". A retry asks the server to
     * make the failed video again.
     */
    public static final class ItemCallbackHolder implements VideoHistoryAdapter.GuideListener {
        /**
         * The fragment that created this listener in initViews.
         */
        public final AiVideoManageFragment fragment;

        public ItemCallbackHolder(AiVideoManageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemAction(int i, VideoDetailEntity videoDetailEntity, String cancel) {
            if (i == 2) {
                fragment.getPresenter();
                BasePresenter.submitVideoFeedback(cancel, "2", "9", videoDetailEntity.taskId);
            } else {
                fragment.getPresenter();
                BasePresenter.submitVideoFeedback(cancel, "1", "9", videoDetailEntity.taskId);
            }
        }

        @Override
        public final void onClickRetryVideo(VideoDetailEntity videoDetailEntity) {
            // The answer resets the local task and restarts its polling (VideoRetryTaskCallback).
            DataService.postEnqueue("https://api.example/papp/ai_video/retry_task",
                    new FormBody.Builder().add("acsparam", AcsParamProvider.getEncryptedParams()).add("appCode", "deepai")
                            .add("taskId", videoDetailEntity.taskId).build(),
                    new VideoRetryTaskCallback(videoDetailEntity, new VideoCallbackAdapter(this)));
        }
    }
}
