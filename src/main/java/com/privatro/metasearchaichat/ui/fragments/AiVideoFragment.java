/*
 * Screen where the user writes or generates a story summary and passes it on to
 * QuataVikAnswerActivity. Picking an inspiration builds a prompt from an incantation template and
 * requests generated text through AiBornFunctionManage. The text streams back through
 * onStreamResult into responseBuffer, while PrintEndChecker polls the print widget and re-enables
 * the continue button when printing ends. The continue button either prints a random theme into
 * the input or validates the input and reports it as a task, with an audit first unless the text
 * matches generated or chosen text. A successful report stores a TaskEntity and opens the answer
 * screen, and network failures open one shared retry popup that replays the failed request.
 * initData must run before initViews, because it creates mainHandler, ideaAdapter and
 * inputEditText.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.baselib.entities.IncantationBean;
import com.privatro.baselib.entities.InspirationBean;
import com.privatro.baselib.entities.TaskEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.InspirationAdapter;
import com.privatro.metasearchaichat.adapters.VideoFragmentPagerAdapter;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.AiBoxIdeaBaseWidget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import app.callbacks.ActionRunnable;
import actions.StreamResultAction;
import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import bindings.AiVideoFragmentBinding;
import app.download.StatusReporter;
import app.download.StreamCallback;
import callbacks.VisibilityCallback;
import enums.ButtonLabel;
import types.MusicSourceType;
import enums.RequestType;
import app.aitool.model.ResultCode;
import model.IdeaTheme;
import app.util.ActivityContextHelper;
import helpers.EventBusHelper;
import json.JsonParser;
import logging.Logger2;
import razerdp.basepopup.BasePopupWindow;
import app.util.DelayedAction;
import app.aichat.ui.SaveToGalleryTask;
import click.ClickUtils;
import views.ViewFinder;

public class AiVideoFragment extends BaseBindFragment<BasePresenter>
        implements Contact.InspirationListDataView, app.download.IdeaCallback,
        View.OnFocusChangeListener, CustomerServiceHelper.GuideCallback,
        Contact.IdeaHintScrollCallBack, StreamCallback, Contact.ReportTaskDataView, VisibilityCallback {

    /**
     * Last prompt built by buildIncantation. reportTaskRequest embeds it in the task JSON, and a
     * network failure of the streaming request resends exactly this text, so it must still hold
     * the current request's prompt.
     */
    public String incantationText = "";

    /**
     * Created in initData. Its bean field holds the inspiration last passed to startThemePrint,
     * and that bean's id becomes the report's id field and the stored task's video type id (0 when
     * no bean is set).
     */
    public InspirationAdapter ideaAdapter;

    /**
     * Stays null until onInspirationListResult parses a response. While it is null, onResume and a
     * hot-button tap request the list again instead of using it.
     */
    public List<InspirationBean> inspirationList;

    /**
     * Filled from the taskId field of a successful report response and put into the intent for the
     * answer screen.
     */
    public String taskId = "";

    /**
     * Main-looper handler created in initData. It carries the PrintEndChecker polls, the
     * five-second hint timer and the delayed panel toggle, and onPause can clear all of them at
     * once.
     */
    public Handler mainHandler;

    public AiBoxPrinterEditText inputEditText;

    /**
     * Prepares the input for a newly generated theme. It disables continue until printing ends,
     * rearms the printer and restarts the single PrintEndChecker loop before the request is sent.
     */
    public final void startThemePrint(InspirationBean inspirationBean) {
        binding.continueButton.setEnabled(false);

        themePrinting = true;

        inputEditText.resetPrint();
        inputEditText.printFinished = false;
        // Removing before posting keeps just one checker loop alive when a new theme is picked
        // while an earlier loop is still polling.
        mainHandler.removeCallbacks(printEndChecker);
        mainHandler.post(printEndChecker);
        // The picked bean is read later by reportTaskRequest and onReportTaskResult for the task's
        // id and video type id.
        ideaAdapter.bean = inspirationBean;

        // Streaming chunks append here, so the buffer starts empty for each new request. The
        // continue path compares the input with it to decide whether the text skips the audit.
        responseBuffer = new StringBuilder();

        showLoading();
    }

    /**
     * Builds the task JSON from the picked inspiration's id, sent as text and 0 when none is set,
     * plus the last prompt, and sends it. The msg argument comes back as cmd in
     * onReportTaskResult, where "toNext" opens the answer screen.
     */
    public final void reportTaskRequest(String title, String text, int defaultFlag, String msg) {
        InspirationBean ideaBean = ideaAdapter.bean;
        int un = 0;
        if (null != ideaBean) {
            un = ideaBean.getId();
        }
        String aiTaskJson = AttributionHelper
                .buildReportTaskJson(title, text, defaultFlag, 1,
                        "", incantationText, 0,
                        "", un + "", 0);
        getPresenter().reportTaskData(AiVideoFragment.this, msg, aiTaskJson);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.e("devmeng AI视频 Fragment onPause");
        // Pending handler work is dropped only after printing has both started and finished. An
        // unfinished print keeps its checker polling while the page is paused.
        if (inputEditText.printStarted) {
            if (inputEditText.printFinished) {
                // A null token removes every callback and message on this handler. That includes
                // queued PrintEndChecker runs, the hint timer and a delayed panel toggle.
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public FunnelReporter eventTracker;

    // 当前选中的话题文案内容
    public String selectedTheme;
    // 剧本帮写打印中
    public boolean scriptPrinting;
    // 灵感话题打印中
    public boolean themePrinting;

    public PrintCallback printCallback;
    public StringBuilder responseBuffer = new StringBuilder();
    public PrintEndChecker printEndChecker;

    /**
     * When true, the continue button in submit mode goes straight to sendCustomScript, which
     * applies only the length check.
     */
    public boolean customMode;

    public ImageView arrowIcon;

    public AiBoxIdeaBaseWidget ideaWidget;

    public View ideaToggleView;

    /**
     * Result callback handed to the text audit in the continue path. It is created in initData.
     */
    public ContentCheckCallback warnCheckCallback;

    @Override
    @NotNull
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    public TextView hotButton;
    public TextView expandView;
    /**
     * True while the idea widget is hidden and the expand view is shown. Only toggleIdeaPanel
     * flips it, and the hot-button path forces it to false beforehand.
     */
    public boolean panelExpanded;

    public AiVideoFragmentBinding binding;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.ai_video_fragment, parent, false);
        int id = R.id.idea_widget;
        AiBoxIdeaBaseWidget ideaWidget = (AiBoxIdeaBaseWidget) ViewFinder.findViewById(id, rootView);
        if (ideaWidget != null) {
            id = R.id.ideaBoard;
            if (ViewFinder.findViewById(id, rootView) != null) {
                id = R.id.inputBoard;
                ConstraintLayout inputBoard = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
                if (inputBoard != null) {
                    id = R.id.inputIcons;
                    if (ViewFinder.findViewById(id, rootView) != null) {
                        id = R.id.inputEditText;
                        AiBoxPrinterEditText inputEditText = (AiBoxPrinterEditText) ViewFinder.findViewById(id, rootView);
                        if (inputEditText != null) {
                            id = R.id.hintGroup;
                            Group hintGroup = (Group) ViewFinder.findViewById(id, rootView);
                            if (hintGroup != null) {
                                id = R.id.arrow_icon;
                                ImageView arrowIcon = (ImageView) ViewFinder.findViewById(id, rootView);
                                if (arrowIcon != null) {
                                    id = R.id.scrollHintAnim;
                                    LottieAnimationView scrollHintAnim = (LottieAnimationView) ViewFinder.findViewById(id, rootView);
                                    if (scrollHintAnim != null) {
                                        id = R.id.clear_layout;
                                        LinearLayout clearLayout = (LinearLayout) ViewFinder.findViewById(id, rootView);
                                        if (clearLayout != null) {
                                            // The root view is cast to ConstraintLayout without a
                                            // check and is passed twice to the binding
                                            // constructor.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            id = R.id.guide_text;
                                            if (ViewFinder.findViewById(id, rootView) != null) {
                                                id = R.id.continue_button;
                                                TextView continueButton = (TextView) ViewFinder.findViewById(id, rootView);
                                                if (continueButton != null) {
                                                    id = R.id.sendButton;
                                                    TextView sendButton = (TextView) ViewFinder.findViewById(id, rootView);
                                                    if (sendButton != null) {
                                                        id = R.id.counterText;
                                                        TextView counterText = (TextView) ViewFinder.findViewById(id, rootView);
                                                        if (counterText != null) {
                                                            id = R.id.tipText;
                                                            TextView tipText = (TextView) ViewFinder.findViewById(id, rootView);
                                                            if (tipText != null) {
                                                                id = R.id.word_count_text;
                                                                if (ViewFinder.findViewById(id, rootView) != null) {
                                                                    id = R.id.expandView;
                                                                    TextView expandView = (TextView) ViewFinder.findViewById(id, rootView);
                                                                    if (expandView != null) {
                                                                        id = R.id.hotButton;
                                                                        TextView hotButton = (TextView) ViewFinder.findViewById(id, rootView);
                                                                        if (hotButton != null) {
                                                                            id = R.id.textView2;
                                                                            if (ViewFinder.findViewById(id, rootView) != null) {
                                                                                id = R.id.ideaToggleView;
                                                                                View ideaToggleView = ViewFinder.findViewById(id, rootView);
                                                                                if (ideaToggleView != null) {
                                                                                    id = R.id.textView00;
                                                                                    if (ViewFinder.findViewById(id, rootView) != null) {
                                                                                        id = R.id.spacerView;
                                                                                        View spacerView = ViewFinder.findViewById(id, rootView);
                                                                                        if (spacerView != null) {
                                                                                            binding = new AiVideoFragmentBinding(rootLayout, ideaWidget, inputBoard, inputEditText, hintGroup, arrowIcon, scrollHintAnim, clearLayout, rootLayout, continueButton, sendButton, counterText, tipText, expandView, hotButton, ideaToggleView, spacerView);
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
                }
            }
        }
        // Reached only when one of the lookups above returned null. The resource name of the id
        // that failed is added to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initViews() {
        // Relies on inputEditText and ideaAdapter, which initData assigns, so initData has to run
        // before this method.
        EventBusHelper.register(this);
        //初始化设置
        inputEditText.setEnabled(true);
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        //初始化列表
        ideaAdapter.itemClickListener = new InspirationClickListener(this);
        // Requests incantations for this id list with no callback. Later code reads ids 19 and 2
        // through UserManage.getIncantation.
        getPresenter().fetchIncantation("19,2,34,41,42,43,46,48,49,57,58,68,131,153,170", null);

    }

    @Override
    public final void releaseResources() {
        // Cancels a hint timer still pending from onVisibilityChanged.
        mainHandler.removeCallbacks(hideHintRunnable);
    }

    @Override
    public final void initData() {
        AiVideoFragmentBinding binding = this.binding;
        arrowIcon = binding.arrowIcon;
        ideaToggleView = binding.ideaToggleView;
        ideaWidget = binding.ideaWidget;
        inputEditText = binding.inputEditText;

        expandView = binding.expandView;
        hotButton = binding.hotButton;

        expandView.setOnClickListener(this);

        // Created here rather than at construction. Every method that posts to mainHandler
        // therefore has to run after initData.
        mainHandler = new Handler(Looper.getMainLooper());
        printEndChecker = new PrintEndChecker(this);

        eventTracker = FunnelReporter.getInstance();
        // Reports step 2 of both funnels when the page is set up. The continue button later
        // reports step 3 in theme mode and step 4 when submitting, and the send button reports
        // step 4.
        eventTracker
                .reportFunnelStep(
                        2,
                        FunnelReporter.funnelId1812
                );
        eventTracker
                .reportFunnelStep(
                        2,
                        FunnelReporter.funnelId1813
                );

        //初始化列表
        ideaAdapter = new InspirationAdapter(fragmentActivity);

        ideaWidget.setPresenter(getPresenter());
        ideaWidget.fragmentManager = getChildFragmentManager();
        ideaWidget.lifecycle = getLifecycle();

        // Small-screen example: 1080x1920 qualifies and caps the input area at dp_260. 1440x2560
        // does not qualify, and neither does 1080x2340, because both bounds must hold.
        DisplayMetrics metrics = AppInitializer.appContext.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // 小屏设备限制输入区域的最大高度
        boolean configMdpi = screenWidth <= 1080 && screenHeight <= 1920;
        if (configMdpi) {
            int maxHeight = (int) AppInitializer.getAppContext().getResources().getDimension(R.dimen.dp_260);
            this.binding.contentLayout.setMaxHeight(maxHeight);
        }

        // onScroll sets this flag after the first swipe and saves it. The hint animation therefore
        // shows until the user has scrolled once and stays hidden afterwards.
        boolean scrollHint = UserManage.getUserBean().hideScrollHintImg;
        if (scrollHint) {
            this.binding.scrollHintAnim.setVisibility(View.GONE);
        } else {
            this.binding.scrollHintAnim.setVisibility(View.VISIBLE);
        }
        this.binding.sendButton.setOnClickListener(this);
        hotButton.setOnClickListener(this);
        ideaToggleView.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        inputEditText.setOnFocusChangeListener(this);
        this.binding.continueButton.setOnClickListener(this);
        this.binding.clearLayout.setOnClickListener(this);
        // Assigns this fragment to the singleton's callback field, replacing any listener set
        // there earlier.
        CustomerServiceHelper.getInstance().callbackListener = this;

        // The counter starts at zero of the medium limit; with a limit of 500 it would read
        // "0/500".
        this.binding.counterText.setText(String.valueOf(0).concat("/").concat(String.valueOf(UserManage.mediumTextLimit)));

        //文本内容监听
        InputTextWatcher textWatcher = new InputTextWatcher(this);
        this.binding.inputEditText.addTextChangedListener(textWatcher);

        warnCheckCallback = new ContentCheckCallback(this);

        //用于检测键盘弹出和隐藏
        ConstraintLayout rootLayout = this.binding.rootLayout;
        View spacerView = this.binding.spacerView;
        // The listener is registered on each initData call and fires on every layout pass of the
        // root. The spacer view is handed to it along with the root.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootLayout, spacerView));
        responseBuffer = new StringBuilder();
        // Touching the background hides the keyboard. Returning false lets the touch go on to the
        // views' own handlers.
        this.binding.touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(AiVideoFragment.this.binding.inputEditText);
                return false;
            }
        });
    }

    /**
     * 提示信息
     */
    public final Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            // hintVisible is cleared only if the input is still empty when the five-second timer
            // fires. Typed text leaves the flag set.
            if (hintVisible) {
                String currentText = binding.inputEditText.getText().toString();
                if (TextUtils.isEmpty(currentText)) {
                    hintVisible = false;
                }
            }
        }
    };

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

    }

    public PopNetworkRemind networkRemindPopup;

    /**
     * 是否正在重试中
     */
    public boolean networkRetrying;


    /**
     * The dismissal is posted to the UI thread, because the stream and report callbacks call this
     * method outside their own runOnUiThread blocks.
     */
    public final void dismissNetworkRemind() {
        BasePopupWindow popup = networkRemindPopup;
        if (popup != null && popup.isShowing()) {
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    networkRemindPopup.dismiss();
                }
            });
        }
    }

    /**
     * When panelExpanded becomes true, the idea widget is hidden, the expand view is shown and the
     * arrow is set to 0 degrees. When it becomes false, the widget returns with the arrow at 180
     * degrees, and the scroll hint returns unless the user has already dismissed it.
     */
    public final void toggleIdeaPanel() {
        panelExpanded = !panelExpanded;
        if (panelExpanded) {
            ideaWidget.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
            arrowIcon.setRotation(0);
            binding.scrollHintAnim.setVisibility(View.GONE);
        } else {
            ideaWidget.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
            arrowIcon.setRotation(180);
            boolean scrollHint = UserManage.getUserBean().hideScrollHintImg;
            if (!scrollHint) {
                binding.scrollHintAnim.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == hotButton) {
            // When this UserManage check holds, the tap opens login with the isHwGetAiAnswer extra
            // instead of generating an inspiration.
            if (UserManage.isHuaweiAndNotFirst()){
                Intent intent = new Intent(fragmentActivity, LoginActivity.class);
                intent.putExtra("isHwGetAiAnswer", true);
                startActivity(intent);
                return;
            }
            // Generated text replaces what is in the input, so non-empty input needs the user's
            // confirmation first.
            if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                DialogUtils.showReminder(
                        (Context) ActivityContextHelper.requireNonNull(fragmentActivity),
                        "将要为您生成随机灵感，输入框中的内容将会消失。是否继续？",
                        "是",
                        "否",
                        false,
                        new DialogUtils.ProtocolListener() {
                            @Override
                            public void onResult(boolean confirmed) {
                                if (confirmed) {
                                    // Forcing false means the toggleIdeaPanel call inside
                                    // postBornTheme ends with panelExpanded true. The idea widget
                                    // is therefore hidden whatever its earlier state.
                                    panelExpanded = false;
                                    selectInspiration(view, hotButton.getText().toString());
                                }
                            }
                        });
                return;
            }
            panelExpanded = false;
            selectInspiration(view, hotButton.getText().toString());
        } else {
            if (view == binding.sendButton) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // In the isTiaoshiChannel case, send and continue skip every check. They open the
                // answer screen in custom mode, but only after a test script has been stored.
                if (UserManage.isTiaoshiChannel()) {
                    if (TextUtils.isEmpty(UserManage.getUserBean().aiVideoFuncTestScript)) {
                        Toast.makeText(fragmentActivity, "请先初始化调试使用的剧本", Toast.LENGTH_SHORT).show();
                    } else {
                        Activity context = fragmentActivity;
                        Logger2.e("wdc script_intentToCustom");
                        Intent intent = new Intent(context, QuataVikAnswerActivity.class);
                        intent.putExtra("fromType", MusicSourceType.Custom.id);
                        context.startActivity(intent);
                    }
                    return;
                }
                eventTracker
                        .reportFunnelStep(
                                4,
                                FunnelReporter.funnelId1812
                        );
                eventTracker
                        .reportFunnelStep(
                                4,
                                FunnelReporter.funnelId1813
                        );
                UserManage.isVip();
                sendCustomScript();
            } else {
                if (view == binding.continueButton) {
                    if (ClickUtils.isFastClick(view)) {
                        return;
                    }
                    if (UserManage.isTiaoshiChannel()) {
                        if (TextUtils.isEmpty(UserManage.getUserBean().aiVideoFuncTestScript)) {
                            Toast.makeText(fragmentActivity, "请先初始化调试使用的剧本", Toast.LENGTH_SHORT).show();
                        } else {
                            Activity context = fragmentActivity;
                            Logger2.e("wdc script_intentToCustom");
                            Intent intent = new Intent(context, QuataVikAnswerActivity.class);
                            intent.putExtra("fromType", MusicSourceType.Custom.id);
                            context.startActivity(intent);
                        }
                        return;
                    }
                    // The button's label picks the mode. With the Continue label it prints a
                    // random theme into the input; with any other label it submits the current
                    // input.
                    String content = binding.continueButton.getText().toString();
                    String continueName = ButtonLabel.Continue.name;
                    if (content.equals(continueName)) {
                        eventTracker
                                .reportFunnelStep(
                                        3,
                                        FunnelReporter.funnelId1812
                                );
                        eventTracker
                                .reportFunnelStep(
                                        3,
                                        FunnelReporter.funnelId1813
                                );
                        UserManage.isVip();
                        // Themes from extraList are preferred. Otherwise one is drawn from all
                        // IdeaTheme lists, and that combined list must be non-empty or nextInt
                        // throws.
                        int size = UserManage.extraList.size();
                        if (size > 0) {
                            Random random = new Random();
                            AiBoxIdeaThemeEntity entity = (AiBoxIdeaThemeEntity) UserManage.extraList.get(random.nextInt(size));
                            selectedTheme = entity.content;
                        } else {
                            List<AiBoxIdeaThemeEntity> dataList = new ArrayList<AiBoxIdeaThemeEntity>();
                            IdeaTheme[] themeTypes = IdeaTheme.values();
                            for (IdeaTheme type : themeTypes) {
                                String typeId = type.theme;
                                List<AiBoxIdeaThemeEntity> ideaList = UserManage.getIdeaThemes(typeId);
                                dataList.addAll(ideaList);
                            }
                            size = dataList.size();
                            Random random = new Random();
                            AiBoxIdeaThemeEntity entity = dataList.get(random.nextInt(size));
                            selectedTheme = entity.content;
                        }
                        // The button stays disabled until this print's onPrintEnd, so a second
                        // theme cannot start while one is still printing.
                        binding.continueButton.setEnabled(false);
                        scriptPrinting = true;
                        inputEditText.setTextNeedPrint(selectedTheme);
                        // Installed for each theme print. When the text is complete, it clears
                        // scriptPrinting, shows the clear button and re-enables continue.
                        inputEditText.setOnPrintCallback(
                                new AiBoxPrinterEditText.PrintListener() {
                                    @Override
                                    public void onPrintEnd() {
                                        scriptPrinting = false;
                                        binding.clearLayout.setVisibility(View.VISIBLE);
                                        binding.continueButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onPrintStart() {

                                    }
                                }
                        );
                        inputEditText.startPrint();
                    } else {
                        eventTracker
                                .reportFunnelStep(
                                        4,
                                        FunnelReporter.funnelId1812
                                );
                        eventTracker
                                .reportFunnelStep(
                                        4,
                                        FunnelReporter.funnelId1813
                                );
                        UserManage.isVip();
                        if (customMode) {
                            sendCustomScript();
                        } else {
                            // The limit is checked against countCharacters, which ignores spaces
                            // and newlines.
                            int actual = countCharacters(inputEditText.getText().toString());
                            boolean overError = actual > UserManage.mediumTextLimit;
                            if (overError) {
                                Toast.makeText(fragmentActivity, new StringBuilder("字数不能超过").append(UserManage.mediumTextLimit).append("字哦").toString(), Toast.LENGTH_SHORT).show();
                            } else {
                                boolean error = false;
                                AppUtils.hideKeyboard(binding.inputEditText);
                                String text = binding.inputEditText.getText().toString();
                                int longIndex = UserManage.mediumTextLimit + 1;
                                // Because the count above ignores spaces and newlines, the raw
                                // text can still be longer than the limit here, and it is
                                // shortened in place.
                                if (!TextUtils.isEmpty(text) && text.length() > UserManage.mediumTextLimit) {
                                    text = text.substring(0, longIndex);
                                    binding.inputEditText.setText(text);
                                }
                                // Whitespace-only input is refused and focus goes back to the
                                // field.
                                if (text.trim().isEmpty()) {
                                    Toast.makeText(fragmentActivity, "请输入故事概要", Toast.LENGTH_SHORT).show();
                                    binding.inputEditText.requestFocus();
                                    error = true;
                                }
                                if (!error) {
                                    Context context = (Context) ActivityContextHelper.requireNonNull(fragmentActivity);
                                    // A true result means the function is blocked for this user,
                                    // and nothing further happens.
                                    boolean intercept = FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdB);
                                    if (!intercept) {
                                        // Opens login with request code 1005 and stops. The
                                        // submission does not continue from this method.
                                        if (UserManage.isHuaweiAndNotFirst()){
                                            Intent intent = new Intent(fragmentActivity, LoginActivity.class);
                                            intent.putExtra("isHwGetAiAnswer", true);
                                            startActivityForResult(intent, 1005, null);
                                            return;
                                        }
                                        if (AiChatConnectUtils.containsPaperKeyword(text)) {
                                            Toast.makeText(fragmentActivity, "故事概要中不能包含“论文”", Toast.LENGTH_SHORT).show();
                                        } else if (text.contains("论文")) {
                                            Toast.makeText(fragmentActivity, "故事概要中不能包含“论文”", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Loading stays on until a result arrives;
                                            // onReportTaskResult calls hideLoading.
                                            showLoading();
                                            // && binds tighter than ||. The audit is skipped when
                                            // the input equals the non-empty streamed buffer or
                                            // equals the theme last chosen by the continue button,
                                            // because both were produced by the app rather than
                                            // typed.
                                            if (!TextUtils.isEmpty(responseBuffer.toString()) && responseBuffer.toString().equals(text)
                                                    || text.equals(selectedTheme)) {
                                                String strippedText = "";
                                                // The trailing aiGeneratedSuffix is cut before the
                                                // text is sent; "story" followed by the suffix
                                                // becomes "story". Text that does not end with the
                                                // suffix is kept whole.
                                                if (!TextUtils.isEmpty(text) && text.endsWith(UserManage.aiGeneratedSuffix)) {
                                                    strippedText = text.substring(0, text.lastIndexOf(UserManage.aiGeneratedSuffix));
                                                } else {
                                                    strippedText = text;
                                                }
                                                Logger2.e("wdc AI返回的不需要进行风险校验");
                                                // The cmd "toNext" makes onReportTaskResult open the
                                                // answer screen after it saves the task.
                                                reportTaskRequest("", strippedText, 1, "toNext");
                                            } else {
                                                Logger2.e("wdc 阿里文本检测内容 = " + text);
                                                if (text.isEmpty()) {
                                                    text = "无";
                                                }
                                                String strippedText = "";
                                                if (!TextUtils.isEmpty(text) && text.endsWith(UserManage.aiGeneratedSuffix)) {
                                                    strippedText = text.substring(0, text.lastIndexOf(UserManage.aiGeneratedSuffix));
                                                } else {
                                                    strippedText = text;
                                                }
                                                // Text typed or edited by the user goes through the
                                                // audit first, and the outcome is delivered to
                                                // warnCheckCallback.
                                                AliOssWarnCheckPresenter.auditTextInspiration(strippedText, warnCheckCallback);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (view == inputEditText) {
                        // Tapping the input hides the idea widget only when it is currently
                        // showing.
                        if (ideaWidget.getVisibility() == View.VISIBLE) {
                            toggleIdeaPanel();
                        }
                    } else if (view == binding.clearLayout) {
                        inputEditText.setText("");
                        inputEditText.setEnabled(true);
                    } else if (view == ideaToggleView) {
                        // When scrollHintVisible is set, the keyboard is hidden first and the
                        // toggle runs 200 ms later on mainHandler. Otherwise the toggle runs at
                        // once.
                        if (scrollHintVisible) {
                            AppUtils.hideKeyboard(binding.inputEditText);
                            mainHandler.postDelayed(this::toggleIdeaPanel, 200);
                        } else {
                            toggleIdeaPanel();
                        }
                    } else if (view == binding.expandView) {
                        AppUtils.hideKeyboard(binding.inputEditText);
                        toggleIdeaPanel();
                    }
                }
            }
        }
    }

    /**
     * Chooses the bean to generate from. The hot button takes the first entry whose content
     * contains the 热门 marker; any other view takes the entry whose content equals the given text.
     * If nothing matches, nothing happens.
     */
    public final void selectInspiration(View view, String content) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view == hotButton) {
            if (null == inspirationList) {
                // Without a list, the tap only requests it, with the "click_request" tag.
                // onInspirationListResult passes that tag on to its UI action.
                getPresenter().fetchInspirationList(this, "click_request");
                return;
            }
            for (int index = 0; index < inspirationList.size(); index++) {
                InspirationBean current = inspirationList.get(index);
                String contentStr = current.getContent();
                if (contentStr.contains("热门")) {
                    postBornTheme(current);
                    return;
                }
            }
        } else {
            for (int i = 0; i < inspirationList.size(); i++) {
                InspirationBean bean = inspirationList.get(i);
                if (bean.getContent().equals(content)) {
                    postBornTheme(bean);
                    return;
                }
            }
        }
    }

    /**
     * Starts generation unless a print is already running or the permission check blocks it. Hot
     * entries first fetch incantation 18 and use its template unformatted, while other entries use
     * incantation 19 formatted with the bean's content. Both paths send the prompt with function
     * id 179, and the stream comes back to onStreamResult.
     */
    public final void postBornTheme(InspirationBean inspirationBean) {
        if (inputEditText.printStarted) {
            return;
        }
        Context context = (Context) ActivityContextHelper.requireNonNull(fragmentActivity);
        boolean intercept = FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdA);
        if (intercept) {
            return;
        }
        // Flips the panel. Hot-button callers set panelExpanded to false beforehand, so here the
        // widget ends up hidden.
        toggleIdeaPanel();
        Logger2.e("wdc postAiBornTheme_content=" + inspirationBean.getContent());
        if (inspirationBean.getContent().contains("热门")) {
            getPresenter().fetchIncantation(
                    String.valueOf(18),
                    new Contact.IncantationCallback() {
                        @Override
                        public void onIncantationCallback(List<IncantationBean> list) {
                            // The UI action is posted before the list is searched, so it runs even
                            // when no entry with id 18 is returned.
                            fragmentActivity.runOnUiThread(new DelayedAction(7, AiVideoFragment.this, inspirationBean));
                            IncantationBean incantationBean;
                            for (int index = 0; index < list.size(); index++) {
                                incantationBean = list.get(index);
                                if (incantationBean.getId() == 18) {
                                    String content = buildIncantation(inspirationBean.getContent(), incantationBean);
                                    AiBornFunctionManage.getInstance().requestBornFunction(179, content, false, AiVideoFragment.this);
                                    break;
                                }
                            }
                        }
                    });

            return;
        }
        // startThemePrint is called directly only on the non-hot path, and it resets the buffer
        // and the printer before the request goes out.
        startThemePrint(inspirationBean);
        IncantationBean incantationBean = UserManage.getIncantation(19);
        String content = buildIncantation(inspirationBean.getContent(), incantationBean);

        AiBornFunctionManage.getInstance().requestBornFunction(179, content, false, this);
    }

    /**
     * Example: a template "Write a story about %s" with the value "Sci-fi" gives "Write a story
     * about Sci-fi". A value containing the 热门 marker returns the template unformatted. The result
     * is also kept in incantationText for reports and retries.
     */
    public final String buildIncantation(String value, IncantationBean incantationBean) {
        String incantation;
        String marker = "热门";
        if (value.contains(marker)) {
            incantation = incantationBean.getIncantation();
        } else {
            incantation = String.format(incantationBean.getIncantation(), value);
        }
        incantationText = incantation;
        MiscUtils.logConcat("devmeng 灵感生成咒语 - ", incantation);
        return incantationText;
    }

    /**
     * Starts true, and hideHintRunnable clears it only when the input is still empty.
     */
    public boolean hintVisible = true;
    public String pendingText = "";

    /**
     * When true, tapping the idea toggle hides the keyboard and delays the toggle by 200 ms.
     */
    public boolean scrollHintVisible;

    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult baiduChatStreamResult, String value, String data) {
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryNetworkRequest(RequestType.BaiduChat, incantationText, "");
                }
            });
            return;
        }
        dismissNetworkRemind();

        // A failure returns only after the retry popup has been dismissed, and nothing is
        // appended.
        if (code == ResultCode.Failure.code) {
            return;
        }

        // Only a final, untruncated chunk is changed: its result is replaced by value with the AI
        // suffix appended. The continue path strips that suffix again before reporting.
        if (baiduChatStreamResult.is_end && !baiduChatStreamResult.is_truncated) {
            String content = UserManage.appendAiSuffix(value);
            baiduChatStreamResult.result = content;
        }
        // Collecting every chunk lets the continue path recognise unedited generated text by plain
        // string equality.
        responseBuffer.append(baiduChatStreamResult.result);
        fragmentActivity.runOnUiThread(new StreamResultAction(
                7,
                this,
                baiduChatStreamResult
        ));
    }

    @Override
    public final void onReportTaskResult(int code, String message, String cmd, String content) {
        Logger2.e("wdc code=" + code + ",data=" + message);
        hideLoading();
        if (code == ResultCode.NetworkError.code) {
            // A network error posts a SaveToGalleryTask carrying content and cmd to the UI thread
            // and returns without touching the popup.
            fragmentActivity.runOnUiThread(new SaveToGalleryTask(AiVideoFragment.this, content, cmd, 2));

            return;
        }
        dismissNetworkRemind();
        if (code == ResultCode.Failure.code) return;

        if (code == ResultCode.Success.code) {
            // taskId is read from the message JSON. The TaskEntity below also reads the input
            // text, so it is built before the UI runnable clears the field.
            taskId = JSON.parseObject(message).getString("taskId");

            IncantationBean incantation = UserManage.getIncantation(2);
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setTaskID(taskId);
            taskEntity.setScriptTheme(binding.inputEditText.getText().toString());
            taskEntity.setVideoTypeId(ideaAdapter.bean == null ? 0 : ideaAdapter.bean.getId());
            // Incantation 2 is used as a format template, and the current input fills its
            // placeholder to make the stored keywords.
            String formatString = String.format(incantation.getIncantation(), binding.inputEditText.getText().toString());
            taskEntity.setScriptMainKeywords(formatString);

            // 首次使用时创建数据库会话
            if (DbManager.daoSession == null) {
                DbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.requireContext(AppManager.getInstance().context));
            }
            DbManager.daoSession.taskDao.insert(taskEntity);

            // Only "toNext" leaves the page; any other command just saves the task.
            if (cmd.equals("toNext")) {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tipText.setVisibility(View.GONE);
                        AiBoxPrinterEditText editText = binding.inputEditText;
                        // The cursor is moved to the end, the printer is stopped and reset, and
                        // the checker loop is cancelled before the input is cleared and the answer
                        // screen starts.
                        editText.setSelection(editText.getText().toString().length());
                        inputEditText.stopPrint();
                        inputEditText.resetPrint();
                        binding.inputEditText.setText("");
                        if (printEndChecker != null) {
                            mainHandler.removeCallbacks(printEndChecker);
                        }
                        Activity context = fragmentActivity;
                        String value = taskId;
                        Logger2.e("wdc script_intentToAiBorn");
                        Intent intent = new Intent(context, QuataVikAnswerActivity.class);
                        intent.putExtra("taskID", value);
                        intent.putExtra("fromType", MusicSourceType.Auto.id);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Counts the characters left after removing spaces and newlines. For example, "a b\nc" gives
     * 3, while tabs and other whitespace still count.
     */
    public final int countCharacters(String inputText) {
        return inputText.replaceAll("\n", "").replaceAll(" ", "").length();
    }

    @Override
    public final void onScroll() {
        Logger2.e("wdc onScroll");
        binding.scrollHintAnim.setVisibility(View.GONE);
        //执行滚动
        AiBoxIdeaBaseWidget widget = binding.ideaWidget;
        int selected = widget.viewPager.getCurrentItem();
        VideoFragmentPagerAdapter pagerAdapter = widget.adapter;
        List<InspirationFragment> fragments = pagerAdapter.fragments;
        InspirationFragment fixVideoFragment = null;
        if (fragments != null && fragments.size() > selected) {
            fixVideoFragment = pagerAdapter.fragments.get(selected);
        }
        RecyclerView recyclerView = fixVideoFragment.recyclerView;
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int itemCount = fixVideoFragment.recyclerView.getAdapter().getItemCount();
                Logger2.e("wdc itemCount=" + itemCount + ",lastVisibleItemPosition=" + lastVisibleItemPosition);
                // Example: with 10 items and item 6 last visible, it scrolls to 7. With item 9
                // last visible, or with no visible item (-1), the list stays where it is.
                if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition < itemCount - 1) {
                    fixVideoFragment.recyclerView.scrollToPosition(lastVisibleItemPosition + 1);
                }
            }
        }
        // Saving the flag stops initData and toggleIdeaPanel from showing the hint again.
        UserManage.getUserBean().hideScrollHintImg = true;
        UserManage.saveUserBean();
    }


    /**
     * Shows the shared retry popup for a failed request and replays that request when the user
     * taps retry. type chooses which request to replay, and data and obj carry its payload.
     */
    public final void retryNetworkRequest(RequestType type, String data, Object obj) {
        // Reset on each failure so the next retry tap can send again. onRetry sets it, so further
        // taps send nothing until another failure calls this method.
        networkRetrying = false;
        BasePopupWindow popup = networkRemindPopup;
        // A popup that is already showing means the retry itself failed. The existing popup is
        // kept, and only a log line is written.
        if (popup != null && popup.isShowing()) {
            Logger2.e("wdc ----又失败了----");
            return;
        }
        if (networkRemindPopup == null) {
            networkRemindPopup = new PopNetworkRemind(fragmentActivity);
        }
        PopNetworkRemind popupWindow = networkRemindPopup;
        // The listener is replaced on every call, so the popup replays the most recent failed
        // request.
        popupWindow.listener = new PopNetworkRemind.OnNetworkRemindListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onRetry() {
                Logger2.e("wdc onNetworkRetry");
                if (!networkRetrying) {
                    networkRetrying = true;
                    // The streaming chat type resends the prompt held in data and marks the print
                    // unfinished. ReportTask sends obj as the message and data as the task JSON.
                    // RiskCheck audits data, with obj as the StatusReporter.
                    if (type.id == RequestType.BaiduChat.id) {
                        inputEditText.printFinished = false;
                        AiBornFunctionManage.getInstance().requestBornFunction(179, data, false, AiVideoFragment.this);
                    }
                    if (type.id == RequestType.ReportTask.id) {
                        getPresenter().reportTaskData(AiVideoFragment.this, obj.toString(), data);
                    }
                    if (type.id == RequestType.RiskCheck.id) {
                        // Empty data is replaced by the same placeholder text that the continue
                        // path uses before an audit.
                        AliOssWarnCheckPresenter.auditTextInspiration(TextUtils.isEmpty(data) ? "无" : data, ((StatusReporter) obj));
                    }
                } else {
                    Logger2.e("wdc onNetworkRetry_正在重试中");
                }
            }
        };
        popupWindow.showPopupWindow();
    }

    /**
     * 灵感列表接口返回
     *
     * @param code  请求状态码
     * @param value
     * @param data  请求参数
     */
    @Override
    public final void onInspirationListResult(int code, String value, String data) {
        // Built-in list used when the request fails. Its first entry contains the 热门 marker, so
        // the hot button still finds an entry offline.
        String demoJson = "{\n" +
                "    \"code\": 1,\n" +
                "    \"msg\": null,\n" +
                "    \"result\": [\n" +
                "        {\n" +
                "            \"id\": 44,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/rmlg.png\",\n" +
                "            \"content\": \"热门灵感\",\n" +
                "            \"sort\": 1,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 45,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/xh.png\",\n" +
                "            \"content\": \"玄幻\",\n" +
                "            \"sort\": 2,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 46,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/xdyq.png\",\n" +
                "            \"content\": \"现代言情\",\n" +
                "            \"sort\": 3,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 47,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/xy.png\",\n" +
                "            \"content\": \"悬疑\",\n" +
                "            \"sort\": 4,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 48,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/gdyq.png\",\n" +
                "            \"content\": \"古代言情\",\n" +
                "            \"sort\": 5,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 49,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/kb.png\",\n" +
                "            \"content\": \"恐怖\",\n" +
                "            \"sort\": 6,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.007+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 51,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/kh.png\",\n" +
                "            \"content\": \"科幻\",\n" +
                "            \"sort\": 8,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 52,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/th.png\",\n" +
                "            \"content\": \"童话\",\n" +
                "            \"sort\": 9,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n" +
                "            \"type\": 3\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 53,\n" +
                "            \"icon\": \"https://assets.example/icon/icon/dfsh.png\",\n" +
                "            \"content\": \"东方神话\",\n" +
                "            \"sort\": 10,\n" +
                "            \"addTime\": \"2024-06-27T06:03:04.010+00:00\",\n" +
                "            \"type\": 3\n" +
                "        }\n" +
                "    ]\n" +
                "}";

        Type type = new InspirationListType().getType();
        // Any code other than 1 counts as a failure, and the returned body is replaced by the
        // built-in list.
        if (code != 1) {
            Logger2.e("wdc 灵感列表接口报错 code=" + code + ",data=" + value);
            // 接口失败时使用内置的灵感列表
            value = demoJson;
        }
        Logger2.e("wdc 灵感列表接口 code=" + code + ",data=" + value);
        JsonParser instance = new JsonParser();
        // Parsing through InspirationListType keeps the generic element type of the list.
        // result.result becomes the cached inspirationList.
        HttpResult<List<InspirationBean>> result = (HttpResult<List<InspirationBean>>) instance.fromJson(value, type);
        inspirationList = result.result;
        // data is the request tag: "click_request" for hot-button taps and empty from onResume. It
        // is passed on to the UI action.
        fragmentActivity.runOnUiThread(new ActionRunnable(10, this, data));
    }

    /**
     * Submits the input with only the length check. It opens the answer screen in custom mode with
     * the text as KEY_BUNDLE_DATA, then clears the field.
     */
    public final void sendCustomScript() {
        int actual = countCharacters(inputEditText.getText().toString());
        boolean overError = actual > UserManage.mediumTextLimit;
        if (overError) {
            Toast.makeText(fragmentActivity, new StringBuilder("字数不能超过").append(UserManage.mediumTextLimit).append("字哦").toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Activity context = fragmentActivity;
        String content = inputEditText.getText().toString();
        Logger2.e("wdc script_intentToCustom");
        Intent intent = new Intent(context, QuataVikAnswerActivity.class);
        intent.putExtra("fromType", MusicSourceType.Custom.id);
        intent.putExtra("KEY_BUNDLE_DATA", content);
        context.startActivity(intent);

        // The field is cleared only after its text has been copied into the intent.
        inputEditText.setText("");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is requested again on every resume until one response has been parsed.
        if (inspirationList == null) {
            getPresenter().fetchInspirationList(AiVideoFragment.this, "");
        }
        // get() returns the fragment itself at once, so ideaCallback holds a strong reference to
        // this fragment (the inspiration page prints its picks into this page's input).
        UserManage.ideaCallback = new WeakReference<>(AiVideoFragment.this).get();
    }

    @Override
    public final void onVisibilityChanged(boolean gone) {
        if (!gone) {
            binding.inputEditText.requestFocus();
            mainHandler.postDelayed(hideHintRunnable, 5000L);
        } else {
            mainHandler.removeCallbacks(hideHintRunnable);
            AppUtils.hideKeyboard(binding.inputEditText);
        }
    }
}
