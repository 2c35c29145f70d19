/*
 * Lets the user adjust the frames of one AI video task and then request a new composite video.
 * launch passes the task id as an intent extra, and initData reads it back. createContentView
 * binds the layout and initViews wires clicks, result launchers and view-model observers. onResume
 * fetches the task detail, and loadFrameList fetches the frames through the presenter, which
 * reports to onAiFrameListResult. Each frame action first passes isGeneratingBlocked, which checks
 * the frame StoryboardPictureManageV2 stores as in progress; results come back through onResult,
 * onModifyImgResult and onImgUpdated, which mostly reload the list. selectedEntity, taskId and
 * framePromptCache are the state these paths share.
 */
package com.privatro.metasearchaichat.ui.boardchange;

import app.core.ResultFilter;
import app.core.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SetFiltersTask;
import app.util.ShowCommentCheckTask;
import util.ShowMessageTask;
import app.util.ToolMoreCallback;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.net.ApiService;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AiFrameListCallback;
import com.privatro.baselib.presenters.AiFrameListPresenter;
import com.privatro.baselib.ui.CropPicActivity;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.adapters.BoardRefreshRunnable;
import com.privatro.metasearchaichat.adapters.AiStoryBoardAdapter;
import com.privatro.metasearchaichat.manage.BackReminderManager;
import com.privatro.metasearchaichat.manage.TaskCompositeCallback;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.DialogAdjustPicDescribe;
import com.privatro.metasearchaichat.pop.PopBoardBornReminder;
import com.privatro.metasearchaichat.viewmodel.AiChangeBoardListViewModel$3;
import com.privatro.metasearchaichat.viewmodel.VideoFrameViewModel;
import com.privatro.metasearchaichat.viewmodel.VideoTaskCallback;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;

import app.aigc.ViewModelFactory;

import tasks.DeepReadUiTask;

import audit.ImageAuditCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import navigation.ActivityNavigator;

import okhttp3.FormBody;

import app.adapter.BaseViewHolder;

import app.aitool.model.AiFeatureTab;

import app.download.LocalMediaCallback;

import ui.boardchange.callbacks.FramePromptObserver;
import ui.boardchange.callbacks.FrameDescriptionCallback;
import ui.boardchange.callbacks.LoadingStateObserver;
import ui.boardchange.callbacks.PermissionResultCallback;
import ui.boardchange.callbacks.PickedFileResultCallback;
import ui.boardchange.callbacks.ShowUploadErrorRunnable;
import ui.boardchange.callbacks.SwitchPageRunnable;
import ui.boardchange.callbacks.UploadCommitObserver;
import ui.boardchange.callbacks.VideoCompositeCallback;
import ui.boardchange.callbacks.VideoTaskObserver;

import screen.ScreenBinding;

import frame.ShowSuccessFrameTask;
import com.privatro.baselib.utils.ActivityStack;
import com.privatro.metasearchaichat.R;
import tasks.RegenerateResultTask;
import views.ViewFinder;
import click.ClickUtils;
import logging.Logger2;

import contract.ImagePickerContract;
import androidx.activity.result.contract.ActivityResultContracts;
import contract.PickerContract;

/**
 * Implements several callback interfaces so the presenter, the media picker, the music and voice
 * widget, the adapter's long click and the storyboard manager all report straight into this
 * activity.
 */
public class AiChangeBoardListActivityV2
        extends BaseBindActivity
        implements Contact.AiFrameListDataView, LocalMediaCallback, AiBoxBellaRioSelectWidget.OnBellaRioSelectListener, BaseViewHolder.OnItemChildLongClickListener, StoryboardPictureManageV2.StoryboardCallback {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Video task id from the "KEY_BUNDLE_DATA" extra; it is sent with the frame list, task detail,
     * prompt, modify and composite requests, and it keys the stored in-progress frame.
     */
    public String taskId;

    /**
     * Registered in initViews with PickerContract and PermissionResultCallback; selectPicture
     * hands it to the permission dialog.
     */
    public ActivityResultLauncher requestLauncher;
    /**
     * Opens the system photo picker limited to images; the pick is delivered to
     * ImageAuditCallback.
     */
    public ActivityResultLauncher pickMediaLauncher;

    /**
     * Launched from onMediaSelected with a CropPicActivity intent; its result goes to
     * PickedFileResultCallback.
     */
    public ActivityResultLauncher cropLauncher;
    /**
     * While null, the composite request uses the task detail's own background sound id; once set,
     * its id replaces that value.
     */
    public BellaRioEntity backgroundSound;
    /**
     * While null, the composite request keeps the task detail's timbre, emotion, pitch and speed;
     * once set, all four values come from this voice.
     */
    public BellaRioEntity timbreVoice;
    /**
     * Frame currently on show, set by a long click on a list item; the action buttons read its
     * sort, description, image URL and modify task id from it.
     */
    public AiStoryBoardEntity selectedEntity;
    /**
     * Activity-scoped view model; initViews observes its live data, and onResume and
     * showStoryboard post requests whose callbacks write into it.
     */
    public VideoFrameViewModel viewModel;
    /**
     * Assigned only in createContentView, where every required view has already been found.
     */
    public ScreenBinding binding;
    public AiStoryBoardAdapter adapter;
    public RecyclerView recyclerView;
    public AiVideoTaskDetailEntity taskDetail;
    public AiBoxTopBarView topBar;
    public AiBoxBellaRioSelectWidget bellaRioWidget;
    public AiBoxVideoView videoView;
    public ImageView coverImage;
    public String screenDescription;

    /**
     * Frame prompts keyed by frame sort; showStoryboard fetches a prompt only when the entry for
     * that sort is missing or empty.
     */
    public HashMap<Integer, String> framePromptCache;

    /**
     * Uses the same extra key that initData reads, so an id passed here becomes taskId; the
     * reminder popup's confirm action also opens this screen through this method.
     */
    public static void launch(Activity context, String id) {
        Intent intent = new Intent(context, AiChangeBoardListActivityV2.class);
        intent.putExtra("KEY_BUNDLE_DATA", id);
        context.startActivity(intent);
    }

    @Override
    public final View createContentView() {
        // The view is inflated without a parent and then becomes the activity content, so its root
        // carries the layout.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_change_board_list_v2, null, false);
        //逐个绑定布局中的视图，缺少任一视图时抛出异常
        int id = R.id.ai_box_bgm_voice_select;
        // id is set before each lookup, so when a lookup returns null the nesting falls through
        // with id naming that view; for example, a layout without tv_ok leaves id at R.id.tv_ok
        // for the exception message.
        AiBoxBellaRioSelectWidget bgmWidget = (AiBoxBellaRioSelectWidget) ViewFinder.findById(R.id.ai_box_bgm_voice_select, view);
        if (bgmWidget != null) {
            id = 2131361915;
            AiBoxPointsView pointsView = (AiBoxPointsView) ViewFinder.findById(2131361915, view);
            if (pointsView != null) {
                id = R.id.ai_box_top_bar;
                AiBoxTopBarView topBarView = (AiBoxTopBarView) ViewFinder.findById(R.id.ai_box_top_bar, view);
                if (topBarView != null) {
                    id = R.id.ai_box_video_view;
                    AiBoxVideoView aiVideoView = (AiBoxVideoView) ViewFinder.findById(R.id.ai_box_video_view, view);
                    if (aiVideoView != null) {
                        id = R.id.ai_load;
                        // Some views, like this one, are only checked for presence and are not
                        // kept in the binding.
                        if (ViewFinder.findById(R.id.ai_load, view) != null) {
                            id = R.id.container_data;
                            ConstraintLayout toolRow1 = (ConstraintLayout) ViewFinder.findById(R.id.container_data, view);
                            if (toolRow1 != null) {
                                id = R.id.container_empty;
                                ConstraintLayout placeholderLayout = (ConstraintLayout) ViewFinder.findById(R.id.container_empty, view);
                                if (placeholderLayout != null) {
                                    id = R.id.container_frame;
                                    if (ViewFinder.findById(R.id.container_frame, view) != null) {
                                        id = R.id.frame_show;
                                        FrameLayout containerView = (FrameLayout) ViewFinder.findById(R.id.frame_show, view);
                                        if (containerView != null) {
                                            id = R.id.img_illegal;
                                            if (ViewFinder.findById(R.id.img_illegal, view) != null) {
                                                id = R.id.img_static_frame;
                                                ImageView coverImageView = (ImageView) ViewFinder.findById(R.id.img_static_frame, view);
                                                if (coverImageView != null) {
                                                    id = R.id.linear_control;
                                                    if (ViewFinder.findById(R.id.linear_control, view) != null) {
                                                        id = R.id.linear_dynamic_born;
                                                        LinearLayoutCompat toolRowA = (LinearLayoutCompat) ViewFinder.findById(R.id.linear_dynamic_born, view);
                                                        if (toolRowA != null) {
                                                            id = R.id.linear_dynamic_failed;
                                                            LinearLayoutCompat toolRowB = (LinearLayoutCompat) ViewFinder.findById(R.id.linear_dynamic_failed, view);
                                                            if (toolRowB != null) {
                                                                id = R.id.linear_dynamic_frame;
                                                                LinearLayoutCompat toolRow3 = (LinearLayoutCompat) ViewFinder.findById(R.id.linear_dynamic_frame, view);
                                                                if (toolRow3 != null) {
                                                                    id = R.id.linear_dynamic_illegal;
                                                                    LinearLayoutCompat toolRowD = (LinearLayoutCompat) ViewFinder.findById(R.id.linear_dynamic_illegal, view);
                                                                    if (toolRowD != null) {
                                                                        id = R.id.lottie_failed;
                                                                        if (ViewFinder.findById(R.id.lottie_failed, view) != null) {
                                                                            id = R.id.lottie_load_error;
                                                                            if (ViewFinder.findById(R.id.lottie_load_error, view) != null) {
                                                                                id = R.id.recycler_view_frame;
                                                                                RecyclerView listView = (RecyclerView) ViewFinder.findById(R.id.recycler_view_frame, view);
                                                                                if (listView != null) {
                                                                                    id = R.id.tv_born_desc;
                                                                                    TextView textA = (TextView) ViewFinder.findById(R.id.tv_born_desc, view);
                                                                                    if (textA != null) {
                                                                                        id = R.id.tv_born_video;
                                                                                        TextView generateButton = (TextView) ViewFinder.findById(R.id.tv_born_video, view);
                                                                                        if (generateButton != null) {
                                                                                            id = R.id.tv_change_frame;
                                                                                            TextView regenerateFrameButton = (TextView) ViewFinder.findById(R.id.tv_change_frame, view);
                                                                                            if (regenerateFrameButton != null) {
                                                                                                id = R.id.tv_dynamic_frame;
                                                                                                TextView statusText = (TextView) ViewFinder.findById(R.id.tv_dynamic_frame, view);
                                                                                                if (statusText != null) {
                                                                                                id = R.id.tv_edit_frame_desc;
                                                                                                TextView descriptionHint = (TextView) ViewFinder.findById(R.id.tv_edit_frame_desc, view);
                                                                                                if (descriptionHint != null) {
                                                                                                id = R.id.tv_frame_desc;
                                                                                                TextView frameDescriptionText = (TextView) ViewFinder.findById(R.id.tv_frame_desc, view);
                                                                                                if (frameDescriptionText != null) {
                                                                                                id = R.id.tv_frame_desc_tag;
                                                                                                if (ViewFinder.findById(R.id.tv_frame_desc_tag, view) != null) {
                                                                                                id = R.id.tv_illegal_type;
                                                                                                TextView textB = (TextView) ViewFinder.findById(R.id.tv_illegal_type, view);
                                                                                                if (textB != null) {
                                                                                                id = R.id.tv_load_error;
                                                                                                if (ViewFinder.findById(R.id.tv_load_error, view) != null) {
                                                                                                id = R.id.tv_ok;
                                                                                                TextView backButton = (TextView) ViewFinder.findById(R.id.tv_ok, view);
                                                                                                if (backButton != null) {
                                                                                                id = R.id.tv_retry;
                                                                                                TextView actionButton = (TextView) ViewFinder.findById(R.id.tv_retry, view);
                                                                                                if (actionButton != null) {
                                                                                                id = R.id.tv_upload_frame;
                                                                                                TextView selectPictureButton = (TextView) ViewFinder.findById(R.id.tv_upload_frame, view);
                                                                                                if (selectPictureButton != null) {
                                                                                                id = R.id.view_bottom_bg;
                                                                                                if (ViewFinder.findById(R.id.view_bottom_bg, view) != null) {
                                                                                                id = R.id.view_line;
                                                                                                if (ViewFinder.findById(R.id.view_line, view) != null) {
                                                                                                // The layout root must be a ConstraintLayout for
                                                                                                // this cast and for the binding.
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                // The argument order must match the ScreenBinding
                                                                                                // constructor, because many of its parameters share
                                                                                                // the same view type and a swap would still compile.
                                                                                                binding = new ScreenBinding(root, bgmWidget, pointsView, topBarView,
                                                                                                        aiVideoView, toolRow1, placeholderLayout, containerView, coverImageView,
                                                                                                        toolRowA, toolRowB, toolRow3, toolRowD,
                                                                                                        listView, textA, generateButton, regenerateFrameButton, statusText,
                                                                                                        descriptionHint, frameDescriptionText, textB, backButton, actionButton,
                                                                                                        selectPictureButton);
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
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // taskId is null when the extra is absent, and every later request then sends that null
        // id.
        taskId = getIntent().getStringExtra("KEY_BUNDLE_DATA");
    }

    @Override
    public final void initViews() {
        // Created before the observers are attached, because showStoryboard reads it on the first
        // selection.
        framePromptCache = new HashMap<>();
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_121212), false);
        topBar = binding.topBar;
        topBar.setToolClickBackground(R.drawable.selector_deep_ai_func_top_btn_bg);
        videoView = binding.videoView;
        coverImage = binding.coverImage;
        bellaRioWidget = binding.bellaRioWidget;

        // All of these clicks go to onClick(View) in this activity, which tells the views apart by
        // identity.
        binding.backButton.setOnClickListener(this);
        binding.regenerateFrameButton.setOnClickListener(this);
        binding.selectPictureButton.setOnClickListener(this);
        binding.toolRow3.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.descriptionHint.setOnClickListener(this);
        binding.frameDescriptionText.setOnClickListener(this);
        bellaRioWidget.setOnBellaRioSelectListener(this);
        binding.generateButton.setOnClickListener(this);
        adapter = new AiStoryBoardAdapter(this);
        // The long click on an item is the only way a frame becomes selectedEntity in this class.
        adapter.itemChildLongClickListener = this;
        recyclerView = binding.recyclerView;

        // Lays the frame list out horizontally.
        ResultFilter.applyLinearLayout(RecyclerView.HORIZONTAL, recyclerView);
        recyclerView.setAdapter(adapter);

        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this has to stay in view setup and not move into a click handler.
        ImagePickerContract c = new ImagePickerContract();
        cropLauncher = (ActivityResultLauncher) registerForActivityResult(c, new PickedFileResultCallback(this));

        PickerContract pc = new PickerContract();
        requestLauncher = (ActivityResultLauncher) registerForActivityResult(pc, new PermissionResultCallback(this));

        ActivityResultContracts.PickVisualMedia p = new ActivityResultContracts.PickVisualMedia();
        pickMediaLauncher = (ActivityResultLauncher) registerForActivityResult(p,
                new ImageAuditCallback(this));

        // The provider is scoped to this activity, so the view model and its observed values
        // outlive a configuration change.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(VideoFrameViewModel.class);
        // Each observer gets this activity so it can update the screen when the matching live data
        // changes.
        viewModel.loading.observe(this, new LoadingStateObserver(this));
        viewModel.uploadResult.observe(this, new UploadCommitObserver(this));
        viewModel.errorMessage.observe(this, new VideoTaskObserver(this));
        viewModel.promptResult.observe(this, new FramePromptObserver(this));

        topBar.setOnHistorySkipListener(new ToolMoreCallback(this, 7));
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the branches below only add screen-specific
        // actions.
        super.onClick(view);
        if (view == binding.backButton) {
            finish();
        } else if (view == binding.regenerateFrameButton) {//重新生成张图片
            regenerateFrameImage("");
        } else if (view == binding.selectPictureButton) {//选择一张图片
            selectPicture();
        } else if (view == binding.toolRow3) {//结合提示词重新生成
            regenerateWithPrompt("");
        } else if (view == binding.actionButton) {
            // Retry picks its route from the selected frame's state: the first flag reruns image
            // generation, the second reruns prompt-based generation, and both pass the frame's
            // modifyTaskId as the cancel id; with neither flag set, the picture picker opens.
            boolean isDynamicPicture = selectedEntity.getIsBornStaticFrameStata();//分镜头从动态图切到静态图操作状态
            boolean isStaticPicture = selectedEntity.getIsBornDynamicFrameStata(); //分镜头从静态图切到动态图的操作状态

            if (isDynamicPicture) {
                regenerateFrameImage(selectedEntity.modifyTaskId);
            } else if (isStaticPicture) {
                regenerateWithPrompt(selectedEntity.modifyTaskId);
            } else {
                selectPicture();
            }
        } else if (view == binding.descriptionHint || view == binding.frameDescriptionText) {
            AiStoryBoardEntity currentData = selectedEntity;
            final int currentIndex = adapter.selectedIndex;
            // The dialog edits the current frame, and FrameDescriptionCallback receives the
            // outcome bound to that same entity.
            DialogAdjustPicDescribe pop2 = new DialogAdjustPicDescribe(this, currentData);
            pop2.listener = new FrameDescriptionCallback(this, currentData);
            pop2.show();
        } else if (view == binding.generateButton) {
            //分析是否有生成失败的
            if (isGeneratingBlocked()) return;
            // Linear scan that stops at the first failed frame in list order, so only that frame
            // is reported.
            AiStoryBoardEntity failedEntity = null;
            for (int i = 0; i < adapter.data.size(); i++) {
                AiStoryBoardEntity entity = (AiStoryBoardEntity) adapter.data.get(i);
                if (entity.getIsFailed()) {
                    failedEntity = entity;
                    break;
                }
            }

            if (failedEntity == null) {
                // The button is disabled before the fast-click check, so a quick second tap
                // re-enables it and sends nothing, and a real request leaves it disabled.
                binding.generateButton.setEnabled(false);
                if (ClickUtils.isFastClick(binding.generateButton)) {
                    binding.generateButton.setEnabled(true);
                } else {
                    Logger2.log("重新合成请求已发起");
                    // Defaults come from taskDetail, so this path needs the task detail to be
                    // loaded before the button is tapped.
                    String speechEmotion = taskDetail.speechEmotion;
                    String speechPitch = taskDetail.speechPitch;
                    String speechSpeed = taskDetail.speechSpeed;
                    // The task detail stores the timbre id as a string, so it is converted to an
                    // int before it can be replaced by the selected voice's id.
                    int timbreId = AppUtils.toInt(taskDetail.timbreId);
                    if (timbreVoice != null) {
                        timbreId = timbreVoice.id;
                        speechEmotion = timbreVoice.speechEmotion;
                        speechPitch = timbreVoice.speechPitch;
                        speechSpeed = timbreVoice.speechSpeed;
                    }

                    int soundId = AppUtils.toInt(taskDetail.backgroundSoundId);
                    if (backgroundSound != null) {
                        soundId = backgroundSound.id;
                    }
                    String currentTaskId = taskId;
                    VideoCompositeCallback compositeCallback = new VideoCompositeCallback(this);
                    // The form carries the encrypted attribution params, app code, background
                    // sound id as text, the three speech values and the task id; timbreId goes to
                    // ActivityNavigator.buildWithInt along with its field name, and
                    // TaskCompositeCallback keeps the task id captured at send time.
                    DataService.postEnqueue("https://service.example/papp/ai_video/composite_video",
                            ActivityNavigator.buildWithInt(timbreId,
                                    com.privatro.baselib.net.FormBodies.builder("acsparam",
                                            AttributionHelper.getEncryptedParams(), "appCode", "YOUR_APP_CODE")
                                            .add("backgroundSoundId", "" + soundId)
                                            .add("speechEmotion", speechEmotion).add("speechPitch", speechPitch)
                                            .add("speechSpeed", speechSpeed).add("taskId", currentTaskId), "timbreId"),
                            new TaskCompositeCallback(compositeCallback, currentTaskId));
                }
                // Returning here keeps the failed-frame toast below for the case where a failed
                // frame was found.
                return;
            }

            // The scroll position treats sort as counting from 1, e.g. a failed frame with sort 3
            // scrolls to adapter position 2.
            int sort = failedEntity.sort;
            recyclerView.scrollToPosition(sort - 1); //定位到生成失败的分镜头
            String tips = String.format(Locale.getDefault(), "第%s幕图片生成失败，请重新生成", sort);
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
        }
    }

    //结合提示词重新生成
    public final void regenerateWithPrompt(String cancelModifyId) {
        // Stops when the network check fails or another frame is still being made.
        if (isGeneratingBlocked()) return;
        WeakReference<Context> wr = new WeakReference<>(this);
        Context context = wr.get();
        // When FuncPermChecker.checkFuncUsable returns true for the AI video feature, the method
        // returns before showing loading or sending anything.
        boolean enabled = FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_VIDEO.id);
        if (enabled) {
            return;
        }
        // Loading stays visible until one of the StoryboardCallback results or the frame list
        // result hides it.
        this.showLoading();
        TextView statusText = binding.statusText;
        int sort = selectedEntity.sort;
        String description = selectedEntity.screenDescription;
        String imgUrl = selectedEntity.imgUrl;
        // Sends the frame's sort, current image URL and description; the click passes an empty
        // cancel id and retry passes the frame's modifyTaskId, and this activity receives the
        // outcome as the callback.
        StoryboardPictureManageV2.modifyStoryboard(
                taskId,
                cancelModifyId,
                sort,
                imgUrl,
                description,
                this
        );

    }

    @Override
    public final void onAiFrameListResult(int code, List<AiStoryBoardEntity> list, String errmsg) {
        // Loading is hidden whatever the code; only code 1 counts as success and reveals the data
        // container in place of the empty one.
        hideLoading();
        if (code == 1) {
            binding.toolRow1.setVisibility(View.VISIBLE);
            binding.placeholderLayout.setVisibility(View.GONE);
            // List and error updates are posted with runOnUiThread so they run on the main thread
            // whichever thread delivers the result.
            runOnUiThread(new SetFiltersTask(5, this, list)); //更新分镜头列表
        } else {
            // Any code other than 1 goes to the error runnable with both the message and the code.
            runOnUiThread(new ShowUploadErrorRunnable(this, errmsg, code));
        }
    }

    @Override
    public final void onResult(boolean code, String errmsg) {
        // On success the list is reloaded, which shows loading again; on failure loading is hidden
        // and the message and DeepReadUiTask are posted.
        if (code) {
            loadFrameList();
        } else {
            hideLoading();
            runOnUiThread(new ShowMessageTask(6, this, errmsg));
            runOnUiThread(new DeepReadUiTask(this, 11));
        }
    }

    @Override
    public final void onModifyImgResult(int modifyType, boolean success) {
        // The list is reloaded on both outcomes, and only a failure also posts
        // RegenerateResultTask with the modify type.
        loadFrameList();
        if (success) {
            return;
        }
        runOnUiThread(new RegenerateResultTask(modifyType, this, 1));
    }

    @Override
    public final void onImgUpdated(QueryModifyScheduleResult.ImgItemBean bean, int modifyType) {
        hideLoading();
        // While the server still reports the image as being made and the selected frame is also in
        // that state, the selected frame is stored as the in-progress frame for this task and the
        // view refreshes.
        if (bean.getIsBorn()) {
            if (selectedEntity.getIsBorn()) {
                AiStoryBoardEntity bornFrame = selectedEntity;
                if (bornFrame != null) {
                    StoryboardPictureManageV2.saveBornFrame(bornFrame, taskId);
                }
                runOnUiThread(new BoardRefreshRunnable(modifyType, this, 1));
            }
        } else {
            // Any other state means generation ended: the list reloads and the stored in-progress
            // frame is cleared before the failed or illegal view is shown.
            loadFrameList();
            StoryboardPictureManageV2.saveBornFrame(null, taskId);
            if (bean.getIsFailed()) {
                runOnUiThread(new ShowCommentCheckTask(this, 12));
            } else if (bean.getIsIllegal()) {
                runOnUiThread(new SwitchPageRunnable(this, modifyType, 0));
            }
        }
    }

    private void noop() {
    }

    /**
     * Clears the stored in-progress frame and reports it with its task id before closing, so the
     * next screen does not find a frame still marked as being made.
     */
    public final void saveAndFinish() {
        // 清除正在生成的分镜头并上报
        AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
        if (bornFrame != null) {
            StoryboardPictureManageV2.saveBornFrame(null, bornFrame.videoTaskId);
            // The report carries a query-style string such as "&is_had_born=true&taskId=" followed
            // by the frame's video task id.
            String callAndroid = "&is_had_born=true&taskId=" + bornFrame.videoTaskId;
            UserManage.reportRequestErrorShort("frameListCallback", callAndroid);
        }
        finish(); // 关闭当前页面
    }

    //加载分镜头列表
    public final void loadFrameList() {
        // A true result from the network check ends the method before loading is shown.
        if (AppUtils.checkNetworkAndNotify()) {
            return;
        }
        showLoading();
        // The presenter is the one built in createPresenter, so this cast holds.
        AiFrameListPresenter presenter = (AiFrameListPresenter) getPresenter();
        String currentTaskId = taskId;
        Contact.AiFrameListDataView dataView = presenter.frameListView;
        ActivityStack.current();
        String acsParam = AttributionHelper.getEncryptedParams();
        ApiService instance = DataService.getInstance();
        UserManage.getUmChannel().equals("lanvanor");
        // The callback gets the presenter's view, so the result reaches the view registered in
        // createPresenter.
        presenter.subscribeObservable(instance.getFrameList(acsParam, "YOUR_APP_CODE", currentTaskId),
                new AiFrameListCallback(presenter.frameListView, dataView));
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter is built with this activity as its view, which is how frame-list results
        // reach onAiFrameListResult.
        return new AiFrameListPresenter(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This activity registers itself as the storyboard callback only when no frame is stored
        // as in progress.
        AiStoryBoardEntity bornFrame = StoryboardPictureManageV2.getBornFrame();
        if (bornFrame == null) {
            StoryboardPictureManageV2.callback = this;
        }

        VideoFrameViewModel vm = viewModel;
        String currentTaskId = this.taskId;

        // Loading is set to true before every task-detail request, so each resume shows loading
        // again.
        vm.loading.setValue(Boolean.TRUE);
        String acsParam = AttributionHelper.getEncryptedParams();

        // The task detail is fetched again on each resume, and VideoTaskCallback writes the result
        // into the view model.
        DataService.postEnqueue("https://service.example".concat("/papp/ai_video/task_detail"),
                com.privatro.baselib.net.FormBodies.builder("taskId", currentTaskId, "acsparam", acsParam)
                        .add("appCode", "YOUR_APP_CODE").build(),
                new VideoTaskCallback(vm));

        // The points view is made visible for VIP users and never hidden in this method.
        if (UserManage.isVip()) {
            binding.pointsView.setVisibility(View.VISIBLE);
        }
    }

    //选择本地图片
    public final void selectPicture() {
        if (isGeneratingBlocked()) return;
        TextView selectButton = binding.selectPictureButton;
        // States 1 and 2 open the picture selector right away, state 3 goes on to the permission
        // handling, and any other state does nothing.
        int state = PermissionChecker.getPermissionState(this);
        if (state == 1 || state == 2) {
            // The selected frame is passed as JSON, with the AI video feature id, to the selector.
            String json = JSON.toJSONString(selectedEntity);
            SelectPictureActivity.start(this, json, AiFeatureTab.AI_VIDEO.id, this);
            return;
        }

        if (state != 3) {
            return;
        }

        // When store permission has not been recorded as denied, the photo picker or the
        // permission dialog is used; once it has been recorded as denied, the reminder with
        // request code 1002 is shown.
        if (!SpConfig.isStorePermissionDenied()) {
            if (PermissionChecker.shouldShowRationale()) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
                this.pickMediaLauncher.launch(request);
            } else {
                String stringById = getString(R.string.string_request_album_read_permission);
                UserManage.showPermissionDialog(this, (androidx.activity.result.ActivityResultLauncher) this.requestLauncher, stringById,
                        PermissionChecker.getStorePermissions());
            }
        } else {
            String stringById = getString(R.string.string_request_album_read_permission);
            PermissionChecker.requestPermissionReminder(this, 1002, stringById);
        }
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String id) {
        if (result == null) {
            Toast.makeText(this, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        String uri = result.filePath;
        if (TextUtils.isEmpty(uri)) {
            Toast.makeText(this, "无法获取图片路径", Toast.LENGTH_SHORT).show();
        } else {
            AiStoryBoardEntity currentEntity = selectedEntity;
            if (currentEntity != null) {
                Intent intent = new Intent(this, CropPicActivity.class);
                // The crop screen gets the image path, the frame's width and height and the
                // feature id, so the crop matches the frame's size.
                intent.putExtra("param_key", uri);
                intent.putExtra("width_key", currentEntity.width);
                intent.putExtra("height_key", currentEntity.height);
                intent.putExtra("fun_key", AiFeatureTab.AI_VIDEO.id);
                this.cropLauncher.launch(intent);
            }
        }
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object o, int position) {
        // The item object is cast to the adapter's entity type, so the adapter must hold
        // AiStoryBoardEntity items.
        AiStoryBoardEntity entity = (AiStoryBoardEntity) o;
        // Only a tap on the frame's click area (the view the adapter binds) selects a frame.
        if (view == baseViewHolder.getView(com.privatro.metasearchaichat.R.id.view_more_menu)) {
            // The selection is stored before the adapter is redrawn and before showStoryboard,
            // which reads selectedEntity as well as the passed entity.
            AiChangeBoardListActivityV2.this.selectedEntity = entity;
            adapter.selectedIndex = position;
            adapter.notifyDataSetChangedOnMain();
            showStoryboard(entity);
        }
    }

    //重新生成
    public final void regenerateFrameImage(String cancelModifyId) {
        // Same blocking check as the other frame actions; it runs before loading is shown.
        if (isGeneratingBlocked()) return;
        this.showLoading();
        TextView regenerateButton = binding.regenerateFrameButton;
        int sort = selectedEntity.sort;
        // Generation uses the frame's sort with an empty description, unlike regenerateWithPrompt,
        // which also sends the image and description.
        StoryboardPictureManageV2.generateStoryboardImage(
                taskId,
                cancelModifyId,
                sort,
                "",
                this
        );
    }

    //合成中
    public final void showGeneratingState() {
        // The button stays disabled, and its text names the in-progress frame when the adapter
        // finds one; otherwise it asks for adjustments.
        binding.generateButton.setEnabled(false);

        AiStoryBoardEntity b = adapter.findBornEntity();
        if (b == null) {
            binding.generateButton.setText("请调整画面、背景音乐、配音");
        } else {
            binding.generateButton.setText(String.format("第%s幕视频画面正在生成中", b.sort));
        }
    }

    //合成准备
    public final void showRegenerateReady() {
        // Re-enables composing and shows the ready text.
        binding.generateButton.setEnabled(true);
        binding.generateButton.setText("调整完毕，去生成");
    }

    /**
     * A new background music was chosen (backgroundSound): the video can be composed again, unless
     * a frame is still being made.
     */
    public final void applyBgm() {
        // Composing is re-enabled only when the adapter finds no frame in progress; otherwise the
        // button is left unchanged.
        if (adapter.findBornEntity() == null) {
            showRegenerateReady();
        }
    }

    //选中展示画面
    public final void showStoryboard(AiStoryBoardEntity entity) {
        // The description and points come from the chosen frame, and both the video and the cover
        // are sized to the frame's original width and height inside the container.
        screenDescription = entity.screenDescription;
        binding.pointsView.setPointsCount(entity.keLingPrePointValue);
        int width = entity.originalWidth;
        int height = entity.originalHeight;
        DensityUtils.themeAdaptiveDrawable(binding.containerView, videoView, width, height, false);
        DensityUtils.themeAdaptiveDrawable(binding.containerView, coverImage, width, height, false);

        String prompt = framePromptCache.get(entity.sort);
        //判断是否获取了框架提示词
        if (TextUtils.isEmpty(prompt)) {
            //第一次获取
            VideoFrameViewModel vm = viewModel;
            String currentTaskId = taskId;
            int sort = entity.sort;
            vm.loading.setValue(Boolean.TRUE);
            String acsParam = AttributionHelper.getEncryptedParams();
            String url = "https://service.example".concat("/papp/ai_video/storyboard_prompt");
            // The prompt request has a 15000 ms timeout, and AiChangeBoardListViewModel$3 gets the
            // sort so the reply can be matched to this frame.
            DataService.postEnqueueSetDuration(15000L,
                    new FormBody.Builder().add("taskId", currentTaskId).add("sort", String.valueOf(sort))
                            .add("acsparam", acsParam).add("appCode", "YOUR_APP_CODE").build(),
                    url, new AiChangeBoardListViewModel$3(vm, sort));
        } else {
            // A cached prompt is shown and copied to selectedEntity; after a long click that is
            // the same object as entity.
            binding.frameDescriptionText.setText(prompt);
            selectedEntity.frameDescription = prompt;
        }

        // A successful static frame shows the still image; a successful moving frame goes to
        // ShowSuccessFrameTask.
        if (entity.getIsSuccess()) {
            if (entity.getIsStaticFrame()) {
                runOnUiThread(new DeepReadUiTask(this, 11));
                ImageLoader.loadImageOptional(this, coverImage, entity.imgUrl, true);
            } else {
                runOnUiThread(new ShowSuccessFrameTask(10, this, entity));
            }
        } else {
            boolean isBorn = entity.getIsBorn();
            boolean isFailed = entity.getIsFailed();
            boolean isIllegal = entity.getIsIllegal();
            // For a frame in progress, the selected frame is stored for this task and the view
            // refreshes; failed and illegal frames get their own views, and any other state
            // changes nothing here.
            if (isBorn) {
                int modifyType = entity.modifyType2;
                AiStoryBoardEntity bornFrame = selectedEntity;
                if (bornFrame != null) {
                    StoryboardPictureManageV2.saveBornFrame(bornFrame, this.taskId);
                }
                runOnUiThread(new BoardRefreshRunnable(modifyType, this, 1));
            } else if (isFailed) {
                runOnUiThread(new ShowCommentCheckTask(this, 12));
            } else if (isIllegal) {
                int modifyType = entity.modifyType2;
                runOnUiThread(new SwitchPageRunnable(this, modifyType, 0));
            }
        }
    }

    /**
     * Returns true when work must not start: the network check fails, or the stored in-progress
     * frame has status 1; in that second case the reminder popup is shown as well.
     */
    public final boolean isGeneratingBlocked() {
        if (AppUtils.checkNetworkAndNotify()) {
            return true;
        }
        //分镜头正在生成
        AiStoryBoardEntity storyBoard = StoryboardPictureManageV2.getBornFrame();
        debug.DebugLog.log("生成中存储 - 获取正在生成的分镜数据 = ", UserManage.getUserBean().bornFrameJson);
        if (storyBoard == null) {
            return false;
        }

        // Only status 1 blocks; a stored frame with any other status lets the action go ahead.
        if (storyBoard.status == 1) {
            AiStoryBoardEntity entity;
            { //获取正在生成的分镜头
                String targetId = storyBoard.modifyTaskId;
                AiStoryBoardEntity result = null;
                // The stored frame is matched to a list item by modifyTaskId, and the first match
                // is used.
                for (int index = 0; index < adapter.data.size(); index++) {
                    AiStoryBoardEntity item = (AiStoryBoardEntity) adapter.data.get(index);
                    if (targetId.equals(item.modifyTaskId)) {
                        result = item;
                        break;
                    }
                }
                entity = result;
            }
            Logger2.error(StringUtils.newBuilder("生成中存储 - 获取当前视频的 = ")
                    .append(UserManage.jsonHelper.toJson(entity)).toString());
            // The list item is preferred; when no item matches, the stored copy is used for the
            // reminder.
            if (entity == null) {
                //当前调整的分镜头不在列表中
                showBornReminder(storyBoard);
            } else {
                showBornReminder(entity);
            }
            return true;
        }
        return false;
    }

    //正在生成
    public final void showBornReminder(AiStoryBoardEntity entity) {
        Logger2.log(StringUtils.newBuilder("生成中存储 - 获取是否是当前调整分镜 = ")
                .append(UserManage.jsonHelper.toJson(entity)).toString());
        int seq = entity.sort;
        BackReminderManager manager = BackReminderManager.getInstance();
        String videoTaskId = entity.videoTaskId;
        PopBoardBornReminder.BoardBornListener listener = new PopBoardBornReminder.BoardBornListener() {
            // Confirming opens the storyboard of the task whose frame is being made.
            @Override
            public void onConfirm(String boardName, int sort) {
                AiChangeBoardListActivityV2.launch(ActivityStack.current(), boardName);
            }
        };
        Activity activity = ActivityStack.current();
        PopBoardBornReminder reminder = new PopBoardBornReminder(activity);
        manager.reminder = reminder;
        reminder.boardName = videoTaskId;
        reminder.sortValue = seq;
        String scriptTheme = UserManage.getTaskEntity(videoTaskId).scriptTheme;
        // Themes longer than 10 characters are cut to their first 10; for a 14-character theme,
        // characters 0 to 9 are shown.
        String theme = scriptTheme.length() > 10 ? scriptTheme.substring(0, 10) : scriptTheme;
        Context context = ActivityStack.current();
        // The title combines the shortened theme with the frame's sort value.
        reminder.titleText.setText(context.getString(R.string.format_your_video_str_board_born, theme, String.valueOf(reminder.sortValue)));
        PopBoardBornReminder shownReminder = manager.reminder;
        shownReminder.listener = listener;
        shownReminder.showPopupWindow();
    }

    @Override
    public final void releaseResources() {
    }
}
