/*
 * Shows the shots of one trailer task so the user can preview a shot, replace its picture or video
 * from the album, and ask the server to compose the trailer again. Startup is a chain: the
 * intent's task id is used to load the trailer detail, and only when that detail arrives is the
 * shot list fetched through the presenter. The item long-click callback stores the chosen position
 * in the adapter, and both the preview and the album read it from there. One in-progress shot,
 * kept by TrailerPictureManage, can block opening the album and composing. TrailerManage's static
 * boardCallback is set in onResume and cleared in releaseResources.
 */
package com.privatro.metasearchaichat.ui.boardchange.trailer;

import app.core.ResultFilter;

import common.ContextHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUpdateTask;
import app.jobs.ResultRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.l_2;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.GlideEngine;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.entities.trailer.MelteFenFrameListEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.entities.trailer.TrailerFrameEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.trailer.MelteFenManager;
import com.privatro.baselib.mgr.trailer.TrailerPictureManage;
import com.privatro.baselib.net.ApiService;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.TaskDispatchRunnable;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.PictureSelectHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.widgets.AiBornTextView;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.TrailerCompositeCallback;
import com.privatro.metasearchaichat.manage.TrailerManage;
import com.privatro.metasearchaichat.ui.ActivityStateRunnable;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Locale;

import navigation.ActivityNavigator;
import picker.PickerBuilder;

import app.adapter.BaseViewHolder;

import app.aitool.model.AiFeatureTab;

import app.download.TrailerDetailCallback;
import app.download.LocalMediaCallback;

import trailer.list.TrailerFrameAdapter;

import ui.screen.TrailerScreenBinding;

import obnenia.DetectingShowRunnable;
import obnenia.ViolationShowRunnable;

import storyboard.FrameListCallback;
import storyboard.FrameListPresenter;

import click.ClickUtils;
import views.ViewFinder;
import compress.CompressOptions;
import picker.PickerConfig;
import app.callbacks.ActionRunnable;
import app.aichat.ui.SaveToGalleryTask;
import app.camera2.MessageRunnable;

public class AiChangeTrailerBoardListActivity extends BaseBindActivity implements Contact.MelteFenFrameListDataView, LocalMediaCallback, MelteFenBellaRioSelectWidget.OnBellaRioSelectListener, BaseViewHolder.OnItemChildLongClickListener, TrailerDetailCallback, TrailerManage.BoardChangeCallback, TrailerPictureManage.TrailerBoardCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds every view this screen uses. It is set only at the end of createContentView, so
     * initViews and every handler must run after that method has succeeded.
     */
    public TrailerScreenBinding binding;
    public MelteFenBellaRioSelectWidget bellaRioWidget;
    /**
     * Filled by onDetailLoaded. onClick takes the default timbre, speech settings and background
     * sound from it, and onActivityResult takes videoSize from it, so both need the detail to have
     * loaded first.
     */
    public MelteFenDetailEntity trailerDetail;
    public TrailerFrameAdapter adapter;
    /**
     * Task id from the launching intent. It is sent with the detail, frame-list and restart
     * requests, and it is the key passed to TrailerPictureManage.saveBornFrame.
     */
    public String taskId;
    public Handler handler;
    public AiBoxVideoView videoView;
    public ImageView imageView;
    public RecyclerView recyclerView;
    /**
     * A snapshot of adapter.selectedPosition taken when the album opens. It stays -1 until
     * openAlbum runs, and showFramePreview saves no in-progress shot while it is -1.
     */
    public int selectedIndex = -1;
    /**
     * When not null, its id and its three speech values replace the detail's timbre and speech
     * settings as one group in the restart request.
     */
    public BellaRioEntity voiceOverride;
    /**
     * When not null, its id replaces the detail's backgroundSoundId as bgmId in the restart
     * request.
     */
    public BellaRioEntity bellaRio;
    /**
     * showFramePreview reads width, height and storyboardList from this, so it must be set before
     * any shot is previewed.
     */
    public MelteFenFrameListEntity frameListEntity;
    public TrailerFrameEntity selectedFrame;

    @Override
    public final void releaseResources() {
        // Ends the registration made in onResume, so TrailerManage keeps no reference to this
        // activity once its resources are released.
        TrailerManage.boardCallback = null;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The presenter gets this activity as its view. requestFrameList later casts
        // getPresenter() back to FrameListPresenter, so the two must stay the same type.
        return new FrameListPresenter(this);
    }

    //加载布局并绑定控件，缺少控件时抛出异常
    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_ai_change_trailer_board_list, null, false);
        int id;
        // Each lookup stores its id in id before searching. A break jumps past the return to the
        // throw, so the message names the first missing view: for example, if ai_load is absent,
        // the error names ai_load.
        missingId:
        {
            id = R.id.ai_box_bgm_voice_select;
            MelteFenBellaRioSelectWidget bgmSelectWidget = (MelteFenBellaRioSelectWidget) ViewFinder.findChildViewById(id, root);
            if (bgmSelectWidget == null) {
                break missingId;
            }
            id = R.id.ai_box_top_bar;
            AiBoxTopBarView topBarView = (AiBoxTopBarView) ViewFinder.findChildViewById(id, root);
            if (topBarView == null) {
                break missingId;
            }
            id = R.id.ai_box_video_view;
            AiBoxVideoView boxVideoView = (AiBoxVideoView) ViewFinder.findChildViewById(id, root);
            if (boxVideoView == null) {
                break missingId;
            }
            id = R.id.ai_load;
            // Some views are only checked for presence and are not kept in the binding. The layout
            // must still contain them, or inflation fails here.
            if ((AiBoxCircleBallLoadWidget) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.container_data;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.container_empty;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, root);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.container_frame;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.frame_show;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.img_illegal;
            if ((ImageView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.img_static_frame;
            ImageView coverImage = (ImageView) ViewFinder.findChildViewById(id, root);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.linear_dynamic_born;
            LinearLayoutCompat compatLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, root);
            if (compatLayout == null) {
                break missingId;
            }
            id = R.id.linear_dynamic_failed;
            LinearLayoutCompat middleCompatLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, root);
            if (middleCompatLayout == null) {
                break missingId;
            }
            id = R.id.linear_dynamic_illegal;
            LinearLayoutCompat lastCompatLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, root);
            if (lastCompatLayout == null) {
                break missingId;
            }
            id = R.id.lottie_failed;
            if ((LottieAnimationView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.lottie_load_error;
            if ((LottieAnimationView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.recycler_view_frame;
            RecyclerView frameRecycler = (RecyclerView) ViewFinder.findChildViewById(id, root);
            if (frameRecycler == null) {
                break missingId;
            }
            id = R.id.tv_born_desc;
            TextView labelText = (TextView) ViewFinder.findChildViewById(id, root);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.tv_born_video;
            AiBornTextView bornTextView = (AiBornTextView) ViewFinder.findChildViewById(id, root);
            if (bornTextView == null) {
                break missingId;
            }
            id = R.id.tv_frame_desc;
            TextView hintText = (TextView) ViewFinder.findChildViewById(id, root);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.tv_frame_desc_tag;
            if ((TextView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.tv_illegal_type;
            TextView descText = (TextView) ViewFinder.findChildViewById(id, root);
            if (descText == null) {
                break missingId;
            }
            id = R.id.tv_load_error;
            if ((TextView) ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView priceView = (TextView) ViewFinder.findChildViewById(id, root);
            if (priceView == null) {
                break missingId;
            }
            id = R.id.tv_retry;
            TextView tipView = (TextView) ViewFinder.findChildViewById(id, root);
            if (tipView == null) {
                break missingId;
            }
            id = R.id.tv_upload_frame;
            TextView countView = (TextView) ViewFinder.findChildViewById(id, root);
            if (countView == null) {
                break missingId;
            }
            id = R.id.view_bottom_bg;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.view_line;
            if (ViewFinder.findChildViewById(id, root) == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            ConstraintLayout rootView = (ConstraintLayout) root;
            binding = new TrailerScreenBinding(rootView, bgmSelectWidget, topBarView, boxVideoView,
                    rootLayout, contentLayout, frameLayout, coverImage, compatLayout,
                    middleCompatLayout, lastCompatLayout, frameRecycler, labelText, bornTextView,
                    hintText, descText, priceView, tipView, countView);
            return rootView;
        }
        // Reached only through a break in the block above.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        this.taskId = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        // This activity is the callback, so the result arrives in onDetailLoaded.
        MelteFenManager.requestTrailerDetail(this.taskId, this);
    }

    @Override
    public final void initViews() {
        // Bound to the main looper so the delayed task posted from onActivityResult runs on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        StatusBarHelper.setStatusBarColors(this, this.getColor(R.color.white), true);
        AiBoxTopBarView topBarView = binding.topBarView;
        this.videoView = binding.videoView;
        this.imageView = binding.coverImage;
        this.bellaRioWidget = binding.bgmSelectWidget;
        // All five click targets route to onClick, which tells them apart by comparing the view
        // identity against the binding fields.
        binding.priceView.setOnClickListener(this);
        binding.countView.setOnClickListener(this);
        binding.tipView.setOnClickListener(this);
        this.bellaRioWidget.setOnBellaRioSelectListener(this);
        binding.bornTextView.setOnClickListener(this);

        adapter = new TrailerFrameAdapter(this);
        adapter.itemChildLongClickListener = this;
        recyclerView = binding.recyclerView;
        ResultFilter.applyLinearLayout(0, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tv_ok view closes the screen. The upload and retry views both open the album.
        if (v == binding.priceView) {
            finish();
        } else if (v == binding.countView) {
            openAlbum();
        } else if (v == binding.tipView) {
            openAlbum();
        } else if (v == binding.bornTextView) {

            //检查是否有正在上传的图片或视频
            if (hasUploadingTask()) {
                return;
            }

            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_TRAILER.id)) {
                return;
            }

            TrailerFrameEntity illegalEntity = null;
            // Scans the shots in adapter order and stops at the first shot flagged illegal.
            for (int i = 0; i < adapter.data.size(); i++) {
                TrailerFrameEntity entity = (TrailerFrameEntity) adapter.data.get(i);
                if (entity.getIsIllegal()) {
                    illegalEntity = entity;
                    break;
                }
            }

            if (illegalEntity != null) {
                int sort = illegalEntity.sort;
                // sort is the shot's 1-based number and is used as position sort - 1. For example,
                // shot 3 scrolls the list to position 2, and the toast names shot 3.
                recyclerView.scrollToPosition(sort - 1);
                Toast.makeText(this, String.format(Locale.getDefault(), "第%s幕素材违规，请重新上传", sort), Toast.LENGTH_SHORT).show();
                return;
            }

            //防止重复点击
            binding.bornTextView.setEnabled(false);
            if (ClickUtils.isFastClick(binding.bornTextView)) {
                binding.bornTextView.setEnabled(true);
                return;
            }

            Logger2.log("重新合成请求已发起");
            // Starts from the detail's voice settings. voiceOverride replaces all four values
            // together, so values from the two sources are never mixed.
            int timberId = AppUtils.toInt(trailerDetail.timbreId);
            String speechEmotion = trailerDetail.speechEmotion;
            String speechPitch = trailerDetail.speechPitch;
            String speechSpeed = trailerDetail.speechSpeed;
            if (voiceOverride != null) {
                timberId = voiceOverride.id;
                speechEmotion = voiceOverride.speechEmotion;
                speechPitch = voiceOverride.speechPitch;
                speechSpeed = voiceOverride.speechSpeed;
            }
            int bgmId = AppUtils.toInt(trailerDetail.backgroundSoundId);
            if (bellaRio != null) {
                bgmId = bellaRio.id;
            }
            String reqTaskId = taskId;
            obnenia.TrailerCompositeCallback callback = new obnenia.TrailerCompositeCallback(this);
            boolean allPass = TrailerManage.isAllPass;
            // Sends acsparam, appCode, taskId, bgmId, the three speech fields and timberId as a
            // form. The response goes to a callback that carries the same task id.
            DataService.postEnqueue("https://api.trailer.example/papp/promo_video/storyboard_restart",
                    ActivityNavigator.addIntParam(timberId,
                            com.privatro.baselib.net.FormBodies.builder("acsparam", AttributionHelper.getAcsParam(), "appCode", "deepai")
                                    .add("taskId", reqTaskId).add("bgmId", String.valueOf(bgmId)).add("speechEmotion", speechEmotion)
                                    .add("speechPitch", speechPitch).add("speechSpeed", speechSpeed), "timberId"),
                    new TrailerCompositeCallback(callback, reqTaskId));
        }
    }

    //点击相册按钮
    public final void openAlbum() {
        //检查是否有正在上传的图片或视频
        if (hasUploadingTask()) {
            // Opening the album is refused while another shot's material is still being uploaded
            // or checked.
            return;
        }

        //清空上次选择的列表
        LastTrailerSetEntity setEntity = UserManage.getLastTrailerSet();
        // Clears the saved selection so the list that onActivityResult stores holds only the new
        // pick.
        setEntity.resetSelectList();
        UserManage.saveLastTrailerSet(setEntity);

        //记录当前选中的帧
        selectedIndex = adapter.selectedPosition;
        // Precondition: adapter.selectedPosition must index an existing shot, because the value is
        // used directly with get.
        TrailerFrameEntity currentFrame = (TrailerFrameEntity) adapter.data.get(selectedIndex);

        // Counts every shot that is already a video, so the picker can hold the trailer to
        // UserManage.maxTrailerVideoCount videos.
        int totalVideoCount = 0;
        if (adapter.data.size() > 0) {
            for (TrailerFrameEntity frameEntity : (java.util.List<TrailerFrameEntity>) adapter.data) {
                if (frameEntity.getIsVideoType()) {
                    totalVideoCount += 1;
                }
            }
        }
        Logger2.log("视频已经选择的个数 = " + totalVideoCount);
        // Example with a maximum of 2: two shots are already videos. If the current shot is an
        // image, the picker allows 0 videos. If the current shot is a video, replacing it keeps
        // the count at 2, so 1 video is allowed.
        boolean checkCountSupport = (currentFrame.getIsImageType() && (totalVideoCount == UserManage.maxTrailerVideoCount));
        int supportVideoCount = checkCountSupport ? 0 : 1;
        Logger2.log("支持选择的视频个数 = " + supportVideoCount);

        //打开相册
        PickerBuilder builder = new PickerBuilder(new ContextHolder((Activity) this, (Fragment) null), 0);
        builder.setImageEngine(GlideEngine.createGlideEngine());
        ((PickerConfig) builder.config).cropEngine = null;
        ((PickerConfig) builder.config).selectLimitChecker = new PictureSelectHelper.TrailerSelectLimitChecker();
        ((PickerConfig) builder.config).isDisplayCamera = false;
        ((PickerConfig) builder.config).isPreviewImage = true;
        ((PickerConfig) builder.config).isPreviewVideo = false;
        ((PickerConfig) builder.config).compressOptions = new CompressOptions();

        // Together with setMaxSelectNum(1) below, the user can return at most one item.
        builder.setSelectionMode(1);
        ((PickerConfig) builder.config).requestedOrientation = -1;
        ((PickerConfig) builder.config).isGif = true;
        ((PickerConfig) builder.config).isWebp = false;
        ((PickerConfig) builder.config).isBmp = true;
        ((PickerConfig) builder.config).isOriginalControl = true;

        builder.setDefaultStyle();
        ((PickerConfig) builder.config).isMixedSelect = (((PickerConfig) builder.config).chooseMode == 0);
        ((PickerConfig) builder.config).isCrop = false;
        ((PickerConfig) builder.config).isCompress = false;
        ((PickerConfig) builder.config).isDirectReturn = false;
        ((PickerConfig) builder.config).isAutoRotate = true;

        builder.setEnablePreview(true);
        builder.setMaxSelectNum(1);
        ((PickerConfig) builder.config).maxVideoSelectNum = (((PickerConfig) builder.config).chooseMode != 2 ? supportVideoCount : 0);
        PictureSelectHelper.startPictureSelector(builder);
    }

    //响应相册选择回调
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled here. Other results go only to the superclass.
        if (requestCode != 188) {
            return;
        }

        if (resultCode == RESULT_OK) {
            Logger2.log("接收到相册选择回调 data = " + data);
            if (data == null) {
                return;
            }

            ArrayList<LocalMedia> selectList;
            // From API 33 the typed getParcelableArrayListExtra overload is used. Older systems
            // use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                selectList = data.getParcelableArrayListExtra("extra_result_media", LocalMedia.class);
            } else {
                selectList = data.getParcelableArrayListExtra("extra_result_media");
            }
            Logger2.log("接收到相册选择回调 localMediaList = " + selectList);
            if (selectList == null) {
                return;
            }

            // Builds trailer entities from the picked media using the detail's videoSize, so
            // trailerDetail must already be loaded.
            ArrayList selectedPaths = MelteFenManager.buildTrailerEntities(trailerDetail.videoSize, selectList);
            //更新数据到本地
            LastTrailerSetEntity setEntity = UserManage.getLastTrailerSet();
            // The built list is saved to the stored last-trailer set before the delayed task runs.
            setEntity.setTrailerSelectList(selectedPaths);
            UserManage.saveLastTrailerSet(setEntity);
            runOnUiThread(new ActivityStateRunnable(this, false, 1));
            // Waits 1000 ms, then runs a task on the main looper with both the picked media and
            // the built entities.
            handler.postDelayed(new SaveToGalleryTask(this, selectList, selectedPaths, 1), 1000L);
        }
    }

    //响应分镜脚本回调
    @Override
    public final void onMelteFenFrameListResult(int resultCode, MelteFenFrameListEntity data, String msg) {
        hideLoading();
        // A result code of 1 shows the data container, hides the empty one and updates the list on
        // the UI thread. Any other code passes msg to a UI task instead.
        if (resultCode == 1) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            runOnUiThread(new ListUpdateTask(6, this, data));
        } else {
            runOnUiThread(new ActionRunnable(9, this, msg));
        }
    }

    @Override
    public final void onDetailLoaded(int type, HttpResult<MelteFenDetailEntity> entity) {
        // A null result leaves trailerDetail unset and the frame list unrequested, so the screen
        // stays in its loading state.
        if (entity == null) {
            return;
        }
        trailerDetail = entity.result;
        runOnUiThread(new v0_2(this, 14));
        // The frame list is requested only after the detail is stored, which keeps the startup
        // order fixed.
        requestFrameList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers this screen for board changes while it is in front and clears the separate
        // bornCallback.
        TrailerManage.boardCallback = this;
        TrailerManage.bornCallback = null;
    }

    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String viewChange) {
        showLoading();
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder holder, View view, Object data, int position) {
        TrailerFrameEntity entity = (TrailerFrameEntity) data;
        // Only a tap on the shot's click area (the view the adapter binds) selects and previews a
        // frame. Other child views are ignored.
        if (view == holder.getView(R.id.view_click_area)) {
            //选择的预览视频
            showLoading();
            // The adapter position is set before showFramePreview is called, because that method
            // looks up the storyboard entry by adapter.selectedPosition.
            selectedFrame = entity;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChangedOnMain();
            showFramePreview(entity);
        }
    }

    public final void showFramePreview(TrailerFrameEntity entity) {
        // The frame list's size is the default. For a video whose first frame is cached, the
        // bitmap's size replaces it: a 720x1280 list size with a 1080x1920 frame uses 1080x1920.
        int w = frameListEntity.width;
        int h = frameListEntity.height;
        // The storyboard entry comes from frameListEntity at the adapter position, while entity
        // comes from the adapter. The code treats the two lists as matching by index.
        var it = frameListEntity.storyboardList.get(adapter.selectedPosition);

        if (it.getIsVideoType()) {
            //加载视频第一帧
            var loader = VideoFrameManager.getInstance();
            var bitmap = loader.loadFirstFrameCached(it.url);
            if (bitmap != null) {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
            }
            var bindingLayout = binding.frameLayout;
            DensityUtils.adjustImageSize(bindingLayout, videoView, w, h, false);
        } else {
            Logger2.log("图片的宽高 = " + w + "；" + h);
            var bindingLayout = binding.frameLayout;
            DensityUtils.adjustImageSize(bindingLayout, imageView, w, h, false);
        }

        // A shot that has not succeeded is still being generated, is illegal, or is neither. In
        // the last case only the loading indicator is hidden.
        if (!entity.getIsSuccess()) {
            hideLoading();
            boolean isBorn = entity.getIsBorn();
            boolean isIllegal = entity.getIsIllegal();
            if (isBorn) {
                int fileType = entity.fileType;
                var boardAdapter = adapter;
                // Uses the index captured when the album was opened, not the shot being previewed.
                // If the album has not been opened since this activity was created, no in-progress
                // shot is saved.
                var selectedPos = selectedIndex;
                TrailerFrameEntity illegalEntity = null;
                if (selectedPos != -1) {
                    illegalEntity = (TrailerFrameEntity) boardAdapter.data.get(selectedPos);
                }
                if (illegalEntity != null) {
                    // Storing the shot as in progress makes hasUploadingTask block further uploads
                    // and composing until the stored shot is cleared.
                    TrailerPictureManage.saveBornFrame(illegalEntity, taskId);
                    runOnUiThread(new DetectingShowRunnable(this, fileType));
                }
            } else if (isIllegal) {
                int fileType = entity.fileType;
                runOnUiThread(new ViolationShowRunnable(this, fileType));
            }
        } else {
            // For a successful image, the loading indicator is hidden here and the url is loaded.
            // A successful video is handed to a UI task with the entity instead.
            if (entity.getIsImageType()) {
                hideLoading();
                runOnUiThread(new androidx.activity.j_2(this, 12));
                ImageLoader.loadImageOptional(this, imageView, entity.url, true);
            } else {
                runOnUiThread(new ResultRunnable(5, this, entity));
            }
        }
    }

    public final void showDetectingState(String position) {
        TextUtils2.logConcat("使用disable 的位置 = ", position);
        binding.bornTextView.setEnabled(false);
        // With no shot being generated, a general prompt is shown. Otherwise the button text names
        // that shot's sort number, for example shot 2 being checked.
        var entity = adapter.findBornFrame();
        if (entity == null) {
            binding.bornTextView.setBornContent("请调整画面、背景音乐、配音");
        } else {
            binding.bornTextView.setBornContent(String.format("第%s幕视频画面正在检测中", entity.sort));
        }
        binding.bornTextView.setPointsShow(false);
    }

    public final void showAdjustedState(String position) {
        TextUtils2.logConcat("使用位置 = ", position);
        // The opposite of showDetectingState: the button becomes usable again and shows its
        // points.
        binding.bornTextView.setEnabled(true);
        binding.bornTextView.setBornContent("调整完毕，去生成");
        binding.bornTextView.setPointsShow(true);
    }

    public final void requestFrameList() {
        //网络监测
        if (AppUtils.checkNetworkAndNotify()) {
            return;
        }
        //显示加载框
        showLoading();
        var frameListPresenter = (FrameListPresenter) getPresenter();
        String reqTaskId = taskId;
        Contact.MelteFenFrameListDataView frameListView = frameListPresenter.view;
        String acsParam = AttributionHelper.getAcsParam();
        ApiService apiService = DataService.getInstance();
        UserManage.getUmChannel().equals("examplevendor");
        // Both arguments of the callback are the presenter's view, which is this activity as given
        // in createPresenter.
        frameListPresenter.subscribeObservable(apiService.getTrailerFrameList(acsParam, "deepai", reqTaskId),
                new FrameListCallback(frameListPresenter.view, frameListView));
    }

    //显示违规提示
    /** The content check of the replacing material could not be done; the message is shown. */
    public final void showCheckFailed(String msg) {
        hideLoading();
        // Clearing the stored shot lifts the block in hasUploadingTask. TextUtils.isEmpty treats
        // both null and "" as no message, so the fixed fallback text is shown.
        TrailerPictureManage.saveBornFrame(null, taskId);
        Toast.makeText(this, TextUtils.isEmpty(msg) ? "素材检测失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
    }

    public final void onIllegalMaterial(MelteFenSelectEntity entity) {
        Logger2.log("上传的素材 违规 id = " + entity.id);
        // The illegal material also ends the stored in-progress state before the UI task runs.
        TrailerPictureManage.saveBornFrame(null, taskId);
        runOnUiThread(new l_2(this, 12));
    }

    public final void onRegenerateResult(HttpResult<TrailerFrameEntity> result, String viewChange) {
        // The UI state task is posted before the null check, so it runs even when no result
        // arrived.
        runOnUiThread(new ActivityStateRunnable(this, true, 1));
        // The shot is no longer being checked: its stored state ends, as the storyboard screen's
        // does when a change ends.
        TrailerPictureManage.saveBornFrame(null, taskId);
        if (result == null) {
            return;
        }
        // Code 1 hands the new shot to a UI task and reloads the whole frame list. Any other code
        // passes viewChange to a message task instead.
        if (result.code == 1) {
            var entity = result.result;
            runOnUiThread(new TaskDispatchRunnable(3, this, entity));
            requestFrameList();
        } else {
            runOnUiThread(new MessageRunnable(4, this, viewChange));
        }
    }

    public final boolean hasUploadingTask() {
        // A true network check counts as blocked, so callers return without acting.
        if (AppUtils.checkNetworkAndNotify()) {
            return true;
        }
        //检测是否有生成中的分镜
        TrailerFrameEntity entity = TrailerPictureManage.getBornFrame();
        TextUtils2.logConcat("生成中存储 - 获取正在生成的分镜数据 = ", UserManage.getUserBean().bornFrameJson);
        if (entity == null) {
            //当前是没有生成中数据，可以继续生成
            return false;
        }
        // Only a stored shot with status 1 can block. Any other status, or a shot whose
        // videoTaskId matches no shot in this list, returns false and lets the action go ahead.
        if (entity.status == 1) {
            String videoTaskId = entity.videoTaskId;
            TrailerFrameEntity uploadEntity = null;
            for (int i = 0; i < adapter.data.size(); i++) {
                TrailerFrameEntity item = (TrailerFrameEntity) adapter.data.get(i);
                if (videoTaskId.equals(item.videoTaskId)) {
                    uploadEntity = item;
                    break;
                }
            }
            Logger2.print("生成中存储 - 获取当前视频的 = " + UserManage.jsonHelper.toJson(uploadEntity));
            if (uploadEntity != null) {
                Toast.makeText(AiChangeTrailerBoardListActivity.this, "有正在上传的图片或视频，请完成后重试", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
