/*
 * Drives the screen where a user writes the idea text for an AI trailer and picks a video size,
 * caption style and music/voice before submitting. initViews restores the saved
 * LastTrailerSetEntity from UserManage and writes defaults or corrected values back. It then shows
 * the saved music and voice, requests recommendations, or loads an existing task's detail when a
 * task id arrives in the intent. A text watcher keeps the counter and submit button in step with
 * the input, and the submit handler clears earlier material picks in the repository that initData
 * registers, checks length bounds, then either reuses an unchanged script or sends the text to a
 * content audit. Streamed AI text arrives in onStreamResult, and album picks return through
 * onActivityResult, which stores trailer entities built for the chosen size.
 */
package com.privatro.libaitrailer;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.x_2;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.trailer.MelteFenDetailEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.trailer.MelteFenManager;
import com.privatro.baselib.net.ApiService;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopCaptionConfig;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.PictureSelectHelper;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaitrailer.pop.PopLessUseAiBorn;
import com.privatro.libaitrailer.pop.PopUploadMaterial;
import com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget;
import com.privatro.metasearchaichat.IApplication;
import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import app.core.StringUtils;
import app.ui.ActivityMakeBinding;
import app.trailer.select.OptionSelectAdapter;
import app.trailer.AiBornDialog;
import app.download.StreamCallback;
import app.download.TrailerDetailCallback;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.CaptionStyle;
import app.aitool.model.ResultCode;
import app.adapter.BaseViewHolder;
import app.adapter.BaseBindFragment;
import app.adapter.RecommendBellaRioRetryObserver;
import meltefen.TrailerPermissionCallback;
import meltefen.TrailerGenerateCallback;
import meltefen.CaptionConfigListener;
import meltefen.LessUseAiBornListener;
import app.aigc.RalriTraRepository;
import app.aigc.ViewModelFactory;
import app.render3.ActionTask;
import app.render3.DeferredAction2;
import app.render3.SwitchTask;
import app.jobs.ResultRunnable;
import app.app.SimpleTextWatcher;
import app.app.AppInitializer;
import app.util.ReloadTask;
import app.camera2.DelayedShowTask2;
import app.callbacks.ActivityRunnable;
import tasks.StreamUpdateTask;
import logging.Logger2;
import contract.PickerContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives size-grid item clicks, the recommended music/voice result, a loaded trailer detail,
 * streamed AI text and upload requests from PopUploadMaterial, all through the interfaces listed
 * here.
 */
public class MelteFenMakeActivity extends BaseBindActivity<BasePresenter> implements BaseViewHolder.OnItemClickListener, Contact.RecommendBellaRioCallback, TrailerDetailCallback, StreamCallback, PopUploadMaterial.UploadListener {
    /**
     * Set to 0 in the static block; initViews compares the saved video size id with it to tell
     * whether a size was ever saved.
     */
    public static final int DEFAULT_VALUE;
    public ActivityMakeBinding binding;
    // 滚动回调接口实例
    public ScrollCallback scrollCallback;
    /**
     * Built on first use by showTipsPopup with an IdeaSubmitListener, then reused for every later
     * opening.
     */
    public AiBornDialog materialPop;

    // 顶部返回按钮
    public ImageView backButton;
    // 顶部历史记录按钮
    public ImageView historyButton;
    /**
     * Bound to tvAiBorn; a click opens the AI idea dialog with empty starting text rather than
     * clearing the input.
     */
    public TextView clearButton;
    // 输入编辑框
    public AiBoxPrinterEditText inputEditText;
    // 清除输入文本按钮
    public ImageView clearInputButton;
    // 输入文本计数文本视图
    public TextView inputCountText;
    // 字幕按钮
    public TextView captionButton;
    // 配乐与配音选择控件
    public MelteFenBellaRioSelectWidget bellaRioWidget;
    // 尺寸选择列表视图
    public RecyclerView sizeRecycler;
    // 选中的画面尺寸
    public PictureSizeEntity selectedSize;
    /**
     * Read only on submit, when taskMode is set and the input equals lastScript; it is handed to
     * ResultRunnable.
     */
    public String pendingTaskId;
    // 提交按钮
    public TextView submitButton;
    // 尺寸选择适配器
    public OptionSelectAdapter sizeAdapter;
    /**
     * On an unchanged submit, true posts ResultRunnable with pendingTaskId, false saves the script
     * and posts ReloadTask.
     */
    public boolean taskMode;

    /**
     * Compared with the input on submit; a non-empty equal value skips the audit request.
     */
    public String lastScript;
    /**
     * Bound to the main looper, so checkInputLength runs on the UI thread when the message with
     * code 7281030 is handled; other codes are ignored.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7281030) {
                checkInputLength();
            }
        }
    };
    // 埋点收集器（用于事件跟踪和分析）
    public FunnelReporter eventTracker;
    /**
     * Registered in initViews with PickerContract and TrailerPermissionCallback, and handed to the
     * permission dialog in onUploadRequested.
     */
    public ActivityResultLauncher pickerLauncher;
    /** Longest trailer idea text (compact length); the counter turns red above it. */
    public static int maxCount = 2000;
    /**
     * Shortest idea text sent as is; shorter text offers the AI writer (PopLessUseAiBorn). No
     * caller or resource gives the value, so 10 stands in.
     */
    public static int limitCount = 10;
    /**
     * Created on the first submit with too-short text; a fresh LessUseAiBornListener is attached
     * before each showing.
     */
    public PopLessUseAiBorn lessUsePop;
    /**
     * Collects every streamed text chunk that onStreamResult receives after its error checks pass.
     */
    public final StringBuilder responseBuffer = new StringBuilder();
    /**
     * Starts as FONT_WB and is replaced in initViews by the style whose styleId matches the saved
     * captionStyleId.
     */
    public CaptionStyle captionStyle = CaptionStyle.FONT_WB;
    /**
     * Built on the first caption click and reused, with its light styling reapplied on each
     * opening.
     */
    public PopCaptionConfig captionConfigPop;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    // 获取或创建素材数据模型并注册
    @Override
    public final void initData() {
        // Reuses a repository already registered under BaseBindFragment.class; otherwise one is
        // created through ViewModelProvider, scoped to this activity.
        ObserverRegistry registry = ObserverRegistry.getInstance();
        RalriTraRepository repository = (RalriTraRepository) registry.findObserverByType(BaseBindFragment.class);
        if (repository == null) {
            ViewModelFactory factory = new ViewModelFactory();
            ViewModelProvider provider = new ViewModelProvider(this, factory);
            repository = provider.get(RalriTraRepository.class);
        }
        // Registration happens in both cases, so the submit handler's lookup by the same key finds
        // this repository.
        registry.observe(BaseBindFragment.class, repository);
    }

    @Override
    public final void releaseResources() {
        // Cancels AI requests still pending in AiBornFunctionManage when the screen releases its
        // resources.
        AiBornFunctionManage.getInstance().cancelRequests();
    }

    @Override
    public final View createContentView() {
        // initViews reads every view from this binding, so it depends on this having run first.
        binding = ActivityMakeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        eventTracker = FunnelReporter.getInstance();
        backButton = binding.imgPageClose;
        historyButton = binding.imgHistory;
        clearButton = binding.tvAiBorn;
        inputEditText = binding.aiPrinter;
        clearInputButton = binding.imgClearContent;
        inputCountText = binding.tvInputLimit;
        captionButton = binding.tvSubtitleSite;
        bellaRioWidget = binding.aiBoxBellaRio;
        sizeRecycler = binding.recyclerViewSize;
        submitButton = binding.tvUpload;
        // Submit stays off until the text watcher sees non-empty text with printing finished.
        submitButton.setEnabled(false);
        // The input starts editable; ScrollCallback locks it once AI printing ends.
        inputEditText.setWidgetEditable(true);
        // All six buttons share this activity as listener, and onClick tells them apart by
        // comparing the view reference.
        backButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        captionButton.setOnClickListener(this);
        clearInputButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        PickerContract contract = new PickerContract();
        TrailerPermissionCallback callback = new TrailerPermissionCallback(this);
        pickerLauncher = registerForActivityResult(contract, callback);
        // The saved settings; null means nothing was stored yet, and the else branch creates and
        // saves defaults.
        LastTrailerSetEntity lastSet = UserManage.getLastTrailerSet();
        // Caption label shown when no settings exist or their caption text is empty.
        String subtitleStyleText = "白字黑边/18号字/位置底部";
        if (lastSet != null) {
            String currentStyleText = lastSet.captionConfigContent;
            Logger2.log("字幕位置信息 = " + currentStyleText);
            // An empty saved label resets position to 0 and size to 18 on this object while the
            // default label stays shown.
            if (TextUtils.isEmpty(currentStyleText)) {
                lastSet.setSubtitlePosition(0);
                lastSet.setSubtitleSize(18);
            } else {
                subtitleStyleText = currentStyleText;
            }
            // Linear search for the caption style with the saved id; with no match, for example an
            // id missing from captionStyleList, FONT_WB is kept.
            int styleIndex = lastSet.captionStyleId;
            CaptionStyle currentCaptionStyle = CaptionStyle.FONT_WB;
            List<CaptionStyle> allStyles = CaptionStyle.captionStyleList;
            for (int i = 0; i < allStyles.size(); i++) {
                CaptionStyle style = allStyles.get(i);
                if (style.styleId == styleIndex) {
                    currentCaptionStyle = style;
                    break;
                }
            }
            this.captionStyle = currentCaptionStyle;
        } else {
            // First run: defaults come from the current captionStyle, which is FONT_WB at this
            // point, and are saved before the size section reads the saved set again and
            // dereferences it without a null check.
            lastSet = new LastTrailerSetEntity();
            lastSet.captionStyleId = captionStyle.styleId;
            lastSet.captionConfigContent = "白字黑边/18号字/位置底部";
            lastSet.fontColor = captionStyle.innerColor;
            lastSet.borderColor = captionStyle.outColor;
            lastSet.setSubtitlePosition(0);
            lastSet.setSubtitleSize(18);
            UserManage.saveLastTrailerSet(lastSet);
        }
        TextUtils2.logConcat("字幕配置文案 default = ", subtitleStyleText);
        binding.tvSubtitleSite.setText(subtitleStyleText);
        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                // UserManage's compact length drives both the counter text "count/max" and the
                // bounds checked on submit.
                int inputCount = UserManage.getCompactLength(s.toString());
                // Empty input hides the clear icon and disables submit, whatever the printing
                // state.
                if (inputCount == 0) {
                    clearInputButton.setVisibility(View.GONE);
                    submitButton.setEnabled(false);
                    inputCountText.setText(String.format(Locale.CHINA, "%s/%s", inputCount, maxCount));
                } else {
                    // While AI text is still printing, submit and the clear icon keep their state;
                    // checkInputLength finishes the job once printing ends.
                    if (inputEditText.printFinished) {
                        submitButton.setEnabled(true);
                        clearInputButton.setVisibility(View.VISIBLE);
                    }
                    inputCountText.setText(String.format(Locale.CHINA, "%s/%s", inputCount, maxCount));
                    // Over the limit only the count part turns red: with 2050 characters the text
                    // is "2050/2000", indexOf("2050") gives 0 and the span covers 0 to 4.
                    if (inputCount > maxCount) {
                        SpannableString spannableString = new SpannableString("");
                        String text = inputCountText.getText().toString();
                        spannableString = new SpannableString(text);
                        String highlightText = String.valueOf(inputCount);
                        TextView targetView = inputCountText;
                        int color = getColor(com.privatro.baselib.R.color.color_E63535);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                        int index = text.indexOf(highlightText);
                        if (index != -1) {
                            spannableString.setSpan(foregroundColorSpan, index, index + highlightText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (targetView != null) {
                            targetView.setText(spannableString);
                        } else {
                            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                        }
                    }
                }
            }
        });
        // Three fixed size options shown in a three-column grid; the first is the fallback
        // whenever no saved size matches.
        PictureSizeEntity entity1 = new PictureSizeEntity(1, 9, 16);
        PictureSizeEntity entity2 = new PictureSizeEntity(2, 16, 9);
        PictureSizeEntity entity3 = new PictureSizeEntity(3, 1, 1);
        List<PictureSizeEntity> localSizeList = new ArrayList<>();
        localSizeList.add(entity1);
        localSizeList.add(entity2);
        localSizeList.add(entity3);
        sizeAdapter = new OptionSelectAdapter(this, 0);
        // Grid taps reach onItemClick, which selects and saves the size at once.
        sizeAdapter.itemClickListener = this;
        sizeAdapter.setItems(localSizeList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        sizeRecycler.setLayoutManager(layoutManager);
        sizeRecycler.setAdapter(sizeAdapter);
        PictureSizeEntity targetSize = null;
        LastTrailerSetEntity sizeSet = UserManage.getLastTrailerSet();
        // A saved id equal to DEFAULT_VALUE means no size was chosen, so the first option is used.
        int sizeid = sizeSet.getVideoSizeId();
        if (sizeid != DEFAULT_VALUE) {
            OptionSelectAdapter adapter = sizeAdapter;
            List<PictureSizeEntity> items = adapter.data;
            int i = 0;
            // Scans the adapter's items for the saved id; with id 2 the second item matches and
            // becomes the adapter's selection.
            while (true) {
                if (i >= items.size()) {
                    targetSize = null;
                    break;
                } else {
                    targetSize = items.get(i);
                    if (sizeid == targetSize.videoSizeId) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                    i++;
                }
            }
            selectedSize = targetSize;
            // With no match the first option is used, but the adapter's selection is left
            // unchanged.
            if (selectedSize == null) {
                selectedSize = localSizeList.get(0);
            }
        } else {
            selectedSize = localSizeList.get(0);
        }
        // Writes the resolved id back so the saved set holds an id present in the grid.
        sizeSet.setVideoSizeId(selectedSize.videoSizeId);
        UserManage.saveLastTrailerSet(sizeSet);
        Intent intent = getIntent();
        // With no task id the music and voice come from the saved settings or a recommendation;
        // with one, the task's detail is requested and handled in onDetailLoaded.
        String transitTaskId = intent.getStringExtra("KEY_TASK_ID");
        if (TextUtils.isEmpty(transitTaskId)) {
            int bgmId = lastSet.getBgmId();
            int timbreId = lastSet.getVoiceId();
            // Both ids being 0 means nothing was chosen before: the selector is hidden behind a
            // loading group while recommendations are fetched with an observer built on this
            // activity.
            if (bgmId == 0 && timbreId == 0) {
                bellaRioWidget.selectorGroup.setVisibility(View.GONE);
                bellaRioWidget.loadingGroup.setVisibility(View.VISIBLE);
                BasePresenter presenter = getPresenter();
                String params = AttributionHelper.getEncryptedParams();
                ApiService dataService = DataService.Companion.getInstanceDebug();
                Observable observable = dataService.getRecommendBellaRio(params, "deepai", 1, "");
                RecommendBellaRioRetryObserver retryObserver = new RecommendBellaRioRetryObserver(this);
                presenter.subscribeObservable(observable, retryObserver);
            } else {
                // Rebuilds a detail entity from the saved ids, turned into strings, and names so
                // the widget shows the earlier choice.
                MelteFenDetailEntity entity = new MelteFenDetailEntity();
                LastTrailerSetEntity newSet = UserManage.getLastTrailerSet();
                entity.backgroundSoundId = String.valueOf(newSet.getBgmId());
                entity.timbreId = String.valueOf(newSet.getVoiceId());
                entity.backgroundSoundName = newSet.getBgmName();
                entity.timbreName = newSet.getVoiceName();
                bellaRioWidget.showDetail(entity);
            }
            Logger2.log(StringUtils.newBuilder("制作页面的数据 = ").append(lastSet.toJavaString()).toString());
        } else {
            MelteFenManager.requestTrailerDetail(transitTaskId, this);
        }
        // Funnel step 2 marks opening the screen; step 3 is sent when the input gains focus.
        eventTracker.reportFunnelStep(2, FunnelReporter.funnelId1994);
        eventTracker.reportFunnelStep(2, FunnelReporter.funnelId1995);
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    eventTracker.reportFunnelStep(3, FunnelReporter.funnelId1994);
                    eventTracker.reportFunnelStep(3, FunnelReporter.funnelId1995);
                }
            }
        });
    }

    /**
     * Gives an empty string when the editor has no Editable, so callers never handle null.
     */
    public final String getInputText() {
        Editable editable = inputEditText.getText();
        String text = (editable == null) ? "" : editable.toString();
        return text;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 is handled; any other request or a
        // cancelled result does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                Logger2.log("接收到相册选择回调 data = " + data);
                // Missing data or a missing media list returns before the loading view appears, so
                // nothing is left to hide.
                if (data == null) {
                    return;
                }
                ArrayList<LocalMedia> localMediaList;
                // Android 13 (API 33) added the typed getParcelableArrayListExtra overload; older
                // releases only offer the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    localMediaList = data.getParcelableArrayListExtra("extra_result_media", LocalMedia.class);
                } else {
                    localMediaList = data.getParcelableArrayListExtra("extra_result_media");
                }
                Logger2.log("接收到相册选择回调 localMediaList = " + localMediaList);
                if (localMediaList == null) {
                    return;
                }
                showLoading();
                // Falls back to the adapter's selected row when no size has been stored yet.
                if (selectedSize == null) {
                    OptionSelectAdapter adapter = sizeAdapter;
                    List<PictureSizeEntity> items = adapter.data;
                    int pos = adapter.selectedPosition;
                    PictureSizeEntity entity = items.get(pos);
                    selectedSize = entity;
                }
                // Entities are built for the chosen size id and saved as the trailer's selection
                // before the next screen opens.
                ArrayList trailerEntityList = MelteFenManager.buildTrailerEntities(selectedSize.videoSizeId, localMediaList);
                LastTrailerSetEntity set = UserManage.getLastTrailerSet();
                set.setTrailerSelectList(trailerEntityList);
                UserManage.saveLastTrailerSet(set);
                hideLoading();
                CustomerServiceHelper.getInstance().openMelteFen();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below act on this screen's own
        // buttons.
        super.onClick(v);
        if (v == backButton) {
            finish();
        } else if (v == historyButton) {
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_TRAILER.id);
        } else if (v == captionButton) {
            // The popup and its CaptionConfigListener are made once and reused on later clicks.
            if (captionConfigPop == null) {
                captionConfigPop = new PopCaptionConfig(this);
                CaptionConfigListener configCallback = new CaptionConfigListener(this);
                captionConfigPop.callback = configCallback;
            }
            // Same fallback as in onActivityResult: the adapter's selected row supplies the size
            // when none is stored.
            if (selectedSize == null) {
                OptionSelectAdapter adapter = sizeAdapter;
                List<PictureSizeEntity> items = adapter.data;
                int pos = adapter.selectedPosition;
                selectedSize = items.get(pos);
            }
            int videoSizeId = selectedSize.videoSizeId;
            // The caption preview is sized for the currently chosen video id.
            captionConfigPop.updatePreviewSize(videoSizeId);
            // 切换为浅色样式
            PopCaptionConfig config = captionConfigPop;
            config.trailerMode = true;
            config.rootLayout.setBackgroundTintList(ColorStateList.valueOf(config.context.getColor(com.privatro.baselib.R.color.color_F5F6F7)));
            int textColorRes = com.privatro.baselib.R.color.color_333333;
            config.closeView.setImageTintList(ColorStateList.valueOf(config.context.getColor(textColorRes)));
            config.titleView.setTextColor(config.context.getColor(textColorRes));
            config.locationSeekBar.setTextColor(config.context.getColor(textColorRes));
            config.sizeSeekBar.setTextColor(config.context.getColor(textColorRes));
            int seekBarBgRes = com.privatro.baselib.R.color.color_D6D6D6;
            config.locationSeekBar.setSeekBarBgColor(config.context.getColor(seekBarBgRes));
            config.sizeSeekBar.setSeekBarBgColor(config.context.getColor(seekBarBgRes));
            config.confirmView.setBackgroundResource(com.privatro.baselib.R.drawable.shape_corner_gradient_new_enabled_22dp);
            config.styleAdapter.darkMode = true;
            // The current style's colours are applied after the theming so the preview reflects
            // both before the popup shows.
            captionConfigPop.applyCaptionColors(captionConfigPop.currentStyle());
            captionConfigPop.showPopupWindow();
        } else if (v == clearButton) {
            // The AI idea dialog opens with empty starting text.
            String showContent = "";
            showTipsPopup(showContent);
        } else if (v == clearInputButton) {
            inputEditText.setTextNow("");
        } else if (v == submitButton) {
            // A true result ends the submit here.
            if (AppUtils.checkNetworkAndNotify()) {
                return;
            }
            // Starting a new trailer clears the repository's selected materials, the saved trailer
            // selection and both cannot-upload flags, each saved in turn.
            LastTrailerSetEntity set = UserManage.getLastTrailerSet();
            ObserverRegistry registry = ObserverRegistry.getInstance();
            RalriTraRepository repository = (RalriTraRepository) registry.findObserverByType(BaseBindFragment.class);
            repository.selectedMaterials.clear();
            set.setTrailerSelectList(new ArrayList<>());
            UserManage.getUserBean().hasImageCannotUpload = false;
            UserManage.saveUserBean();
            UserManage.getUserBean().hasVideoCannotUpload = false;
            UserManage.saveUserBean();
            UserManage.saveLastTrailerSet(set);
            int inputCount = UserManage.getCompactLength(getInputText());
            // Bounds check with limitCount 10 and maxCount 2000: 5 characters opens the AI writer
            // popup, 2001 shows a toast, and 10 to 2000 continues.
            if (inputCount < limitCount) {
                if (lessUsePop == null) {
                    lessUsePop = new PopLessUseAiBorn(this);
                }
                PopLessUseAiBorn popup = lessUsePop;
                LessUseAiBornListener listener = new LessUseAiBornListener(this);
                popup.listener = listener;
                popup.showPopupWindow();
                return;
            } else if (inputCount > maxCount) {
                Toast.makeText(this, "您输入的宣传片内容超出最大限制，请修改", Toast.LENGTH_SHORT).show();
                return;
            }
            String inputText = getInputText();
            // Counts as unchanged only when lastScript is non-empty and equal to the input.
            boolean isSame = !TextUtils.isEmpty(lastScript);
            if (isSame) {
                isSame = lastScript.equals(inputText);
            }
            if (isSame) {
                // The ResultRunnable is posted on whichever activity AppInitializer reports as
                // current, not necessarily this one.
                if (taskMode) {
                    String taskId = pendingTaskId;
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    currentActivity.runOnUiThread(new ResultRunnable(2, currentActivity, taskId));
                } else {
                    // The unchanged script is saved into the settings before ReloadTask runs.
                    LastTrailerSetEntity set_0 = UserManage.getLastTrailerSet();
                    set_0.setTrailerScript(inputText);
                    UserManage.saveLastTrailerSet(set_0);
                    runOnUiThread(new ReloadTask(this, 7));
                }
            } else {
                // Changed text shows loading and goes through the long-text audit;
                // TrailerGenerateCallback receives its outcome.
                showLoading();
                TrailerGenerateCallback callback = new TrailerGenerateCallback(this);
                AliOssWarnCheckPresenter.auditLongTextV3Count(11, callback, inputText);
            }
        }
    }

    public final void showTipsPopup(String showContent) {
        // When isHuaweiAndNotFirst holds, the login screen is started through the helper's
        // listener, cast to IApplication, and no dialog appears.
        boolean isHuaweiAndNotFirst = UserManage.isHuaweiAndNotFirst();
        if (isHuaweiAndNotFirst) {
            CustomerServiceHelper.CustomerServiceListener navigator = CustomerServiceHelper.getInstance().listener;
            Intent intent = new Intent();
            ((IApplication) navigator).startLoginActivity(this, intent);
            return;
        }
        // The dialog is created once; only its starting text changes between openings.
        if (materialPop == null) {
            materialPop = new AiBornDialog(this);
            AiBornDialog.SubmitListener listener = new IdeaSubmitListener(this);
            materialPop.submitListener = listener;
        }
        AiBornDialog dialog = materialPop;
        dialog.initialText = showContent;
        dialog.show();
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, Object item, int position) {
        // The item is cast to PictureSizeEntity; the choice is selected in the grid and saved at
        // once.
        PictureSizeEntity entity = (PictureSizeEntity) item;
        sizeAdapter.setSelectedPosition(position);
        selectedSize = entity;
        LastTrailerSetEntity set = UserManage.getLastTrailerSet();
        set.setVideoSizeId(entity.videoSizeId);
        UserManage.saveLastTrailerSet(set);
    }

    @Override
    public final void onRecommendBellaRioResult(int code, List<BellaRioEntity> data) {
        // A code other than 1, or an empty list, shows the widget's empty state. A non-empty list
        // is read at index 0, and at index 1 when present.
        if (code != 1) {
            bellaRioWidget.applySelection(null, null);
        } else if (data == null || data.isEmpty()) {
            bellaRioWidget.applySelection(null, null);
        } else {
            BellaRioEntity entity1 = data.get(0);
            BellaRioEntity entity2 = data.size() > 1 ? data.get(1) : null;
            bellaRioWidget.applySelection(entity1, entity2);
        }
    }

    @Override
    public final void onDetailLoaded(int code, HttpResult<MelteFenDetailEntity> result) {
        // A null result is ignored with no toast.
        if (result == null) {
            return;
        }
        int success = 1;
        // Code 1 means success: the detail goes to an ActivityRunnable on the UI thread; any other
        // code shows the server's message.
        if (code == success) {
            MelteFenDetailEntity data = result.result;
            runOnUiThread(new ActivityRunnable(4, this, data));
        } else {
            String toastText = result.msg;
            Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
        }
    }

    // 打印未完成时每秒重新检查一次
    public final void checkInputLength() {
        // While printing, any queued check is removed before a new one is sent, so at most one
        // check is pending at a time.
        boolean printFinished = binding.aiPrinter.printFinished;
        if (!printFinished) {
            runOnUiThread(new x_2(this, false, 1));
            uiHandler.removeMessages(7281030);
            uiHandler.sendEmptyMessageDelayed(7281030, 1000L);
            return;
        }
        // Finished text is checked for illegal wording; either way printing stops, and clean text
        // also posts DeferredAction2.
        boolean containsIllegal = UserManage.containsIllegalWording(binding.aiPrinter.getText().toString());
        if (containsIllegal) {
            runOnUiThread(new ActionTask(this, 5));
            binding.aiPrinter.stopPrinting();
        } else {
            runOnUiThread(new x_2(this, true, 1));
            binding.aiPrinter.stopPrinting();
            runOnUiThread(new DeferredAction2(this, 7));
        }
    }

    @Override
    public final void onUploadRequested() {
        // Status 1 or 2 opens the trailer picker at once; 3 asks for album permission; any other
        // value does nothing.
        int targetProp = PermissionChecker.checkAlbumPermission(this);
        int status = 3;
        if (targetProp != 1 && targetProp != 2) {
            if (targetProp == status) {
                // With no earlier denial the system dialog runs through pickerLauncher; after a
                // denial a tip with request code 1002 is shown.
                boolean deniedPermission = SpConfig.isStorePermissionDenied();
                if (!deniedPermission) {
                    UserManage.showPermissionDialog(this, pickerLauncher, getString(com.privatro.baselib.R.string.string_request_album_read_permission), PermissionChecker.getAlbumPermissions());
                } else {
                    String permissionTipText = getString(com.privatro.baselib.R.string.string_request_album_read_permission);
                    PermissionChecker.showPermissionTip(this, 1002, permissionTipText);
                }
            }
        } else {
            PictureSelectHelper.openTrailerSelector(this);
        }
    }

    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult result, String s, String msg) {
        // Loading is hidden on every callback, before any branch.
        hideLoading();
        ResultCode errorCode = ResultCode.NetworkError;
        if (code == errorCode.code) {
            runOnUiThread(new DelayedShowTask2(this, 5));
            return;
        }
        errorCode = ResultCode.Failure;
        // A failure posts SwitchTask and reports the message, for example "timeout" becomes
        // "&error=timeout" under "trailer_ai_born".
        if (code == errorCode.code) {
            runOnUiThread(new SwitchTask(this, 3));
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("&error=");
            errorMsg.append(msg);
            UserManage.reportRequestErrorShort("trailer_ai_born", errorMsg.toString());
            return;
        }
        // Only non-error callbacks reach this point, so responseBuffer holds nothing but
        // successful chunks.
        responseBuffer.append(s);
        // A chunk marked as the end and not truncated is logged as a normal finish; the update
        // task is still posted after it.
        if (result.is_end && !result.is_truncated) {
            Logger2.print("dev 正常结束，终止监听");
        }
        runOnUiThread(new StreamUpdateTask(3, this, result));
    }

    static {
        // 0 is the value initViews reads as "no saved size".
        DEFAULT_VALUE = 0;
    }

    /** Hands the idea typed in the AI dialog back to this screen. */
    public static final class IdeaSubmitListener implements AiBornDialog.SubmitListener {
        /**
         * The screen the dialog's submitted idea is returned to.
         */
        public final MelteFenMakeActivity activity;

        public IdeaSubmitListener(MelteFenMakeActivity activity) {
            this.activity = activity;
        }
    }
}
