/*
 * Screen where a video script is generated, passed in or reloaded, priced, checked and turned into
 * a video-generation task. The intent's fromType picks the path: Auto streams a script generated
 * from a stored task's theme, Custom takes a script from the intent (or prints a demo script when
 * UserManage.isTiaoshiChannel() holds), and History queries an existing task's detail. Stream
 * chunks arrive in onStreamResult and collect in originalScript; at the end uiHandler repeats
 * onPrintFinished until printing is done, which then asks for music recommendations and the points
 * cost. The start button audits edited text, reports the task to get a task ID in
 * onReportTaskResult, saves the chosen settings and calls DataService.startTask. Helper runnables
 * and listeners in this package read binding, scriptInput and other public fields directly.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.adapter.RecommendBellaRioObserver;
import app.app.AppInitializer;
import app.download.SequelVideoListener;
import app.download.StatusReporter;
import app.download.StreamCallback;
import click.ClickUtils;
import databinding.ScriptAnswerBinding;
import detail.TaskDetailUiTask;
import app.aigc.ViewModelFactory;
import json.JsonParser;
import logging.Logger2;
import app.camera2.MessageRunnable;
import app.aitool.model.AiFeatureTab;
import model.ContentType;
import app.aitool.model.CaptionStyle;
import types.MusicSourceType;
import app.aitool.model.ResultCode;
import enums.RequestType;
import navigation.ActivityNavigator;
import nav.AutoStartRunnable;
import app.render3.ShowCommentPopTask;
import scroll.CollapseScrollTask;
import app.util.ActivityContextHelper;
import app.util.MainActionRunnable;
import views.ViewFinder;
import app.debug.HistoryViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiBoxBornVideoPointsEntity;
import com.privatro.baselib.entities.AiVideoTaskDetailEntity;
import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.baselib.entities.LastVideoSetEntity;
import com.privatro.baselib.entities.PictureSizeEntity;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopAbbreviatedContextTool;
import com.privatro.baselib.pop.PopCaptionConfig;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.pop.PopSequelVideoPlay;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.SizeTagAdapter;
import com.privatro.metasearchaichat.adapters.VideoSequelAdapter;
import com.privatro.metasearchaichat.adapters.VideoStyleAdapter;
import com.privatro.metasearchaichat.manage.VideoManage;
import com.privatro.metasearchaichat.widgets.AiBoxBellaRioSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;
import com.privatro.metasearchaichat.widgets.AiBoxSecondLevelToolbar;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Views registered in initViews send their clicks to onClick, and network, list and widget results
 * come back through the implemented callback interfaces into this same instance.
 */
public class QuataVikAnswerActivity extends BaseBindActivity<BasePresenter> implements Contact.ReportTaskDataView,
    BaseViewHolder.OnItemClickListener, Contact.RecommendBellaRioCallback,
    BaseViewHolder.OnItemChildClickListener, Contact.BornVideoPointsNeedCallback,
    CompoundButton.OnCheckedChangeListener, VideoManage.DetailCallback, StreamCallback, SequelVideoListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * Bound to the main looper, so messages sent from network callbacks are handled on the UI
     * thread; releaseResources and the stop button clear all of its pending work.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent once the stream has ended, and re-posted every second by onPrintFinished until
            // the typewriter print reports finished.
            if (msg.what == 4101859) {
                onPrintFinished();
            }
        }
    };

    /**
     * Feedback state sent as the style value in the task report: 0 at start and set to 1 by the
     * like button. Like clicks are ignored once it is 1, dislike clicks while it is 2.
     */
    public int feedbackState = 0;
    /**
     * Entry mode from the intent extra fromType, compared with MusicSourceType ids; it is -1 when
     * the extra is absent.
     */
    public int fromType;

    /*
     * Script length limits. UserManage holds no field that says which of its limits the video
     * script uses (baselib, requests), so the screen keeps its own: stand-in values, 10 as the music
     * script screen's minimum (libaimusic UsageCodes) and 3000 as the maximum the word count shows.
     */
    /** Fewest counted characters a video can be started from (also the auto-start threshold). */
    public static int minScriptLength = 10;
    /** Most counted characters a video script may have; above it the count turns red. */
    public static int maxScriptLength = 3000;

    /**
     * Holds the views collected in createContentView; it is public because helper classes in this
     * package reach into it.
     */
    public ScriptAnswerBinding binding;
    public AiBoxPrinterEditText scriptInput;
    public AiBoxBellaRioSelectWidget bgmWidget;
    public RecyclerView pictureSizeList;
    public SizeTagAdapter pictureSizeAdapter;
    public VideoStyleAdapter videoStyleAdapter;
    public PictureSizeEntity pictureSize;
    public TaskEntity taskEntity;

    /**
     * Points cost per script form, under KEY_SIMPLE_SCRIPT and KEY_NO_SIMPLE_SCRIPT.
     * onBornVideoPointsNeeded fills it, requestSimplifiedScript clears it before each new pair of
     * requests, and readers fall back to 0 for a missing key.
     */
    public HashMap<String, Integer> pointsMap;
    public PrinterStateListener printerListener;

    /**
     * Recreated on every onResume and removed from uiHandler when the start button is pressed.
     */
    public androidx.appcompat.widget.a1_2 hideRunnable;

    public PopNetworkRemind networkRemindPopup;
    public PopIllegalReport illegalReportPopup;

    public String defineParam;

    /**
     * Set once a recommendation result arrives. After that, loadBgmRecommendation returns at once,
     * so no further request is sent for this screen instance.
     */
    public boolean bgmRecommended;
    /**
     * True after the terminate button stops generation and false again after restartGeneration.
     * While it is true, onStreamResult still appends chunks to originalScript but no longer passes
     * them to the screen.
     */
    public boolean isGenerating;

    public VideoStyleEnum videoStyle;

    public CaptionStyle captionStyle = CaptionStyle.FONT_WB;
    public String captionConfig;
    public int subtitlePosition = 0;
    public int subtitleSize = 2;

    /**
     * True while the parameter sections are hidden by toggleCaptionPanel and false while they are
     * shown; refreshPointsVisibility shows the abbreviation row only when it is false.
     */
    public boolean panelExpanded = true;
    public boolean keyboardVisible;

    /**
     * While false, updateWordCount does nothing in Auto mode.
     */
    public boolean autoTaskFlag = false;
    public boolean abbreviatedChecked;
    public boolean networkRemindShown;
    public boolean showAbbreviationButton;
    public boolean showAbbreviationPanel = false;
    public boolean isAbbreviation = true;
    public boolean layoutAdjusted = false;
    public boolean scrollRestored = false;
    /** A page of the realism / anime sequel list is being loaded; the page observers clear it. */
    public boolean isLoadingPage;
    public boolean scriptSubmitted;

    public PopAbbreviatedContextTool abbreviatedPopup;
    public LastVideoSetEntity lastVideoSet;
    public PopCaptionConfig captionConfigPopup;

    public HistoryViewModel viewModel;
    /**
     * Content scroll position captured when the parameter sections are shown.
     */
    public int savedScrollY = 0;
    /**
     * Text received from the generation stream, reset to empty before each generation. The start
     * button audits the editor text only when it differs from this, so an untouched generated
     * script skips the audit.
     */
    public StringBuilder originalScript = new StringBuilder();

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Inflates the layout and looks up each required child by id in a fixed order. The first
     * missing one breaks out of the labeled block with id still holding its value, and the
     * exception then names that resource. Some ids are only checked for presence and are not kept
     * in the binding. The root must be a ConstraintLayout, since it is cast and stored as the
     * binding root.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_script_answer, null, false);
        int id;
        missingView:
        {
            id = R.id.ai_box_bgm_voice;
            AiBoxBellaRioSelectWidget bellaRioSelectWidget = (AiBoxBellaRioSelectWidget) ViewFinder.findChildViewById(id, view);
            if (bellaRioSelectWidget == null) {
                break missingView;
            }
            id = R.id.ai_box_person;
            AiBoxPersonSelectWidget personSelectWidget = (AiBoxPersonSelectWidget) ViewFinder.findChildViewById(id, view);
            if (personSelectWidget == null) {
                break missingView;
            }
            id = 2131361915;
            AiBoxPointsView pointsView = (AiBoxPointsView) ViewFinder.findChildViewById(id, view);
            if (pointsView == null) {
                break missingView;
            }
            id = R.id.ai_box_second_tool_bar;
            AiBoxSecondLevelToolbar toolbar = (AiBoxSecondLevelToolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.btn_good;
            ImageView likeButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (likeButton == null) {
                break missingView;
            }
            id = R.id.btn_report;
            ImageView reportButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (reportButton == null) {
                break missingView;
            }
            id = R.id.btn_rubbish;
            ImageView dislikeButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (dislikeButton == null) {
                break missingView;
            }
            id = R.id.canshu_line;
            if (ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.cb_abbreviation_protocol;
            CheckBox abbreviatedCheckBox = (CheckBox) ViewFinder.findChildViewById(id, view);
            if (abbreviatedCheckBox == null) {
                break missingView;
            }
            id = R.id.cl_script_layout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.constraint_abbreviation_title;
            ConstraintLayout abbreviationContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (abbreviationContainer == null) {
                break missingView;
            }
            id = R.id.constraint_param_title;
            ConstraintLayout panelToggleContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (panelToggleContainer == null) {
                break missingView;
            }
            id = R.id.constraint_subtitle_site_style;
            ConstraintLayout pictureSizeSection = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (pictureSizeSection == null) {
                break missingView;
            }
            id = R.id.constraint_video_ratio;
            ConstraintLayout videoStyleSection = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (videoStyleSection == null) {
                break missingView;
            }
            id = R.id.constraint_video_style;
            ConstraintLayout captionSection = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (captionSection == null) {
                break missingView;
            }
            id = R.id.container_born_video;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.container_control;
            LinearLayout questionLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (questionLayout == null) {
                break missingView;
            }
            id = R.id.container_other_control;
            ConstraintLayout answerActionsLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (answerActionsLayout == null) {
                break missingView;
            }
            id = R.id.control_show_param;
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.et_script_content;
            AiBoxPrinterEditText scriptEditText = (AiBoxPrinterEditText) ViewFinder.findChildViewById(id, view);
            if (scriptEditText == null) {
                break missingView;
            }
            id = R.id.ic_show_hint;
            ImageView expandArrow = (ImageView) ViewFinder.findChildViewById(id, view);
            if (expandArrow == null) {
                break missingView;
            }
            id = R.id.img_loading;
            ImageView headerIcon = (ImageView) ViewFinder.findChildViewById(id, view);
            if (headerIcon == null) {
                break missingView;
            }
            id = R.id.img_scroll_to_bottom;
            ImageView scrollToBottomButton = (ImageView) ViewFinder.findChildViewById(id, view);
            if (scrollToBottomButton == null) {
                break missingView;
            }
            id = R.id.img_scroll_to_right;
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
            if (loadingAnimation == null) {
                break missingView;
            }
            id = R.id.img_stop_born;
            ImageView terminateIcon = (ImageView) ViewFinder.findChildViewById(id, view);
            if (terminateIcon == null) {
                break missingView;
            }
            id = R.id.linear_born_area;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.linear_rewrite_part;
            LinearLayout retryButton = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (retryButton == null) {
                break missingView;
            }
            id = R.id.linear_simple_some;
            LinearLayout rewriteButton = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (rewriteButton == null) {
                break missingView;
            }
            id = R.id.linear_stop_born;
            LinearLayout terminateButton = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (terminateButton == null) {
                break missingView;
            }
            id = R.id.linear_target_container;
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.recycler_view_size;
            RecyclerView pictureSizeRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (pictureSizeRecyclerView == null) {
                break missingView;
            }
            id = R.id.recycler_view_style;
            RecyclerView videoStyleRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (videoStyleRecyclerView == null) {
                break missingView;
            }
            id = R.id.rl_click_open_script;
            RelativeLayout expandToggleLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (expandToggleLayout == null) {
                break missingView;
            }
            id = R.id.scroll_main_view;
            NestedScrollView contentScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, view);
            if (contentScrollView == null) {
                break missingView;
            }
            id = R.id.scroll_view_content;
            ScrollView answerScrollView = (ScrollView) ViewFinder.findChildViewById(id, view);
            if (answerScrollView == null) {
                break missingView;
            }
            id = R.id.tv_abbreviation_tips;
            TextView abbreviationTipText = (TextView) ViewFinder.findChildViewById(id, view);
            if (abbreviationTipText == null) {
                break missingView;
            }
            id = R.id.tv_ai_tips;
            TextView hintText = (TextView) ViewFinder.findChildViewById(id, view);
            if (hintText == null) {
                break missingView;
            }
            id = R.id.tv_born_num;
            TextView wordCountText = (TextView) ViewFinder.findChildViewById(id, view);
            if (wordCountText == null) {
                break missingView;
            }
            id = R.id.tv_born_state;
            TextView tipText = (TextView) ViewFinder.findChildViewById(id, view);
            if (tipText == null) {
                break missingView;
            }
            id = R.id.tv_born_video;
            TextView startVideoButton = (TextView) ViewFinder.findChildViewById(id, view);
            if (startVideoButton == null) {
                break missingView;
            }
            id = R.id.tv_clear_all;
            TextView clearButton = (TextView) ViewFinder.findChildViewById(id, view);
            if (clearButton == null) {
                break missingView;
            }
            id = R.id.tv_content_async;
            TextView autoStartText = (TextView) ViewFinder.findChildViewById(id, view);
            if (autoStartText == null) {
                break missingView;
            }
            id = R.id.tv_copy;
            TextView copyButton = (TextView) ViewFinder.findChildViewById(id, view);
            if (copyButton == null) {
                break missingView;
            }
            id = R.id.tv_illegal_remind;
            TextView startTipText = (TextView) ViewFinder.findChildViewById(id, view);
            if (startTipText == null) {
                break missingView;
            }
            id = R.id.tv_load_content;
            TextView styleText = (TextView) ViewFinder.findChildViewById(id, view);
            if (styleText == null) {
                break missingView;
            }
            id = R.id.tv_no_simple_remind;
            TextView deductPointsText = (TextView) ViewFinder.findChildViewById(id, view);
            if (deductPointsText == null) {
                break missingView;
            }
            id = R.id.tv_script_content;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_show_hint;
            TextView expandText = (TextView) ViewFinder.findChildViewById(id, view);
            if (expandText == null) {
                break missingView;
            }
            id = R.id.tv_site_tag;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_stop_born;
            TextView terminateText = (TextView) ViewFinder.findChildViewById(id, view);
            if (terminateText == null) {
                break missingView;
            }
            id = R.id.tv_subtitle_site;
            TextView captionConfigText = (TextView) ViewFinder.findChildViewById(id, view);
            if (captionConfigText == null) {
                break missingView;
            }
            id = R.id.tv_tag;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_video_ratio;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            id = R.id.tv_video_style;
            TextView bottomText = (TextView) ViewFinder.findChildViewById(id, view);
            if (bottomText == null) {
                break missingView;
            }
            id = R.id.view_script_content_tag;
            if (ViewFinder.findChildViewById(id, view) == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            binding =
                new ScriptAnswerBinding(root,
                    bellaRioSelectWidget, personSelectWidget, pointsView, toolbar, likeButton, reportButton, dislikeButton,
                    abbreviatedCheckBox, abbreviationContainer, panelToggleContainer, pictureSizeSection, videoStyleSection,
                    captionSection, questionLayout, answerActionsLayout, scriptEditText, expandArrow, headerIcon,
                    scrollToBottomButton, loadingAnimation, terminateIcon, retryButton, rewriteButton, terminateButton,
                    pictureSizeRecyclerView, videoStyleRecyclerView, expandToggleLayout, contentScrollView, answerScrollView,
                    abbreviationTipText, hintText, wordCountText, tipText, startVideoButton, clearButton, autoStartText,
                    copyButton, startTipText, styleText, deductPointsText, expandText, terminateText, captionConfigText,
                    bottomText);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Loads page 0 of both the anime and the realism history lists. viewModel is assigned at the
     * end of initViews, so this must run after it; results reach the observers registered there.
     */
    @Override
    public final void initData() {
        Logger2.debug("tracer script_initData");
        viewModel.fetchAnimeHistory(0);
        viewModel.fetchRealismHistory(0);
    }

    /**
     * Acts only while printing is still in progress: it stops the print and drops every pending
     * uiHandler message and runnable, including the repeating onPrintFinished check, so none of
     * them fire afterwards.
     */
    @Override
    public final void releaseResources() {
        if (!scriptInput.printFinished) {
            scriptInput.stopPrint();
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the whole screen state from the current intent. It restores the last saved task
     * settings, wires listeners, branches on fromType, then sets up the size and style lists and
     * the history view model. onNewIntent runs it again, which resets pointsMap and
     * originalScript.
     */
    @Override
    public final void initViews() {
        Logger2.debug("tracer script_setConfigure");
        FunnelReporter.getInstance();
        pointsMap = new HashMap<>();
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.colorTerse), false);
        final Intent intent = getIntent();
        binding.toolbar.setPageTitle("视频剧本");
        binding.toolbar.setOnAiVideoToolBarClickListener(this);

        binding.toolbar.setPageAndHistoryClickFeedbackEnabled(true);
        bgmWidget = binding.bellaRioSelectWidget;
        scriptInput = binding.scriptEditText;
        scriptInput.setWidgetEditable(true);
        binding.personSelectWidget.setSequelVideoListener(this);


        JsonParser jsonParser = new JsonParser();
        // Settings from the last started task, stored as JSON by startTask. It stays null when
        // nothing is saved, and the size selection then stays at index 0.
        if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
            lastVideoSet = jsonParser.fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
        }

        ActivityFinisher.getInstance().finishMainActivity();
        taskEntity = null;


        binding.panelToggleContainer.setOnClickListener(this);
        binding.startVideoButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
        binding.rewriteButton.setOnClickListener(this);

        binding.terminateButton.setOnClickListener(this);
        binding.copyButton.setOnClickListener(this);
        binding.likeButton.setOnClickListener(this);
        binding.reportButton.setOnClickListener(this);
        binding.dislikeButton.setOnClickListener(this);
        binding.scrollToBottomButton.setOnClickListener(this);
        binding.abbreviationTipText.setOnClickListener(this);
        binding.captionConfigText.setOnClickListener(this);
        // Caption settings are parsed again from the same saved JSON. When its caption text is
        // empty, the default text is used and the entity's position and size are overwritten with
        // the current fields (0 and 2) before being read back, so they keep those defaults.
        if (!TextUtils.isEmpty(SpConfig.getLastVideoTaskSet())) {
            LastVideoSetEntity lastVideoSetEntity = new JsonParser().fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);
            captionConfig = lastVideoSetEntity.captionConfigContent;
            if (TextUtils.isEmpty(captionConfig)) {
                captionConfig = "白字黑边/18号字/位置底部";
                lastVideoSetEntity.setSubtitlePosition(subtitlePosition);
                lastVideoSetEntity.setSubtitleSize(subtitleSize);
            }
            subtitlePosition = lastVideoSetEntity.getSubtitlePosition();
            subtitleSize = lastVideoSetEntity.getSubtitleSize();
            int value = lastVideoSetEntity.captionStyleId;
            //   按照 id,查询字幕 样式
            captionStyle = CaptionStyle.FONT_WB;
            // Linear search by styleId; an id that matches no entry leaves FONT_WB in place.
            for (int i = 0; i < CaptionStyle.captionStyleList.size(); i++) {
                CaptionStyle captionStyle0 = CaptionStyle.captionStyleList.get(i);
                if (captionStyle0.styleId == value) {
                    captionStyle = captionStyle0;
                    break;
                }
            }
        } else {
            captionConfig = "白字黑边/18号字/位置底部";
        }
        Logger2.info("字幕配置文案 default = " + captionConfig);

        binding.captionConfigText.setText(captionConfig);
        binding.expandToggleLayout.setOnClickListener(this);


        binding.abbreviatedCheckBox.setOnCheckedChangeListener(this);

        // The text watcher, scroll listener and layout listener are helper classes that hold this
        // activity and act on its public fields.
        scriptInput.addTextChangedListener(new QuataVikAnswerTextWatcher(this));

        binding.contentScrollView.setOnScrollChangeListener(new QuataVikScrollListener(this));

        ConstraintLayout rootView = binding.root;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new QuataVikLayoutListener(this, rootView));

        // A missing fromType extra gives -1, which shows a toast and finishes the activity.
        fromType = intent.getIntExtra("fromType", -1);
        if(fromType == -1){
            ToastUtils.showActivityToast(this,"请检查网络后重试");
             finish();
        }else {

             // Auto: the task is looked up by the taskID extra, and generation request 2 is sent
             // with getGenerateTheme, which reads that task's theme, so the task must exist
             // locally. Chunks come back through onStreamResult while the question area stays
             // hidden.
             if (fromType == MusicSourceType.Auto.id) {
                showAbbreviationPanel = false;
                isAbbreviation = false;
                //            自动跳转过来的,直接进入自动生成剧本

                 taskEntity = UserManage.getTaskEntity(intent.getStringExtra("taskID"));
                showLoading();
                binding.questionLayout.setVisibility(View.GONE);
                AiBornFunctionManage.getInstance().requestBornFunction(2, getGenerateTheme(), false, this);

                UserManage.recordFuncUse(UserManage.behaviorFuncIdB);
            }

            if (fromType == MusicSourceType.Custom.id) {
                // When UserManage.isTiaoshiChannel() holds, the music widget is hidden and the
                // user bean's demo script is printed over a total time of 3000, with
                // PrintFinishCallback told when printing ends.
                if (UserManage.isTiaoshiChannel()) {
                    bgmWidget.setVisibility(View.GONE);
                    binding.startVideoButton.setEnabled(true);

                    String quataVikDemo = UserManage.getUserBean().aiVideoFuncTestScript;

                    scriptInput.setTextNeedPrint(quataVikDemo);
                    scriptInput.setPrintTotalTime(3000);
                    scriptInput.setOnPrintCallback(new PrintFinishCallback(this));
                    scriptInput.startPrint();

                } else {
                    // A script passed in KEY_BUNDLE_DATA is shown at once, counted and sent for
                    // pricing. The question area, new-talk entry and answer actions are hidden
                    // whether or not a script came in.
                    String optionalScript = intent.getStringExtra("KEY_BUNDLE_DATA");
                    if (!TextUtils.isEmpty(optionalScript)) {
                        scriptInput.setTextNow(optionalScript);
                        updateWordCount(optionalScript);
                        scriptInput.setEnabled(true);

                        requestSimplifiedScript("自定义剧本");
                    }
                    binding.questionLayout.setVisibility(View.GONE);
                    binding.toolbar.setNewTalkVisible(false);
                    binding.answerActionsLayout.setVisibility(View.GONE);

                    // Scripts with at least minScriptLength counted characters start on their own:
                    // the clear button gives way to the auto-start notice and AutoStartRunnable
                    // runs after 2000 ms. With a minimum of 10, "abc de fgh ij" counts 10 and
                    // qualifies.
                    if (!TextUtils.isEmpty(optionalScript) && countChars(optionalScript) >= minScriptLength) {
                        binding.autoStartText.setVisibility(View.VISIBLE);
                        binding.clearButton.setVisibility(View.GONE);
                        uiHandler.postDelayed(new AutoStartRunnable(this, 6), 2000);
                    }
                }
            }

            // History: the start button is enabled right away, and the task detail is queried;
            // onResult receives it.
            if (fromType == MusicSourceType.History.id) {
                //            从历史记录页面进入
                Logger2.debug("probe 从历史记录页面进入");
                binding.startVideoButton.setEnabled(true);
                String taskID = intent.getStringExtra("taskID");

                VideoManage.queryTaskDetail(taskID, this);
            }
        }

        pictureSizeList = binding.pictureSizeRecyclerView;

        // Five size choices are shown in one row of a 5-column grid; taps go to onItemClick.
        pictureSizeAdapter = new SizeTagAdapter(this, 0);

        List<PictureSizeEntity> pictureSizeList = new ArrayList<>();
        pictureSizeList.add(new PictureSizeEntity(4, 4, 3));
        pictureSizeList.add(new PictureSizeEntity(2, 16, 9));
        pictureSizeList.add(new PictureSizeEntity(1, 9, 16));
        pictureSizeList.add(new PictureSizeEntity(5, 3, 4));
        pictureSizeList.add(new PictureSizeEntity(3, 1, 1));
        this.pictureSizeList.setLayoutManager(new GridLayoutManager(this, 5));
        this.pictureSizeList.setAdapter(pictureSizeAdapter);
        pictureSizeAdapter.setItems(pictureSizeList);
        pictureSizeAdapter.itemClickListener = this;

        // The saved video size picks the initial selection by matching videoSizeId. With no saved
        // settings or no match, the first entry at index 0 is selected.
        int indexValue = 0;
        if (lastVideoSet != null) {
            for (int i = 0; i < pictureSizeList.size(); i++) {
                PictureSizeEntity pictureSizeEntity = pictureSizeList.get(i);
                if (pictureSizeEntity.videoSizeId == lastVideoSet.getVideoSize()) {
                    indexValue = i;
                    break;
                }
            }
        }

        pictureSizeAdapter.selectedIndex = indexValue;
        pictureSizeAdapter.notifyDataSetChangedOnMain();

        // pictureSize is what startTask sends and what the caption popup previews; onItemClick
        // keeps it in step with later taps.
        pictureSize = pictureSizeList.get(indexValue);

        originalScript = new StringBuilder();
        // Like-status is only queried for an existing task, which in initViews means only Auto
        // mode. History mode sets the task later, in onResult.
        if (taskEntity != null) {
            //          设置查点赞状态的网络请求
            String LIKE_STATUS_URL = "https://service.example/papp/ai_video/like_or_dislike_list?taskIds=" + taskEntity.taskID + "&step=2";
            // Asks for this task's like or dislike state with step 2; LikeStatusCallback handles
            // the reply.
            DataService.getEnqueue(LIKE_STATUS_URL, new LikeStatusCallback(this));
        }

        videoStyleAdapter = new VideoStyleAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.videoStyleRecyclerView.setLayoutManager(linearLayoutManager);
        binding.videoStyleRecyclerView.setAdapter(videoStyleAdapter);
        videoStyleAdapter.itemChildClickListener = this;
        // Video styles come from the server through ScriptAnswerHttpCallback; style taps arrive in
        // onItemChildClick.
        binding.videoStyleRecyclerView.addOnScrollListener(new ScrollStateListener(this));

        DataService.getEnqueue("https://service.example/papp/ai_video/query_video_style", new ScriptAnswerHttpCallback(this));

        // The view model is created last, after the requests above are queued, and initData
        // depends on it being set.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HistoryViewModel.class);
        viewModel.realismResult.observe(this, new PagedListObserver(this));
        viewModel.animeResult.observe(this, new QuataVikPageObserver(this));

    }

    /**
     * Callback for the history task detail. A null result is ignored. Code 1 replaces taskEntity
     * with the locally stored task for the returned id and hands the detail to a UI-thread task.
     * Any other code shows the server message, if there is one, on the current top activity.
     */
    @Override
    public final void onResult(int code, HttpResult<AiVideoTaskDetailEntity> result) {
        if (result == null) {
            return;
        }
        if (code == 1) {
            AiVideoTaskDetailEntity taskDetail = result.result;
            taskEntity = UserManage.getTaskEntity(taskDetail.taskId);
            runOnUiThread(new TaskDetailUiTask(7, this, taskDetail));
            return;
        }
        String msg = result.msg;
        if (!TextUtils.isEmpty(msg)) {
            AppInitializer.getCurrentActivity().runOnUiThread(new ToastMessageTask(msg));
        }
    }

    /**
     * Only an OK result for request 1001 is used; it is passed to the report popup when one
     * exists.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("tracer onActivityResult_requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (illegalReportPopup != null) {
                illegalReportPopup.handlePickedImage(data);
            }
        }
    }

    /**
     * Called once per points request, so requestSimplifiedScript leads to two calls, one for each
     * script form. Each call stores its cost in pointsMap under the matching key. Code 0 hides the
     * points view and stores nothing. The points view shows a cost only when its form matches the
     * current isAbbreviation choice.
     */
    @Override
    public final void onBornVideoPointsNeeded(int code,
                                        AiBoxBornVideoPointsEntity result, String wayFrom) {
        if (code == 0) {
            binding.pointsView.setVisibility(View.GONE);
            return;
        }

        Logger2.info("获取生成视频的点数需求-是否简写 result.isAbbreviated = " + result.isAbbreviated);
        Logger2.info("获取生成视频的点数需求-是否简写 isAbbreviation = " + isAbbreviation);
        showAbbreviationButton = (result.showAbbreviationButton == 1);
        if (result.isAbbreviated) {
            pointsMap.put("KEY_SIMPLE_SCRIPT", result.preConsumerPoints);
        } else {
            pointsMap.put("KEY_NO_SIMPLE_SCRIPT", result.preConsumerPoints);
            // The surcharge tier uses the raw length with spaces and newlines included, unlike
            // countChars. A length from 200 to 800 gives 0 and hides the label; below 200, or up
            // to 1500, gives 10; up to 2500 gives 15; anything longer gives 20. For example, 150
            // gives 10, 2000 gives 15 and 3001 gives 20.
            int scriptLength = scriptInput.getText().toString().length();

            int pointsValue;
            if (scriptLength >= 200 && scriptLength <= 800) {
                binding.deductPointsText.setVisibility(View.GONE);
                pointsValue = 0;
            } else if (scriptLength <= 1500) {
                pointsValue = 10;
            } else if (scriptLength <= 2500) {
                pointsValue = 15;
            } else {
                pointsValue = 20;
            }
            if (pointsValue == 0) {
                binding.deductPointsText.setVisibility(View.GONE);
            }
            // The label text is set even when the label has just been hidden.
            binding.deductPointsText.setText(getString(R.string.deduct_points_label, pointsValue));
        }

        if (isAbbreviation) {
            if (result.isAbbreviated) {
                binding.pointsView.setPointsCount(result.preConsumerPoints);
            }
        } else {
            if (!result.isAbbreviated) {
                binding.pointsView.setPointsCount(result.preConsumerPoints);
            }
        }

        Logger2.debug("获取点数 map 的数据 = " + new JsonParser().toJson(pointsMap));
        refreshPointsVisibility();
    }

    /**
     * Handles the abbreviation checkbox: it records the choice and shows the cost stored for that
     * form, or 0 if that request has not answered yet. updatePointsDisplay may still force full
     * form when the script has fewer than 800 counted characters.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Logger2.debug("probe onCheckedChanged = " + b);
        // -------------   设置 是否使用简写 -------------
        isAbbreviation = b;
        //   如果是 选择 了
        int needPoints = 0;
        if (b) {
            Integer simplePoints = pointsMap.get("KEY_SIMPLE_SCRIPT");
            if (simplePoints != null) {
                needPoints = simplePoints;
            }
        } else {
            Integer fullPoints = pointsMap.get("KEY_NO_SIMPLE_SCRIPT");
            if (fullPoints != null) {
                needPoints = fullPoints;
            }
        }
        Logger2.info("点数 = " + needPoints);

        updatePointsDisplay(needPoints);
    }

    /**
     * Click dispatch that compares the clicked view with the binding's fields, so exactly one
     * branch runs for a known view.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        ScriptAnswerBinding ui = binding;
        if (view == ui.panelToggleContainer) {
            // If the keyboard is up, it is hidden first and MainActionRunnable runs 200 ms later,
            // instead of toggling the panel at once.
            if (keyboardVisible) {
                AppUtils.hideKeyboard(scriptInput);
                uiHandler.postDelayed(new MainActionRunnable(this, 14), 200);
            } else {
                toggleCaptionPanel();
            }
        } else if (view == ui.expandToggleLayout) {
            toggleCaptionPanel();
        } else if (view == ui.captionConfigText) {
            // The caption popup is created once and reused; each time it opens, it refreshes its
            // preview for the chosen picture size and reloads its saved settings.
            if (captionConfigPopup == null) {
                captionConfigPopup = new PopCaptionConfig(this);
                captionConfigPopup.callback = new CaptionConfigListener(this);
            }
            captionConfigPopup.updatePreviewSize(pictureSize.videoSizeId);
            captionConfigPopup.restoreSavedSettings();
            captionConfigPopup.showPopupWindow();
        } else if (view == ui.terminateButton) {

            // When UserManage.isTiaoshiChannel() holds, the terminate, retry and rewrite buttons
            // do nothing.
            if (UserManage.isTiaoshiChannel()) {
                return;
            }

            // The button toggles: after a stop has set isGenerating, the next press restarts
            // through restartGeneration.
            if (isGenerating) {
                restartGeneration();
            } else {
                // Stop path: it ends the print, gives the button its retry look, drops pending
                // handler work, cancels outstanding generation requests and unlocks the editor.
                // isGenerating then becomes true, which also keeps late stream chunks off the
                // screen.
                scriptInput.finishPrint();
                //            暂停生成
                binding.terminateIcon.setImageResource(R.mipmap.ai_script_retry);
                binding.terminateText.setText("重新生成");
                scriptInput.stopPrint();
                uiHandler.removeCallbacksAndMessages(null);
                AiBornFunctionManage.getInstance().cancelRequests();
                scriptInput.setEnabled(true);
                Toast.makeText(this, "已终止生成剧本", Toast.LENGTH_SHORT).show();
                isGenerating = true;
            }
        } else
            if (view == ui.scrollToBottomButton) {
                ui.scrollToBottomButton.setVisibility(View.GONE);
                binding.contentScrollView.fullScroll(View.FOCUS_DOWN);
            } else
                if (view == ui.clearButton) {
                    ui.scriptEditText.setText("");
                } else if (view == ui.retryButton) {

                    if (UserManage.isTiaoshiChannel()) {
                        return;
                    }

                    restartGeneration();
                } else if (view == ui.rewriteButton) {

                    if (UserManage.isTiaoshiChannel()) {
                        return;
                    }

                    // An empty editor stops a rewrite with a toast, and a true result from
                    // FuncPermChecker.checkFuncUsable stops it before anything changes.
                    if (scriptInput.getText().toString().isEmpty()) {
                        Toast.makeText(this, "请先输入剧本内容", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Context context = new WeakReference<>(this).get();
                    if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdB)) {
                        return;
                    }

                    binding.answerActionsLayout.setVisibility(View.GONE);
                    // Rewrite sends the current script as the prompt under code 174. The script is
                    // read before the editor is cleared.
                    String scriptText = getScriptText();
                    scriptInput.setText("");
                    // setPrintingEnabled(false) is posted to the UI thread; onPrintFinished posts
                    // true once the new print has finished cleanly.
                    setPrintingEnabled(false);
                    showLoading();
                    originalScript = new StringBuilder();
                    AiBornFunctionManage.getInstance().requestBornFunction(174, scriptText, false, this);

                    UserManage.recordFuncUse(UserManage.behaviorFuncIdB);

                } else if (view == ui.startVideoButton) {

                    // When UserManage.isTiaoshiChannel() holds, start only opens
                    // AiVideoScheduleActivity and creates no task.
                    if (UserManage.isTiaoshiChannel()) {
                        ActivityNavigator.start(AppInitializer.getCurrentActivity(), AiVideoScheduleActivity.class);
                        return;
                    }

                    // requestSimplifiedScript sets pointsEnabled while prices load, and start is
                    // refused while it is set.
                    if (binding.pointsView.pointsEnabled) {
                        Toast.makeText(this, "正在计算点数，请稍候", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UserManage.isVip();

                    Context context = new WeakReference<>(this).get();
                    if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_VIDEO.id)) {
                        return;
                    }

                    // The hideRunnable created in onResume is cancelled before validation begins.
                    uiHandler.removeCallbacks(hideRunnable);

                    // Checks run in this order: empty text, fewer than minScriptLength counted
                    // characters, then more than maxScriptLength. Spaces and newlines are not
                    // counted, so text of 8 letters and 4 spaces counts 8 and is rejected under
                    // the minimum of 10.
                    if (binding.scriptEditText.getText().toString().isEmpty()) {
                        Toast.makeText(this, "请输入剧本内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (countChars(binding.scriptEditText.getText().toString()) < minScriptLength) {
                        Toast.makeText(this, "生成视频至少需要" + minScriptLength + "字哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (countChars(binding.scriptEditText.getText().toString()) > maxScriptLength) {
                        Toast.makeText(this, "字数超过限制，请精简", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    showLoading();

                    // Receives the text-audit result, which may arrive off the UI thread, so its
                    // view changes are posted with runOnUiThread.
                    StatusReporter StatusReporter =
                        new StatusReporter() {

                            // A network error posts a UI task and returns before the retry popup
                            // is dismissed, and a null result posts another task. Otherwise the
                            // result JSON is parsed into a WarnCheckEntity through
                            // WarnCheckTypeToken.
                            @Override
                            public final void reportProgress(String result, String uri, boolean needRisk,
                                                       int engineStatus) {
                                debug.DebugLog.logWithValue("probe onAliCheckTxtCallback result = ", result);
                                if (engineStatus == ResultCode.NetworkError.code) {
                                    runOnUiThread(new com.google.android.material.textfield.l_2(this, 9));
                                    return;
                                }

                                QuataVikAnswerActivity.this.dismissNetworkRemind();

                                if (result == null) {
                                    runOnUiThread(new com.google.android.material.search.g_2(this, 6));

                                    return;
                                }

                                WarnCheckEntity warnCheckEntity = (WarnCheckEntity) new JsonParser().fromJsonWithType(result, new
                                    WarnCheckTypeToken().
                                    getType());
                                List<String> strings = new ArrayList<>();
                                // When needRisk is set, risk entries are flattened: entries joined
                                // by commas are split and empty ones are skipped. For example,
                                // ["x,y", "y", ""] becomes x, y, y.
                                if (needRisk) {
                                    if (warnCheckEntity.result.riskWords != null && warnCheckEntity.result.riskWords.size() > 0) {
                                        for (String risks : warnCheckEntity.result.riskWords) {
                                            if (!TextUtils.isEmpty(risks)) {
                                                if (risks.contains(",")) {
                                                    strings.addAll(Arrays.asList(risks.split(",")));
                                                } else {
                                                    strings.add(risks);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Duplicates are dropped through a HashSet, so the order follows
                                // the set rather than the input. The words are joined with commas
                                // and no trailing comma, so x and y give "x,y" or "y,x".
                                HashSet<String> strSet = new HashSet<>(strings);
                                ArrayList<String> uniqueList = new ArrayList<>(strSet);
                                StringBuilder resultBuilder = new StringBuilder();
                                for (int i = 0; i < uniqueList.size(); i++) {
                                    if (i == uniqueList.size() - 1) {
                                        resultBuilder.append(uniqueList.get(i));
                                    } else {
                                        resultBuilder.append(uniqueList.get(i)).append(",");
                                    }
                                }
                                // ScriptAnswerUpdateTask receives the risk flag, the joined words,
                                // the raw result and the uri on the UI thread.
                                QuataVikAnswerActivity.this.runOnUiThread(new ScriptAnswerUpdateTask(QuataVikAnswerActivity.this, needRisk, resultBuilder, result, uri));
                            }
                        };

                    // Custom scripts are always audited in full. Other modes are audited only when
                    // the editor text differs from originalScript. An unchanged generated script
                    // goes straight to submitTask with startBornVideo, the defineParam that
                    // onReportTaskResult matches to start the task.
                    if (fromType == MusicSourceType.Custom.id) {
                        String answer = scriptInput.getText().toString();
                        AliOssWarnCheckPresenter.auditTextV3(ContentType.CustomScript.id, StatusReporter, answer);
                    } else {
                        StringBuilder question = new StringBuilder();
                        if (!originalScript.toString().equals(scriptInput.getText().toString())) {
                            Logger2.debug("tracer 剧本有改动");
                            question.append(scriptInput.getText().toString());
                        }
                        if (question.length() > 0) {
                            AliOssWarnCheckPresenter.auditTextV3(ContentType.AiCustomScript.id, StatusReporter,
                                question.toString());
                        } else {
                            Logger2.debug("tracer 无更改不需要合规检测");

                            submitTask(1, "", scriptInput.getText().toString(),
                                "startBornVideo");
                        }
                    }

                } else if (view == ui.copyButton) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("answer", binding.scriptEditText.getText().toString());
                    cm.setPrimaryClip(data);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                } else if (view == ui.reportButton) {
                    // A new report popup is built on each press. It targets type 5 and the current
                    // task ID, or an empty ID before a task exists, and reports the editor text.
                    illegalReportPopup = new PopIllegalReport(this);
                    illegalReportPopup.setReportTarget(5, (taskEntity != null ? taskEntity.taskID : ""));
                    illegalReportPopup.reportedText = scriptInput.getText().toString();

                    illegalReportPopup.showPopupWindow();

                    illegalReportPopup.setOnDismissListener(new ScriptAnswerPopupDismissListener(this));
                } else if (view == ui.likeButton) {
                    // Like works once: feedbackState 1 blocks repeats. Feedback reaches the server
                    // only when a task exists, but the icons change either way: the dislike button
                    // is hidden and the like button shows its selected image.
                    if (feedbackState == 1) {
                        return;
                    }
                    feedbackState = 1;
                    if (taskEntity != null) {
                        getPresenter();
                        BasePresenter.submitVideoFeedback("", "1", "2", taskEntity.taskID);
                    }
                    binding.dislikeButton.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_aianswer_nicemarked));
                    binding.dislikeButton.setVisibility(View.GONE);
                    binding.likeButton.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_aianswer_niceselected));
                    binding.likeButton.setVisibility(View.VISIBLE);
                } else
                    if (view == ui.dislikeButton) {
                        // Dislike is ignored while feedbackState is 2. Otherwise feedback window
                        // type 2 opens, and ScriptAnswerFeedbackHandler deals with the answer.
                        if (feedbackState == 2) {
                            return;
                        }

                        DialogUtils.showFeedbackWindow(2, new ScriptAnswerFeedbackHandler(this));
                    } else if (view == ui.abbreviationTipText) {
                        // The abbreviation popup is built once. Each time it opens, it copies the
                        // checkbox state into its two check marks and the two costs from
                        // pointsMap, using 0 for any cost not yet known, then anchors itself to
                        // the checkbox.
                        if (abbreviatedPopup == null) {
                            abbreviatedPopup = new PopAbbreviatedContextTool(this);
                            abbreviatedPopup.listener = new AbbreviatedToggleListener(this);
                        }

                        boolean nowChecked = binding.abbreviatedCheckBox.isChecked();
                        abbreviatedChecked = nowChecked;

                        PopAbbreviatedContextTool popup = abbreviatedPopup;
                        popup.indexMap = pointsMap;
                        popup.noAbbreviationCheck.setVisibility(nowChecked ? View.GONE : View.VISIBLE);
                        popup.abbreviationCheck.setVisibility(nowChecked ? View.VISIBLE : View.GONE);

                        Integer simplePts = popup.indexMap.get("KEY_SIMPLE_SCRIPT");
                        popup.abbreviationIndex = simplePts == null ? 0 : simplePts.intValue();
                        Integer fullPts = popup.indexMap.get("KEY_NO_SIMPLE_SCRIPT");
                        popup.noAbbreviationIndex = fullPts == null ? 0 : fullPts.intValue();

                        popup.abbreviationBoxPoints.setPointsCount(popup.abbreviationIndex);
                        popup.noAbbreviationBoxPoints.setPointsCount(popup.noAbbreviationIndex);

                        abbreviatedPopup.showPopupWindow(binding.abbreviatedCheckBox);
                        abbreviatedPopup.setOffsetX(0);
                    }
    }

    /**
     * Replaces the stored intent before running initViews again, because initViews reads
     * getIntent() for fromType and the extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.d("tracer", "script_onNewIntent");
        initViews();
    }

    /**
     * Pauses the sequel preview video only when its popup is showing and the video is playing. It
     * also sets the popup's play icon, shows its stop icon and stops its progress updates;
     * onResume brings playback back.
     */
    @Override
    public final void onPause() {
        super.onPause();

        VideoSequelAdapter sequelAdapter = binding.personSelectWidget.sequelAdapter;
        BasePopupWindow popupWindow = sequelAdapter.popup;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        PopSequelVideoPlay sequelPlayPopup = sequelAdapter.popup;
        BaseVideoView videoView = sequelPlayPopup.videoView;
        if (videoView != null && videoView.isPlaying()) {
            sequelPlayPopup.videoView.pause();
            sequelPlayPopup.smallPlayButton.setImageResource(com.privatro.baselib.R.mipmap.stop_mode_video);
            sequelPlayPopup.stopIcon.setVisibility(View.VISIBLE);
            sequelPlayPopup.handler.removeCallbacks(sequelPlayPopup.progressUpdater);
        }
    }

    /**
     * Handles the music recommendation result. Whatever the code, it enables start and marks
     * recommendations as done, so loadBgmRecommendation will not ask again. On code 1 with a
     * non-empty list, the first entry and, if present, the second are bound with the script; every
     * other case binds nulls.
     */
    @Override
    public final void onRecommendBellaRioResult(int code, List<BellaRioEntity> result) {
        runOnUiThread(new MessageRunnable(this, 9));
        binding.startVideoButton.setEnabled(true);
        bgmRecommended = true;
        String scriptText = scriptInput.getText().toString();

        if (code != 1) {
            bgmWidget.bindSelection(null, null, scriptText);
        } else {
            if (result != null && !result.isEmpty()) {
                // 设置配音音乐默认值
                bgmWidget.bindSelection(result.get(0), result.size() > 1 ? result.get(1) : null, scriptText);
            } else {
                bgmWidget.bindSelection(null, null, scriptText);
            }
        }
    }

    /**
     * 上报 task 数据的结果
     *
     * @param code       请求码
     * @param result     返回的结果
     */
    @Override
    public final void onReportTaskResult(int code, String result, String defineParam, String wayFrom) {
        // hideLoading runs on every path. A network error opens the retry popup for the ReportTask
        // scene with the same wayFrom and defineParam, and Failure ends here. On Success, the
        // returned taskId becomes taskEntity, and a new record is created and inserted when none
        // is held or the ID has changed.
        Logger2.debug("tracer onReportTaskResult_defineParam=" + defineParam + "，code=" + code);
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showRetryRemind(QuataVikAnswerActivity.this, RequestType.ReportTask, wayFrom, defineParam);
                }
            });
            return;
        }
        dismissNetworkRemind();

        if (code == ResultCode.Failure.code) {
            return;
        }

        if (code == ResultCode.Success.code) {
            String taskId = JSON.parseObject(result).getString("taskId");

            Logger2.debug("tracer 任务不存在_" + (taskEntity == null) + ",taskID是否更改:" + (taskEntity != null ? !taskId.equals(taskEntity.taskID) : ""));
            if (taskEntity == null || !taskId.equals(taskEntity.taskID)) {
                taskEntity = new TaskEntity();
                taskEntity.setTaskID(taskId);
                // A new task's theme is the script cut to 50 characters with newlines removed.
                String theme = truncateTheme(scriptInput.getText().toString());
                taskEntity.setScriptTheme(theme);
                // The database session is opened on first use; the same guard repeats in the UI
                // task below.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                }
                DbMigrationHelper.daoSession.taskDao.insert(taskEntity);
            }


            // Only the start-video report goes on to startTask; any other defineParam stops after
            // the task is stored. On the UI thread, the task gets a theme if it still has none,
            // and then startTask runs with the reported ID.
            if (defineParam.equals("startBornVideo")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        binding.startTipText.setVisibility(View.GONE);
                        String scriptText = scriptInput.getText().toString();

                        if (TextUtils.isEmpty(taskEntity.scriptTheme)) {
                            taskEntity.setScriptTheme(truncateTheme(scriptText));
                            if (DbMigrationHelper.daoSession == null) {
                                DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(ActivityFinisher.getInstance().application));
                            }
                            DbMigrationHelper.daoSession.taskDao.update(taskEntity);
                        }
                        QuataVikAnswerActivity.this.startTask(taskId);
                    }
                });
            }

        }
    }

    /**
     * Recreates hideRunnable and shows the points view for VIP users or users with more than 0
     * points, hiding it otherwise, then refreshes the abbreviation row. If the sequel preview
     * popup is showing with a video, play state 4 resumes it in place, and any other state
     * releases and starts it again. In both cases the play button and progress updates restart,
     * and the controls visibility is flipped.
     */
    @Override
    public final void onResume() {
        final int VISIBLE = View.VISIBLE;
        super.onResume();

        hideRunnable = new androidx.appcompat.widget.a1_2(this, 12);

        boolean isVip = UserManage.isVip();
        int points = UserManage.getUserPoints();
        if (isVip) {
            binding.pointsView.setVisibility(VISIBLE);
        } else if (points > 0) {
            binding.pointsView.setVisibility(VISIBLE);
        } else {
            binding.pointsView.setVisibility(View.GONE);
        }
        refreshPointsVisibility();

        VideoSequelAdapter sequelAdapter = binding.personSelectWidget.sequelAdapter;
        BasePopupWindow popupWindow = sequelAdapter.popup;
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        PopSequelVideoPlay sequelPlayPopup = sequelAdapter.popup;
        BaseVideoView videoView = sequelPlayPopup.videoView;
        if (videoView == null) {
            return;
        }

        int currentPlayState = videoView.getCurrentPlayState();
        if (currentPlayState == 4) {
            sequelPlayPopup.videoView.resume();
            sequelPlayPopup.showPlayButton();
            sequelPlayPopup.startProgressUpdates();
            if (sequelPlayPopup.controlsVisible) {
                sequelPlayPopup.hideControls();
            } else {
                sequelPlayPopup.showControls();
            }
        } else {
            sequelPlayPopup.videoView.release();
            sequelPlayPopup.videoView.start();
            sequelPlayPopup.showPlayButton();
            sequelPlayPopup.startProgressUpdates();
            if (sequelPlayPopup.controlsVisible) {
                sequelPlayPopup.hideControls();
            } else {
                sequelPlayPopup.showControls();
            }
        }
    }

    /**
     * Stream callback, called once per chunk. A network error opens the retry popup for the chat
     * request with the same theme, and Failure stops here. Every other chunk is appended to
     * originalScript, even after a stop. Only while not stopped does it reach the screen through
     * ShowCommentPopTask, and the end chunk then sends the message that starts the onPrintFinished
     * loop.
     */
    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult result, String content,
                               String sessionId) {
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    QuataVikAnswerActivity activity = QuataVikAnswerActivity.this;
                    showRetryRemind(activity, RequestType.BaiduChat, activity.getGenerateTheme(), "");
                }
            });
            return;
        }
        dismissNetworkRemind();

        if (code == ResultCode.Failure.code) {
            return;
        }

        originalScript.append(content);
        if (isGenerating) {
            Logger2.debug("tracer 停止生成，终止监听");
            return;
        }
        if (result.is_end && !result.is_truncated) {
            Logger2.debug("tracer 正常结束，终止监听");
        }
        runOnUiThread(new ShowCommentPopTask(8, this, result));
        if (result.is_end) {
            uiHandler.sendEmptyMessage(4101859);
        }
    }

    /**
     * Toggles the parameter panel based on its current label. When the label reads 收起, the
     * sections hide, the arrow turns 180 degrees and CollapseScrollTask runs after 100 ms.
     * Otherwise the scroll position is saved, the sections show, the person widget receives the
     * current style and the abbreviation row is refreshed.
     */
    public final void toggleCaptionPanel() {
        if (binding.expandText.getText().toString().equals("收起")) {
            Logger2.info("键盘 执行收起");
            panelExpanded = true;
            binding.expandText.setText("展开");
            binding.captionSection.setVisibility(View.GONE);
            binding.abbreviationContainer.setVisibility(View.GONE);
            binding.pictureSizeSection.setVisibility(View.GONE);
            binding.expandArrow.setRotation(180);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.panelToggleContainer.getLayoutParams();
            binding.bellaRioSelectWidget.setVisibility(View.GONE);
            binding.videoStyleSection.setVisibility(View.GONE);
            binding.personSelectWidget.setVisibility(View.GONE);
            uiHandler.postDelayed(new CollapseScrollTask(this, 8), 100);
        } else {
            Logger2.info("键盘 执行展开");
            savedScrollY = binding.contentScrollView.getScrollY();
            panelExpanded = false;
            binding.expandArrow.setRotation(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.panelToggleContainer.getLayoutParams();
            binding.expandText.setText("收起");
            binding.pictureSizeSection.setVisibility(View.VISIBLE);
            binding.personSelectWidget.setVisibility(View.VISIBLE);
            binding.bellaRioSelectWidget.setVisibility(View.VISIBLE);
            binding.videoStyleSection.setVisibility(View.VISIBLE);
            binding.expandToggleLayout.setVisibility(View.VISIBLE);
            AiBoxPersonSelectWidget selectWidget = binding.personSelectWidget;
            String contentText = binding.scriptEditText.getText().toString();
            // Without a chosen style, the first entry of VideoStyleEnum's list is used, the same
            // default startTask sends.
            String videoStyleName = videoStyle == null ?
                ((VideoStyleEnum) VideoStyleEnum.getVideoStyleList().get(0)).getVideoStyle() + "" :
                videoStyle.videoStyle + "";
            VideoStyleEnum defaultStyle = videoStyle == null ? (VideoStyleEnum) VideoStyleEnum.getVideoStyleList().get(0) : videoStyle;
            selectWidget.updateVideoParams(defaultStyle.getSupportSelectCharacter(), contentText, videoStyleName);

            binding.captionSection.setVisibility(View.VISIBLE);
            refreshPointsVisibility();
        }
    }

    /**
     * Runs only when autoTaskFlag is set or the mode is not Auto. A count of zero hides the clear
     * button, and a non-zero count shows it outside Auto mode. Above the maximum the count turns
     * red: 3001 against 3000 shows a red 3001 followed by /3000.
     */
    public final void updateWordCount(String content) {
        int charCount = countChars(content);
        if (autoTaskFlag || fromType != MusicSourceType.Auto.id) {
            if (charCount == 0) {
                binding.clearButton.setVisibility(View.GONE);
            } else {
                if (fromType != MusicSourceType.Auto.id) {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }

            if (charCount > maxScriptLength) {
                binding.wordCountText.setText(Html.fromHtml("<font color='#FF0000'>" + charCount + "</font>/" + maxScriptLength));
            } else {
                binding.wordCountText.setText(charCount + "/" + maxScriptLength);
            }
        }
    }

    /**
     * Decides whether the abbreviation option applies, then requests two prices for the script,
     * abbreviated with flag 1 and full with flag 0; both answer in onBornVideoPointsNeeded.
     * Outside Custom mode the panel stays off.
     */
    public final void requestSimplifiedScript(String wayFrom) {
        String scriptContent = getScriptText();
        boolean isDefault = true;

        if (fromType == MusicSourceType.Custom.id) {
            isDefault = false;
        }

        final int charThreshold = 800;
        int charCount = countChars(scriptContent);

        if (isDefault) {
            showAbbreviationPanel = false;
        } else {
            // The panel needs more than 800 counted characters. Below 800 the full form is forced;
            // at 800 or more, the choice saved with the last task is restored when there is one.
            // So exactly 800 restores the saved choice while the panel stays off.
            showAbbreviationPanel = charCount > charThreshold;
            if (charCount < charThreshold) {
                isAbbreviation = false;
            } else {
                LastVideoSetEntity entity = lastVideoSet;
                if (entity != null) {
                    boolean state = entity.getIsAbbreviated() == 1;
                    isAbbreviation = state;
                    binding.abbreviatedCheckBox.setChecked(state);
                }
            }
        }
        debug.DebugLog.logWithValue("请求自由剧本简写生成使用的点数 wayFrom = ", wayFrom);
        // Old prices are cleared, so the popup and checkbox fall back to 0 until the new answers
        // arrive.
        pointsMap.clear();
        scriptContent = getScriptText();
        AiBoxPointsView pointsView = binding.pointsView;
        // pointsEnabled marks prices as loading, which blocks the start button. The count text
        // hides while the load image spins from 0 to 360 every 1000 ms and repeats without end.
        pointsView.pointsEnabled = true;
        pointsView.countText.setVisibility(View.GONE);
        ViewAnimationBuilder imageAnimator = new ViewAnimationBuilder();
        imageAnimator.init(pointsView.context);
        imageAnimator.target = pointsView.loadImage;
        imageAnimator.repeatCount = -1;
        imageAnimator.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(imageAnimator, 1000, new float[]{0.0F, 360.0F});
        imageAnimator.startAnimator(0);
        getPresenter().fetchBornVideoPointsNeeded(1, scriptContent, 1, this);

        Logger2.info("请求自由剧本原文生成使用的点数 wayFrom = " + wayFrom);
        scriptContent = getScriptText();

        getPresenter().fetchBornVideoPointsNeeded(1, scriptContent, 0, this);

    }

    /**
     * Starts video generation for a reported task ID. A fast repeat click, an ID missing from the
     * local task store, or no chosen background music or voice ends it early with the button
     * enabled again. The chosen settings are saved as JSON for next time, then the request is
     * sent, and StartTaskCallback receives the reply.
     */
    private void startTask(String taskId) {
        binding.startVideoButton.setEnabled(false);

        if (ClickUtils.isFastClick(binding.startVideoButton)) {
            binding.startVideoButton.setEnabled(true);
            return;
        }

        if (UserManage.getTaskEntity(taskId) == null) {
            AppInitializer.getCurrentActivity().runOnUiThread(new NetworkErrorToast());
            return;
        }

        String voiceTypeStr = String.valueOf(1);
        String musicSource = String.valueOf(1);

        BellaRioEntity selectedBgm = bgmWidget.getBgmEntity();
        BellaRioEntity selectedVoice = bgmWidget.getVoiceEntity();
        binding.startVideoButton.setEnabled(true);

        if (selectedBgm == null) {
            Toast.makeText(this, "请选择背景音", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedVoice == null) {
            Toast.makeText(this, "请选择配音", Toast.LENGTH_SHORT).show();
            return;
        }

        int videoStyleId;

        if (videoStyle == null) {
            videoStyleId = ((VideoStyleEnum) VideoStyleEnum.getVideoStyleList().get(0)).getVideoStyle();
        } else {
            videoStyleId = videoStyle.videoStyle;
        }

        int bgmId = selectedBgm.id;
        int voiceId = selectedVoice.id;
        String voiceEmotion = selectedVoice.speechEmotion;
        String voiceSpeed = selectedVoice.speechSpeed;
        String voicePitch = selectedVoice.speechPitch;
        boolean abbreviatedMode = isAbbreviation;

        // 保存上次提交任务时空状态下用户做出的一些选择的内容
        PopCaptionConfig popup = captionConfigPopup;
        // Caption settings come from the popup only if it was opened at some point; otherwise the
        // values restored in initViews are used.
        if (popup != null) {
            // 设置字幕
            subtitlePosition = popup.position;
            subtitleSize = popup.fontSize;
            // 字幕配置文案
            captionConfig = popup.describeCaption();
            captionStyle = captionConfigPopup.currentStyle();
        }

        String localPersonData = binding.personSelectWidget.getLocalPersonData();

        // The saved settings are read fresh, or started empty, so any field not set here keeps its
        // stored value.
        LastVideoSetEntity lastTaskSet = UserManage.jsonHelper.fromJson(SpConfig.getLastVideoTaskSet(), LastVideoSetEntity.class);

        if (lastTaskSet == null) {
            lastTaskSet = new LastVideoSetEntity();
        }
        //        设置默认字幕
        lastTaskSet.captionStyleId = captionStyle.styleId;
        lastTaskSet.captionConfigContent = captionConfig;
        lastTaskSet.fontColor = captionStyle.innerColor;
        lastTaskSet.borderColor = captionStyle.outColor;

        lastTaskSet.setIsAbbreviated(abbreviatedMode ? 1 : 0);
        lastTaskSet.setSubtitlePosition(subtitlePosition);
        lastTaskSet.setSubtitleSize(subtitleSize);
        lastTaskSet.setVideoSize(pictureSize.videoSizeId);
        lastTaskSet.setVideoStyle(videoStyleId);
        lastTaskSet.setBgmId(bgmId);
        lastTaskSet.voiceId = voiceId;

        JsonParser jsonParser = new JsonParser();
        String lastTaskSetJson = jsonParser.toJson(lastTaskSet);
        Logger2.info("开始任务的参数 JSON 数据 = " + lastTaskSetJson);

        SpConfig.setLastVideoTaskSet(lastTaskSetJson);
        Logger2.info("字幕配置文案 = " + captionConfig);
        // With no caption, position 200 and size -1 go only into the request; the saved settings
        // already hold the user's values.
        if (captionConfig.equals(CaptionStyle.NO_CAPTION.styleName)) {
            subtitlePosition = 200;
            subtitleSize = -1;
        }

        // A voice without a speed is sent with speed "1".
        String finalVoiceSpeed = voiceSpeed == null ? String.valueOf(1) : voiceSpeed;

        SpConfig.setLastVideoTaskSet(jsonParser.toJson(lastTaskSet));
        // Task IDs of any sequel videos chosen in the person widget go with the request.
        String continueTaskIds = binding.personSelectWidget.getSequelVideoTaskIds();
        Logger2.debug("tracer continueCharactersTaskIds=" + continueTaskIds);
        DataService.startTask(String.valueOf(bgmId),
            abbreviatedMode ? 1 : 0,
            voiceEmotion,
            voicePitch,
            finalVoiceSpeed,
            subtitlePosition,
            subtitleSize,
            captionStyle.innerColor,
            captionStyle.outColor,
            taskId,
            String.valueOf(voiceId),
            String.valueOf(pictureSize.videoSizeId),
            videoStyle == null ? "" + ((VideoStyleEnum) VideoStyleEnum.getVideoStyleList().get(0)).getVideoStyle() :
                videoStyle.videoStyle + "",
            localPersonData,
            continueTaskIds,
            new StartTaskCallback(this, taskId));
    }

    /**
     * Prompt for a new generation. In Auto mode it is the stored task's theme, so taskEntity must
     * be set; every other mode uses the same fixed prompt.
     */
    public final String getGenerateTheme() {
        if (fromType == MusicSourceType.Auto.id) {
            return taskEntity.scriptTheme;
        } else if (fromType == MusicSourceType.History.id) {
            return "生成一段随机小说";
        }
        return "生成一段随机小说";
    }

    /**
     * Counts characters other than newline and space, so "ab cd" and "ab\ncd" both count 4. Tabs
     * and carriage returns still count.
     */
    public final int countChars(String text) {
        return text.replaceAll("\n", "").replaceAll(" ", "").length();
    }

    /**
     * Empty or null text gives "". Text longer than 50 characters is cut to the first 50 before
     * newlines are removed, so 60 characters with 2 newlines among the first 50 give 48.
     */
    public final String truncateTheme(String text) {
        if (TextUtils.isEmpty(text)) return "";
        if (text.length() > 50) {
            return text.substring(0, 50).replaceAll("\n", "");
        }
        return text.replaceAll("\n", "");
    }

    /**
     * Does nothing if FuncPermChecker.checkFuncUsable returns true. Otherwise it clears the stop
     * flag, restores the terminate button, empties the editor and originalScript, shows loading,
     * sends request 2 with the current theme and records the use.
     */
    public final void restartGeneration() {
        Context context = new WeakReference<>(this).get();
        if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdB)) {
            return;
        }

        isGenerating = false;
        binding.answerActionsLayout.setVisibility(View.GONE);
        binding.terminateIcon.setImageResource(R.mipmap.ai_script_shutdown);
        binding.terminateText.setText("终止生成");
        scriptInput.setText("");
        setPrintingEnabled(false);
        showLoading();
        originalScript = new StringBuilder();

        String topic = getGenerateTheme();
        AiBornFunctionManage.getInstance().requestBornFunction(2, topic, false, this);

        UserManage.recordFuncUse(UserManage.behaviorFuncIdB);
    }

    /**
     * Posts to the UI thread, so stream and handler callbacks can call it.
     */
    public final void setPrintingEnabled(boolean enabled) {
        runOnUiThread(new QuataVikAnswerUiRunnable(this, enabled));
    }

    /**
     * Checks whether printing has finished. While it has not, printing is disabled and the check
     * runs again through uiHandler after 1000 ms; any queued copy is removed first, so only one
     * check is pending. Once printing has finished, text with illegal wording posts a UI task and
     * goes no further. Clean text re-enables editing, scrolls, asks for music once and prices the
     * full script.
     */
    public final void onPrintFinished() {
        if (scriptInput.printFinished) {
            if (UserManage.containsIllegalWording(scriptInput.getText().toString())) {
                runOnUiThread(new androidx.appcompat.widget.u0_2(this, 7));
                scriptInput.finishPrint();
            } else {
                setPrintingEnabled(true);
                scriptInput.finishPrint();
                Logger2.debug("tracer fullScroll");

                runOnUiThread(new androidx.appcompat.widget.v0_2(this, 12));
                loadBgmRecommendation();

                String wayFrom = "printFinish";

                requestOriginalScript(wayFrom);
            }
        } else {
            setPrintingEnabled(false);
            uiHandler.removeMessages(4101859);
            uiHandler.sendEmptyMessageDelayed(4101859, 1000);
        }
    }

    /**
     * Asks for music recommendations at most until a result has arrived. The bgm widget swaps its
     * groups before the empty-text check, so an empty script leaves them swapped with no request
     * sent. The script is encoded with AppUtils.encodeText and the request is subscribed with a
     * RecommendBellaRioObserver that holds this activity.
     */
    public final void loadBgmRecommendation() {
        if (bgmRecommended) {
            return;
        }

        bgmWidget.visibleGroup.setVisibility(View.GONE);
        bgmWidget.hiddenGroup.setVisibility(View.VISIBLE);

        String scriptContent = scriptInput.getText().toString();
        BasePresenter presenter = getPresenter();

        if (scriptContent.length() == 0) {
            return;
        }

        String session = AttributionHelper.getSession();
        String cmd = "deepai";
        int voiceType = 0;
        String taskDef = AppUtils.encodeText(scriptContent);
        Observable observable =
            DataService.Companion.getInstanceDebug().getRecommendBellaRio(session, cmd, voiceType, taskDef);
        RecommendBellaRioObserver observer = new RecommendBellaRioObserver(this);
        presenter.subscribeObservable(observable, observer);
    }

    /**
     * Prices only the full script, flag 0, using mode 0; the Custom path uses mode 1 and asks for
     * both forms.
     */
    public final void requestOriginalScript(String wayFrom) {
        Logger2.info("请求 AI剧本 原文生成使用的点数 wayFrom = " + wayFrom);
        String scriptContent = getScriptText();

        BasePresenter presenter = getPresenter();
        presenter.fetchBornVideoPointsNeeded(0, scriptContent, 0, this);
    }

    /**
     * Never returns null; an absent Editable gives "".
     */
    public final String getScriptText() {
        Editable text = scriptInput.getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }

    /**
     * The abbreviation row shows only for a VIP user with the panel on, at least 800 counted
     * characters, the button allowed by the server and the sections shown. If every condition
     * holds except that the sections are hidden, the row keeps its current visibility. Below 800
     * the full form is also forced, and the surcharge label hides whenever the panel is off.
     */
    public final void refreshPointsVisibility() {
        //        点数也会重复刷新，判断是显示还是隐藏
        if (UserManage.isVip()) {
            if (showAbbreviationPanel) {
                if (countChars(getScriptText()) < 800) {
                    isAbbreviation = false;
                    binding.abbreviationContainer.setVisibility(View.GONE);
                } else {
                    if (showAbbreviationButton) {
                        if (!panelExpanded) {
                            binding.abbreviationContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.abbreviationContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.abbreviationContainer.setVisibility(View.GONE);
            }
        } else {
            binding.abbreviationContainer.setVisibility(View.GONE);
        }

        if (!showAbbreviationPanel) {
            binding.deductPointsText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given cost, then sets the surcharge label: it is visible only with the panel on,
     * the full form chosen and at least 800 counted characters. Below 800 the full form is also
     * forced.
     */
    public final void updatePointsDisplay(int pointsValue) {
        binding.pointsView.setPointsCount(pointsValue);

        if (showAbbreviationPanel) {
            if (isAbbreviation) {
                binding.deductPointsText.setVisibility(View.GONE);
            } else {
                binding.deductPointsText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.deductPointsText.setVisibility(View.GONE);
        }

        if (countChars(scriptInput.getText().toString()) < 800) {
            isAbbreviation = false;
            binding.deductPointsText.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called from any thread; the dismiss itself is posted to the UI thread, and only when
     * the popup is showing.
     */
    public final void dismissNetworkRemind() {
        PopNetworkRemind networkRemindPopup = this.networkRemindPopup;
        if (networkRemindPopup != null && networkRemindPopup.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    QuataVikAnswerActivity.this.networkRemindPopup.dismiss();
                }
            });
        }
    }

    /**
     * One network popup is reused per activity. While it is showing, a further failure is only
     * logged and the existing retry target is kept. Otherwise a NetworkRetryListener for this
     * scene, text and parameter is set and the popup opens; callers post this call with
     * runOnUiThread.
     */
    public static void showRetryRemind(QuataVikAnswerActivity activity, RequestType RetryScene, String s, Object defineParam) {
        activity.networkRemindShown = false;

        if (activity.networkRemindPopup != null && activity.networkRemindPopup.isShowing()) {
            Logger2.debug("tracer ----又失败了----");
            return;
        }

        if (activity.networkRemindPopup == null) {
            activity.networkRemindPopup = new PopNetworkRemind(activity);
        }

        activity.networkRemindPopup.listener = new NetworkRetryListener(activity, RetryScene, s, defineParam);

        activity.networkRemindPopup.showPopupWindow();
    }

    /**
     * Entry from the history list; initViews passes the task ID to VideoManage.queryTaskDetail.
     */
    public static void startFromHistory(Activity context, String taskId) {
        Logger2.debug("tracer script_intentToHistory");
        Intent intent = new Intent(context, QuataVikAnswerActivity.class);
        intent.putExtra("taskID", taskId);
        intent.putExtra("fromType", MusicSourceType.History.id);
        context.startActivity(intent);
    }

    /**
     * Builds the task-report JSON and sends it, with this activity as the callback and defineParam
     * passed along for onReportTaskResult. Auto gives id 2 and flag 0, Custom gives id 1 and flag
     * 1, and History gives id 2 and flag 0. Only Auto sends the task ID, feedbackState goes as the
     * style, and without a task the keywords are empty and the type is "0".
     */
    public final void submitTask(int viewModeid, String title, String content, String defineParam) {
        int id = 2;
        if (fromType != MusicSourceType.Auto.id) {
            if (fromType == MusicSourceType.Custom.id) {
                id = 1;
            } else if (fromType == MusicSourceType.History.id) {
                id = 2;
            }
        }
        String modelParam = this.defineParam;
        String videoParams = taskEntity == null ? "" : taskEntity.scriptMainKeywords;
        int defineStyle = feedbackState;
        String modelStyle = "";
        if (fromType == MusicSourceType.Auto.id && taskEntity != null) {
            modelStyle = taskEntity.taskID;
        }
        String videoStyle = taskEntity == null ? "0" : (taskEntity.videoTypeId + "");
        int fromType1 = fromType;
        int i = 0;
        if (fromType1 != MusicSourceType.Auto.id) {
            if (fromType1 == MusicSourceType.Custom.id) {
                i = 1;
            } else if (fromType1 == MusicSourceType.History.id) {
                i = 0;
            }
        }

        String json = AttributionHelper.buildReportTaskJson(title, content, viewModeid,
            id, modelParam, videoParams, defineStyle,
            modelStyle, videoStyle, i);
        getPresenter();
        BasePresenter.reportTaskData(this, defineParam.toString(), json.toString());
    }

    /**
     * On a style tap, marks the position, stores the style and updates the person widget with the
     * style's character support, the script and the style id.
     */
    @Override
    public final void onItemChildClick(BaseViewHolder helper, View view, Object data,
                                 int position) {
        VideoStyleEnum videoStyleEnum = (VideoStyleEnum) data;
        videoStyleAdapter.selectedPosition = position;
        videoStyleAdapter.notifyDataSetChangedOnMain();
        this.videoStyle = videoStyleEnum;
        AiBoxPersonSelectWidget selectWidget = binding.personSelectWidget;
        String contentText = binding.scriptEditText.getText().toString();
        String videoStyleName = videoStyle.videoStyle + "";
        selectWidget.updateVideoParams(videoStyle.getSupportSelectCharacter(), contentText, videoStyleName);
    }

    /**
     * On a size tap, marks the entry and stores it for startTask and the caption preview.
     */
    @Override
    public final void onItemClick(BaseViewHolder helper, Object data, int position) {
        PictureSizeEntity item = (PictureSizeEntity) data;
        pictureSizeAdapter.selectedIndex = position;
        pictureSizeAdapter.notifyDataSetChangedOnMain();
        pictureSize = item;
    }
}
