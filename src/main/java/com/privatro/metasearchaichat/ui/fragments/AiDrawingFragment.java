/*
 * Runs the AI picture-drawing screen: a chat-like history of AiPicDbDataEntity rows kept in a
 * greenDAO table, a prompt box with a style and ratio selector, an examples panel, and an optional
 * reference image that the user uploads. initData wires the views, loads every stored row into
 * historyAdapter, registers for EventBus events and view-model updates, and asks the presenter for
 * examples. A send click runs generateImage, which checks network, function access, login, loading
 * state and the prompt. It then either sends the chosen image for audit or inserts a pending row
 * with picBornState -1 and hands it to presenter6.startDraw. The presenter and UserManage call
 * back through the Contact interfaces, and those handlers post work to the UI thread.
 * selectedImagePath, retryEntity and the keyboard spacer height are shared state that decides
 * which path and which controls are active.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.entities.MessageTemplateApplyEvent;
import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.PictureTopExampleBean;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopHistoryOnContextTool;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.pop.PopPictureDetails;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.presenters.IncantationCallback;
import com.privatro.baselib.presenters.TopExampleCallback;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import debug.DebugLog;
import com.privatro.baselib.utils.MarketCommentManager;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.TaskDispatchRunnable;
import com.privatro.baselib.utils.ExecutorProvider;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PictureExampleCardAdapter;
import com.privatro.metasearchaichat.adapters.CallbackHostAdapter;
import com.privatro.metasearchaichat.manage.ChatUiRunnable;
import com.privatro.metasearchaichat.pop.PopHistoryTools;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.viewmodel.AiPicViewModel;
import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;
import com.privatro.metasearchaichat.viewmodel.ResultViewModel;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

import app.adapter.BaseAdapter;
import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.adapter.NotifyRemovedRunnable;
import app.aigc.ViewModelFactory;
import app.pelletor.callbacks.ViewStateObserver;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.callbacks.UiRunnable;
import app.core.ResultFilter;
import app.core.StringUtils;
import app.download.LocalMediaCallback;
import app.download.StreamCallback;
import app.jobs.CommentPopTask;
import app.jobs.EventAdapter;
import app.uitask.LoadFinishTask;
import app.uitask.NetworkErrorTask;
import app.util.ActivityContextHelper;
import app.util.DispatchTask;
import app.util.ListRefreshRunnable;
import app.util.MainActionRunnable;
import app.util.PageActionRunnable;
import app.util.PictureSaveTask;
import app.jobs.ResultRunnable;
import app.util.SecondaryActionRunnable;
import app.util.ShowStarPopTask;
import app.util.UploadFallbackTask;
import click.ClickUtils;
import contract.PickerContract;
import json.JsonParser;
import logging.Logger2;
import audio.BufferedAudioStream;
import task.DelayedSendTask;
import ui.screen.DrawingFragmentBinding;
import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter views, the adapter click and filter listeners, the style widget
 * callback and the media and stream callbacks, so the presenter, both adapters, the picture picker
 * and UserManage all call back into this one object.
 */
public class AiDrawingFragment extends BaseBindFragment<BasePresenter> implements
        Contact.PicBornSinglePicCallBack, BaseViewHolder.OnItemChildClickListener,
        BaseViewHolder.OnItemFilter<AiPicDbDataEntity>, BaseViewHolder.OnItemClickListener, Contact.DrawingProductionView, AiBoxPicStyleSelectWidget.PicStyleCallback, LocalMediaCallback, StreamCallback {
    public static final int NO_EXTRA = 0 ;

    /**
     * Path of the reference image the user picked; an empty string means text-only drawing. A
     * non-empty value sends generateImage down the image-audit branch and makes refreshInputState
     * swap the style selector for the image preview. It starts as "" so the TextUtils.isEmpty
     * checks work before any pick; setSelectedImage sets it, and the remove button, the template
     * event and example drawing clear it.
     */
    public String selectedImagePath = "";
    /**
     * When true, onClick ignores every view click; initData resets it to false.
     */
    public boolean clickLocked;
    /**
     * Timestamp in milliseconds, as a string, of the most recent prompt sent; it is copied into
     * the new row's talkId so the row can be matched later.
     */
    public String talkId;
    /**
     * Gate checked by generateImage and the random-prompt button; while it is true both return
     * without doing anything.
     */
    public boolean isBusy;
    public boolean isViewReady = false;
    /**
     * Handler on the main looper, created in initData, so that work finishing off the UI thread,
     * such as the compressed-file callback, can post its follow-up to the main thread.
     */
    public Handler mainHandler;

    public DrawingFragmentBinding binding;

    public PictureExampleCardAdapter exampleAdapter;

    /**
     * Drawing presenter, assigned in createPresenter. Every draw, poll, example and random-prompt
     * request goes through it, and its results come back to the Contact callback methods of this
     * fragment.
     */
    public PictureDrawPresenter presenter6;
    public FunnelReporter taskManager;

    /**
     * Activity-scoped view model whose firstResult and secondResult streams are observed with the
     * activity as lifecycle owner.
     */
    public ResultViewModel drawViewModel;
    /**
     * Activity-scoped view model fed by the image-audit upload in generateImage; its statusMessage
     * and resultJson are observed with this fragment as owner.
     */
    public AiPicViewModel imageAuditViewModel;
    /**
     * Looping bounce animation of the upload hint, kept so the upload click can cancel it.
     */
    public AnimatorSet guideAnimator;

    public CallbackHostAdapter historyAdapter;

    public PopPictureDetails pictureDetailsPopup;
    public PopNetworkRemind networkRemindPopup;
    public PopHistoryOnContextTool historyContextPopup;
    public PopHistoryTools historyToolsPopup;
    public PopDeleteRemind deleteRemindPopup;

    /**
     * Points cost per drawing shown in pointsView. A value of 0 means it has not been resolved
     * yet, and onResume then fills it from the current style.
     */
    public int pointsCount;
    /**
     * Row last handed to rebornPicture. retryPendingTask resets it to state 0 when a network
     * failure is shown.
     */
    public AiPicDbDataEntity retryEntity;
    /**
     * Launcher for the runtime storage-permission request. Its result goes to
     * PictureSelectResultListener.
     */
    public ActivityResultLauncher<String[]> pickImageLauncher;
    /**
     * Launcher for the system photo picker. Its result goes to EventAdapter.
     */
    public ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> mediaPickerLauncher;

    /**
     * Restarts at most one stalled generation: the first history row that is still pending
     * (picBornState -1), is a picture row (dataType 2), is not flagged illegal and has a prompt.
     * The row is set to state 0 and passed to rebornPicture without the retry flag, which marks it
     * -1 again, saves it and polls its existing task when it has a task id. For example, rows
     * [header, prompt, picture with state -1] restart index 2 and refresh only that position. The
     * break keeps it to one row, since rebornPicture refuses to start while a picture is loading.
     */
    @Override
    public final void initViews() {
        if (historyAdapter == null || historyAdapter.data == null || historyAdapter.data.isEmpty()) {
            return;
        }
        List<AiPicDbDataEntity> historyList = historyAdapter.data;
        int insertPos = -1;
        for (int i = 0; i < historyList.size(); i++) {
            AiPicDbDataEntity item = historyList.get(i);
            if (item.picBornState == -1 && item.dataType == 2 && !item.isPicIllegal && item.picPikPrompt != null) {
                item.picBornState = 0;
                historyList.set(i, item);
                insertPos = i;
                rebornPicture(item, false);
                break;
            }
        }
        // insertPos stays -1 when no row qualified, so nothing is refreshed in that case.
        if (insertPos > -1) {
            historyAdapter.notifyItemChangedOnMain(insertPos);
        }
    }

    @Override
    public final void initData() {
        // Marks the view as ready, reopens clicks and creates the main-thread handler before any
        // listener below can use it.
        isViewReady = true;
        clickLocked = false;
        mainHandler = new Handler(Looper.getMainLooper());

        // Registers for the main-thread onEvent template messages; onDestroyView unregisters.
        EventBus.getDefault().register(this);

        // The null check means a second initData call reuses the existing launchers instead of
        // registering new ones on the same fragment.
        if (pickImageLauncher == null) {
            PickerContract permissionContract = new PickerContract();
            pickImageLauncher = (ActivityResultLauncher<String[]>) registerForActivityResult(permissionContract, new PictureSelectResultListener(this));
            androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia mediaContract = new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia();
            mediaPickerLauncher = (ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>) registerForActivityResult(mediaContract, new EventAdapter(this));
        }
        // Takes the shared funnel reporter and installs this fragment as the static single-picture
        // callback, so generation results reach this instance; onResume sets it again.
        taskManager = FunnelReporter.getInstance();
        UserManage.picBornSinglePicCallBack = this;


        // Both view models come from activity-scoped providers, so they outlive this fragment's
        // view and are shared with anything else in the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), new ViewModelFactory());
        drawViewModel = new ViewModelProvider(
                fragmentActivity,
                new ViewModelFactory())
                .get(ResultViewModel.class);

        imageAuditViewModel = viewModelProvider.get(AiPicViewModel.class);
        imageAuditViewModel.statusMessage.observe(this, new ViewStateObserver(this, 1));
        imageAuditViewModel.resultJson.observe(this, new ResultObserver(this, 0));

        drawViewModel.firstResult.observe(fragmentActivity, new ChatReplyObserver(this));
        drawViewModel.secondResult.observe(fragmentActivity, new DelayedScrollObserver(this));

        // Funnel step 2 marks that the screen opened. Text edits report step 3 and a validated
        // generate reports step 4, each for both funnel ids.
        taskManager.reportFunnelStep(2, FunnelReporter.funnelId1810);
        taskManager.reportFunnelStep(2, FunnelReporter.funnelId1811);


        // The whole table is loaded at once. The list is expected to start with a header row at
        // position 0: selection handlers skip position 0, top examples are drawn into item 0, and
        // the header image triggers a random prompt.
        List<AiPicDbDataEntity> dbList = DbMigrationHelper.getDaoSession().aiPicDbDataDao.loadAll();

        // An empty table gets one dataType 0 row, saved and added to the list, so the header
        // exists and the code that reads the last item has a non-empty list.
        if (dbList.isEmpty()) {
            AiPicDbDataEntity defaultItem = new AiPicDbDataEntity();
            defaultItem.dataType = 0;

            DbMigrationHelper.getDaoSession().aiPicDbDataDao.insertOrReplace(defaultItem);
            dbList.add(defaultItem);
        }

        binding.lastCopyToggle.setOnClickListener(this);
        binding.historyList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        historyAdapter = new CallbackHostAdapter(fragmentActivity);

        // Adds bottom space after the last row only: 80dp while the delete button shows, so the
        // newest row is not hidden behind it, and 12dp otherwise. The dp value is multiplied by
        // density and rounded by adding 0.5, so at density 3, 80dp gives (int) 240.5 = 240 px.
        // Every other row gets 0.
        binding.historyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == historyAdapter.getItemCount() - 1 && binding.deleteButton.getVisibility() == View.VISIBLE) {
                    Context context = AiDrawingFragment.this.fragmentActivity;
                    outRect.bottom = (int) (80.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                } else if (itemPosition == historyAdapter.getItemCount() - 1) {
                    Context context = AiDrawingFragment.this.fragmentActivity;
                    outRect.bottom = (int) (12.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                } else {
                    Context context = AiDrawingFragment.this.fragmentActivity;
                    outRect.bottom = (int) (0.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                }
            }
        });
        binding.historyList.setAdapter(historyAdapter);
        historyAdapter.setItems(dbList);
        // Turns off the default change animations, so the frequent single-row refreshes during
        // generation redraw in place.
        binding.historyList.setItemAnimator(null);

        binding.sendButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.exampleTab.setOnClickListener(this);
        binding.historyTab.setOnClickListener(this);
        binding.randomPromptButton.setOnClickListener(this);
        binding.editModeButton.setOnClickListener(this);
        binding.cancelEditText.setOnClickListener(this);
        binding.selectAllText.setOnClickListener(this);

        // Both click listeners route to this fragment. Which handler acts depends on the view type
        // and on whether the input bar is hidden, which means edit mode.
        historyAdapter.itemChildClickListener = this;
        historyAdapter.itemClickListener = this;

        binding.uploadImageButton.setOnClickListener(this);
        binding.removeImageButton.setOnClickListener(this);

        // Like and dislike buttons in the history rows report through DrawingFeedbackHolder.
        historyAdapter.callback = new DrawingFeedbackHolder(this);

        binding.deleteButton.setOnClickListener(this);

        // Every text change reports funnel step 3 for both funnels, so typing several characters
        // reports it several times.
        binding.promptInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                AiDrawingFragment.this.taskManager.reportFunnelStep(3, FunnelReporter.funnelId1810);
                AiDrawingFragment.this.taskManager.reportFunnelStep(3, FunnelReporter.funnelId1811);
            }
        });

        binding.promptInput.setOnFocusChangeListener(new ChatFocusLogger());

        // Starts the history scrolled to the newest row, which is the last one.
        binding.historyList.scrollToPosition(historyAdapter.getItemCount() - 1);

        // Examples show as a two-column staggered grid.
        binding.exampleList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        exampleAdapter = new PictureExampleCardAdapter(fragmentActivity);
        binding.exampleList.setAdapter(exampleAdapter);

        // A tapped example card is handled on the main thread through a UiRunnable built with code
        // 4 and the bean.
        exampleAdapter.exampleListener = new PictureExampleCardAdapter.OnPictureExampleListener() {
            @Override
            public final void onExampleClick(PictureExampleResultBean bean) {
                ContextCompat.getMainExecutor(AiDrawingFragment.this.fragmentActivity).execute(new UiRunnable(4, this, bean));
            }
        };

        // Requests the example pages; they arrive in onProductionResult or onPreWordsResult.
        presenter6.loadPictureResult();

        PictureDrawPresenter presenterVar = this.presenter6;
        // Requests the header's top examples, passing "2" when the user's gender is 1 and "1"
        // otherwise. The reply reaches onTopExampleType through TopExampleCallback.
        presenterVar.subscribeObservable(DataService.getInstance().getPictureTopPreTypeResult(UserManage.getUserBean().gender == 1 ? "2" : "1"),
                new TopExampleCallback(presenterVar, presenterVar.drawingView));

        binding.promptInput.setHint(R.string.string_drawing_edit_hint);

        final RelativeLayout rootLayer = binding.root;
        // Tracks the soft keyboard height and resizes the spacer below the input
        rootLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Set on the first layout pass that sees the keyboard open, so the spacer height and
            // the style-panel auto-open happen once per appearance and not on every layout pass.
            public boolean keyboardShown;
            public Rect visibleFrame;

            @Override
            public final void onGlobalLayout() {
                // The layout listener can fire after the fragment is detached, so it does nothing
                // unless isAdded() holds.
                if (!AiDrawingFragment.this.isAdded()) {
                    return;
                }
                // The Rect is created once and reused, because this listener runs on every layout
                // pass of the root.
                if (visibleFrame == null) {
                    visibleFrame = new Rect();
                }
                rootLayer.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = AiDrawingFragment.this.getResources().getDisplayMetrics().heightPixels;
                int keyboardHeight = screenHeight - visibleFrame.bottom;
                Logger2.debug("drawdev 软键盘高度 = " + keyboardHeight);
                ViewGroup.LayoutParams params = AiDrawingFragment.this.binding.keyboardSpacer.getLayoutParams();
                int oldHeight = params.height;
                if (keyboardHeight > screenHeight * 0.2) {
                    if (!keyboardShown) {
                        params.height = keyboardHeight;
                        keyboardShown = true;

                        // When the keyboard appears and neither the style list nor the ratio list
                        // is open, the style toggle is clicked so a selector shows above the
                        // keyboard. refreshInputState then shows the upload button, because the
                        // spacer is now taller than 0.
                        AiBoxPicStyleSelectWidget selectWidget = AiDrawingFragment.this.binding.styleSelectWidget;
                        if (((RecyclerView) selectWidget.binding.styleList).getVisibility() != View.VISIBLE && ((RecyclerView) selectWidget.binding.ratioList).getVisibility() != View.VISIBLE) {
                            ((ImageView) selectWidget.binding.styleToggle).performClick();
                        }
                        AiDrawingFragment.this.refreshInputState();
                    }
                    Logger2.debug("drawdev 软键盘展示");
                } else {
                    keyboardShown = false;
                    AiDrawingFragment.this.binding.uploadImageButton.setVisibility(View.GONE);
                    params.height = 0;
                    Logger2.debug("drawdev 软键盘隐藏");
                }
                // setLayoutParams triggers a new layout and therefore another call of this
                // listener, so it is applied only when the height actually changed; otherwise the
                // listener would re-lay the view on every pass.
                if (oldHeight != params.height) {
                    AiDrawingFragment.this.binding.keyboardSpacer.setLayoutParams(params);
                }
            }
        });

        // Style and ratio choices come back through the PicStyleCallback methods of this fragment.
        // The final refreshInputState sets the initial visibility of the upload button, style
        // widget and image preview.
        binding.styleSelectWidget.setOnPicStyleCallback(this);
        refreshInputState();
    }

    /**
     * Shows the upload hint once per user: the hadPicUploadGuide flag, set when the upload button
     * is tapped, suppresses it afterwards. The text moves 0 → -20 → 0 px over 500 ms with a linear
     * interpolator and repeats forever (repeatCount -1). The animator is kept in guideAnimator so
     * the upload click can cancel it. After 4000 ms, a PageActionRunnable with code 12 is posted
     * on the main handler.
     */
    public static void showUploadGuide(AiDrawingFragment callback) {
        if (UserManage.getUserBean().hadPicUploadGuide) {
            Logger2.log("imgdev 展示过了隐藏");
            return;
        }
        callback.binding.uploadGuideText.setVisibility(View.VISIBLE);

        ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
        animationBuilder.init(callback.fragmentActivity);
        animationBuilder.target = callback.binding.uploadGuideText;
        animationBuilder.animateTranslationY(500, 0.0F, -20.0F, 0.0F);
        animationBuilder.interpolator = new LinearInterpolator();
        animationBuilder.repeatCount = -1;
        callback.guideAnimator = animationBuilder.startAnimatorSet(0);

        callback.mainHandler.postDelayed(new PageActionRunnable(callback, 12), 4000L);
    }

    /**
     * Hands the new row to the UI thread through DispatchTask with code 7, so callers on any
     * thread can add a pending row to the list.
     */
    public final void addPendingEntity(AiPicDbDataEntity entity) {
        fragmentActivity.runOnUiThread(new DispatchTask(7, this, entity));
    }

    /**
     * Prepares the picked image for upload by decoding it, rotating it by its EXIF data, and
     * scaling it so the longer side is at most 1024 px while keeping the aspect ratio. For
     * example, 3000x2000 becomes 1024x(1024/3000*2000 = 682) and 1500x4000 becomes 384x1024. A
     * square 2000x2000 falls into the height branch and becomes 1024x1024. When decoding fails or
     * both sides are already within 1024, the original path is used unchanged.
     */
    public final void compressAndUpload(String imagePath) {
        long startTime = System.currentTimeMillis();
        String targetDir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_drawing");
        Bitmap bitmap = FileUtils.rotateBitmapByExif(imagePath, BitmapFactory.decodeFile(imagePath));

        boolean needCompress = false;

        if (bitmap != null) {
            int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();
            Logger2.trace("imgdev realWidth=" + realWidth + ",realHeight=" + realHeight);

            if (realWidth > realHeight) {
                if (realWidth > 1024) {
                    int scaledHeight = (int) ((float) 1024 / realWidth * realHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, scaledHeight, true);
                    ((ResultFilter) null).logMessage("imgdev 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", scaledHeight);
                    needCompress = true;
                }
            } else if (realHeight > 1024) {
                int scaledWidth = (int) ((float) 1024 / realHeight * realWidth);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, 1024, true);
                ((ResultFilter) null).logMessage("imgdev 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", scaledWidth);
                needCompress = true;
            }
        }

        if (needCompress) {
            // The scaled copy is written as a JPEG named after the start time in milliseconds,
            // inside the app's "ai_drawing" directory, so successive uploads do not overwrite each
            // other.
            String outputPath = new File(targetDir, String.valueOf(startTime).concat(".").concat("jpg")).getPath();

            FileUtils.saveBitmapAsyncToPath(bitmap, new FileUtils.FileResultCallback() {
                @Override
                public final void onResult(String resultPath) {
                    Logger2.trace("imgdev filePath=" + resultPath);
                    if (!resultPath.isEmpty()) {
                        Logger2.trace("imgdev 压缩图片下载成功");
                        AiDrawingFragment.this.mainHandler.post(new androidx.appcompat.app.q_2(8, AiDrawingFragment.this, resultPath));
                    } else {
                        Logger2.trace("imgdev 压缩图片下载失败,直接上传原图");
                        AiDrawingFragment.this.mainHandler.post(new UploadFallbackTask(7, AiDrawingFragment.this, imagePath));
                    }
                }
            }, outputPath);
        } else {
            Logger2.log("imgdev 不需要压缩,直接上传原图");
            Logger2.trace("imgdev fromPath=" + imagePath);
            // With no scaling needed, the original path is passed on through a
            // TaskDispatchRunnable with code 4.
            mainHandler.post(new TaskDispatchRunnable(4, this, imagePath));
        }
    }

    /**
     * Returns true after starting LoginActivity with request code 1005 and the isHwGetAiAnswer
     * extra set to true. Callers stop their action on true and continue only when the user is
     * already logged in.
     */
    public final boolean checkLoginRequired() {
        if (UserManage.needLogin()) {
            Intent loginIntent = new Intent(fragmentActivity, LoginActivity.class);
            loginIntent.putExtra("isHwGetAiAnswer", true);
            int requestCode = 1005;
            startActivityForResult(loginIntent, requestCode, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes one row by id without a confirmation dialog. Like the other database helpers here,
     * it first opens the DAO session when DbMigrationHelper has none. It then reloads every
     * remaining row and hands the fresh list to the UI thread through ResultRunnable with code 6.
     */
    public final void deleteRecord(long dbId) {
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
        }
        AbstractDao<AiPicDbDataEntity, Long> dao = DbMigrationHelper.daoSession.aiPicDbDataDao;

        AiPicDbDataEntity entity = dao.load(Long.valueOf(dbId));
        dao.delete(entity);

        List<AiPicDbDataEntity> newList = dao.loadAll();
        fragmentActivity.runOnUiThread(new ResultRunnable(6, this, newList));
    }

    /**
     * Returns the English prompt of an earlier drawing for startDraw to use as context, or "" when
     * the relevance checkbox is unchecked or no row has one. It queries rows with IMG_TYPE 1,
     * reverses the result, and takes the first row in that order with a non-empty English prompt.
     */
    public final String getLastPrompt() {
        String lastPrompt = "";

        if (this.binding.lastCopyCheckBox.isChecked()) {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
            }

            List<AiPicDbDataEntity> list = DbMigrationHelper.daoSession.aiPicDbDataDao.queryRaw("where IMG_TYPE=?", "1");

            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++) {
                AiPicDbDataEntity entity = list.get(i);
                String prompt = entity.getPicPikEnPrompt();
                if (!TextUtils.isEmpty(prompt)) {
                    lastPrompt = prompt;
                    Log.e("imgdev drawing", "getLastItemPrompts: " + lastPrompt);
                    break;
                }
            }
        }
        return lastPrompt;
    }

    /**
     * The upload button shows only while the keyboard spacer is open and no image is chosen. The
     * style selector and the chosen-image preview are mutually exclusive: one is visible exactly
     * when the other is gone.
     */
    public final void refreshInputState() {
        ViewGroup.LayoutParams params = binding.keyboardSpacer.getLayoutParams();

        if (params.height > 0 && TextUtils.isEmpty(selectedImagePath)) {
            binding.uploadImageButton.setVisibility(View.VISIBLE);
        } else {
            binding.uploadImageButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(selectedImagePath)) {
            binding.styleSelectWidget.setVisibility(View.GONE);
            binding.selectedImageLayout.setVisibility(View.VISIBLE);
        } else {
            binding.styleSelectWidget.setVisibility(View.VISIBLE);
            binding.selectedImageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard only when the input method manager reports it active, using the prompt
     * field's window token.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(binding.promptInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores and shows the points cost; a 0 argument is replaced by the default per-drawing cost.
     * pointsCount is updated for every user, but the points view is visible only for VIP users.
     */
    public final void updatePointsView(int newCount) {
        boolean isVip = UserManage.isVip();
        if (newCount == 0) {
            newCount = UserManage.getAiDrawPerPoints();
        }

        pointsCount = newCount;
        if (isVip) {
            binding.pointsView.setPointsCount(newCount);
            binding.pointsView.setVisibility(View.VISIBLE);
        } else {
            binding.pointsView.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 1 is normal chat: back and edit buttons shown, input bar visible, delete hidden. Modes
     * 2 and 3 are selection modes with the input bar hidden, which the click handlers use as their
     * edit-mode test. Mode 2 starts with nothing selected and a grey delete button; mode 3 selects
     * all and turns the button red. The adapter gets setSelectionMode(mode != 1, mode == 3).
     */
    public final void switchMode(int newType) {
        if (newType == 1) {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.cancelEditText.setVisibility(View.GONE);
            binding.editModeButton.setVisibility(View.VISIBLE);
            binding.selectAllText.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
            binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_999999));
            binding.inputLayout.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.GONE);
            binding.cancelEditText.setVisibility(View.VISIBLE);
            binding.editModeButton.setVisibility(View.GONE);
            binding.selectAllText.setVisibility(View.VISIBLE);
            binding.deleteButton.setVisibility(View.VISIBLE);

            int bgRes = (newType == 2) ? R.drawable.solid_round22_999999 : R.drawable.solid_round22_b02727;
            binding.deleteButton.setBackground(fragmentActivity.getDrawable(bgRes));
            binding.inputLayout.setVisibility(View.GONE);
        }

        if (historyAdapter != null) {
            historyAdapter.setSelectionMode(newType != 1, newType == 3);
        }
    }

    /**
     * Regenerates a stored row, and refuses while any picture in the list is still loading. The
     * row is marked pending (-1) and saved before any request. A row with a server task id that is
     * not a user retry resumes polling that task. An imgType 200 row redraws from a base64 image.
     * Any other row starts a fresh text draw with the stored prompts, ratio and current style,
     * using isTranslate 1.
     */
    public final void rebornPicture(AiPicDbDataEntity entity, boolean isRetry) {
        if (historyAdapter.hasLoadingPicture()) {
            Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        // Remembered so a later network failure can reset this row through retryPendingTask.
        retryEntity = entity;
        Logger2.log(StringUtils.newBuilder("drawdev rebornPicture = ").append(entity._id).toString());

        AbstractDao dao = DbMigrationHelper.getDaoSession().aiPicDbDataDao;
        entity.picBornState = -1;
        dao.update(entity);

        String videoStyle = UserManage.getPictureOldModel().getVideoStyle().toString();

        if (!isRetry && !TextUtils.isEmpty(entity.getTaskId())) {
            AiDrawTaskBean taskBean = new AiDrawTaskBean();
            taskBean.setPromptId(entity.get_id());
            taskBean.setTaskId(entity.getTaskId());
            taskBean.setPrompts(entity.getPicPikEnPrompt());
            taskBean.setCnPrompts(entity.getPicPikPrompt());
            taskBean.setImgSize(entity.getSizeRatio());
            taskBean.setStartTime(System.currentTimeMillis());

            presenter6.pollPictureState(taskBean);
        } else if (entity.imgType == 200) {
            String base64Data = entity.picBase64;
            long lastRecordId = entity._id.longValue() - 1L;
            if (lastRecordId > 0L) {
                AiPicDbDataEntity lastEntity = DbMigrationHelper.loadAiPicDbDataEntity(lastRecordId);
                if (lastEntity != null) {
                    base64Data = lastEntity.picBase64;
                }
            }

            if (!TextUtils.isEmpty(base64Data)) {
                presenter6.startDrawWithParams(fragmentActivity, entity._id, entity.picPikEnPrompt, 0, entity.picPikPrompt, entity.sizeRatio, videoStyle, 200, 0, "", base64Data);
            } else {
                // With no base64 source the request cannot be built, so the row goes back to state
                // 0, is saved, and a toast is shown.
                entity.picBornState = 0;
                dao.update(entity);
                Toast.makeText(currentActivity, "重试失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            presenter6.startDraw(fragmentActivity, entity._id, entity.picPikEnPrompt, 0, entity.picPikPrompt, entity.sizeRatio, videoStyle, 1, 0, "");
        }
    }

    /**
     * Undoes the pending state of the last regenerated row after a failure. It sets state 0, saves
     * it, and refreshes the list so the row stops showing as loading. A row with a task id
     * replaces the dataType 2 entry that has the same task id and refreshes only that position; if
     * none matches, nothing is refreshed. A row without a task id refreshes the whole list. Does
     * nothing when no row was regenerated.
     */
    public final void retryPendingTask() {
        if (retryEntity == null) {
            return;
        }
        Logger2.trace("===================执行重试逻辑===================");

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
        }
        AbstractDao<AiPicDbDataEntity, Long> dao = DbMigrationHelper.daoSession.aiPicDbDataDao;

        retryEntity.picBornState = 0;
        dao.update(retryEntity);

        Logger2.trace("重试 taskId = " + retryEntity.taskId);

        CallbackHostAdapter adapter = this.historyAdapter;
        AiPicDbDataEntity pendingEntity = this.retryEntity;
        String taskId = pendingEntity.taskId;
        if (!TextUtils.isEmpty(taskId)) {
            List dataList = adapter.data;
            for (int i = 0; i < dataList.size(); i++) {
                AiPicDbDataEntity entity = (AiPicDbDataEntity) dataList.get(i);
                if (entity.getDataType() == 2 && taskId.equals(entity.taskId)) {
                    dataList.set(i, pendingEntity);
                    adapter.notifyItemChangedOnMain(i);
                    return;
                }
            }
            return;
        }
        adapter.notifyDataSetChangedOnMain();
    }

    /**
     * Posts a ListRefreshRunnable with code 13 to the UI thread; the error, illegal, finish and
     * resume handlers call it after changing the list.
     */
    public final void notifyListChanged() {
        fragmentActivity.runOnUiThread(new ListRefreshRunnable(this, 13));
    }

    /**
     * Main entry for starting a drawing; a null exampleBean means the user's own prompt. The
     * guards run in order: busy flag, network, function access, login, a picture already loading,
     * and an empty prompt. Each stops the call with at most a toast, so nothing is stored until
     * all pass. The keyboard is hidden first, even when a guard then stops the call.
     */
    public final void generateImage(PictureExampleResultBean exampleBean) {
        if (isBusy) {
            return;
        }

        AppUtils.hideSoftInput(binding.promptInput);
        boolean hasNetwork = AppUtils.isNetworkConnected(fragmentActivity);
        boolean networkDisabled = !hasNetwork;

        if (networkDisabled) {
            Toast.makeText(fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }

        if (networkDisabled) {
            return;
        }

        Context context = (Context) ActivityContextHelper.checkNotNull(fragmentActivity);
        boolean hasPermission;

        int permId;
        // The function id checked depends on how the drawing was started: type 1 (example tapped)
        // uses behaviorFuncIdC, type 2 (template event) uses behaviorFuncIdF, and anything else
        // uses the AI drawing tab id.
        if (SpConfig.getLastCreatePictureType() == 1) {
            permId = UserManage.behaviorFuncIdC;
            hasPermission = FuncPermChecker.checkFuncUsable(permId);
        } else if (SpConfig.getLastCreatePictureType() == 2) {
            permId = UserManage.behaviorFuncIdF;
            hasPermission = FuncPermChecker.checkFuncUsable(permId);
        } else {
            permId = AiFeatureTab.AI_DRAWING.id;
            hasPermission = FuncPermChecker.checkFuncUsable(permId);
        }

        // When checkFuncUsable returns true, no drawing starts: a non-VIP user with a stored last
        // draw id has the payment report sent, then the input is cleared.
        if (hasPermission) {
            Log.e("reportTest", StringUtils.newBuilder("展示付费弹框 ").append(SpConfig.getLastDrawId()).toString());

            if (!UserManage.isVip() && !TextUtils.isEmpty(SpConfig.getLastDrawId())) {
                Log.e("reportTest", StringUtils.newBuilder("示例点击统计上报 上一个示例 id：").append(SpConfig.getLastDrawId()).toString());

                // The stored id holds two parts separated by "|"; for example, "12|3" gives
                // triggerPayment("12", "3"). A value without the separator throws on dataArr[1],
                // which the catch logs and ignores.
                String cacheStr = SpConfig.getLastDrawId();
                try {
                    String[] dataArr = cacheStr.split("\\|");
                    Log.e("reportTest", "示例点击统计上报 上一个示例 promptId：" + dataArr[0] + "     " + dataArr[1]);
                    getPresenter();
                    BasePresenter.triggerPayment(dataArr[0], dataArr[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.promptInput.setText("");
            return;
        }

        boolean isLoginRequired = checkLoginRequired();
        if (isLoginRequired) {
            return;
        }

        if (historyAdapter.hasLoadingPicture()) {
            Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        // The prompt is trimmed, so whitespace-only input counts as empty. The warning differs
        // depending on whether an image is attached.
        String promptText = binding.promptInput.getText().toString().trim();
        if (TextUtils.isEmpty(promptText)) {
            String warningMsg;
            if (TextUtils.isEmpty(selectedImagePath)) {
                warningMsg = "请输入您想要的画面描述";
            } else {
                warningMsg = "请描述你想要的图片修改";
            }
            Toast.makeText(fragmentActivity, warningMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        taskManager.reportFunnelStep(4, FunnelReporter.funnelId1810);
        taskManager.reportFunnelStep(4, FunnelReporter.funnelId1811);

        // Drawing from an example drops any attached image, so the example always takes the text
        // path below.
        if (exampleBean != null) {
            selectedImagePath = "";
            refreshInputState();
        }

        // With an image attached, the image is not drawn directly. It is posted as multipart form
        // data with the tracking parameter, the app code and the file, and the reply reaches
        // imageAuditViewModel, whose observers were set in initData.
        if (!TextUtils.isEmpty(selectedImagePath)) {
            showLoading();
            hideKeyboard();
            AiPicViewModel auditViewModel = imageAuditViewModel;
            String imagePath = selectedImagePath;
            Activity activity = AppInitializer.currentActivity();
            String acsParam = AttributionHelper.getAcsParam();
            File file = new File(imagePath);
            String fileName = file.getName();
            RequestBody fileBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
            MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("acsparam", acsParam)
                    .addFormDataPart("appCode", "deepai").addFormDataPart("file", fileName, fileBody).build();
            DataService.postEnqueue("https://api.drawing.example".concat("/aicamera/img_audit"), multipartBody,
                    new ImageAuditCallback(auditViewModel, activity));
            return;
        }

        // On the text path the per-user reborn counter is reset to 0 and saved before the new
        // prompt row is created.
        UserManage.getUserBean().aiPicRebornCount = 0;
        UserManage.saveUserBean();
        showLoading();
        hideKeyboard();
        talkId = String.valueOf(System.currentTimeMillis());


        // The new row is a prompt row (dataType 1), pending (-1) and tagged with the new talkId.
        // It is inserted before the request so the list can show it at once.
        AiPicDbDataEntity newEntity = new AiPicDbDataEntity();
        newEntity.talkId = talkId;
        newEntity.dataType = 1;
        newEntity.picPikPrompt = promptText;
        newEntity.picBornState = -1;

        if (TextUtils.isEmpty(selectedImagePath)) {
            newEntity.picFilePath = selectedImagePath;
        }

        long newId = DbMigrationHelper.getDaoSession().aiPicDbDataDao.insert(newEntity);
        addPendingEntity(newEntity);

        VideoStyleEnum currentStyle = UserManage.getPictureOldModel();
        PictureSizeEntity sizeEntity = UserManage.getUserBean().pictureSizeEntity;

        String videoStyleStr = (currentStyle == null) ? "0" : ("" + AppUtils.toStyleCode(currentStyle.getVideoStyle()));

        // The row is reloaded by the id returned from insert, so the request uses the
        // database-assigned _id.
        AiPicDbDataEntity insertedEntity = DbMigrationHelper.loadAiPicDbDataEntity(newId);

        // For an example: its id, its proportion, style "0", isTranslate 2 and its type. For the
        // user's own prompt: 0, the user's saved size ratio, the current style code (or "0" with
        // no style), isTranslate 1 and 0. The last argument adds the relevance prompt from
        // getLastPrompt.
        int exampleId = (exampleBean == null) ? 0 : exampleBean.getId().intValue();
        String bornSize = (exampleBean == null) ? sizeEntity.getSizeRatio() : exampleBean.getProportion();
        String bornStyle = (exampleBean == null) ? videoStyleStr : "0";
        int isTranslate = (exampleBean == null) ? 1 : 2;
        int exampleType = (exampleBean == null) ? 0 : exampleBean.getType().intValue();

        presenter6.startDraw(fragmentActivity, insertedEntity._id, "", exampleId, promptText, bornSize, bornStyle, isTranslate, exampleType, getLastPrompt());
    }

    /**
     * Fills the prompt with the example's description, records creation type 1 so generateImage
     * checks behaviorFuncIdC, clears the stored last-example JSON, then generates with the
     * example.
     */
    public final void useExampleForDraw(PictureExampleResultBean bean) {
        if (historyAdapter.hasLoadingPicture()) {
            Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.promptInput.setText(bean.getDescription());
        SpConfig.setLastCreatePictureType(1);
        UserManage.getUserBean().drawLastExampleJsonStr = "";
        UserManage.saveUserBean();
        generateImage(bean);
    }

    /**
     * true shows the examples panel and hides the input bar and edit button; false restores them.
     * The active tab is drawn at 18sp in the dark colour and the other at 16sp in grey. Examples
     * are requested on first opening only while the example list is empty. Any exception is logged
     * and the tab state is left as far as it got.
     */
    public final void switchTabSelection(boolean isSelect) {
        try {
            DrawingFragmentBinding drawingFragmentBinding = this.binding;

            if (drawingFragmentBinding.examplePanel == null) {
                return;
            }

            int colorRes = isSelect ? R.color.color_777777 : R.color.color_black_333;
            float textSize = isSelect ? 16.0F : 18.0F;
            this.binding.historyTab.setTextColor(ContextCompat.getColor(currentActivity, colorRes));
            this.binding.historyTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

            int historyColorRes = isSelect ? R.color.color_black_333 : R.color.color_777777;
            float historyTextSize = isSelect ? 18.0F : 16.0F;
            this.binding.exampleTab.setTextColor(ContextCompat.getColor(currentActivity, historyColorRes));
            this.binding.exampleTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, historyTextSize);

            UserManage.isVip();

            View promptTab = this.binding.examplePanel;
            promptTab.setVisibility(isSelect ? View.VISIBLE : View.GONE);

            if (isSelect && exampleAdapter.data.size() == 0) {
                showLoading();
                presenter6.loadPictureResult();
            }

            int contentVisibility = isSelect ? View.GONE : View.VISIBLE;
            this.binding.inputLayout.setVisibility(contentVisibility);

            int modeVisibility = isSelect ? View.GONE : View.VISIBLE;
            this.binding.editModeButton.setVisibility(modeVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(final View view) {
        // While clicks are locked, every view click is ignored.
        if (clickLocked) {
            return;
        }

        DrawingFragmentBinding drawingFragmentBinding = binding;
        if (view == drawingFragmentBinding.backButton) {
            currentActivity.finish();
        } else if (view == drawingFragmentBinding.cancelEditText) {
            switchMode(1);
        } else if (view == drawingFragmentBinding.selectAllText) {
            TextView selectBtn = drawingFragmentBinding.selectAllText;

            // The select-all label text itself holds the state. Its current text picks mode 3
            // (select all) or mode 2 (select none), and the label is flipped first.
            if (selectBtn.getText().toString().equals("全选")) {
                this.binding.selectAllText.setText("取消全选");
                switchMode(3);
            } else {
                this.binding.selectAllText.setText("全选");
                switchMode(2);
            }
        } else if (view == drawingFragmentBinding.exampleTab) {
            switchTabSelection(true);
        } else if (view == drawingFragmentBinding.historyTab) {
            switchTabSelection(false);
        } else if (view == drawingFragmentBinding.sendButton) {
            // Rapid repeat taps on send are dropped by ClickUtils.isFastClick.
            if (ClickUtils.isFastClick(view)) {
                return;
            }

            // On the Tiaoshi channel, the input is stored as a pending prompt row and shown, and a
            // DelayedSendTask is posted after 1000 ms. This path skips the guards in
            // generateImage.
            if (UserManage.isTiaoshiChannel()) {
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
                }
                AbstractDao<AiPicDbDataEntity, Long> dao = DbMigrationHelper.daoSession.aiPicDbDataDao;

                String inputPrompt = this.binding.promptInput.getText().toString();
                this.talkId = String.valueOf(System.currentTimeMillis());

                AiPicDbDataEntity chatEntity = new AiPicDbDataEntity();
                chatEntity.talkId = this.talkId;
                chatEntity.dataType = 1;
                chatEntity.picPikPrompt = inputPrompt;
                chatEntity.picBornState = -1;

                dao.insert(chatEntity);
                addPendingEntity(chatEntity);

                showLoading();
                mainHandler.postDelayed(new DelayedSendTask(this, inputPrompt, dao, 2), 1000L);
                return;
            }
            // A normal send records creation type 0, so generateImage checks the AI drawing
            // function id.
            SpConfig.setLastCreatePictureType(0);
            generateImage(null);
        } else if (view == drawingFragmentBinding.randomPromptButton) {
            if (ClickUtils.isFastClick(view)) {
                return;
            }

            // The random-prompt request runs only when no picture is loading, the busy flag is
            // off, the network is up, checkFuncUsable returns false for behaviorFuncIdE, and no
            // login is needed. It clears the input and asks for a prompt from the categories
            // "25,26,27,28,29". The reply reaches onRandomInsResult through IncantationCallback.
            if (historyAdapter.hasLoadingPicture()) {
                Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            } else if (!isBusy) {
                boolean networkDisabled = !AppUtils.isNetworkConnected(fragmentActivity);
                if (networkDisabled) {
                    Toast.makeText(fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show();
                }

                boolean hasPermission = !networkDisabled;
                if (hasPermission) {
                    boolean featureDisabled = !FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdE);

                    if (featureDisabled) {
                        boolean loginRequired = checkLoginRequired();
                        if (!loginRequired) {
                            Logger2.debug("drawdev 开始生成提示词");
                            UserManage.reportLog(fragmentActivity, "click_random_inspiration", "&tag=editor");

                            showLoading();
                            this.binding.promptInput.setText("");
                            PictureDrawPresenter presenter = presenter6;

                            String deviceId = AttributionHelper.getAcsParam();
                            presenter.subscribeObservable(DataService.getInstance().getRandomIncantaion(deviceId, "deepai", "25,26,27,28,29"),
                                    new IncantationCallback(presenter, presenter.drawingView));
                        }
                    }
                }
            }
        } else if (view == drawingFragmentBinding.deleteButton) {
            // Batch delete (id -1) opens the dialog only when at least one row is checked.
            if (historyAdapter.getCheckedEntities().size() != 0) {
                showDeleteDialog(-1L);
            }
        } else if (view == drawingFragmentBinding.lastCopyToggle) {
            // The row-wide toggle flips the relevance checkbox that getLastPrompt reads.
            CompoundButton checkBtn = drawingFragmentBinding.lastCopyCheckBox;
            checkBtn.setChecked(!checkBtn.isChecked());
        } else if (view == drawingFragmentBinding.editModeButton) {
            switchMode(2);
        } else if (view == drawingFragmentBinding.uploadImageButton) {
            if (ClickUtils.isFastClick(view)) {
                return;
            }

            // Tapping upload retires the guide for good by hiding it, saving hadPicUploadGuide and
            // cancelling the bounce animation.
            this.binding.uploadGuideText.setVisibility(View.GONE);
            UserManage.getUserBean().hadPicUploadGuide = true;
            UserManage.saveUserBean();

            AnimatorSet localAnimator = guideAnimator;
            if (localAnimator != null) {
                localAnimator.cancel();
            }

            // Permission states 1 and 2 open the in-app picture selector, with this fragment as
            // the pick callback, so the result arrives in onMediaSelected. State 3 uses the system
            // photo picker when it is available, or the runtime permission dialog otherwise. If
            // storage permission was denied before, it sends the user to the settings screen with
            // request code 1002. Any other state does nothing.
            int permStatus = PermissionChecker.getPermissionState(this.fragmentActivity);

            if (permStatus != 1 && permStatus != 2) {
                if (permStatus == 3) {
                    if (!SpConfig.isStorePermissionDenied()) {
                        if (PermissionChecker.isPhotoPickerAvailable()) {
                            ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> launcher = mediaPickerLauncher;
                            androidx.activity.result.PickVisualMediaRequest pickRequest = new androidx.activity.result.PickVisualMediaRequest.Builder()
                                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build();
                            launcher.launch(pickRequest);
                        } else {
                            FragmentActivity activity = this.fragmentActivity;
                            UserManage.showPermissionDialog(activity, pickImageLauncher, activity.getString(R.string.string_request_album_read_permission),
                                    PermissionChecker.getStoragePermission());
                        }
                    } else {
                        Context activity = this.fragmentActivity;
                        PermissionChecker.showPermissionSettings(activity, 1002, activity.getString(R.string.string_request_album_read_permission));
                    }
                }
            } else {
                int tabId = AiFeatureTab.AI_DRAWING.id;
                SelectPictureActivity.pickCallback = this;
                SelectPictureActivity.start(AppInitializer.currentActivity(), "", tabId, this);
            }
        } else if (view == drawingFragmentBinding.removeImageButton) {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            // Removing the image returns to text mode and restores the default per-drawing points.
            selectedImagePath = "";
            refreshInputState();
            updatePointsView(UserManage.getAiDrawPerPoints());
        }
    }

    @Override
    @NotNull
    public final BasePresenter createPresenter() {
        // Keeps a typed reference in presenter6 while returning the base presenter type.
        return presenter6 = new PictureDrawPresenter(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Builds the view binding by hand. Each required view is looked up in turn, and tmpViewId
        // always holds the id currently being checked. The first missing view therefore ends up in
        // the NullPointerException message below by its resource name. Some views are only checked
        // for presence and are not stored in the binding.
        View rootView = inflater.inflate(R.layout.fragment_ai_drawing, container, false);

        int tmpViewId = R.id.ai_box_pic_style_selector;
        AiBoxPicStyleSelectWidget styleSelectWidget = (AiBoxPicStyleSelectWidget) ViewFinder.find(R.id.ai_box_pic_style_selector, rootView);
        if (styleSelectWidget != null) {
            tmpViewId = 2131361915;
            AiBoxPointsView pointsView = (AiBoxPointsView) ViewFinder.find(2131361915, rootView);
            if (pointsView != null) {
                tmpViewId = R.id.btn_random_inspiration;
                ImageView randomPromptButton = (ImageView) ViewFinder.find(R.id.btn_random_inspiration, rootView);
                if (randomPromptButton != null) {
                    tmpViewId = R.id.btn_relevance;
                    View lastCopyToggle = ViewFinder.find(R.id.btn_relevance, rootView);
                    if (lastCopyToggle != null) {
                        tmpViewId = R.id.cb_check_relevance;
                        CheckBox lastCopyCheckBox = (CheckBox) ViewFinder.find(R.id.cb_check_relevance, rootView);
                        if (lastCopyCheckBox != null) {
                            tmpViewId = R.id.cl_input_bottom_tip;
                            if ((ConstraintLayout) ViewFinder.find(R.id.cl_input_bottom_tip, rootView) != null) {
                                tmpViewId = R.id.cl_input_parent_layout;
                                if ((ConstraintLayout) ViewFinder.find(R.id.cl_input_parent_layout, rootView) != null) {
                                    tmpViewId = R.id.cl_upload_img;
                                    ConstraintLayout selectedImageLayout = (ConstraintLayout) ViewFinder.find(R.id.cl_upload_img, rootView);
                                    if (selectedImageLayout != null) {
                                        tmpViewId = R.id.container_send;
                                        LinearLayout sendButton = (LinearLayout) ViewFinder.find(R.id.container_send, rootView);
                                        if (sendButton != null) {
                                            tmpViewId = R.id.et_input_instruct_string;
                                            EditText promptInput = (EditText) ViewFinder.find(R.id.et_input_instruct_string, rootView);
                                            if (promptInput != null) {
                                                tmpViewId = R.id.id_upload_img;
                                                ImageView uploadImageButton = (ImageView) ViewFinder.find(R.id.id_upload_img, rootView);
                                                if (uploadImageButton != null) {
                                                    tmpViewId = R.id.img_edit_history;
                                                    ImageView editModeButton = (ImageView) ViewFinder.find(R.id.img_edit_history, rootView);
                                                    if (editModeButton != null) {
                                                        tmpViewId = R.id.img_home_back;
                                                        ImageView backButton = (ImageView) ViewFinder.find(R.id.img_home_back, rootView);
                                                        if (backButton != null) {
                                                            tmpViewId = R.id.img_remove_upload;
                                                            ImageView removeImageButton = (ImageView) ViewFinder.find(R.id.img_remove_upload, rootView);
                                                            if (removeImageButton != null) {
                                                                tmpViewId = R.id.img_send;
                                                                if ((ImageView) ViewFinder.find(R.id.img_send, rootView) != null) {
                                                                    tmpViewId = R.id.img_show_upload;
                                                                    ImageView selectedImageView = (ImageView) ViewFinder.find(R.id.img_show_upload, rootView);
                                                                    if (selectedImageView != null) {
                                                                        tmpViewId = R.id.rl_drawing_bottom_layout;
                                                                        ConstraintLayout inputLayout = (ConstraintLayout) ViewFinder.find(R.id.rl_drawing_bottom_layout, rootView);
                                                                        if (inputLayout != null) {
                                                                            tmpViewId = R.id.rl_production;
                                                                            RelativeLayout examplePanel = (RelativeLayout) ViewFinder.find(R.id.rl_production, rootView);
                                                                            if (examplePanel != null) {
                                                                                tmpViewId = R.id.rl_top_layout;
                                                                                if ((RelativeLayout) ViewFinder.find(R.id.rl_top_layout, rootView) != null) {
                                                                                    tmpViewId = R.id.rv_drawlist;
                                                                                    RecyclerView historyList = (RecyclerView) ViewFinder.find(R.id.rv_drawlist, rootView);
                                                                                    if (historyList != null) {
                                                                                        tmpViewId = R.id.rv_production_list;
                                                                                        RecyclerView exampleList = (RecyclerView) ViewFinder.find(R.id.rv_production_list, rootView);
                                                                                        if (exampleList != null) {
                                                                                            tmpViewId = R.id.tv_cancel_edit;
                                                                                            TextView cancelEditText = (TextView) ViewFinder.find(R.id.tv_cancel_edit, rootView);
                                                                                            if (cancelEditText != null) {
                                                                                                tmpViewId = R.id.tv_creation_type;
                                                                                                TextView exampleTab = (TextView) ViewFinder.find(R.id.tv_creation_type, rootView);
                                                                                                if (exampleTab != null) {
                                                                                                    tmpViewId = R.id.tv_del;
                                                                                                    TextView deleteButton = (TextView) ViewFinder.find(R.id.tv_del, rootView);
                                                                                                    if (deleteButton != null) {
                                                                                                        tmpViewId = R.id.tv_draw_type;
                                                                                                        TextView historyTab = (TextView) ViewFinder.find(R.id.tv_draw_type, rootView);
                                                                                                        if (historyTab != null) {
                                                                                                            tmpViewId = R.id.tv_edit_state;
                                                                                                            TextView selectAllText = (TextView) ViewFinder.find(R.id.tv_edit_state, rootView);
                                                                                                            if (selectAllText != null) {
                                                                                                                tmpViewId = R.id.tv_relevance;
                                                                                                                if ((TextView) ViewFinder.find(R.id.tv_relevance, rootView) != null) {
                                                                                                                    tmpViewId = R.id.tv_remind;
                                                                                                                    if ((TextView) ViewFinder.find(R.id.tv_remind, rootView) != null) {
                                                                                                                        tmpViewId = R.id.tv_upload_pic;
                                                                                                                        TextView uploadGuideText = (TextView) ViewFinder.find(R.id.tv_upload_pic, rootView);
                                                                                                                        if (uploadGuideText != null) {
                                                                                                                            tmpViewId = R.id.view_keyboard;
                                                                                                                            View keyboardSpacer = ViewFinder.find(R.id.view_keyboard, rootView);
                                                                                                                            if (keyboardSpacer != null) {
                                                                                                                                // Reached only when every lookup succeeded; the root
                                                                                                                                // must be a RelativeLayout.
                                                                                                                                RelativeLayout root = (RelativeLayout) rootView;
                                                                                                                                this.binding = new DrawingFragmentBinding(root, styleSelectWidget, pointsView, randomPromptButton,
                                                                                                                                        lastCopyToggle, lastCopyCheckBox, selectedImageLayout, sendButton, promptInput,
                                                                                                                                        uploadImageButton, editModeButton, backButton, removeImageButton, selectedImageView,
                                                                                                                                        inputLayout, examplePanel, historyList, exampleList, cancelEditText,
                                                                                                                                        exampleTab, deleteButton, historyTab, selectAllText, uploadGuideText,
                                                                                                                                        keyboardSpacer);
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

        // Any missing view falls through to here, and the exception names the id stored in
        // tmpViewId.
        String exceptionMsg = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(tmpViewId));
        throw new NullPointerException(exceptionMsg);
    }

    /**
     * Runs on the main thread. Message code 1002 applies the example at the event's position in
     * exampleAdapter: it clears any attached image, switches back to the history tab, and
     * generates with creation type 2 unless a picture is already loading. The position must be a
     * valid index into the example data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageTemplateApplyEvent event) {
        if (event.getMessageCode() == 1002) {
            selectedImagePath = "";

            int position = event.getPosition();
            PictureExampleResultBean item = (PictureExampleResultBean) exampleAdapter.data.get(position);
            switchTabSelection(false);

            if (historyAdapter.hasLoadingPicture()) {
                Toast.makeText(fragmentActivity, "图片正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }

            String promptText = item.getDescription();
            binding.promptInput.setText(promptText);
            SpConfig.setLastCreatePictureType(2);
            generateImage(item);
        }
    }

    /**
     * In edit mode (input bar gone), tapping a child toggles the row's check mark, except for the
     * header at position 0 and picture rows still loading. The delete button is grey when nothing
     * is checked and red otherwise. In normal mode, picture rows (type 2) handle retry, delete and
     * cover taps; image messages (type 4) open a preview; and the header image (type 0) triggers a
     * random prompt.
     */
    @Override
    public final void onItemChildClick(final BaseViewHolder baseViewHolder, View view, Object item, int position) {
        final AiPicDbDataEntity dbEntity = (AiPicDbDataEntity) item;
        int itemType = historyAdapter.getItemViewType(position);

        if (binding.inputLayout.getVisibility() == View.GONE) {
            if (position != 0) {
                if (dbEntity.getIsPicBornLoading() && itemType == 2) {
                    Toast.makeText(fragmentActivity, "图片还在生成中。", Toast.LENGTH_SHORT).show();
                } else {
                    dbEntity.setIsCheckChose(!dbEntity.getIsCheckChose());
                    historyAdapter.notifyItemChanged(position);
                    if (historyAdapter.getCheckedEntities().size() == 0) {
                        binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_999999));
                    } else if (historyAdapter.getCheckedEntities().size() == historyAdapter.data.size()) {
                        binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_b02727));
                    } else {
                        binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_b02727));
                    }
                }
            }
        } else if (itemType == 2) {
            final ImageView ivCover = (ImageView) baseViewHolder.getView(R.id.img_ai_create_picture);
            final ImageView ivRetry = (ImageView) baseViewHolder.getView(R.id.btn_refuse);
            final ImageView ivDelete = (ImageView) baseViewHolder.getView(R.id.btn_delete);

            // Retry regenerates the row with the retry flag, so a new draw request starts instead
            // of resuming the old task. It then posts NotifyRemovedRunnable with this position and
            // code 3.
            if (view == ivRetry) {
                Logger2.log("drawdev 点击重试");
                rebornPicture(dbEntity, true);
                fragmentActivity.runOnUiThread(new NotifyRemovedRunnable(position, this, 3));
            } else if (view == ivDelete) {
                Logger2.log("drawdev 点击删除");
                deleteRecord(dbEntity._id);
            } else if (view == ivCover) {
                Logger2.log("drawdev 点击图片");
                AppUtils.hideSoftInput(binding.promptInput);

                // The detail screen gets this row's id and the id of the last row in the list.
                List dataList = new ArrayList<>();
                BaseAdapter baseAdapter = this.historyAdapter;
                AiPicDbDataEntity chatEntity = (AiPicDbDataEntity) (baseAdapter != null ? baseAdapter.data : dataList).get(baseAdapter.getItemCount() - 1);
                Activity currentActivity = AppInitializer.currentActivity();

                long currentId = dbEntity._id;
                long lastId = chatEntity._id;

                Intent intent = new Intent(currentActivity, AiPicDetailActivity.class);
                intent.putExtra("KEY_BORN_PIC_ID", currentId);
                intent.putExtra("KEY_LAST_BORN_PIC_ID", lastId);
                currentActivity.startActivity(intent);
            }
        } else if (itemType == 4) {
            // Rows flagged illegal do not open the preview.
            if (view == (RelativeLayout) baseViewHolder.getView(R.id.rl_img_message) && !dbEntity.isPicIllegal) {
                String picFilePath = dbEntity.picFilePath;

                PopPictureDetails detailsPopup = new PopPictureDetails(currentActivity);
                this.pictureDetailsPopup = detailsPopup;

                detailsPopup.imagePath = picFilePath;

                // This guard runs when the popup is dismissed.
                InputMethodLeakGuard leakTask = new InputMethodLeakGuard(this);
                detailsPopup.setOnDismissListener(leakTask);

                this.pictureDetailsPopup.showPopupWindow();
            }
        } else if (itemType == 0 && view == (ImageView) baseViewHolder.getView(R.id.img_header)) {
            binding.randomPromptButton.performClick();
            UserManage.reportLog(fragmentActivity, "click_random_inspiration", "&tag=chat");
        }
    }

    /**
     * Edit-mode row taps toggle the check mark, skipping the header and picture rows still
     * loading, and keep the delete colour and the select-all label in step. All rows count as
     * selected when the checked count equals the data size minus 1, because the header cannot be
     * checked. For example, a header plus 4 rows with 4 checked switches the label to the
     * cancel-all text.
     */
    @Override
    public final void onItemClick(BaseViewHolder baseViewHolder, Object item, int position) {
        final AiPicDbDataEntity dbEntity = (AiPicDbDataEntity) item;
        int itemType = historyAdapter.getItemViewType(position);

        boolean isEditMode = binding.inputLayout.getVisibility() == View.GONE;
        if (!isEditMode) {
            return;
        }

        if (position == 0) {
            return;
        }

        boolean isLoading = dbEntity.getIsPicBornLoading();

        if (isLoading && itemType == 2) {
            Toast.makeText(fragmentActivity, "图片还在生成中。", Toast.LENGTH_SHORT).show();
        } else {
            boolean originalState = dbEntity.getIsCheckChose();
            dbEntity.setIsCheckChose(!originalState);

            historyAdapter.notifyItemChanged(position);

            if (historyAdapter.getCheckedEntities().size() == 0) {
                binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_999999));
                binding.selectAllText.setText("全选");
            } else if (historyAdapter.getCheckedEntities().size() == historyAdapter.data.size() - 1) {
                binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_b02727));
                binding.selectAllText.setText("取消全选");
            } else {
                binding.deleteButton.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round22_b02727));
                binding.selectAllText.setText("全选");
            }
        }
    }

    /**
     * Code 1 delivers the top examples, which are drawn by the header row at position 0. Any other
     * code shows the server message, or a generic message when it is empty.
     */
    @Override
    public final void onTopExampleType(int exampleType, String errorMsg, List<PictureTopExampleBean> tabList) {
        if (exampleType == 1) {
            CallbackHostAdapter adapter = this.historyAdapter;
            adapter.topExamples = tabList;
            adapter.notifyItemChanged(0);
        } else {
            String displayMsg;
            if (TextUtils.isEmpty(errorMsg)) {
                displayMsg = "服务异常，请稍后重试";
            } else {
                displayMsg = errorMsg;
            }
            Toast.makeText(fragmentActivity, displayMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Touches views, so callers must be on the main thread. It stores the path, shows the preview
     * with 8dp rounded corners and a placeholder, then lets refreshInputState hide the style
     * selector and upload button.
     */
    public final void setSelectedImage(String imagePath) {
        hideKeyboard();
        selectedImagePath = imagePath;
        binding.selectedImageLayout.setVisibility(View.VISIBLE);
        ImageView ivAiBox = binding.selectedImageView;
        String imageUrl = selectedImagePath;
        int roundedCorners = DensityUtils.dp2px(8);
        ImageLoader.loadUrlWithRoundedCorners(currentActivity, ivAiBox, imageUrl, roundedCorners, fragmentActivity.getDrawable(R.drawable.solid_round8_34343a));

        refreshInputState();
    }

    /**
     * An empty file path is ignored. Otherwise a PictureSaveTask with code 6 processes the pick on
     * a newly created cached thread pool, off the UI thread.
     */
    @Override
    public final void onMediaSelected(LocalPictureVideoResult mediaResult, String operationType) {
        if (TextUtils.isEmpty(mediaResult.filePath)) {
            return;
        }

        Executors.newCachedThreadPool().submit(new PictureSaveTask(6, this, mediaResult));
    }

    /**
     * Presenter results may arrive on a worker thread, so this and the two handlers below repost
     * them to the UI thread with all their arguments.
     */
    @Override
    public final void onPreWordsResult(final int page, final int code, final String msg, final List<PictureExampleResultBean> picturePreEntity) {
        fragmentActivity.runOnUiThread(new ExampleResultRunnable(code, page, this, picturePreEntity));
    }

    @Override
    public final void onProductionResult(int page, int code, String msg, List<PictureExampleResultBean> productionList) {
        fragmentActivity.runOnUiThread(new ExampleListRunnable(page, code, this, productionList));
    }

    @Override
    public final void onSendDrawTaskResult(int code, String msg, AiDrawTaskBean taskBean) {
        fragmentActivity.runOnUiThread(new DrawTaskResultHandler(this, code, taskBean, msg));
    }

    /**
     * The row state was already changed elsewhere, so only the whole list is refreshed.
     */
    @Override
    public final void picBornError(long promptId, String errorCode) {
        DebugLog.print("drawdev picPikError = ", errorCode);
        historyAdapter.notifyDataSetChangedOnMain();
        notifyListChanged();
    }

    /**
     * If the last row belongs to this prompt id, only that row is refreshed; otherwise the whole
     * list is. The header row added in initData keeps the list non-empty, so reading the last item
     * is valid.
     */
    @Override
    public final void picBornIllegal(long promptId, String errorMsg) {
        AiPicDbDataEntity lastEntity = (AiPicDbDataEntity) historyAdapter.data.get(historyAdapter.getItemCount() - 1);
        if (lastEntity != null && lastEntity.getPromptId() != promptId) {
            historyAdapter.notifyDataSetChangedOnMain();
        } else {
            int lastPos = historyAdapter.getItemCount() - 1;
            historyAdapter.notifyItemChangedOnMain(lastPos);
        }
        notifyListChanged();
    }

    /**
     * Refreshes the finished picture the same way as picBornIllegal, then may ask for an app
     * rating. The feature-use counts of all main-page tabs are summed, and the prompt appears only
     * when the total is exactly 1, 3, 5 or 10.
     */
    @Override
    public final void picBornImgLoadFinish(long promptId, String imgUrl, String authorName, String authorPortrait) {
        fragmentActivity.runOnUiThread(new LoadFinishTask(this, 10));

        Logger2.log("drawdev picPikImgLoadFinish = " + imgUrl);

        AiPicDbDataEntity lastEntity = (AiPicDbDataEntity) historyAdapter.data.get(historyAdapter.getItemCount() - 1);
        if (lastEntity != null && lastEntity.getPromptId() != promptId) {
            historyAdapter.notifyDataSetChangedOnMain();
        } else {
            int lastPos = historyAdapter.getItemCount() - 1;
            historyAdapter.notifyItemChangedOnMain(lastPos);
        }
        notifyListChanged();

        MarketCommentManager marketManager = MarketCommentManager.getInstance();
        JsonParser jsonParser = UserManage.jsonHelper;
        if (!MarketCommentManager.shouldSkipComment()) {
            int usageCount = 0;

            for (AiFeatureTab feature : AiFeatureTab.mainPageTabList) {
                usageCount += UserManage.getFuncUseCount(feature.id);
            }

            Logger2.log("comment 功能使用次数 = " + usageCount);

            AppInitializer.currentActivity();
            Executor executor = ExecutorProvider.getInstance().getExecutor();

            if (usageCount == 1 || usageCount == 3 || usageCount == 5 || usageCount == 10) {
                boolean isVip = UserManage.isVip();
                Calendar calendar = Calendar.getInstance();
                // Calendar field 11 is HOUR_OF_DAY. VIP users get the comment popup at any hour,
                // non-VIP users get it from 07:00 to 20:59, and otherwise the star-rating popup is
                // used. For example, hour 21 for a non-VIP user picks the star popup.
                int hour = calendar.get(11);

                if (isVip) {
                    // On the main thread the popup call is handed to the shared executor through a
                    // small runnable; off the main thread it is shown directly.
                    if (AppUtils.isMainThread()) {
                        executor.execute(new MainActionRunnable(marketManager, 7));
                    } else {
                        marketManager.showCommentPop(1);
                    }
                } else if (hour >= 7 && hour < 21) {
                    if (AppUtils.isMainThread()) {
                        executor.execute(new SecondaryActionRunnable(marketManager, 6));
                    } else {
                        marketManager.showCommentPop(1);
                    }
                } else if (AppUtils.isMainThread()) {
                    executor.execute(new CommentPopTask(marketManager, 4));
                } else {
                    marketManager.showStarCommentPop(1);
                }
            }
        }
    }

    /**
     * A success code hands the prompts to ShowStarPopTask with code 8; any other code goes to
     * DeferredUiAction with that code. Both run on the UI thread.
     */
    @Override
    public final void onRandomInsResult(int resultCode, String msg, final List<IncantationBean> picturePreEntity) {
        if (resultCode == ResultCode.Success.code) {
            fragmentActivity.runOnUiThread(new ShowStarPopTask(8, this, picturePreEntity));
        } else {
            fragmentActivity.runOnUiThread(new DeferredUiAction(resultCode, this, 0));
        }
    }

    /**
     * An id of -1 means the checked rows in edit mode. Otherwise the row is loaded to pick the
     * title: picture rows (dataType 2) ask about the picture and other rows about the record. A
     * new popup is built on each call, and the confirm listener gets the same id.
     */
    public final void showDeleteDialog(final long dbId) {
        String targetName;

        if (dbId == -1L) {
            targetName = "是否删除选中的记录";
        } else {
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
            }
            AiPicDbDataEntity entity = (AiPicDbDataEntity) DbMigrationHelper.daoSession.aiPicDbDataDao.load(Long.valueOf(dbId));
            int dataType = entity.dataType;

            if (dataType == 2) {
                targetName = "是否删除本张图片";
            } else {
                targetName = "是否删除本条记录";
            }
        }

        deleteRemindPopup = new PopDeleteRemind(fragmentActivity);
        deleteRemindPopup.setTitle(targetName);

        PopDeleteRemind deletePopup = deleteRemindPopup;
        deletePopup.listener = new AiPicDeleteConfirm(this, dbId);
        deletePopup.showPopupWindow();
    }

    /**
     * Builds the long-press menu for a row. Its delete action opens the delete dialog for the same
     * id, and the row's talkId, the given talkId and the drawing tab id are passed into the popup.
     */
    public final void showHistoryMenu(final long dbId, View anchorView, String talkId, boolean isStarred, boolean isEdited, boolean isFirstImage) {
        historyContextPopup = new PopHistoryOnContextTool(fragmentActivity, isStarred, isEdited, isFirstImage);

        historyContextPopup.contextListener = new BufferedAudioStream() {
            @Override
            public final void onAction() {
                AiDrawingFragment.this.showDeleteDialog(dbId);
            }
        };

        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
        }
        AiPicDbDataEntity dbEntity = (AiPicDbDataEntity) DbMigrationHelper.daoSession.aiPicDbDataDao.load(dbId);

        PopHistoryOnContextTool historyTool = historyContextPopup;
        String firstEditTalkId = dbEntity.talkId;
        int pageType = AiFeatureTab.AI_DRAWING.id;

        historyTool.questionId = firstEditTalkId;
        historyTool.answerText = talkId;
        historyTool.answerIndex = pageType;

        // splitLine is set twice; the second assignment, from showReport, is the one that stays.
        historyTool.splitLine.setVisibility(historyTool.showCopy ? View.VISIBLE : View.GONE);
        historyTool.copyView.setVisibility(historyTool.showCopy ? View.VISIBLE : View.GONE);

        historyTool.splitLine.setVisibility(historyTool.showReport.booleanValue() ? View.VISIBLE : View.GONE);
        historyTool.reportView.setVisibility(historyTool.showReport.booleanValue() ? View.VISIBLE : View.GONE);

        historyTool.reportLine.setVisibility(historyTool.showDelete ? View.VISIBLE : View.GONE);
        historyTool.deleteView.setVisibility(historyTool.showDelete ? View.VISIBLE : View.GONE);

        // When both the copy and report entries are hidden, their separator line is hidden too,
        // even if delete is still shown.
        boolean hideRepaint = (historyTool.copyView.getVisibility() == View.GONE);
        boolean hideEdit = (historyTool.reportView.getVisibility() == View.GONE);

        if (hideRepaint && hideEdit) {
            historyTool.reportLine.setVisibility(View.GONE);
        }

        historyContextPopup.showPopupWindow(anchorView);
    }

    /**
     * Loading is hidden before the result is checked, so every outcome clears it. A network error
     * posts a NetworkErrorTask with code 11, and a plain failure does nothing more. Otherwise, an
     * open network popup gets a task posted for it, and the result and content are handed to
     * ChatUiRunnable on the UI thread.
     */
    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult result, String content, String extra) {
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            fragmentActivity.runOnUiThread(new NetworkErrorTask(this, 11));
            return;
        }
        if (code == ResultCode.Failure.code) {
            return;
        }
        BasePopupWindow popupWindow = networkRemindPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            fragmentActivity.runOnUiThread(new androidx.appcompat.widget.b1_2(this, 8));
        }
        fragmentActivity.runOnUiThread(new ChatUiRunnable(this, result, content));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus eventBus = EventBus.getDefault();
        // Unregisters only when registration is still active, so a view destroyed before initData
        // registered is also handled.
        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Resets the pending row first, so the list stops showing it as loading. When the popup is
     * already showing, nothing more happens. The popup is created once and reused; its retry
     * closes it and generates again from the current input with no example.
     */
    public final void showNetworkRemind() {
        retryPendingTask();
        BasePopupWindow popupWindow = networkRemindPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            Logger2.log("imgdev ----又失败了----");
            return;
        }

        if (networkRemindPopup == null) {
            networkRemindPopup = new PopNetworkRemind(fragmentActivity);
        }

        PopNetworkRemind remindPopup = networkRemindPopup;
        remindPopup.listener = new PopNetworkRemind.OnNetworkRemindListener() {
            @Override
            public final void onRetry() {
                AiDrawingFragment.this.networkRemindPopup.dismiss();
                AiDrawingFragment.this.generateImage(null);
            }

            @Override
            public final void onClose() {
            }
        };

        remindPopup.showPopupWindow();
    }

    /**
     * Hiding the fragment closes the keyboard; showing it again puts focus back on the prompt.
     */
    @Override
    public final void onHiddenChanged(boolean isHidden) {
        boolean isVisible = !isHidden;
        Logger2.log(StringUtils.newBuilder("drawdev 是否展示 AI绘图 Fragment = ").append(isVisible).toString());

        if (isHidden) {
            AppUtils.hideSoftInput(binding.promptInput);
            return;
        }
        binding.promptInput.requestFocus();
    }

    /**
     * Takes back the static picture callback in case another screen replaced it. It reloads the
     * list only when the stored row count differs from the adapter's, so same-size changes are not
     * reloaded. An unresolved points value of 0 is filled from the current style: a style whose
     * name contains 海报 uses aiDrawHaiBaoPoints, and no style or any other style uses the default
     * cost.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log("drawdev AI绘图 Fragment onResume");

        UserManage.picBornSinglePicCallBack = this;
        if (DbMigrationHelper.daoSession == null) {
            DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDb(ActivityFinisher.getInstance().application));
        }

        List<AiPicDbDataEntity> historyList = DbMigrationHelper.daoSession.aiPicDbDataDao.loadAll();

        int dbCount = historyList.size();
        int adapterCount = historyAdapter.data.size();

        if (dbCount != adapterCount) {
            historyAdapter.setItems(historyList);
            notifyListChanged();
        }

        if (pointsCount == 0) {
            VideoStyleEnum currentStyle = UserManage.getPictureOldModel();
            if (currentStyle == null) {
                pointsCount = UserManage.getAiDrawPerPoints();
            } else if (currentStyle.videoStyleStr.contains("海报")) {
                pointsCount = UserManage.getUserBean().aiDrawHaiBaoPoints;
            } else {
                pointsCount = UserManage.getAiDrawPerPoints();
            }
        }

        updatePointsView(pointsCount);
    }

    /**
     * Like/dislike of a drawn picture in the history. Feedback needs a server task id, so rows
     * without one are ignored. A like is reported at once; a dislike asks for the reasons first.
     */
    public static final class DrawingFeedbackHolder implements CallbackHostAdapter.PictureAdapterCallback {
        /**
         * Both fields hold the same fragment reference.
         */
        public final AiDrawingFragment fragment;
        public final AiDrawingFragment outer;

        public DrawingFeedbackHolder(AiDrawingFragment fragment) {
            this.fragment = fragment;
            this.outer = fragment;
        }

        /**
         * A like is sent at once through the static reportImageFeedback with type 1 and an empty
         * reason. A dislike runs a DislikeFeedbackTask with the row and its position on the shared
         * executor.
         */
        @Override
        public final void onFeedback(boolean isLike, int position, AiPicDbDataEntity entity) {
            if (!TextUtils.isEmpty(entity.getTaskId())) {
                if (isLike) {
                    fragment.getPresenter();
                    BasePresenter.reportImageFeedback(1, entity.getTaskId(), "");
                } else {
                    DislikeFeedbackTask feedbackTask = new DislikeFeedbackTask(this, entity, position);
                    ExecutorProvider.getInstance().getExecutor().execute(feedbackTask);
                }
            }
        }
    }
}
