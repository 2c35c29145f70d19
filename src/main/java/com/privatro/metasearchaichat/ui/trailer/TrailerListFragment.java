/*
 * Shows the history list of generated trailer videos, together with its edit and delete mode.
 * initData builds the adapter and list, registers the picker launcher, gets the shared and page
 * view models, attaches their observers and requests the first page. initViews then puts the item
 * callbacks on that adapter, so initData must have run first. Edit commands arrive through
 * dealEditCommand and are answered by posting EditAction values through the shared view model.
 * onResume can reload the list, re-announces the edit button state, and polls the first
 * in-progress video when its refresh is due.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.pop.PopHistoryTools;
import com.privatro.metasearchaichat.viewmodel.trailer.AiVideoHistoryViewModel;

import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import checks.NullChecks;
import app.aitool.model.EditAction;
import contract.PickerContract;
import databinding.FragmentTrailerListBinding;
import calnovik.task.HistoryUtil;
import debug.DebugLog;
import trailer.list.TrailerHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrailerListFragment extends BaseBindFragment<BasePresenter> implements Contact.UserInfoDataView, TrailerHistoryAdapter.Host, TrailerManage.TrailerPageCallback {

    /**
     * Set in createView, before any other method here reads views from it.
     */
    public FragmentTrailerListBinding binding;
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance;
     * EditAction messages go out through postMusicNext.
     */
    public AigcTaskViewModel sharedViewModel;
    /**
     * Scoped to this fragment; it owns history paging, the loading state and delete results.
     */
    public AiVideoHistoryViewModel trailerViewModel;
    /**
     * Set only when the tools popup is shown, and dismissed before a delete request is sent.
     */
    public PopHistoryTools historyPopup;
    /**
     * Created in initViews; until then a tap on the tools icon does nothing.
     */
    public TrailerHistoryAdapter.ItemCallback itemActionListener;
    public boolean refreshPending = false;
    public VideoDetailEntity currentVideo;

    /**
     * Page index used every time the list is reloaded from its start.
     */
    public static final int DEFAULT_PAGE = 0;

    public TrailerHistoryAdapter adapter;

    public VideoDetailEntity selectedVideo = null;
    /**
     * Registered at most once, in initData, and handed to PermissionChecker when a video is saved.
     */
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    public boolean dataLoaded = false;
    public Handler handler;
    public boolean loadPending;
    /** A next-page request is on its way; cleared when its answer arrives. */
    public boolean fetchingNextPage;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {

        // Inflates with the fragment's own inflater and does not attach to the container; the root
        // becomes the fragment's view.
        binding = FragmentTrailerListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {

        FunnelReporter.getInstance();

        itemActionListener = new TrailerHistoryAdapter.ItemCallback() {

            @Override
            public final void onFeedback(int action, VideoDetailEntity video, String comment) {
                // Action 2 is sent as feedback type "2", and every other action value is sent as
                // "1"; both use "9" and the video's task ID.
                if (action == 2) {
                    getPresenter().submitVideoFeedback(comment, "2", "9", video.taskId);
                } else {
                    getPresenter().submitVideoFeedback(comment, "1", "9", video.taskId);
                }
            }

            @Override
            public final void onItemClick(VideoDetailEntity video) {
                // 检查任务是否存在，不存在则创建新任务
                if (UserManage.getTrailerTaskEntity(video.taskId) == null) {
                    TrailerManage.createTaskEntity(video);
                }
                // 直接跳转到结果页
                String finalTaskId = video.taskId;
                // The result page is started from AppInitializer's current activity, not from the
                // fragment's own host.
                Activity mContext = AppInitializer.getCurrentActivity();
                DebugLog.log("wdc make_taskId=" + finalTaskId);
                Intent intent = new Intent(mContext, MelteFenMakeResultActivity.class);
                intent.putExtra("taskID", finalTaskId);
                mContext.startActivity(intent);
            }
        };

        // Uses the adapter created in initData, which would still be null if initData had not run.
        adapter.callback = itemActionListener;

    }

    @Override
    public final void releaseResources() {
        // Each time resources are released, the guide is marked finished and the user bean is
        // saved.
        UserManage.getUserBean().hadGuideFinish = true;
        UserManage.saveUserBean();
    }

    @Override
    public final void initData() {
        handler = new Handler();
        adapter = new TrailerHistoryAdapter(fragmentActivity, this);
        binding.recyclerView.setAdapter(adapter);

        // The fragment is the click listener, and onClick tells the views apart by comparing
        // references.
        binding.toolsIcon.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        binding.maskView.setOnClickListener(this);

        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        binding.recyclerView.setLayoutManager(layoutManager);

        // The null check stops a second registration if initData runs again; the Activity Result
        // API needs registration before the fragment is started.
        if (resultLauncher == null) {
            PickerContract pickerContract = new PickerContract();
            resultLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(pickerContract, new PermissionResultCallback(this));
        }

        // This provider is scoped to the fragment, while the one on the next line is scoped to the
        // host activity.
        androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(this, new ViewModelFactory());
        sharedViewModel = new androidx.lifecycle.ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(AigcTaskViewModel.class);
        trailerViewModel = viewModelProvider.get(AiVideoHistoryViewModel.class);

        // Observed with the activity as lifecycle owner, so delivery follows the activity's
        // lifetime rather than this fragment's.
        sharedViewModel.initialJson.observe(fragmentActivity, new TrailerResultObserver(this));

        trailerViewModel.loading.observe(this, new LoadingStateObserver(this));

        trailerViewModel.historyData.observe(this, new TrailerListResponseObserver(this));

        trailerViewModel.stopResult.observe(this, new TrailerDeleteResponseObserver(this));

        DebugLog.log("wdc initViewModel");
        // The first page is requested only after the observers are attached, so its answer reaches
        // TrailerListResponseObserver.
        trailerViewModel.loadHistory(DEFAULT_PAGE, 1);

        // The view model comes from the fragment-scoped provider but is observed with the activity
        // as owner.
        viewModelProvider.get(MelteFenWorksSelectViewModel.class).nextPageEvent.observe(fragmentActivity, new NextPageObserver(this));
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity body, String msg, int code, int event) {

    }

    /**
     * Each command is checked by its own if. onKeyDown re-enters with CancelEdit, which passes the
     * resume check again and leaves edit mode.
     */
    public final void dealEditCommand(EditAction command) {
        boolean hide = !isResumed();
        DebugLog.logDetail(getClass().getSimpleName() + " - 是否隐藏不执行对编辑按钮的操作 = " + hide);
        // Commands are ignored while isResumed() is false, so a hidden page does not react to another
        // page's edit buttons.
        if (!isResumed()) {
            return;
        }
        DebugLog.logDetail(getClass().getSimpleName() + " - 操作id名称 command = " + command);
        //先取消编辑模式
        if (command == EditAction.onKeyDown) {
            dealEditCommand(EditAction.CancelEdit);
        }
        // On onResume the list is reloaded from the first page.
        if (command == EditAction.onResume) {
            trailerViewModel.loadHistory(DEFAULT_PAGE, 1);
        }
        //进入编辑模式
        if (command == EditAction.Eidt) {
            Log.d("wdc", "dealEditCommand_Eidt");
            // The edit icon and mask appear only while the content layout is visible, but select
            // mode is entered either way.
            if (binding.contentLayout.getVisibility() == View.VISIBLE) {
                binding.editIcon.setVisibility(View.VISIBLE);
                binding.maskView.setVisibility(View.VISIBLE);
            }
            // Every check is cleared so edit mode starts with nothing selected. A full refresh is
            // requested only when select mode actually changes, and the same holds when cancelling
            // below.
            adapter.allChecked = false;
            for (VideoDetailEntity aitaskData : (java.util.List<VideoDetailEntity>) adapter.data) {
                aitaskData.checked = false;
            }
            if (!adapter.selectMode) {
                adapter.selectMode = true;
                adapter.notifyDataSetChangedOnMain();
            }
        }
        //取消编辑模式
        if (command == EditAction.CancelEdit) {
            Log.d("wdc", "dealEditCommand_CancelEdit");
            binding.editIcon.setVisibility(View.GONE);
            binding.maskView.setVisibility(View.GONE);
            adapter.allChecked = false;
            for (VideoDetailEntity aitaskData : (java.util.List<VideoDetailEntity>) adapter.data) {
                aitaskData.checked = false;
            }
            if (adapter.selectMode) {
                adapter.selectMode = false;
                adapter.notifyDataSetChangedOnMain();
            }
        }
        //编辑模式 - 全选
        if (command == EditAction.ChooseAll) {
            // After everything is selected, onChooseChange enables the delete button if the list
            // has any item, or disables it for an empty list.
            adapter.setAllChecked(true);
            onChooseChange();
        }
        //编辑模式 - 取消全选
        if (command == EditAction.CancelChooseAll) {
            adapter.setAllChecked(false);
        }
        //编辑模式 - 删除
        if (command == EditAction.ClickDelBtn) {
            // Collects the task IDs of checked, non-null items whose ID is not empty. With nothing
            // collected, the delete button is disabled and no request is sent. Otherwise checked
            // tasks "a1" and "b2" are sent together as "a1,b2" in a single deleteTask call.
            if (adapter != null) {
                List<VideoDetailEntity> videoDetailEntities = adapter.data;
                List<String> needToDelete = new ArrayList<>();
                for (VideoDetailEntity videoDetailEntity : videoDetailEntities) {
                    if (videoDetailEntity != null && videoDetailEntity.checked && !TextUtils.isEmpty(videoDetailEntity.taskId)) {
                        needToDelete.add(videoDetailEntity.taskId);
                    }
                }
                if (needToDelete.isEmpty()) {
                    sharedViewModel.postMusicNext(EditAction.DelBtnNotEnable);
                    return;
                }
                if (historyPopup != null) {
                    historyPopup.dismiss();
                }
                String taskIds = TextUtils.join(",", needToDelete);
                trailerViewModel.deleteTask(taskIds);
            }
        }
        //编辑模式 - 返回
        if (command == EditAction.DelItemsBack) {
            // The back commands are passed unchanged to the shared view model.
            sharedViewModel.postMusicNext(EditAction.DelItemsBack);
        }
        if (command == EditAction.DelAllBack) {
            sharedViewModel.postMusicNext(EditAction.DelAllBack);
            // DelAllBack also shows the empty-state group on this page.
            binding.emptyGroup.setVisibility(View.VISIBLE);
        }
        if (command == EditAction.ShowEditBtn) {
            sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
        }
    }

    /**
     * Enables the delete button as soon as one checked item is found. When no item is checked,
     * including an empty list, it disables the button. Nothing is posted while the adapter is
     * null.
     */
    public final void onChooseChange() {
        if (adapter == null) return;
        for (VideoDetailEntity video : (java.util.List<VideoDetailEntity>) adapter.data) {
            if (video.checked) {
                DebugLog.log("wdc onChooseChange step1");
                sharedViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }
        }
        DebugLog.log("wdc onChooseChange step2");
        sharedViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    @Override
    public final void onClick(View v) {
        NullChecks.checkNotNullParameter(v, "v");
        // The tools popup is built around the first video still being made, and nothing opens when
        // no video is in progress.
        if (v == binding.toolsIcon) {
            if (itemActionListener == null) {
                return;
            }
            // 找到第一个正在生成的视频
            VideoDetailEntity generatingVideo = null;
            for (VideoDetailEntity video : (java.util.List<VideoDetailEntity>) adapter.data) {
                if (video.isMaking()) {
                    generatingVideo = video;
                    break;
                }
            }

            if (generatingVideo != null) {
                historyPopup = new PopHistoryTools(fragmentActivity, new DeleteConfirmListener(v, generatingVideo, this));
                historyPopup.showPopupWindow(v);
            }
        } else if (v == binding.maskView) {
            // The mask is shown in edit mode; tapping it in select mode shows a toast that videos
            // still being made cannot be deleted, and outside select mode the tap does nothing.
            if (adapter != null && adapter.selectMode) {

                Toast.makeText(getContext(), "制作中的视频不可删除", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The global flag is cleared before reloading, so one setting causes exactly one reload.
        if (TrailerManage.isAllPass) {
            TrailerManage.isAllPass = false;
            DebugLog.log("wdc onResume");
            trailerViewModel.loadHistory(DEFAULT_PAGE, 1);
        }

        if (adapter != null) {
            // On each resume the edit button state is re-posted: ShowEditBtn when the adapter has
            // items, DelAllBack when it is empty.
            if (adapter.getItemCount() > 0) {
                sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                sharedViewModel.postMusicNext(EditAction.DelAllBack);
            }
            VideoDetailEntity generatingVideo = null;
            for (VideoDetailEntity video : (java.util.List<VideoDetailEntity>) adapter.data) {
                if (video.isMaking()) {
                    generatingVideo = video;
                    break;
                }
            }
            if (generatingVideo != null) {
                // Only the first in-progress video is checked. Its schedule is queried only when
                // its refresh is due by lastRefreshTime and a stored task record exists for it.
                boolean timeout = UserManage.isAiVideoRefreshDue(app.quarolor.UrlSource.lastRefreshTime);
                if (timeout) {
                    DebugLog.log("wdc 超过30秒没有刷新");
                    TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(generatingVideo.taskId);
                    if (taskEntity != null) {
                        TrailerManage.queryTaskSchedule(taskEntity);
                    }
                } else {
                    DebugLog.log("wdc 未超出指定时间");
                }
            } else {
                DebugLog.log("wdc 无生成中的任务");
            }
        }
    }

    /** Shows the making progress of the trailer being generated, or its end, on the page. */
    public final void showProgress(int progress) {
        // Calls run() directly, so the work runs on the caller's thread rather than being posted.
        new TaskStatusPollRunnable(this, progress).run();
    }

    /**
     * Static, so the fragment is passed in explicitly. When the permission check returns false,
     * nothing else happens here.
     */
    public static void saveVideoToPhone(TrailerListFragment fragment, VideoDetailEntity videoDetailEntity) {
        Log.d("wdc", "saveVideoToPhone");
        if (PermissionChecker.checkPermission((androidx.activity.result.ActivityResultLauncher) fragment.resultLauncher)) {
            // Both branches read fields of this record, so a stored task must exist for the
            // video's ID.
            TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(videoDetailEntity.taskId);

            // The local copy counts as complete by the task ID and the video's expected duration.
            boolean loadVideo = TrailerManage.isLocalVideoComplete(videoDetailEntity.taskId, videoDetailEntity.getDuration());
            if (loadVideo) {
                String localPath = taskEntity.videoPath;
                long size = FileUtils.getFileLength(localPath);
                UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=1&taskId=" + videoDetailEntity.taskId + "&length=" + size + "");

                TrailerTaskEntity originalEntity = UserManage.getTrailerTaskEntity(videoDetailEntity.taskId);
                AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), originalEntity.videoPath, new SaveToLocationCallback(fragment));
            } else {
                Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.video_not_loaded_wait_later), Toast.LENGTH_SHORT).show();

                UserManage.reportLog(AppInitializer.getCurrentActivity(), "saveVideoToPhone", "&isLoadVideo=0&taskId=" + videoDetailEntity.taskId);


                // 生成唯一的文件路径
                String videoFileDir = FileUtils.getAiboxFilesDir(AppInitializer.application, "video");
                // The name uses the record's id and the current time in milliseconds; for example,
                // id 7 at 1234 ms gives "video_7_1234.mp4" in the video directory, so repeated
                // downloads do not overwrite each other.
                String fileName = "video_" + taskEntity.id + "_" + System.currentTimeMillis() + ".mp4";
                String videoPath = videoFileDir + "/" + fileName;

                VideoSaveDownloadCallback callback1 = new VideoSaveDownloadCallback(fragment, videoDetailEntity);
                // The rest of the save continues in the callback: success saves the downloaded
                // file to the gallery, and failure is reported there.
                DownloadManager.getInstance().downloadToFile(videoDetailEntity.videoUrl, videoPath, callback1);
            }
        }
    }

}
