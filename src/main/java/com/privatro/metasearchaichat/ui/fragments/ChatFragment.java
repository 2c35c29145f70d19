/*
 * Runs the free AI chat screen: it builds the view binding by hand, wires view-model observers and
 * button clicks, sends questions through a content audit before answers are fetched, and pages
 * stored history from a local database into the chat list. A question moves through onClick or a
 * preset text into requestAnswer, which either starts a create_context request or runs its guard
 * checks and then the audit. The audit callback posts ChatResponseTask, and sendQuestion appends
 * the entity to both the full history list dialogues and the adapter's visible window
 * chatAdapter.data. Shared state includes chatAdapter.requesting, isAnswering, isUserScrolling and
 * the StateManager flag, which gates refresh and image upload while an answer is produced.
 * createView must run before initData, and initData must run before initViews or requestAnswer,
 * because the binding, view models, DAO and launchers are assigned there.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.TtsManager;
import com.privatro.baselib.widgets.DeepAiHelperInputView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatAnswerAdapter;
import com.privatro.metasearchaichat.adapters.ExploreNavAdapter;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.LoginActivity;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.viewmodel.CreateContextCallback;
import com.privatro.metasearchaichat.viewmodel.SessionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.app.AppInitializer;
import app.adapter.BaseBindFragment;
import app.download.StatusReporter;
import click.ClickUtils;
import app.aitool.model.AiFeatureTab;
import contract.PickerContract;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import databinding.FragmentChatBinding;
import app.aigc.ViewModelFactory;
import chatperson.DialogueActionHandler;
import chat.ChatStateLock;
import logging.Logger2;
import okhttp3.FormBody;
import app.render3.ActionTask;
import views.ViewFinder;

/**
 * Every bound button reports to onClick, and input changes arrive through
 * DeepAiHelperInputView.InputChangeListener with this fragment as the listener.
 */
public class ChatFragment extends BaseBindFragment<BasePresenter> implements
        DeepAiHelperInputView.InputChangeListener {

    //聊天 view
    public FragmentChatBinding binding;

    //新版免费分类id类型
    public final ChatCatalogueEntity freeCatalogue = new ChatCatalogueEntity(0, "free", "", "");

    public static final int DEFAULT_VALUE = 0;

    //当前对话页面数据
    public List<ChatDialogueEntity> dialogues = new ArrayList<>();


    //主线程的handler，用于更新UI
    public final Handler mainHandler = new Handler();

    /**
     * Taken in initData from a provider owned by the activity, so the same instance is shared with
     * anything else in that activity; initViews and requestAnswer call it and therefore need
     * initData to have run.
     */
    public SessionViewModel chatViewModel;
    /**
     * Its errorMessage LiveData is observed by ChatKeyboardHideObserver; it comes from the same
     * activity-scoped provider.
     */
    public ChatHistoryViewModel toolViewModel;

    //历史会话列表的弹窗
    public PopHistoryContextTool historyContextPopup;

    /**
     * Both are registered in initData in the same guarded block as pickImageLauncher;
     * loginLauncher starts LoginActivity from requestAnswer when a login is needed, and its result
     * goes to LoginResultLauncher.
     */
    public androidx.activity.result.ActivityResultLauncher permissionLauncher, loginLauncher;

    /**
     * Doubles as the once-only guard for registering all three launchers, and the same launcher is
     * also handed to inputView.permissionLauncher.
     */
    public androidx.activity.result.ActivityResultLauncher pickImageLauncher;

    //当前请求的上下文
    public ChatDialogueEntity pendingEntity, pendingLoginEntity;

    //聊天 adapter
    public ChatAnswerAdapter chatAdapter;

    public int firstVisibleIndex, lastVisibleIndex;

    //底部输入框view
    public DeepAiHelperInputView inputView;

    //推荐导航列表
    public RecyclerView suggestionList;

    /**
     * One Runnable reused for each post, so sendQuestion posts the same object to the scroll view
     * instead of allocating a new task per question.
     */
    public Runnable scrollToBottomTask;

    /**
     * Created in initData over the database from DatabaseManager; reloadChatHistory reads rows by
     * context id and sendQuestion writes filtered answers through it.
     */
    public ChatRecordDao chatRepository;
    public FunnelReporter eventReporter;
    public PopIllegalReport illegalReportPopup;
    /**
     * A new popup is built on each delete click that finds a checked row; its listener is a
     * DialogueActionHandler bound to this fragment.
     */
    public PopDeleteRemind deleteRemindPopup;

    //敏感词检查
    public AliOssWarnCheckPresenter warnCheckPresenter;

    //当前页面是否处于上滑的状态，用于判断滑动到底部
    public boolean isUserScrolling = false;

    /**
     * Set true just before the audit call in requestAnswer and cleared by the audit callback and
     * by the early exits, so a second request during a pending audit returns at once.
     */
    public boolean isAnswering = false;
    /** Hides the suggestion row once a dialogue exists; no server setting turns it on, so it stays off. */
    public static boolean hideSuggestions = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and without attaching; the returned root becomes the fragment's
        // view.
        View view = getLayoutInflater().inflate(R.layout.fragment_chat, null, false);
        // Holds the id being looked up at each step, so that a failed lookup can name exactly that
        // id in the exception.
        int missingId;
        // Any missing child breaks out of this labeled block to the throw below; only when all
        // lookups succeed does the method return from inside it.
        bind:
        {
            missingId = R.id.bottom_view_manage;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.bottom_view_manage, view);
            if (bottomLayout == null) break bind;
            missingId = R.id.c_top_network_view;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.c_top_network_view, view);
            if (headerLayout == null) break bind;
            missingId = R.id.container_control;
            // Some views are checked for presence only and not kept in the binding, so the layout
            // must still contain them or inflation fails here.
            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.container_control, view) == null) break bind;
            missingId = R.id.deep_ai_input_view;
            DeepAiHelperInputView inputActView = (DeepAiHelperInputView) ViewFinder.findChildViewById(R.id.deep_ai_input_view, view);
            if (inputActView == null) break bind;
            missingId = R.id.img_chat_type_icon;
            if ((ImageView) ViewFinder.findChildViewById(R.id.img_chat_type_icon, view) == null) break bind;
            missingId = R.id.img_guanbi_lianwang;
            ImageView extraButton = (ImageView) ViewFinder.findChildViewById(R.id.img_guanbi_lianwang, view);
            if (extraButton == null) break bind;
            missingId = R.id.img_photos_add;
            ImageView uploadImageButton = (ImageView) ViewFinder.findChildViewById(R.id.img_photos_add, view);
            if (uploadImageButton == null) break bind;
            missingId = R.id.img_remind_question_refresh;
            ImageView historyButton = (ImageView) ViewFinder.findChildViewById(R.id.img_remind_question_refresh, view);
            if (historyButton == null) break bind;
            missingId = R.id.img_scroll_to_bottom;
            ImageView scrollBottomButton = (ImageView) ViewFinder.findChildViewById(R.id.img_scroll_to_bottom, view);
            if (scrollBottomButton == null) break bind;
            missingId = R.id.img_send_chat;
            ImageView sendButton = (ImageView) ViewFinder.findChildViewById(R.id.img_send_chat, view);
            if (sendButton == null) break bind;
            missingId = R.id.l_top_navigation;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.l_top_navigation, view) == null) break bind;
            missingId = R.id.lottie_loading;
            if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_loading, view) == null) break bind;
            missingId = R.id.nest_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.nest_scroll_view, view);
            if (scrollView == null) break bind;
            missingId = R.id.r_top_door;
            RelativeLayout emptyLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.r_top_door, view);
            if (emptyLayout == null) break bind;
            missingId = R.id.recycler_view_func;
            RecyclerView suggestionRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_func, view);
            if (suggestionRecycler == null) break bind;
            missingId = R.id.rl_remind;
            RelativeLayout emptyTipLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_remind, view);
            if (emptyTipLayout == null) break bind;
            missingId = R.id.rv_ai_chat_list;
            RecyclerView chatRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_ai_chat_list, view);
            if (chatRecycler == null) break bind;
            missingId = R.id.srl_rv;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.srl_rv, view);
            if (refreshLayout == null) break bind;
            missingId = R.id.tv_chat_ask1;
            TextView presetQuestion1 = (TextView) ViewFinder.findChildViewById(R.id.tv_chat_ask1, view);
            if (presetQuestion1 == null) break bind;
            missingId = R.id.tv_chat_ask2;
            TextView presetQuestion2 = (TextView) ViewFinder.findChildViewById(R.id.tv_chat_ask2, view);
            if (presetQuestion2 == null) break bind;
            missingId = R.id.tv_chat_ask3;
            TextView presetQuestion3 = (TextView) ViewFinder.findChildViewById(R.id.tv_chat_ask3, view);
            if (presetQuestion3 == null) break bind;
            missingId = R.id.tv_chat_type_content;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_chat_type_content, view) == null) break bind;
            missingId = R.id.tv_chat_type_name;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_chat_type_name, view) == null) break bind;
            missingId = R.id.tv_deep_think;
            TextView deepThinkButton = (TextView) ViewFinder.findChildViewById(R.id.tv_deep_think, view);
            if (deepThinkButton == null) break bind;
            missingId = R.id.tv_del;
            TextView deleteButton = (TextView) ViewFinder.findChildViewById(R.id.tv_del, view);
            if (deleteButton == null) break bind;
            missingId = R.id.tv_remind;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_remind, view) == null) break bind;
            missingId = R.id.tv_stop_create;
            TextView stopCreateButton = (TextView) ViewFinder.findChildViewById(R.id.tv_stop_create, view);
            if (stopCreateButton == null) break bind;
            missingId = R.id.v_transition_bg;
            View keyboardMask = ViewFinder.findChildViewById(R.id.v_transition_bg, view);
            if (keyboardMask == null) break bind;
            // The cast requires the layout's root element to be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FragmentChatBinding(root, bottomLayout, headerLayout,
                    inputActView, extraButton, uploadImageButton, historyButton, scrollBottomButton,
                    sendButton, scrollView, emptyLayout, suggestionRecycler, emptyTipLayout,
                    chatRecycler, refreshLayout, presetQuestion1, presetQuestion2, presetQuestion3,
                    deepThinkButton, deleteButton, stopCreateButton, keyboardMask);
            return root;
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable view name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        Logger2.info("dbg chat_initData");
        // The presenter is built with this fragment; requestAnswer uses its static audit methods
        // rather than this instance.
        warnCheckPresenter = new AliOssWarnCheckPresenter(this);

        // freeCatalogue is attached to every question sent from this screen, and its chat id is
        // reset to the current time each time initViews runs.
        freeCatalogue.setChatId(System.currentTimeMillis());
        // Runs only when the stored model type is 0; chatViewModel must already be set by initData
        // or this call fails.
        if (UserManage.getUserBean().currentModelType == 0) {
            // The request info is the JSON object with showToast set to the string "1" and
            // toastMsg set to an empty string.
            HashMap<String, String> map = new HashMap<>();
            map.put("showToast", String.valueOf(1));
            map.put("toastMsg", "");
            String requestInfo = JSON.toJSONString(map);
            chatViewModel.switchModel(0, "", requestInfo);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initData() {
        //聊天列表
        RecyclerView chatList = binding.chatRecycler;
        // Vertical and not reversed, so the oldest item is at the top and new answers are appended
        // at the bottom.
        chatList.setLayoutManager(new LinearLayoutManager(getFragmentActivity(), RecyclerView.VERTICAL, false));
        chatAdapter = new ChatAnswerAdapter(getFragmentActivity(), new ChatItemListener(this));
        RecyclerView chatList2 = binding.chatRecycler;
        // Both spacings are 12dp, so each row gets 12dp above it and only the last row gets an
        // extra 12dp below.
        int topSpacing = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int bottomSpacing = getResources().getDimensionPixelSize(R.dimen.dp_12);
        chatList2.addItemDecoration(new SpacingItemDecoration(topSpacing, bottomSpacing));
        binding.chatRecycler.setAdapter(chatAdapter);
        binding.chatRecycler.setItemAnimator(new AiChatItemAnimator()); // 设置自定义动画

        // The activity is the owner, so these view models outlive this fragment's view and are
        // shared with other fragments of the same activity.
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());

        chatViewModel = provider.get(SessionViewModel.class);
        toolViewModel = provider.get(ChatHistoryViewModel.class);
        ChatStateViewModel stateViewModel = provider.get(ChatStateViewModel.class);

        // Observers are bound to the view lifecycle, so they detach at onDestroyView and a
        // recreated view registers fresh ones without duplicates.
        chatViewModel.touchEvent.observe(getViewLifecycleOwner(), new TextTouchObserver(this));

        chatViewModel.contextIdResult.observe(getViewLifecycleOwner(), new ContextIdObserver(this));

        chatViewModel.createSession.observe(getViewLifecycleOwner(), new CreateSessionObserver(this));

        chatViewModel.createSessionResult.observe(getViewLifecycleOwner(), new CreateSessionResultObserver(this));

        //进度条状态监听
        chatViewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingStateObserver(this));

        chatViewModel.createChatResult.observe(getViewLifecycleOwner(), new CreateChatObserver(this));

        chatViewModel.newChatResult.observe(getViewLifecycleOwner(), new NewChatObserver(this));

        toolViewModel.errorMessage.observe(getViewLifecycleOwner(), new ChatKeyboardHideObserver(this));

        //举报状态监听
        chatViewModel.reportResult.observe(getViewLifecycleOwner(), new ReportResultObserver(this));

        //网络状态监听
        chatViewModel.bigModelResult.observe(getViewLifecycleOwner(), new NetworkJudgeCallback(this));

        //数据库 操作层
        SQLiteDatabase database = DatabaseManager.getInstance(getFragmentActivity()).safeGetDatabase();
        getFragmentActivity();
        // The DAO wraps the database handle returned by safeGetDatabase; every later history query
        // and save goes through it.
        chatRepository = new ChatRecordDao(database);

        //底部输入框初始化
        inputView = binding.inputActView;
        suggestionList = binding.suggestionRecycler;
        eventReporter = FunnelReporter.getInstance();
        inputView.setOnInputChangeListener(this);
        // All listed buttons share this fragment as their listener, and onClick tells them apart
        // by comparing the view against the binding fields.
        binding.deleteButton.setOnClickListener(this);
        binding.uploadImageButton.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
        binding.presetQuestion1.setOnClickListener(this);
        binding.presetQuestion2.setOnClickListener(this);
        binding.presetQuestion3.setOnClickListener(this);
        binding.stopCreateButton.setOnClickListener(this);
        binding.historyButton.setOnClickListener(this);
        binding.deepThinkButton.setOnClickListener(this);
        binding.scrollBottomButton.setOnClickListener(this);
        binding.keyboardMask.setOnClickListener(this);
        binding.extraButton.setOnClickListener(this);
        DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);

        // Posted rather than run directly so the scroll happens after the newly inserted row has
        // been laid out and the content height includes it.
        scrollToBottomTask = new Runnable() {
            @Override
            public void run() {
                Logger2.verbose("==================执行滑动到底部==================");
                binding.scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        };

        //审核模式下关闭深度思考和联网搜索
        if (UserManage.shouldAudit(AuditWay.Chat)) {
            // In audit mode deep thinking and online search are both switched off and saved, and
            // the normal style is applied so the text-colour state read in onClick and
            // sendQuestion agrees.
            UserManage.getUserBean().deepThink = false;
            //保存我们的用户信息到本地文件中
            UserManage.saveUserBean();
            applyNormalStyle();
            UserManage.getUserBean().deepOnlineSearch = false;
            //保存我们的用户信息到本地文件中
            UserManage.saveUserBean();
            binding.headerLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does
            // not shift.
            binding.deepThinkButton.setVisibility(View.INVISIBLE);
        }

        // The refresh is posted to the main handler and then to the chat list, so the page load
        // runs after any pending layout of the list.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        StateManager manager = StateManager.getInstance();
                        // This is the same StateManager flag that the upload button treats as an
                        // answer still being generated, so no history page is loaded during
                        // generation.
                        if (manager.flag) {
                            //停止下拉刷新
                            binding.refreshLayout.setRefreshing(false);
                            return;
                        } else {
                            binding.chatRecycler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // isRest false makes loadPreviousPage prepend the ten stored
                                    // items that come before the first visible one.
                                    loadPreviousPage(ChatFragment.this, false);
                                }
                            });
                        }
                    }
                });
            }
        });

        // The suggestion row scrolls horizontally; reloadChatHistory and sendQuestion only toggle
        // its visibility.
        suggestionList.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false));
        ExploreNavAdapter exploreNavAdapter = new ExploreNavAdapter(fragmentActivity);

        suggestionList.setAdapter(exploreNavAdapter);

        // Registration happens only while pickImageLauncher is null, so a second initData call on
        // the same fragment instance does not register the contracts again.
        if (pickImageLauncher == null) {
            // PickerContract results are handled by ChatAudioPermissionResultCallback, and the
            // input view receives the same launcher object.
            ActivityResultLauncher launcher2 = registerForActivityResult(new PickerContract(), new ChatAudioPermissionResultCallback(this));
            pickImageLauncher = (androidx.activity.result.ActivityResultLauncher) launcher2;
            inputView.permissionLauncher = launcher2;

            permissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new ChatAppSettingsResultCallback(this));

            loginLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new LoginResultLauncher(this));
        }

        // Restores the saved deep-think choice as a button style; later code reads the choice back
        // from the text colour, so this must match the stored flag.
        if (UserManage.getUserBean().deepThink) {
            applyDeepThinkStyle();
        } else {
            applyNormalStyle();
        }

        ConstraintLayout root = binding.root; // 根布局
        // Moves the bottom input area above the soft keyboard by comparing the window's visible
        // frame with the full screen height on every layout pass.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public Rect visibleFrame;

            @Override
            public void onGlobalLayout() {
                // Created on the first layout pass and reused on later ones, since this callback
                // fires often.
                if (visibleFrame == null) {
                    visibleFrame = new Rect();
                }

                // 获取屏幕可见区域
                root.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // Example: with a screen height of 2400 and a visible frame bottom of 1500, the
                // offset is 900, which is above the threshold of 480, so the margin becomes 900
                // and the mask is shown.
                int bottomOffset = screenHeight - visibleFrame.bottom;

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.bottomLayout.getLayoutParams();
                int oldMargin = params.bottomMargin;
                // Small offsets such as a navigation bar stay under 20 percent of the screen
                // height and are treated as a closed keyboard, which resets the margin to 0.
                if (bottomOffset > screenHeight * 0.2) { // 键盘弹出（阈值设为屏幕高度的20%）
                    params.bottomMargin = bottomOffset;
                    binding.keyboardMask.setVisibility(View.VISIBLE);
                } else { // 键盘收起
                    params.bottomMargin = 0;
                    binding.keyboardMask.setVisibility(View.GONE);
                }
                // Laid out again only when the margin changed, or each layout would ask for the
                // next one.
                if (params.bottomMargin != oldMargin) {
                    binding.bottomLayout.setLayoutParams(params);
                }
            }
        });

        // canScrollVertically(1) is true while content remains below the viewport, which is when
        // the jump-to-bottom button is shown.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //可进行向下竖向滑动
            if (v.canScrollVertically(1)) {
                Logger2.verbose("可进行向下竖向滑动");
                binding.scrollBottomButton.setVisibility(View.VISIBLE);
            } else {
                Logger2.verbose("不可进行向下竖向滑动");
                binding.scrollBottomButton.setVisibility(View.GONE);
                // Reaching the bottom clears isUserScrolling, so handleScroll and requestAnswer
                // resume automatic scrolling.
                isUserScrolling = false;
            }
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Reports state 3 to AiChatConnectUtils when the view is destroyed; the stop button
        // reports 2.
        AiChatConnectUtils.setManualFinishState(3);
    }

    @Override
    public final void releaseResources() {
        // The TTS engine is released only while it is speaking; an idle engine is left as it is.
        TtsManager manager = TtsManager.getInstance(fragmentActivity);
        TextToSpeech textToSpeech = manager.tts;
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            manager.release();
        }
    }

    @Override
    public final void onClick(View v) {
        // Repeated taps that isFastClick flags are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        FragmentChatBinding binding = this.binding;
        if (v == binding.stopCreateButton) {
            Logger2.info("dbg viewBinding.tvStopCreate");
            // Clearing requesting and the StateManager flag re-enables sending, image upload and
            // pull-to-refresh.
            chatAdapter.requesting = false;
            StateManager.getInstance().flag = false;
            //手动终止 AI 生成
            Log.d("dbg", "setManualStopAi_isAiGenerating");
            synchronized (ChatStateLock.getInstance()) {}
            AiChatConnectUtils.setManualFinishState(2);
            List<ChatDialogueEntity> data = chatAdapter.data;
            if (data.size() > 0) {
                // Only the newest row is marked as manually paused; on an empty list nothing is
                // marked.
                data.get(data.size() - 1).manualPause = true;
            }
            // Passing false hides the stop button and scrolls to the bottom unless the user has
            // scrolled away; the type 2 is only logged.
            handleScroll(2, false);
            // After 100 ms the first row with an empty answer, if any, is removed and history is
            // reloaded, so a question that received no text is not left on screen.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //移除没有答案的对话
                    ChatAnswerAdapter adapter = chatAdapter;
                    // The loop stops at the first empty answer, so at most one row is removed per
                    // stop.
                    Iterator<ChatDialogueEntity> iterator = adapter.data.iterator();
                    ChatDialogueEntity emptyEntity = null;
                    while (iterator.hasNext()) {
                        ChatDialogueEntity entity = iterator.next();
                        if (TextUtils.isEmpty(entity.getAnswer())) {
                            emptyEntity = entity;
                            break;
                        }
                    }
                    if (emptyEntity != null) {
                        adapter.removeItem(adapter.data.indexOf(emptyEntity));
                    }
                    // reloadChatHistory refreshes dialogues from the database; it reloads the
                    // adapter only if the adapter is now empty.
                    reloadChatHistory();
                }
            }, 100L);
        }
        //上传图片
        else if (v == binding.uploadImageButton) {
            StateManager manager = StateManager.getInstance();
            // While the flag is set a toast is shown instead of opening the picker; otherwise
            // posting to openImagePicker lets its observer start the picker.
            if (manager.flag) {
                ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "答案生成中，请完成后再上传图片");
            } else {
                //打开图片选择器
                chatViewModel.openImagePicker.postValue("");
            }
        } else if (v == binding.sendButton) {

            String question = inputView.getInputContent();
            // A send while the adapter is still requesting is ignored silently, with no toast and
            // the input left untouched.
            if (chatAdapter.requesting) {
                return;
            }
            if (!AppUtils.isNetworkAvailable(getFragmentActivity())) {
                Toast.makeText(getFragmentActivity(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(question)) {
                Toast.makeText(getFragmentActivity(), "请输入您要查询的问题", Toast.LENGTH_SHORT).show();
                return;
            }
            // Two funnel steps are reported only after the network and empty-input checks pass.
            eventReporter.reportFunnelStep(2, FunnelReporter.funnelId1806);
            eventReporter.reportFunnelStep(2, FunnelReporter.funnelId1807);
            // Each question gets the free catalogue and the current time; the input is cleared and
            // the keyboard hidden only after requestAnswer has been called.
            requestAnswer(new ChatDialogueEntity(question, freeCatalogue, System.currentTimeMillis()));
            EditText editText = inputView.getInputView();
            editText.setText("");
            AppUtils.hideKeyboard(editText);
            TtsManager.getInstance(fragmentActivity).release();
        } else if (v == binding.presetQuestion1 || v == binding.presetQuestion2 || v == binding.presetQuestion3) {
            //发送预设好的问题
            String question = ((TextView) v).getText().toString().trim();
            // Preset questions skip the network and empty-text checks made for typed input and
            // rely on the checks inside requestAnswer.
            requestAnswer(new ChatDialogueEntity(question, freeCatalogue, System.currentTimeMillis()));
        } else if (v == binding.deleteButton) {
            // The popup is shown only if at least one row is checked; with nothing checked the tap
            // does nothing.
            boolean hasCheck = false;
            for (ChatDialogueEntity answerEntity : (java.util.List<ChatDialogueEntity>) chatAdapter.data) {
                if (answerEntity.checked) {
                    hasCheck = true;
                    break;
                }
            }
            if (hasCheck) {
                deleteRemindPopup = new PopDeleteRemind(fragmentActivity);
                deleteRemindPopup.setTitle("是否删除选中的记录");
                deleteRemindPopup.listener = new DialogueActionHandler(this);
                deleteRemindPopup.showPopupWindow();
            }
        } else if (v == binding.deepThinkButton) {
            // The button's text colour is the on/off state: the deep-think colour means on, so a
            // tap turns it off, and any other colour turns it on; the new value is saved before
            // the style changes.
            if (binding.deepThinkButton.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
                UserManage.getUserBean().deepThink = false;
                //保存我们的用户信息到本地文件中
                UserManage.saveUserBean();
                applyNormalStyle();
            } else {
                UserManage.getUserBean().deepThink = true;
                //保存我们的用户信息到本地文件中
                UserManage.saveUserBean();
                applyDeepThinkStyle();
            }
        } else if (v == binding.scrollBottomButton) {
            Logger2.verbose("点击置底按钮");
            // Clearing isUserScrolling here lets later answers keep the view pinned to the bottom.
            isUserScrolling = false;
            binding.scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        } else if (v == binding.keyboardMask) {
            // Tapping the mask hides the keyboard; the layout listener would also hide the mask
            // once the visible frame grows again.
            AppUtils.hideKeyboard(binding.inputActView.getInputView());
            binding.keyboardMask.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.info("dbg onHiddenChanged hidden = " + hidden);
        if (hidden) {
            // Voice icons are reset when the fragment is hidden, so no row keeps showing a playing
            // state.
            chatAdapter.resetVoiceIcon();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.info("dbg deepseek_onResume");
    }

    /**
     * Starts an answer for one entity: it first ensures a context id exists, then checks guards,
     * permission, network and login, and finally runs the text audit, whose callback continues the
     * flow.
     */
    public final void requestAnswer(ChatDialogueEntity entity) {

        // Kept as the entity in flight before any branch, so code outside this method can read
        // which question is current.
        pendingEntity = entity;

        //重置滑动状态：执行请求时直接滑动到底部
        isUserScrolling = false;

        //首次Create，请求场景id
        if (TextUtils.isEmpty(entity.contextId) && !entity.isCreateId) {
            chatViewModel.loadingState.postValue(true);
            String p = com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.acsParam);
            String k = "free";
            String k2 = "";

            FormBody formBody = new FormBody.Builder().add("acsparam", p).add("appCode", "deepai").add("sceneKey", k).add("contextId", k2).build();
            // The request uses a 3000 ms duration and hands both the view model and the entity to
            // CreateContextCallback; this method does not continue the answer itself on this path.
            DataService.postEnqueueSetDuration(3000L, formBody,
                    "https://service.example" + "/papp/ai_box/create_context", new CreateContextCallback(chatViewModel, entity));
            return;
        }
        // isAnswering is true only while an audit is pending, so a second call in that window
        // returns immediately.
        if (isAnswering) {
            return;
        }

        if (chatAdapter.requesting) {
            isAnswering = false;
            return;
        }

        //判断功能权限
        Context currentActivity = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
        // Category 1 is checked against the AI tool feature and anything else against AI chat; the
        // method returns when checkFuncUsable reports true.
        if (entity.getChatcategory() == 1) {
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_TOOL.id)) {
                return;
            }
        } else {
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id)) {
                return;
            }
        }

        if (!AppUtils.isNetworkAvailable(getFragmentActivity())) {
            Toast.makeText(getFragmentActivity(), "请检查网络后重试！", Toast.LENGTH_SHORT).show();
            isAnswering = false;
            return;
        }

        // When login is needed the entity is kept in pendingLoginEntity and the login screen is
        // opened through loginLauncher with the isHwGetAiAnswer extra set to true.
        if (UserManage.needLogin()) {
            Logger2.info("dbg to_Login");
            pendingLoginEntity = entity;

            Intent intent = new Intent(getFragmentActivity(), LoginActivity.class);
            intent.putExtra("isHwGetAiAnswer", true);
            loginLauncher.launch(intent);
            isAnswering = false;
            return;
        }

        // The loading state is shown only after all guards pass, so an early return never leaves a
        // spinner behind.
        showLoading();

        isAnswering = true;

        // Invoked when the audit finishes; it clears isAnswering first so that any outcome allows
        // the next request.
        StatusReporter reporter = new StatusReporter() {
            @Override
            public void reportProgress(String requestId, String message, boolean success, int progress) {
                isAnswering = false;

                // A null request id runs ActionTask with code 8 on the current activity's UI
                // thread; otherwise ChatResponseTask receives the success flag, the entity and the
                // request id on the main handler.
                if (requestId == null) {
                    final Activity currentActivity = AppInitializer.getCurrentActivity();
                    currentActivity.runOnUiThread(new ActionTask(currentActivity, 8));
                } else {
                    mainHandler.post(new ChatResponseTask(ChatFragment.this, success, entity, requestId));
                }
            }
        };

        // The audit always uses the AI chat feature id, even for category 1 entities checked
        // against the AI tool above.
        int chatType = AiFeatureTab.AI_CHAT.id;
        // Only the large-model audit path is used when the server sets aichatCheckNum to 1. Otherwise
        // auditTextV3 is used.
        if (UserManage.getUserBean().aichatCheckNum == 1) {
            Logger2.info("dbg 只走大模型");
            // 只走大模型
            AliOssWarnCheckPresenter.auditTextDoubao(chatType, reporter, entity.getQuestion());
        } else {
            Logger2.info("dbg 大模型+易盾");
            boolean hasRisk = AliOssWarnCheckPresenter.hasRisk;
            AliOssWarnCheckPresenter.auditTextV3(chatType, reporter, entity.getQuestion());
        }
    }

    /**
     * Copies the id of the first stored dialogue into StateManager.count; an empty list leaves the
     * previous value in place.
     */
    public final void saveContextId() {
        if (dialogues.size() > 0) {
            StateManager.getInstance().count = dialogues.get(0).id;
        }
    }

    /**
     * The stop button changes only when its visibility actually differs, and the view scrolls to
     * the bottom unless isUserScrolling is set; scrollType is only logged.
     */
    public final void handleScroll(int scrollType, Boolean showStopView) {
        if (showStopView) {
            //显示终止回答
            if (binding.stopCreateButton.getVisibility() == View.GONE) {
                Logger2.debug("dbg 显示终止回答");
                binding.stopCreateButton.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏终止回答
            if (binding.stopCreateButton.getVisibility() == View.VISIBLE) {
                Logger2.debug("dbg 隐藏终止回答");
                binding.stopCreateButton.setVisibility(View.GONE);
            }
        }

        Logger2.verbose("滑动 isUserScrolling = " + isUserScrolling);
        Logger2.verbose("滑动 scrollType = " + scrollType);

        //执行滑动到底部
        if (!isUserScrolling) {
            Logger2.debug("dbg setStopCreateViewState_滑到底部");
            //滑到底部
            binding.scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    public final void reloadChatHistory() {

        // History is keyed by freeCatalogue.contextId, and the result replaces dialogues entirely
        // instead of merging with the old list.
        List<ChatDialogueEntity> list = chatRepository.queryByContextId(freeCatalogue.contextId);
        dialogues = list;

        // Suggestions are hidden only when hideSuggestions is set and history exists; otherwise
        // they are shown.
        if (hideSuggestions && dialogues.size() > 0) {
            binding.suggestionRecycler.setVisibility(View.GONE);
        } else {
            binding.suggestionRecycler.setVisibility(View.VISIBLE);
        }

        saveContextId();

        // The adapter is refilled only when stored history exists and the adapter is empty, and
        // the reset load is posted to the list so it runs after the current layout.
        if (list.size() > 0 && chatAdapter.data.size() == 0) {
            binding.chatRecycler.post(new Runnable() {
                @Override
                public void run() {
                    loadPreviousPage(ChatFragment.this, true);
                }
            });
            return;
        }
    }

    /**
     * Adds a question to both lists and shows it: the full history gains the entity, the adapter
     * window gains it too, and a model number is chosen from the deep-think state and
     * searchOnline.
     */
    public final void sendQuestion(ChatDialogueEntity answerEntity, boolean searchOnline) {

        ChatStateLock instance = ChatStateLock.getInstance();
        String question = answerEntity.getQuestion();
        synchronized (instance) {}
        // The previous last row is redrawn with lastRequesting cleared before the new row is
        // added.
        chatAdapter.lastRequesting = false;
        chatAdapter.notifyItemChanged(chatAdapter.data.size() - 1);
        //隐藏空会话页面
        binding.emptyTipLayout.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        //添加到当前对话集合中
        dialogues.add(answerEntity);
        saveContextId();
        // This local name shadows the field; from here on dialogues means the adapter's list, not
        // the full history list.
        List<ChatDialogueEntity> dialogues = chatAdapter.data;
        answerEntity.requestAnswer = true;
        // Model mapping: deep think with online search gives 4, deep think alone 2, online search
        // alone 3, and neither 1.
        if (binding.deepThinkButton.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
            //深度思考
            answerEntity.model = searchOnline ? 4 : 2;
        } else {
            answerEntity.model = searchOnline ? 3 : 1;
        }
        // A question caught by QuestionFilter gets model 1, a fixed reply and requestAnswer false,
        // and is saved at once because no answer will be fetched for it.
        if (QuestionFilter.getInstance().checkQuestion(answerEntity.getQuestion())) {
            answerEntity.model = 1;
            answerEntity.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
            answerEntity.requestAnswer = false;

            chatRepository.saveRecordWithThink(answerEntity);

        }
        // The entity is added to the adapter even when filtered, so the fixed reply is displayed
        // like a normal answer.
        dialogues.add(answerEntity);

        //推送数据给adapter展示
        chatAdapter.notifyItemInserted(dialogues.size() - 1);

        if (hideSuggestions) {
            binding.suggestionRecycler.setVisibility(View.GONE);
        }

        //立即发送滑动任务
        binding.scrollView.post(scrollToBottomTask);

        // The header is hidden once a question has been shown and is not restored anywhere in this
        // method.
        binding.headerLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the adapter from dialogues in pages of up to ten. Example with 25 stored items: a
     * reset shows items 15 to 24; the next pull finds the first shown item at index 15 and
     * prepends 5 to 14; the next finds index 5, prepends 0 to 4 and disables refresh.
     */
    public static void loadPreviousPage(ChatFragment fragment, boolean isRest) {
        List<ChatDialogueEntity> dialoguess;
        //获取集合中的第一条数据
        ChatDialogueEntity entity = null;
        // A reset ignores the current first row, so it always takes the page-from-the-end branch.
        if (isRest == false && fragment.chatAdapter.data.size() > 0) {
            entity = (ChatDialogueEntity) fragment.chatAdapter.data.get(0);
        }
        if (entity == null) {
            //第一次进入页面，最多展示10条聊天数据
            if (fragment.dialogues.size() > 10) {
                // The subList is a view into dialogues, but addAll below copies its elements into
                // the adapter's own list.
                dialoguess = fragment.dialogues.subList(fragment.dialogues.size() - 10, fragment.dialogues.size());
            } else {
                //不够10条，不能再继续下拉刷新
                fragment.binding.refreshLayout.setEnabled(false);
                dialoguess = fragment.dialogues;
            }
        } else {
            //获取 entity 在 dialogues 中的索引
            int starIndex = fragment.dialogues.indexOf(entity);
            //不能再继续下拉刷新
            if (starIndex <= 0) {
                // Index 0 means the oldest item is already shown, and -1 means the first row is
                // not found in dialogues; both add nothing and stop refresh.
                fragment.binding.refreshLayout.setEnabled(false);
                dialoguess = new ArrayList<>();
            }
            else if (starIndex > 10) {
                // Exactly the ten items before the first shown one are prepended, and refresh
                // stays enabled while more than ten remain.
                dialoguess = fragment.dialogues.subList(starIndex - 10, starIndex);
            } else {
                //不能再继续下拉刷新
                fragment.binding.refreshLayout.setEnabled(false);
                // Ten or fewer older items remain, so all of them are prepended and refresh is
                // disabled.
                dialoguess = fragment.dialogues.subList(0, starIndex);
            }
        }

        //切换数据成功，停止下拉刷新
        fragment.binding.refreshLayout.setRefreshing(false);

        //把上一页数据添加到列表头部
        ChatAnswerAdapter adapter = fragment.chatAdapter;
        Log.d("dbg", "addNextPageChatData_isReset=" + isRest);
        // A reset clears the adapter first and then notifies even when the page is empty, so stale
        // rows disappear; a page load with nothing to add does not notify.
        if (isRest) {
            adapter.data.clear();
            if (dialoguess.size() > 0) {
                adapter.data.addAll(0, dialoguess);
                adapter.notifyDataSetChangedOnMain();
            } else {
                adapter.notifyDataSetChangedOnMain();
            }
        } else if (dialoguess.size() > 0) {
            adapter.data.addAll(0, dialoguess);
            adapter.notifyDataSetChangedOnMain();
        }

        // Voice icons are reset after every page change, since rows may have shifted position.
        fragment.chatAdapter.resetVoiceIcon();

        if(isRest)
        {
            // Only a reset scrolls to the bottom; prepending an older page leaves the scroll
            // position alone.
            fragment.binding.chatRecycler.post(new ScrollToBottomTask(fragment));
        }

    }

    /**
     * Sets the text colour that onClick and sendQuestion compare against to mean deep thinking is
     * on, together with a light background tint and a matching icon tint.
     */
    public final void applyDeepThinkStyle() {
        binding.deepThinkButton.setTextColor(fragmentActivity.getColor(R.color.color_4487E2));

        binding.deepThinkButton.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_E4EFFF)));

        int themeColor = fragmentActivity.getColor(R.color.color_4487E2);
        ColorStateList tintList = ColorStateList.valueOf(themeColor);

        TextViewCompat.setCompoundDrawableTintList(binding.deepThinkButton, tintList);
    }

    /**
     * Uses a text colour different from the deep-think colour, which onClick and sendQuestion read
     * as deep thinking off.
     */
    public final void applyNormalStyle() {

        binding.deepThinkButton.setTextColor(fragmentActivity.getColor(R.color.color_444));
        binding.deepThinkButton.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_F4F4F4)));

        int textColor = fragmentActivity.getColor(R.color.color_444);
        ColorStateList tintList = ColorStateList.valueOf(textColor);

        TextViewCompat.setCompoundDrawableTintList(binding.deepThinkButton, tintList);
    }

    /**
     * Adds topSpacing above every row and bottomSpacing below only the adapter's last row.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int topSpacing;  // 每个 item 的顶部间距
        public final int bottomSpacing;  // 最后一个 item 的底部间距


        public SpacingItemDecoration(int topSpacing, int bottomSpacing) {
            this.topSpacing = topSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base call zeroes outRect, so rows other than the last end up with a bottom
            // offset of 0.
            super.getItemOffsets(outRect, view, parent, state);

            // During removal animations this can return RecyclerView.NO_POSITION (-1), which meets
            // the last-row test only when the adapter is empty.
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // 每个 item 的顶部间距
            outRect.top = topSpacing;

            // 处理最后一个 item
            if (position == itemCount - 1) {
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
