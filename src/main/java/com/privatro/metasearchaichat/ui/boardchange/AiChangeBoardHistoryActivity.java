/*
 * Screen listing the modification history of one storyboard shot, letting the user select a
 * record, regenerate it or submit it as a storyboard modification. createContentView builds the
 * binding; initViews takes views from it and registers this activity as the picture manager's
 * static callback and as the history observer; initData reads the shot from the intent, creates
 * the adapter and calls loadHistory, so initData depends on initViews having run first.
 * loadHistory posts a form request whose callback holds the view model, and the observer on its
 * historyResult receives the data. Selecting a record drives applyEntityStatus, and the
 * picture-manager callbacks reload the history as modification jobs progress.
 */
package com.privatro.metasearchaichat.ui.boardchange;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.entities.AiStoryBoardHistoryEntity;
import com.privatro.baselib.entities.QueryModifyScheduleResult;
import com.privatro.baselib.mgr.StoryboardItemCallback;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.StoryBoardAdapter;
import com.privatro.metasearchaichat.viewmodel.AiBoardHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.BoardHistoryCallback;

import app.adapter.BaseViewHolder;
import app.adapter.FailedStateRunnable;
import app.aigc.ViewModelFactory;
import app.databinding.EmptyStateBinding;
import app.render3.DeferredAction2;
import ui.boardchange.callbacks.HistoryLoadCallback;
import ui.boardchange.callbacks.ShowModifyErrorRunnable;
import ui.boardchange.callbacks.ShowModifyingStateRunnable;
import ui.screen.VideoScreenBinding;

import views.ViewFinder;

import logging.Logger2;

import tasks.StreamUpdateTask;

import navigation.ActivityNavigator;

import okhttp3.FormBody;

/**
 * Implements the adapter's child long-click listener to select records and the storyboard picture
 * manager's callback to react to generation results.
 */
public class AiChangeBoardHistoryActivity extends BaseBindActivity<BasePresenter> implements
        BaseViewHolder.OnItemChildLongClickListener, StoryboardPictureManageV2.StoryboardCallback{
    public static final int defaultIndex = 0;
    public VideoScreenBinding binding;
    public AiBoardHistoryViewModel viewModel;
    public StoryBoardAdapter adapter;

    public RecyclerView recyclerView;
    public AiBoxVideoView videoView;
    public ImageView imageView;
    /**
     * Shot passed in the intent; when the extra is missing it stays null, and initData shows the
     * error layout and stops.
     */
    public AiStoryBoardEntity storyBoardEntity;
    /**
     * sort and taskId identify the shot in every history and modification request this screen
     * sends.
     */
    public int sort;
    public String taskId;
    /**
     * Record currently selected by a long-click; it stays null until the first selection, and
     * onImgUpdated returns early while it is null.
     */
    public AiStoryBoardHistoryEntity historyEntity;
    public String screenDescription;

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, int position) {
        AiStoryBoardHistoryEntity historyEntity = (AiStoryBoardHistoryEntity) item;
        // Only a long-click on the item's click-mask view selects a record; long-clicks on its
        // other child views are ignored.
        if (view == baseViewHolder.getView(R.id.view_click_mask)) {
            this.historyEntity = historyEntity;
            adapter.selectedPosition = position;
            // selectedPosition is set before the refresh so the redrawn list reflects the new
            // selection.
            adapter.notifyDataSetChangedOnMain();
            applyEntityStatus(historyEntity);
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_change_board_history, null, false);
        // Each required child is looked up in turn, and id always holds the one being checked, so
        // a failed lookup leaves the nesting with that id: a layout missing container_empty throws
        // naming container_empty. The top bar, load widget, both Lottie views and the load-error
        // text are only checked for presence and are not kept in the binding.
        int id = R.id.ai_box_top_bar;
        if ((AiBoxTopBarView) ViewFinder.findChildViewById(R.id.ai_box_top_bar, view) != null) {
            id = R.id.ai_box_video_view;
            AiBoxVideoView video = (AiBoxVideoView) ViewFinder.findChildViewById(R.id.ai_box_video_view, view);
            if (video != null) {
                id = R.id.ai_load;
                if ((AiBoxCircleBallLoadWidget) ViewFinder.findChildViewById(R.id.ai_load, view) != null) {
                    id = R.id.container_data;
                    ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_data, view);
                    if (rootLayout != null) {
                        id = R.id.container_empty;
                        View bottomBarView = ViewFinder.findChildViewById(R.id.container_empty, view);
                        if (bottomBarView != null) {
                            EmptyStateBinding bottomBar = EmptyStateBinding.bind(bottomBarView);
                            id = R.id.container_error;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.container_error, view);
                            if (contentLayout != null) {
                                id = R.id.frame_show;
                                ConstraintLayout videoContainer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.frame_show, view);
                                if (videoContainer != null) {
                                    id = R.id.img_board_frame;
                                    ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.img_board_frame, view);
                                    if (coverImage != null) {
                                        id = R.id.linear_dynamic_born;
                                        LinearLayoutCompat actionLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.linear_dynamic_born, view);
                                        if (actionLayout != null) {
                                            id = R.id.linear_dynamic_failed;
                                            LinearLayoutCompat optionLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.linear_dynamic_failed, view);
                                            if (optionLayout != null) {
                                                id = R.id.lottie_failed;
                                                if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_failed, view) != null) {
                                                    id = R.id.lottie_load_error;
                                                    if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_load_error, view) != null) {
                                                        id = R.id.recycler_view_record;
                                                        RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_record, view);
                                                        if (historyList != null) {
                                                            id = R.id.tv_born_desc;
                                                            TextView infoText = (TextView) ViewFinder.findChildViewById(R.id.tv_born_desc, view);
                                                            if (infoText != null) {
                                                                id = R.id.tv_load_error;
                                                                if ((TextView) ViewFinder.findChildViewById(R.id.tv_load_error, view) != null) {
                                                                    id = R.id.tv_ok;
                                                                    TextView backView = (TextView) ViewFinder.findChildViewById(R.id.tv_ok, view);
                                                                    if (backView != null) {
                                                                        id = R.id.tv_retry;
                                                                        TextView regenerateView = (TextView) ViewFinder.findChildViewById(R.id.tv_retry, view);
                                                                        if (regenerateView != null) {
                                                                            id = R.id.tv_use_frame;
                                                                            TextView descView = (TextView) ViewFinder.findChildViewById(R.id.tv_use_frame, view);
                                                                            if (descView != null) {
                                                                                // The layout root itself must be a ConstraintLayout,
                                                                                // or this cast throws.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new VideoScreenBinding(root, video, rootLayout, bottomBar,
                                                                                        contentLayout, videoContainer, coverImage, actionLayout,
                                                                                        optionLayout, historyList, infoText, backView, regenerateView,
                                                                                        descView);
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
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra("KEY_TASK_ID");
        // On API 33 and up the typed getSerializableExtra overload is used; older versions use the
        // untyped one with a cast, which throws ClassCastException if the extra holds another
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storyBoardEntity = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiStoryBoardEntity.class);
        } else {
            storyBoardEntity = (AiStoryBoardEntity) intent.getSerializableExtra("KEY_BUNDLE_DATA");
        }
        AiStoryBoardEntity storyboardEntity = storyBoardEntity;
        // Without a shot the method returns before the adapter is created or any history request
        // is sent.
        if (storyboardEntity == null) {
            showEmptyState();
            return;
        }
        sort = storyboardEntity.sort;
        screenDescription = storyboardEntity.screenDescription;
        Logger2.log("选中的分镜 modifyTaskId = " + storyBoardEntity.modifyTaskId);
        adapter = new StoryBoardAdapter(this, storyBoardEntity.modifyTaskId);
        adapter.itemChildLongClickListener = this;
        recyclerView.setAdapter(adapter);
        // loadHistory reads viewModel, taskId and sort, so it can run only after initViews and the
        // assignments above have set them.
        loadHistory();

        // Both sizes default to 0 and are logged before the video view and cover image are sized
        // from the shot's original width and height within videoContainer.
        int originalWidth = 0, originalHeight =0;
        AiStoryBoardEntity baseShotListBean = storyBoardEntity;
        if (baseShotListBean != null) {
            originalWidth = baseShotListBean.originalWidth;
            originalHeight = baseShotListBean.originalHeight;
        }
        Logger2.log("应重置的尺寸 —— 宽高 = " + originalWidth + ":" + originalHeight);
        videoView.resize(binding.videoContainer, originalWidth, originalHeight);
        // 按原始宽高调整imageView
        DensityUtils.fitImageSize(binding.videoContainer, imageView, originalWidth, originalHeight, true);
    }

    @Override
    public void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.colorBlack2), false);
        videoView = binding.videoView;
        imageView = binding.coverImage;
        recyclerView = binding.historyList;
        // The manager's callback is a single static field, so this assignment replaces whatever
        // screen registered before and points its results at this activity.
        StoryboardPictureManageV2.callback = this;
        // All three buttons route to onClick, which tells them apart by comparing the clicked view
        // with the binding's fields.
        binding.regenerateView.setOnClickListener(this);
        binding.backView.setOnClickListener(this);
        binding.descView.setOnClickListener(this);
        // ViewModel初始化
        AiBoardHistoryViewModel aiViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AiBoardHistoryViewModel.class);
        viewModel = aiViewModel;
        aiViewModel.historyResult.observe(this, new HistoryLoadCallback(this));
    }

    /**
     * Shows the container_error layout and hides the container_empty and container_data layouts;
     * initData calls it when no shot was passed.
     */
    public final void showEmptyState() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.bottomBar.getRoot().setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the clicked view is matched against the three bound
        // buttons.
        super.onClick(v);
        VideoScreenBinding binding = this.binding;
        if (v == binding.regenerateView) {
            showLoading();
            // A static-frame record regenerates its image with an empty string argument, while a
            // dynamic-frame record resubmits the shot's image URL and screen description; either
            // way this activity receives the result as the callback.
            if (historyEntity.getIsStaticFrame()) {
                StoryboardPictureManageV2.generateStoryboardImage(taskId, historyEntity.modifyTaskId, sort, "", this);
            } else if (historyEntity.getIsDynamicFrame()) {
                StoryboardPictureManageV2.modifyStoryboard(taskId, historyEntity.modifyTaskId, sort,
                        storyBoardEntity.imgUrl, screenDescription, this);
            }
        } else if (v == binding.backView) {
            finish();
        } else if (v == binding.descView) {
            // findBornEntity returns a record still being generated, if any; while one exists the
            // request is refused with a toast asking the user to wait.
            AiStoryBoardHistoryEntity pend = adapter.findBornEntity();
            if (pend == null) {
                // The modification request sends taskId, the shot's sort, the selected record's id
                // and its modifyType, and StoryboardItemCallback gets the same modifyType to
                // report back.
                int boardSort = storyBoardEntity.sort;
                int id = historyEntity.id;
                int modifyType = historyEntity.modifyType;
                DataService.postEnqueue("https://service.example/papp/ai_video/modify_storyboard_img",
                        ActivityNavigator.addIntAndBuild(modifyType,
                                com.privatro.baselib.net.FormBodies.builder("acsparam",
                                        AttributionHelper.getEncryptedParams(), "appCode", "deepai")
                                        .add("taskId", taskId).add("sort", String.valueOf(boardSort))
                                        .add("id", String.valueOf(id)), "modifyType"),
                        new StoryboardItemCallback(this, modifyType));
            } else {
                Toast.makeText(this, "请等待生成完成后，再做操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onModifyImgResult(int modifyType, boolean success) {
        // The history is reloaded on both outcomes; success then closes the screen, while failure
        // posts an error runnable carrying modifyType to the UI thread.
        loadHistory();
        if (success) {
            finish();
        } else {
            runOnUiThread(new ShowModifyErrorRunnable(this, modifyType));
        }
    }

    @Override
    public void onImgUpdated(QueryModifyScheduleResult.ImgItemBean imgItemBean, int proType) {
        // An item still generating only matters when a record is selected and that record is also
        // generating, in which case the modifying state is shown for proType; a failed item
        // reloads the history and shows the failed state; any other item just reloads the history.
        if (imgItemBean.getIsBorn()) {
            if (historyEntity == null) {
                return;
            }
            if (historyEntity.getIsBorn()) {
                runOnUiThread(new ShowModifyingStateRunnable(this, proType));
            }
        } else if (imgItemBean.getIsFailed()) {
            // 更新列表状态
            loadHistory();
            runOnUiThread(new FailedStateRunnable(proType, this, 1));
        } else {
            loadHistory();
        }
    }

    @Override
    public void onResult(boolean success, String s) {
        // Success reloads the history, which shows loading again; failure hides the loading view
        // and posts a deferred task to the UI thread.
        if (success) {
            loadHistory();
        } else {
            hideLoading();
            runOnUiThread(new DeferredAction2(this, 11));
        }
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * 按选中记录的状态更新页面
     */
    public final void applyEntityStatus(AiStoryBoardHistoryEntity historyEntity) {
        // descView is enabled only for a successful record, so a pending or failed selection
        // cannot be submitted from it.
        boolean success = historyEntity.getIsSuccess();
        binding.descView.setEnabled(success);
        if (success) {
            // A successful static frame posts the same UI task onResult posts on failure and loads
            // the record's url into the cover image; any other successful record is handed to a
            // StreamUpdateTask on the UI thread instead.
            if (historyEntity.getIsStaticFrame()) {
                runOnUiThread(new DeferredAction2(this, 11));
                ImageLoader.loadImageOptional(this, imageView, historyEntity.url, true);
            } else {
                runOnUiThread(new StreamUpdateTask(6, this, historyEntity));
            }
        } else {
            // An unsuccessful record shows the modifying state while being generated or the failed
            // state when failed, both keyed by its modifyType; a record that is neither changes
            // only descView.
            boolean bornStatus = historyEntity.getIsBorn();
            boolean failedStatus = historyEntity.getIsFailed();
            if(bornStatus) {
                int proType = historyEntity.modifyType;
                runOnUiThread(new ShowModifyingStateRunnable(this, proType));
            } else if(failedStatus) {
                int proType = historyEntity.modifyType;
                runOnUiThread(new FailedStateRunnable(proType, this,1));
            }
        }
    }

    /**
     * Shows the loading view and posts the history form for the current taskId and sort; the
     * response callback is given the view model, whose historyResult this activity observes.
     */
    public final void loadHistory() {
        // 获取历史记录数据
        showLoading();
        AiBoardHistoryViewModel viewModel = this.viewModel;
        String taskId = this.taskId;
        int sort = this.sort;
        String acsparam = AttributionHelper.getEncryptedParams();
        // taskId must be non-null here, since OkHttp's FormBody.Builder rejects a null value;
        // acsparam is recomputed on every call.
        FormBody formBody = new FormBody.Builder()
                .add("acsparam", acsparam)
                .add("appCode", "deepai")
                .add("sort", String.valueOf(sort))
                .add("taskId", taskId)
                .build();

        DataService.Companion.postEnqueue("https://service.example/papp/ai_video/modify_storyboard/history",
                formBody, new BoardHistoryCallback(viewModel));
    }

}
