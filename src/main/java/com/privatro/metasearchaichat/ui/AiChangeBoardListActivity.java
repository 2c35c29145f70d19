/*
 * Shows the storyboard frames of one video task and lets the user adjust a frame's picture, make a
 * dynamic clip for it, replace it with a local picture, pick background sound and voice, and then
 * resynthesize the video. onResume asks the view model for the frame list. onAiFrameListResult
 * fills the adapter and starts a progress query for the first frame that is still generating.
 * Every frame action and the submit button first call checkBoardChanging, which reads the local
 * modify-task table and blocks work while another frame or another video is being changed.
 * Progress and upload results come back through onGenerateSuccess, onQueryProgressSuccess,
 * onVideoUploaded and the view model observers, all keyed by videoTaskId and each frame's sort.
 */
package com.privatro.metasearchaichat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.utils.ActivityStack;
import views.ViewFinder;
import click.ClickUtils;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.entities.StoryboardModifyTaskEntity;
import com.privatro.baselib.entities.StoryboardPicChange;
import com.privatro.baselib.mgr.AppManage;
import com.privatro.baselib.mgr.DbManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AiFrameListPresenter;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.FunctionLimitUtils;
import app.log.LogUtils;
import com.privatro.baselib.utils.PermissionDialogUtils;
import com.privatro.baselib.utils.SpUtils;
import com.privatro.baselib.utils.StatusBarUtils;
import app.core.StringUtils;
import com.privatro.baselib.utils.ThreadPoolManage;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.AiChangeBoardAdapter;
import com.privatro.metasearchaichat.manage.BoardChangeManage;
import com.privatro.metasearchaichat.manage.StoryboardTaskManage;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.AdjustVideoCompletionListener;
import com.privatro.metasearchaichat.pop.AdjustVideoPreparedListener;
import com.privatro.metasearchaichat.pop.DynamicVideoCompletionListener;
import com.privatro.metasearchaichat.pop.DynamicVideoPreparedListener;
import com.privatro.metasearchaichat.pop.PopAdjustPicDescribe;
import com.privatro.metasearchaichat.pop.PopAlreadyChangeReminder;
import com.privatro.metasearchaichat.pop.PopCreateDynamicDescribe;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;
import app.aitool.model.AiFeatureTab;
import constant.ModifyStatus;
import contract.RequestPermissionsContract;
import databinding.ActivityAiChangeBoardListBinding;
import factory.AppViewModelFactory;
import com.privatro.baselib.utils.ImageLoader;
import json.JsonUtils;
import listener.DynamicDescribeConfirmListener;
import logging.LogHelper;
import outline.LogOutline;
import picker.OnPictureSelectedListener;
import recycler.CommonViewHolder;
import viewmodel.AiChangeBoardViewModel;
import viewmodel.UploadBoardPictureTask;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Implements the frame-list data view, item child clicks, the sound selector, the generate
 * callbacks and picture selection, so the results of all of them are handled by this one activity
 * and its fields.
 */
public class AiChangeBoardListActivity extends BaseBindActivity implements Contact.AiFrameListDataView, CommonViewHolder.OnItemChildClickListener, AiBoxBellaRioSelectWidget.OnBellaRioSelectListener, Contact.GenerateImgCallBack, OnPictureSelectedListener {
    public ActivityAiChangeBoardListBinding binding;
    public android.widget.ImageView backButton;
    public android.widget.TextView submitButton;
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Created in initViews; its loading, upload result and upload failure streams are observed
     * there, and onVideoUploaded feeds it.
     */
    public AiChangeBoardViewModel viewModel;

    /**
     * Replaced each time scrolling settles, so only the most recent visible-range report is held.
     */
    public VisibleItemsReporter visibleItemsTask;

    public AiBoxBellaRioSelectWidget bellaRioSelectWidget;
    public com.privatro.metasearchaichat.adapters.AiChangeBoardAdapter boardAdapter;
    /**
     * Comes from the launching intent in initData; it is the key for every modify-status lookup,
     * list request and resynthesis in this screen, and it is null if the extra is absent.
     */
    public String videoTaskId;
    /**
     * Read for the video size when opening AmendFramesActivity and for the default voice and sound
     * values on submit, so it must be set before either path runs.
     */
    public AiVideoTaskDetailEntity videoTaskDetail;
    /**
     * When null, submit falls back to videoTaskDetail. selectedBellaRio supplies only the sound
     * id, and selectedBellaRioForRegen supplies emotion, pitch and speed.
     */
    public BellaRioEntity selectedBellaRio, selectedBellaRioForRegen;
    public ActivityResultLauncher<String[]> pickImageLauncher;
    public PopNetworkRemind networkRemindPop;
    /**
     * Created on first use and reused, so every field set on it must be reset on each show.
     */
    public PopCreateDynamicDescribe dynamicDescribePop;//动态视频描述
    public PopAdjustPicDescribe adjustDescribePop;
    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Parsed from the desc string of the last picture upload, so it names the frame that the
     * upload belongs to.
     */
    public AiStoryBoardEntity currentEntity;
    /**
     * Set on every item click. Once it is non-null, later list results reuse the adapter and
     * scroll back toward this frame instead of rebuilding the list.
     */
    public AiStoryBoardEntity lastClickedEntity;

    @Override
    public final BasePresenter createPresenter() {
        // The presenter receives this activity as its data view, so its results arrive in
        // onAiFrameListResult.
        return new AiFrameListPresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent and not attached. missingId is updated before each lookup, so
        // if a lookup returns null, the message below names exactly that view. Some views are only
        // checked for presence and are not kept in the binding.
        View view = getLayoutInflater().inflate(2131558431, null, false);
        int missingId = 2131361901;
        AiBoxBellaRioSelectWidget widget = (AiBoxBellaRioSelectWidget) ViewFinder.findViewById(2131361901, view);
        if (widget != null) {
            missingId = 2131362243;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findViewById(2131362243, view);
            if (contentLayout != null) {
                missingId = 2131362246;
                ConstraintLayout emptyLayout = (ConstraintLayout) ViewFinder.findViewById(2131362246, view);
                if (emptyLayout != null) {
                    missingId = 2131362790;
                    ImageView backImage = (ImageView) ViewFinder.findViewById(2131362790, view);
                    if (backImage != null) {
                        missingId = 2131362991;
                        if (ViewFinder.findViewById(2131362991, view) != null) {
                            missingId = 2131363103;
                            if (ViewFinder.findViewById(2131363103, view) != null) {
                                missingId = 2131363379;
                                RecyclerView boardList = (RecyclerView) ViewFinder.findViewById(2131363379, view);
                                if (boardList != null) {
                                    missingId = 2131363929;
                                    TextView submitText = (TextView) ViewFinder.findViewById(2131363929, view);
                                    if (submitText != null) {
                                        missingId = 2131364103;
                                        if (ViewFinder.findViewById(2131364103, view) != null) {
                                            missingId = 2131364173;
                                            TextView emptyBackText = (TextView) ViewFinder.findViewById(2131364173, view);
                                            if (emptyBackText != null) {
                                                missingId = 2131364181;
                                                if (ViewFinder.findViewById(2131364181, view) != null) {
                                                    missingId = 2131364580;
                                                    if (ViewFinder.findViewById(2131364580, view) != null) {
                                                        // The root must be a ConstraintLayout; the binding
                                                        // is only built after every required view has been
                                                        // found.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityAiChangeBoardListBinding(root, widget,
                                                                contentLayout, emptyLayout, backImage, boardList,
                                                                submitText, emptyBackText);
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
        }
        // If, for example, the list view is absent, missingId still holds the list's id when the
        // checks stop, and its resource name goes into the exception text.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // The task id arrives as a string extra, and everything in this screen depends on it.
        videoTaskId = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        // The callback is a static field, so the most recently initialised instance of this screen
        // receives the generate results.
        StoryboardTaskManage.generateCallBack = this;
    }

    @Override
    public final void clearHandler() {
        // A null token removes every pending callback and message on the shared handler, so no
        // queued progress work runs after this screen clears it.
        Handler handler= StoryboardTaskManage.handler;
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void initViews() {
        StatusBarUtils.setColor(this,getColor(R.color.colorTransparent),false);

        backButton = binding.backImage;
        recyclerView=binding.recyclerView;
        submitButton=binding.submitText;
        bellaRioSelectWidget = binding.bellaRioSelectWidget;

        bellaRioSelectWidget.setOnBellaRioSelectListener(this);

        // Both buttons go through onClick; the empty-layout back text is wired there later, once
        // an empty list arrives.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Registered during initViews because activity result launchers must be registered before
        // the activity reaches STARTED; the permission dialogs in onItemChildClick use this
        // launcher.
        pickImageLauncher = registerForActivityResult(new RequestPermissionsContract(), new PermissionResultCallback());

        // The view model is scoped to this activity, so it survives configuration changes, and the
        // observers are re-attached with this lifecycle owner.
        viewModel = new ViewModelProvider(this, new AppViewModelFactory()).get(AiChangeBoardViewModel.class);
        viewModel.loadingState.observe(this, new LoadingStateObserver(this));
        viewModel.uploadResult.observe(this, new UploadResultObserver(this));
        viewModel.uploadFailure.observe(this, new UploadFailureObserver(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滚动停止后，处理屏幕内可见条目的范围
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = recyclerView;
                    // Reports only when the list is really on screen: visible, shown, and with a
                    // non-empty visible rectangle on the window.
                    if (view != null && view.getVisibility() == View.VISIBLE && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                        try {
                            // The positions stay 0 and 0 if the layout manager is not linear. With
                            // an empty list, the find methods return RecyclerView.NO_POSITION
                            // (-1).
                            int[] visibleItems = new int[2];
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                visibleItems[0] = linearLayoutManager.findFirstVisibleItemPosition();
                                visibleItems[1] = linearLayoutManager.findLastVisibleItemPosition();
                            }
                            if (visibleItems.length >= 2) {
                                int minVisible = visibleItems[0], maxVisible = visibleItems[1];
                                // For example, if rows 3 to 7 are on screen, the reporter gets 3
                                // and 7 and runs on the shared pool so the UI thread is not
                                // blocked.
                                visibleItemsTask = new VisibleItemsReporter(AiChangeBoardListActivity.this, minVisible, maxVisible);
                                ThreadPoolManage.getInstance().getExecutor().submit(visibleItemsTask);
                                LogUtils.print("屏幕内可见条目的起止位置："+minVisible+"---"+maxVisible);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    /**
     * Returns true when the caller must stop because a modify task is already running, and false
     * to let it proceed. picChange.status is 0 for nothing running, 1 for a frame of another
     * video, and 2 for another frame of this video. For status 1 and 2, it also starts listening
     * for that task to finish. The result is decided before any network reply arrives.
     */
    public final boolean checkBoardChanging(int clickSort, boolean createVideoOperate) {
        String videoTaskIdCheck = videoTaskId;
        StoryboardPicChange picChange = new StoryboardPicChange();
        // The DAO session is opened on demand from the application context if nothing has opened
        // it yet, and the same check is repeated before the second scan.
        if (DbManage.daoSession == null) {
            DbManage.daoSession = com.privatro.baselib.db.DaoSessions.open(androidx.activity.k_2.a(AppManage.getInstance().application));
        }
        //取第一条有效的调整任务
        StoryboardModifyTaskEntity validTask = null;
        // Takes the first row with isValid set, in the order loadAll returns them, and uses it
        // only to decide whether the running work belongs to this video.
        Iterator<StoryboardModifyTaskEntity> iterator = DbManage.daoSession.storyboardModifyTaskDao.loadAll().iterator();
        while (iterator.hasNext()) {
            StoryboardModifyTaskEntity task = iterator.next();
            if (task.isValid) {
                validTask = task;
                break;
            }
        }
        // If there is no valid task, or it has a blank videoTaskId, the status is 0 and the caller
        // may proceed.
        if (validTask != null && !TextUtils.isEmpty(validTask.videoTaskId)) {
            if (validTask.videoTaskId.equals(videoTaskIdCheck)) {
                if (DbManage.daoSession == null) {
                    DbManage.daoSession = com.privatro.baselib.db.DaoSessions.open(androidx.activity.k_2.a(AppManage.getInstance().application));
                }
                Iterator<StoryboardModifyTaskEntity> taskIterator = DbManage.daoSession.storyboardModifyTaskDao.loadAll().iterator();
                int generatingSort;
                while (true) {
                    if (!taskIterator.hasNext()) {
                        LogOutline.printWithInt("dbg 没有正在生成的 check_sort=", clickSort);
                        generatingSort = 0;
                        break;
                    }
                    StoryboardModifyTaskEntity task = taskIterator.next();
                    // The second scan looks only at valid tasks of this same video.
                    if (TextUtils.isEmpty(task.videoTaskId) || !task.videoTaskId.equals(videoTaskIdCheck) || !task.isValid) {
                        continue;
                    }
                    //需要时跳过当前点击的分镜
                    if (createVideoOperate && task.storyboardSort == clickSort) {
                        continue;
                    }
                    LogUtils.debug("dbg 有正在生成的sort =" + task.storyboardSort + "，check_sort=" + clickSort);
                    generatingSort = task.storyboardSort;
                    break;
                }
                // generatingSort stays 0 when the scan finds nothing, so a task whose
                // storyboardSort is 0 also reads as nothing running.
                if (generatingSort == 0) {
                    picChange.status = 0;
                } else {
                    picChange.status = 2;
                    picChange.mainCreateSort = generatingSort;
                    picChange.mainModifyType = validTask.modifyType;
                }
            } else {
                // The running task belongs to another video, so its sort, ids and type are copied
                // for the request below.
                picChange.status = 1;
                picChange.otherSort = StoryboardTaskManage.getModifySort(validTask.videoTaskId);
                picChange.otherVideoId = validTask.videoId;
                picChange.otherVideoTaskId = validTask.videoTaskId;
                picChange.otherModifyType = validTask.modifyType;
            }
        } else {
            picChange.status = 0;
        }
        int status = picChange.status;
        if (status == 2) {
            UserManage.reportLog(ActivityStack.context, "changeBoard", "&status=" + status + "&detail=otherBoardChange&sort=" + picChange.mainCreateSort);
            //其他框正在生成
            AiStoryBoardEntity entity = boardAdapter.getItemBySort(picChange.mainCreateSort);
            int waitChangeSort = picChange.mainCreateSort;
            int modifyType = picChange.mainModifyType;
            BoardChangeManage mgr = BoardChangeManage.getInstance();
            //监听调整成功和失败
            mgr.listenModify(videoTaskIdCheck, waitChangeSort, new ChangeBoardCallback(AiChangeBoardListActivity.this, modifyType, entity, mgr));
            return true;
        } else if (status == 1) {
            UserManage.reportLog(ActivityStack.context, "changeBoard", "&status=" + status + "&detail=otherVideoChange&sort=" + picChange.otherSort + "&taskId=" + picChange.otherVideoTaskId);

            //其他视频有正在调整的分镜
            ((AiFrameListPresenter) getPresenter()).requestAiFrameList(picChange.otherVideoTaskId, new Contact.AiFrameListDataView() {
                @Override
                public final Context getViewContext() {
                    return AiChangeBoardListActivity.this;
                }

                @Override
                public final void showLoading() {
                    AiChangeBoardListActivity.this.showLoading();
                }

                @Override
                public final void hideLoading() {
                    AiChangeBoardListActivity.this.hideLoading();
                }

                @Override
                public final void onAiFrameListResult(int code, List<AiStoryBoardEntity> entities, String msg) {
                    LogUtils.debug("dbg onAiFrameListResult=" + JsonUtils.toJson(entities));
                    // Code 1 with a list means success. Only the first entity with the matching
                    // sort gets a listener; if none match, nothing is registered.
                    if (code == 1 && entities != null) {
                        for (int i = 0; i < entities.size(); i++) {
                            AiStoryBoardEntity entityWaitChange = entities.get(i);
                            int otherSort = picChange.otherSort;
                            if (entityWaitChange.sort == otherSort) {
                                String otherVideoTaskId = picChange.otherVideoTaskId;
                                int otherModifyType = picChange.otherModifyType;
                                BoardChangeManage mgr = BoardChangeManage.getInstance();
                                mgr.listenModify(otherVideoTaskId, otherSort,
                                        new ChangeBoardCallback(AiChangeBoardListActivity.this, otherModifyType, entityWaitChange, mgr));
                                return;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            // Posted to the UI thread so the toast shows whichever thread delivers
                            // the reply; an empty message shows nothing.
                            runOnUiThread(() -> Toast.makeText(AiChangeBoardListActivity.this, msg, Toast.LENGTH_SHORT).show());
                        }
                    }
                }
            });
            LogUtils.debug("trk 有生成的 otherVideoId = " + picChange.otherVideoId);
            LogOutline.printBuilderInt(new StringBuilder().append("trk 有生成的 otherSort = "), picChange.otherSort);
            // Returns true right after sending the request, so the click stays blocked even if the
            // request later fails.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onItemChildClick(CommonViewHolder adapter, View view, Object data, int position) {
        // The holder gives the three action views, and comparing the tapped view with each one
        // picks the action for this frame.
        AiStoryBoardEntity entity = (AiStoryBoardEntity) data;
        View ivAdd = adapter.getView(R.id.iv_add);
        View ivDynamic = adapter.getView(R.id.iv_dynamic);
        View ivChange = adapter.getView(R.id.iv_change);
        int clickSort = entity.sort;
        // Recorded before the fast-click guard, so even an ignored tap updates the scroll target
        // used after the next list refresh.
        lastClickedEntity = entity;
        if (ClickUtils.isFastClick(ivAdd)) {
            return;
        }
        if (view == ivAdd) {
            BoardChangeManage mgr = BoardChangeManage.getInstance();
            String videoTaskIdCheck = videoTaskId;
            //检查是否可以操作
            int status = StoryboardTaskManage.getModifyStatus(clickSort, videoTaskIdCheck);
            //如果有其他框正在生成，返回
            if (checkBoardChanging(clickSort, true)) return;
            // Already adjusted: the user must confirm before adjusting again. KL_Adjusted shows
            // the tips7 text, and Adjusted keeps the dialog's default tip. The dialog is stored on
            // the manager as reminderPop.
            if (status == ModifyStatus.Adjusted.id || status == ModifyStatus.KL_Adjusted.id) {
                //已经调整过了，是否确定再次调整
                AdjustAgainListener againListener = new AdjustAgainListener(this, entity, position);
                if (status == ModifyStatus.Adjusted.id) {
                    Activity activity = ActivityStack.getTopActivity();
                    PopAlreadyChangeReminder reminder = new PopAlreadyChangeReminder(activity);
                    mgr.reminderPop = reminder;
                    reminder.onConfirmListener = againListener;
                    reminder.showPop();
                } else {
                    String tip = getString(R.string.ui_ai_change_board_tips7);
                    Activity activity = ActivityStack.getTopActivity();
                    (mgr.reminderPop = new PopAlreadyChangeReminder(activity)).tipText.setText(tip);
                    PopAlreadyChangeReminder reminder = mgr.reminderPop;
                    reminder.onConfirmListener = againListener;
                    reminder.showPop();
                }
            } else {
                //没有被调整过，可以调整
                showAdjustPicPop(entity, position);
            }
        } else if (view == ivDynamic) {
            // The dynamic-clip action only checks for other running work. It does not read the
            // modify status and needs no storage permission.
            if (checkBoardChanging(clickSort, false)) return;
            if (dynamicDescribePop == null) {
                dynamicDescribePop = new PopCreateDynamicDescribe(AiChangeBoardListActivity.this);
            }

            PopCreateDynamicDescribe dynamicPop = dynamicDescribePop;
            dynamicPop.modifyType = entity.modifyType;
            String imgUrl = entity.imgUrl;
            String videoUrl = entity.videoUrl;
            // The button text is reset on every show because the reused pop may still show the
            // re-generate label from an earlier frame.
            dynamicPop.confirmButton.setText("确定");
            // With no video URL, the type is forced to 1, so a frame with type 2 but an empty
            // videoUrl shows its static image instead.
            if (TextUtils.isEmpty(videoUrl)) {
                dynamicPop.modifyType = 1;
            }
            //根据是否有动态视频，控制展示静态图还是视频
            if (dynamicPop.modifyType > 1) {
                dynamicPop.picImage.setVisibility(View.GONE);
                dynamicPop.videoView.setVisibility(View.VISIBLE);
                dynamicPop.videoLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(dynamicPop.context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
                } else {
                    com.privatro.baselib.utils.EntityJson.log("动态视频链接 = ", videoUrl);
                    // The relative video URL is resolved through DataService before it is handed
                    // to the VideoView.
                    dynamicPop.videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                    dynamicPop.videoView.setOnCompletionListener(new DynamicVideoCompletionListener(dynamicPop));
                    //设置视频播放监听，开始播放视频
                    dynamicPop.videoView.setOnPreparedListener(new DynamicVideoPreparedListener(dynamicPop));
                    dynamicPop.videoView.start();
                    dynamicPop.confirmButton.setText("重新生成");
                }
            } else {
                dynamicPop.videoLayout.setVisibility(View.GONE);
                dynamicPop.videoView.setVisibility(View.GONE);
                dynamicPop.picImage.setVisibility(View.VISIBLE);
                //展示静态图，这里传入生成的图片地址
                ImageLoader.load(dynamicPop.context, dynamicPop.picImage, imgUrl, true);
            }
            dynamicPop.describeText.setText(entity.description);
            dynamicPop.narrationText.setText(entity.storyboard);
            // The dynamic clip shows the KeLing point cost, while the adjust dialog shows
            // prePointValue.
            dynamicPop.pointsView.setPointsCount(entity.keLingPrePointValue);
            PopCreateDynamicDescribe pop = dynamicDescribePop;
            // A new confirm listener is set on each show and replaces the one for the previously
            // clicked frame.
            pop.onConfirmListener = new DynamicDescribeConfirmListener(this,entity);

            pop.showPop();
        } else if (view == ivChange) {
            boolean hasPermission = true;
            // On API 33 and above, READ_MEDIA_IMAGES is checked. Below that, the
            // WRITE_EXTERNAL_STORAGE check decides, and both storage permissions are requested.
            // The first request goes through the launcher; after that, the user is sent to a
            // settings dialog with request code 1002.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityStack.getTopActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED) {
                    //申请权限
                    if (!SpUtils.hasRequestedPermission()) {
                        UserManage.showPermissionDialog(ActivityStack.getTopActivity(), pickImageLauncher, getString(R.string.ui_select_img_tips1), Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        PermissionDialogUtils.showSettingDialog(this, "请开启手机存储权限，为您提供上传图片功能", 1002, null);
                    }
                    hasPermission = false;
                }
            } else if (ActivityStack.getTopActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                //申请权限
                if (!SpUtils.hasRequestedPermission()) {
                    UserManage.showPermissionDialog(ActivityStack.getTopActivity(), pickImageLauncher, getString(R.string.ui_select_img_tips1), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    PermissionDialogUtils.showSettingDialog(this, "请开启手机存储权限，为您提供上传图片功能", 1002, null);
                }
                hasPermission = false;
            }
            // Without permission the click ends here; the user has to tap again after granting.
            if (!hasPermission) {
                LogUtils.debug("dbg 去申请权限");
                return;
            }
            BoardChangeManage mgr = BoardChangeManage.getInstance();
            String videoTaskIdCheck = videoTaskId;
            //检查是否可以操作
            int status = StoryboardTaskManage.getModifyStatus(clickSort, videoTaskIdCheck);

            //如果有其他框正在生成，返回
            if (checkBoardChanging(clickSort, false)) return;
            if (status == ModifyStatus.Adjusted.id || status == ModifyStatus.KL_Adjusted.id) {
                //已经调整过了，是否确定再次调整
                ChangePicAgainListener againListener = new ChangePicAgainListener(this, entity);
                if (status == ModifyStatus.Adjusted.id) {
                    Activity activity = ActivityStack.getTopActivity();
                    PopAlreadyChangeReminder reminder = new PopAlreadyChangeReminder(activity);
                    mgr.reminderPop = reminder;
                    reminder.onConfirmListener = againListener;
                    reminder.showPop();
                } else {
                    String tip2 = getString(R.string.ui_ai_change_board_tips7);
                    Activity activity = ActivityStack.getTopActivity();
                    (mgr.reminderPop = new PopAlreadyChangeReminder(activity)).tipText.setText(tip2);
                    PopAlreadyChangeReminder reminder = mgr.reminderPop;
                    reminder.onConfirmListener = againListener;
                    reminder.showPop();
                }
            } else {
                // 开始读取本地图片
                SelectPictureActivity.start(this, JsonUtils.toJson(entity), AiFeatureTab.AI_VIDEO.id, this);
            }
        }
    }

    /**
     * radioChecked is the list position. For example, position 0 opens frame number 1. The method
     * returns silently when the AI video feature is limited.
     */
    public final void showAdjustPicPop(AiStoryBoardEntity entity, int radioChecked) {
        if (FunctionLimitUtils.isLimited(AiFeatureTab.AI_VIDEO.id))
            return;

        String vid = videoTaskId;
        int sort = entity.sort;
        //查询当前的任务轮询状态
        int status = StoryboardTaskManage.getModifyStatus(sort, vid);

        //正在生成or选图中，跳转修图
        if (status == ModifyStatus.Generating.id || status == ModifyStatus.ChoosePic.id) {
            String videoTaskId = this.videoTaskId;
            int frameNum = radioChecked + 1;
            String videoSize = videoTaskDetail.videoSize;
            AmendFramesActivity.start(this, videoTaskId, entity, frameNum, videoSize);
        } else {
            if (adjustDescribePop == null) {
                adjustDescribePop = new PopAdjustPicDescribe(AiChangeBoardListActivity.this);
            }

            PopAdjustPicDescribe adjustPop = adjustDescribePop;
            adjustPop.storyBoardEntity = entity;
            adjustPop.modifyType = entity.modifyType;
            String imgUrl = entity.imgUrl;
            String videoUrl = entity.videoUrl;
            // This follows the same rule as the dynamic dialog: an empty video URL forces type 1
            // and the static image.
            if (TextUtils.isEmpty(videoUrl)) {
                adjustPop.modifyType = 1;
            }
            //根据是否有动态视频，控制展示静态图还是视频
            if (adjustPop.modifyType > 1) {
                adjustPop.picImage.setVisibility(View.GONE);
                adjustPop.videoView.setVisibility(View.VISIBLE);
                adjustPop.videoLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(videoUrl)) {
                    Toast.makeText(adjustPop.context, "视频链接有误，请重新生成", Toast.LENGTH_SHORT).show();
                } else {
                    com.privatro.baselib.utils.EntityJson.log("动态视频链接 = ", videoUrl);
                    adjustPop.videoView.setVideoURI(Uri.parse(com.privatro.baselib.net.DataService.url(videoUrl)));
                    adjustPop.videoView.setOnCompletionListener(new AdjustVideoCompletionListener(adjustPop));
                    //设置视频播放监听，开始播放视频
                    adjustPop.videoView.setOnPreparedListener(new AdjustVideoPreparedListener(adjustPop));
                    adjustPop.videoView.start();
                    adjustPop.confirmButton.setText("重新生成");
                }
            } else {
                adjustPop.videoLayout.setVisibility(View.GONE);
                adjustPop.videoView.setVisibility(View.GONE);
                adjustPop.picImage.setVisibility(View.VISIBLE);
                ImageLoader.load(adjustPop.context, adjustPop.picImage, imgUrl, true);
            }
            // Unlike the dynamic dialog, this one shows screenDescription, labels the narration,
            // and charges prePointValue.
            adjustPop.describeText.setText(entity.screenDescription);
            adjustPop.narrationText.setText("画面旁白：\n" + entity.storyboard);
            adjustPop.pointsView.setPointsCount(entity.prePointValue);
            PopAdjustPicDescribe pop = adjustDescribePop;
            // The confirm listener carries the entity and position, so confirming acts on the
            // frame that was clicked.
            pop.onConfirmListener = new AdjustPicConfirmListener(AiChangeBoardListActivity.this,entity,radioChecked);

            pop.showPop();
        }
    }

    @Override
    public final void onAiFrameListResult(int code, List<AiStoryBoardEntity> entities, String msg) {
        hideLoading();
        if (code == -1) {
            if (networkRemindPop == null) {
                // The retry listener is attached only when the pop is first created, and the same
                // pop is shown again on later failures.
                networkRemindPop = new PopNetworkRemind(AiChangeBoardListActivity.this);
                networkRemindPop.listener = new NetworkRetryListener(this);
            }
            networkRemindPop.showPopupWindow();
            return;
        }
        if (code == 0) return;

        // An empty list switches to the empty layout, whose back text then finishes the screen
        // through onClick.
        if (entities.isEmpty()) {
            //没有分镜，显示空布局
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyBackText.setOnClickListener(this);
            return;
        }

        //找到正在生成的分镜，查询其进度
        for (int i = 0; i < entities.size(); i++) {
            AiStoryBoardEntity entity = entities.get(i);
            int id = entity.id;
            // If the stored failure marker equals this frame's id as text, the marker is cleared
            // as the list is loaded.
            String loadFailVideoId = SpUtils.getSp().getString("fen_jing_video_change_fail", "");
            if (loadFailVideoId.equals("" + id)) {
                UserManage.clearVideoChangeFail(id);
            }
            String videoTaskIdCheck = videoTaskId;
            int sort = entity.sort;
            int status = StoryboardTaskManage.getModifyStatus(sort, videoTaskIdCheck);
            // Only the first generating frame that has a stored modify task gets a progress query;
            // the break stops any further queries.
            if (status == ModifyStatus.KL_Generating.id || status == ModifyStatus.Generating.id) {
                //有正在生成的
                String videoTaskIdCheck2 = videoTaskId;
                StoryboardModifyTaskEntity task = StoryboardTaskManage.getModifyTask(sort, videoTaskIdCheck2);
                if (task != null) {
                    //查询生成的进度
                    StoryboardTaskManage.queryModifyProgress(task.taskId, AiChangeBoardListActivity.this);
                    break;
                }
            }
        }
        // The adapter is reused only after a click. Scrolling is capped at the last row, so a
        // clicked sort of 5 with 4 entities scrolls to position 3.
        if (boardAdapter != null && lastClickedEntity != null) {
            boardAdapter.setData(entities);
            recyclerView.smoothScrollToPosition(Math.min(lastClickedEntity.sort, entities.size() - 1));
        } else {
            // On the first load, or before any click, a new adapter and a vertical linear layout
            // manager are attached, replacing any existing ones.
            boardAdapter = new AiChangeBoardAdapter(AiChangeBoardListActivity.this, videoTaskId);
            (recyclerView).setAdapter(boardAdapter);
            (recyclerView).setLayoutManager(new LinearLayoutManager(AiChangeBoardListActivity.this, RecyclerView.VERTICAL, false));
            boardAdapter.setData(entities);
        }
        // Set after both branches, so item clicks reach onItemChildClick whether the adapter is
        // new or reused.
        boardAdapter.itemChildClickListener = this;
        runOnUiThread(new androidx.activity.j_2(this, 10));
    }

    @Override
    public final void onFailure(int code, String msg) {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method then handles back, empty-back and
        // submit.
        super.onClick(v);
        if (v == backButton || v==binding.emptyBackText) {
            finish();
        } else if (v == submitButton) {
            //是否有正在生成的task
            String videoTaskId = this.videoTaskId;
            // The video's running sort is passed with createVideoOperate true, so that frame's own
            // task is skipped. Only another running frame of this video, or work in another video,
            // blocks the submit.
            int sort = StoryboardTaskManage.getModifySort(videoTaskId);
            //如果其他框正在生成，返回
            if (checkBoardChanging(sort, true)) return;
            // The button is disabled before the fast-click check and re-enabled only when the tap
            // counts as fast; on a real submit, this method leaves it disabled.
            submitButton.setEnabled(false);
            if (ClickUtils.isFastClick(submitButton)) {
                submitButton.setEnabled(true);
            } else {
                LogUtils.print("重新合成请求已发起");
                String speechEmotion = videoTaskDetail.speechEmotion;
                String speechPitch = videoTaskDetail.speechPitch;
                String speechSpeed = videoTaskDetail.speechSpeed;
                // The timbre always comes from the task detail. The regen selection replaces only
                // emotion, pitch and speed, and the sound selection replaces only the background
                // sound id.
                int timbreId = StringUtils.toInt(videoTaskDetail.timbreId);
                if (selectedBellaRioForRegen != null) {
                    speechEmotion = selectedBellaRioForRegen.speechEmotion;
                    speechPitch = selectedBellaRioForRegen.speechPitch;
                    speechSpeed = selectedBellaRioForRegen.speechSpeed;
                }
                int soundId = StringUtils.toInt(videoTaskDetail.backgroundSoundId);
                if (selectedBellaRio != null) {
                    soundId = selectedBellaRio.id;
                }
                VideoManage.resynthesize(videoTaskId, soundId, timbreId, speechEmotion, speechPitch, speechSpeed, new ResynthesizeCallback(AiChangeBoardListActivity.this));
            }
        }
    }

    @Override
    public final void onBellaRioSelected(BellaRioEntity entity) {
        selectedBellaRio = entity;
        submitButton.setEnabled(true);
        submitButton.setText("调整完毕，去生成");
    }

    @Override
    public final void onBellaRioRegenSelected(BellaRioEntity entity) {
        // This holds the voice settings used in place of the task detail values on submit, and it
        // re-enables the button the same way.
        selectedBellaRioForRegen = entity;
        submitButton.setEnabled(true);
        submitButton.setText("调整完毕，去生成");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requested on every resume, so returning from the picker or the frame editor refreshes
        // the frames and their statuses.
        viewModel.requestFrameList(videoTaskId);
    }

    @Override
    public final void onGenerateSuccess(int sort, int modifyType) {
        // A sort that is not in the adapter gives -1, and the result is then ignored.
        int updatePosition = boardAdapter.getPositionBySort(sort);
        if (updatePosition > -1) {
            LogHelper.printInt("刷新适配器 position = ", updatePosition);
            AiStoryBoardEntity data = boardAdapter.getItemBySort(sort);
            // The row's modifyType is updated in place so the row redraws with the new type.
            data.modifyType = modifyType;
            boardAdapter.data.set(updatePosition, data);
            boardAdapter.notifyItemRefresh(updatePosition);
        }
    }

    @Override
    public final void onQueryProgressSuccess(boolean imgTaskFinish, StoryboardModifyTaskEntity task, List<QueryModifyScheduleResult.ImgItemBean> items) {
        LogUtils.print("onQueryProgressSuccess 生成完成 allComplete = " + imgTaskFinish);
        // Nothing is refreshed until the image task reports finished. Type 1 only redraws its row;
        // other types take the first item's status and video URL, so items must not be empty.
        if (imgTaskFinish) {
            LogUtils.print("onQueryProgressSuccess 生成完成 刷新适配器");
            if (task.modifyType == 1) {
                int taskSort = boardAdapter.getPositionBySort(task.storyboardSort);
                boardAdapter.notifyItemRefresh(taskSort);
            } else {
                QueryModifyScheduleResult.ImgItemBean item = items.get(0);
                int status = item.status;
                String videoUrl = item.videoUrl;
                AiStoryBoardEntity entity = boardAdapter.getItemBySort(task.storyboardSort);
                int taskSort = boardAdapter.getPositionBySort(task.storyboardSort);
                // The entity, status, video URL and row position go to VideoResultRefreshTask,
                // which runs on the UI thread.
                runOnUiThread(new VideoResultRefreshTask(this, entity, status, videoUrl, item, taskSort));
            }
        }
        runOnUiThread(new androidx.activity.j_2(this, 10));
    }

    @Override
    public final void onVideoUploaded(LocalPictureVideoResult result, final String desc) {
        // desc is the entity JSON passed to SelectPictureActivity.start, so it identifies which
        // frame the picked file belongs to.
        currentEntity = (AiStoryBoardEntity) com.privatro.baselib.utils.EntityJson.fromJson(AiStoryBoardEntity.class, desc);
        AiStoryBoardEntity entity = currentEntity;
        String filePath = result.filePath;
        int sort = entity.sort;
        String videoTaskIdCheck = videoTaskId;
        // postValue is used so the loading flag can be set from any thread; the observer
        // registered in initViews reacts to it.
        viewModel.loadingState.postValue(Boolean.TRUE);
        // The upload runs on a new cached pool, off the UI thread; its outcome reaches the
        // uploadResult and uploadFailure observers.
        Executors.newCachedThreadPool().execute(new UploadBoardPictureTask(viewModel, filePath, sort, videoTaskIdCheck));
    }
}
