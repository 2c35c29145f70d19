/*
 * Shows the result screen for the one trailer task named by the "taskID" intent extra. initViews
 * loads that task's entity from UserManage, makes the activity the click listener and creates the
 * view model, whose resultData is observed by MakeResultObserver. initData then asks the view
 * model for the task's creation info, so it depends on the viewModel that initViews creates. A
 * main-looper handler reacts to message 4011006 by hiding the task-state text and running a
 * ResultStatusUpdater for the task named in the message. Clicks open playback, continue editing,
 * open history, share or download the video, or show a progress popup.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.TrailerTaskEntity;
import com.privatro.baselib.mgr.DownloadManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StoragePermissionManager;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.pop.PopWatchProgressWindow;
import com.privatro.metasearchaichat.viewmodel.trailer.AiVideoMakeResultViewModel;
import app.app.AppInitializer;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import views.ViewFinder;
import ui.screen.MelteFenMakeResultBinding;
import logging.Logger;

public class MelteFenMakeResultActivity extends BaseBindActivity<BasePresenter> {
    /**
     * When a task has no schedule, initData stores this value there as text, so the schedule
     * becomes "0".
     */
    private static final int DEFAULT_INDEX = 0;
    public MelteFenMakeResultBinding binding;
    public AiVideoMakeResultViewModel viewModel;
    public String taskId;
    public TrailerTaskEntity taskEntity;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread. The runOnUiThread call
     * inside it therefore runs the updater straight away rather than queuing it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 4011006 is handled and every other message is ignored. String.valueOf
            // turns msg.obj into the task ID, so a null obj becomes the text "null", and that
            // lookup finds no task.
            if (msg.what == 4011006) {
                String taskId = String.valueOf(msg.obj);
                binding.tvTaskState.setVisibility(View.GONE);

                // The entity is read again from UserManage for the ID in the message rather than
                // taken from the taskEntity field, so it can differ from the task this screen
                // opened with; no update runs when the lookup returns null.
                TrailerTaskEntity taskEntity = UserManage.getTrailerTaskEntity(taskId);
                if (taskEntity != null) {
                    runOnUiThread(new ResultStatusUpdater(MelteFenMakeResultActivity.this, taskEntity));
                }
            }
        }
    };
    /**
     * Created on the first tap of the progress text and reused on later taps.
     */
    public PopWatchProgressWindow watchProgressWindow;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent so the root itself can be returned as the content view; it is
        // cast to ConstraintLayout once every lookup has passed.
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_trailer_make_result, null, false);
        // Every required child view is looked up; a missing one aborts with its resource name
        int id = R.id.c_download_view;
        // id always holds the ID currently being checked, so a break leaves it naming the missing
        // view for the message below. Lookups whose result is only null-checked guard views that
        // the binding does not keep.
        missingId:
        {
            ConstraintLayout containerLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (containerLayout == null) break missingId;
            id = R.id.card_script_content;
            if ((CardView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.card_video;
            if ((CardView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.card_video_born;
            CardView firstCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (firstCard == null) break missingId;
            id = R.id.card_video_had_born;
            CardView secondCard = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (secondCard == null) break missingId;
            id = R.id.container_control;
            LinearLayoutCompat firstBar = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (firstBar == null) break missingId;
            id = R.id.container_failed_control;
            LinearLayoutCompat secondBar = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (secondBar == null) break missingId;
            id = R.id.container_video_load;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.creating_video_view;
            ConstraintLayout firstPanel = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (firstPanel == null) break missingId;
            id = R.id.expire_video_view;
            ConstraintLayout secondPanel = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (secondPanel == null) break missingId;
            id = R.id.fail_video_view;
            ConstraintLayout thirdPanel = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (thirdPanel == null) break missingId;
            id = R.id.img_corner_video;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.img_history;
            ImageView ivCustomerService = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivCustomerService == null) break missingId;
            id = R.id.img_page_close;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) break missingId;
            id = R.id.linear_script;
            if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.lottie_video_fail;
            if ((LottieAnimationView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.lottie_video_load;
            if ((LottieAnimationView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.make_video_fail_hint;
            if ((LinearLayout) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.p_progressbar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (progressBar == null) break missingId;
            id = R.id.scroll_view_content;
            if ((ScrollView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_born_video;
            ConstraintLayout clEdit = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clEdit == null) break missingId;
            id = R.id.tv_bv;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_check_images;
            TextView tvWatchProgress = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvWatchProgress == null) break missingId;
            id = R.id.tv_check_video;
            TextView tvShare = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvShare == null) break missingId;
            id = R.id.tv_config_title;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_download_progress;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) break missingId;
            id = R.id.tv_error_hint;
            TextView tvSubtitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvSubtitle == null) break missingId;
            id = R.id.tv_go_back_check_progress;
            TextView tvTaskState = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTaskState == null) break missingId;
            id = R.id.tv_reborn_video;
            TextView tvEdit = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvEdit == null) break missingId;
            id = R.id.tv_script_content;
            TextView tvDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvDesc == null) break missingId;
            id = R.id.tv_script_content_tag;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_skip_change;
            TextView tvTip = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTip == null) break missingId;
            id = R.id.tv_video;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_video_born;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_video_had_born;
            if ((TextView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.tv_video_title;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTime == null) break missingId;
            id = R.id.video_img;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivPlay == null) break missingId;
            id = R.id.video_manage;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.video_play_btn;
            if ((ImageView) ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.view_born_tag;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.view_script_content_tag;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.view_top_bg;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.view_video_tag;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            ConstraintLayout rootViewCompat = (ConstraintLayout) rootView;
            // The constructor arguments are positional, so their order must match the binding's
            // fields; the local names do not always match their resource IDs, for example tvTitle
            // holds tv_download_progress.
            binding = new MelteFenMakeResultBinding(
                    rootViewCompat,
            containerLayout,
            firstCard,
            secondCard,
            firstBar,
            secondBar,
            firstPanel,
            secondPanel,
            thirdPanel,
            ivCustomerService,
            ivBack,
            progressBar,
            clEdit,
            tvWatchProgress,
            tvShare,
            tvTitle,
            tvSubtitle,
            tvTaskState,
            tvEdit,
            tvDesc,
            tvTip,
            tvTime,
            ivPlay
            );
            return rootViewCompat;
        }
        // Reached only through a break; getResourceName turns the last checked ID into its full
        // resource name for the exception text.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        // When the task is missing, initViews finishes before it creates the view model, so this
        // check also stops getVideoCreationInfo from running on a null viewModel.
        if (taskEntity == null) {
            finish();
            return;
        }
        // A null schedule becomes "0", so after initData this entity's schedule is never null.
        if (taskEntity.schedule == null) {
            taskEntity.schedule = String.valueOf(DEFAULT_INDEX);
        }

        viewModel.getVideoCreationInfo(taskEntity.taskID);
    }

    @Override
    public final void initViews() {
        // The task ID comes from the "taskID" extra, and a missing entity closes the screen before
        // any listener or view model is set up.
        taskId = getIntent().getStringExtra("taskID");
        taskEntity = UserManage.getTrailerTaskEntity(taskId);
        if (taskEntity == null) {
            finish();
            return;
        }
        // All nine views share the activity as their listener, and onClick tells them apart by
        // comparing identity with the binding's fields.
        binding.ivBack.setOnClickListener(this);
        binding.ivCustomerService.setOnClickListener(this);
        binding.ivPlay.setOnClickListener(this);
        binding.clEdit.setOnClickListener(this);
        binding.tvTaskState.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvWatchProgress.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvTip.setOnClickListener(this);

        ViewModelProvider provider = new ViewModelProvider(
                this,
                new ViewModelFactory()
        );
        viewModel = provider.get(AiVideoMakeResultViewModel.class);

        // The observer is tied to this activity's lifecycle, so results reach MakeResultObserver
        // only while the activity is active.
        viewModel.resultData.observe(this, new MakeResultObserver(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.ivPlay) {
            // 播放
            Intent intent = new Intent(this, MelteFenVideoPlayActivity.class);
            // The player gets the entity's taskID under the key "taskId", whose casing differs
            // from this screen's own "taskID" extra.
            intent.putExtra("taskId", taskEntity.taskID);
            startActivity(intent);
        } else if (view == binding.clEdit || view == binding.tvEdit) {
            // 继续剪辑
            Activity activity = AppInitializer.getCurrentActivity();
            // The editor is started from whichever activity AppInitializer reports as current, not
            // from this one, and it receives the taskId field under "KEY_TASK_ID".
            Intent intent = new Intent(activity, MelteFenMakeActivity.class);
            intent.putExtra("KEY_TASK_ID", taskId);
            activity.startActivity(intent);
        } else if (view == binding.ivBack) {
            // 关闭
            finish();
        } else if (view == binding.ivCustomerService) {
            // Opens the history for the AI trailer feature tab through the shared
            // CustomerServiceHelper instance.
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_TRAILER.id);
        } else if (view == binding.tvTaskState || view == binding.tvTip) {
            // no action for these views
        } else if (view == binding.tvShare) {
            // 分享
            if (TextUtils.isEmpty(taskId)) {
                return;
            }
            // Share reads the entity again by taskId; an empty ID returns early, and a missing
            // entity makes the tap do nothing.
            TrailerTaskEntity entity = UserManage.getTrailerTaskEntity(taskId);
            if (entity != null) {
                // The local file is shared only when a path is stored and VideoManage confirms the
                // file complete for the expected length. That length is videoDuration times 1000
                // as text, so an integer duration of 12 is passed as "12000".
                if (!TextUtils.isEmpty(entity.videoPath) && VideoManage.isLocalVideoComplete(entity.taskID, (entity.videoDuration * 1000) + "")) {
                    Logger.e("abc tvShare_本地存在");
                    StoragePermissionManager.getInstance().openVideoByOtherApp(entity.videoPath);
                } else {
                    //本地不存在，开始下载视频
                    Toast.makeText(AppInitializer.getCurrentActivity(), AppInitializer.getCurrentActivity().getString(R.string.string_video_load_save_share_hint), Toast.LENGTH_SHORT).show();
                    // The path is the app's "video" files directory plus video_<entity
                    // id>_<current millis>.mp4, so a task with id 7 saves to video_7_<millis>.mp4,
                    // and repeated downloads differ only by timestamp.
                    String savePath = FileUtils.getAiboxFilesDir(AppInitializer.application, "video") + "/" + "video" + "_" + entity.id + "_" + System.currentTimeMillis() + ".mp4";
                    // The download goes from the entity's videoUrl to savePath, and
                    // ResultDownloadCallback, given this activity, receives the outcome.
                    DownloadManager.getInstance().downloadToFile(entity.videoUrl, savePath, new ResultDownloadCallback(this));
                }
            }
        } else if (view == binding.tvWatchProgress) {
            // 查看制作进度
            if (watchProgressWindow == null) {
                // The popup is built with the current activity from AppInitializer and is then
                // anchored to the tapped view on each show.
                watchProgressWindow = new PopWatchProgressWindow(AppInitializer.getCurrentActivity());
            }
            watchProgressWindow.showPopupWindow(view);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.e("devxyz onResume");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the next line reads the new task ID
        // instead of the one the screen was launched with.
        setIntent(intent);
        taskId = getIntent().getStringExtra("taskID");
        // A new intent can switch this screen to another task. A missing entity closes it;
        // otherwise initData reloads creation info through the viewModel created earlier.
        taskEntity = UserManage.getTrailerTaskEntity(taskId);
        if (taskEntity == null) {
            finish();
            return;
        }

        initData();
    }

    @Override
    public final void releaseResources() {

    }

}
