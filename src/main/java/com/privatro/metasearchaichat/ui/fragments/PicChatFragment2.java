/*
 * Runs a chat screen where the user asks questions as text, or with pictures or one document
 * attached, and reads the answers in a paged list. Pictures from the camera, the gallery or a
 * replace action go through uploadPicture into picAdapter, and documents go into fileAdapter. The
 * send button audits each picture remotely or takes the first file, builds a ChatDialogueEntity
 * and passes it to submitChat, which creates a context or audits the text before sendDialogue
 * appends it to chatDialogues and chatAdapter. reloadChatList fills chatDialogues from the local
 * store, and loadChatPage copies ten-item slices of it into chatAdapter.data. The deep-think and
 * online-search switches keep their state in their text colour, and generation state is shared
 * through chatAdapter.thinking and StateManager's flag.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.entities.ChatFileEntity;
import com.privatro.baselib.entities.ChatPicEntity;
import com.privatro.baselib.entities.GlideSdkEngine;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopHistoryContextTool;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopPermissionTipWindow;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.ui.ChatPicCropActivity;
import com.privatro.baselib.ui.TakePhotoActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.ImageUploader;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.TtsManager;
import com.privatro.baselib.widgets.PicDeepAiHelperInputView;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatDialogueAdapter2;
import com.privatro.metasearchaichat.adapters.ChatFileAdapter;
import com.privatro.metasearchaichat.adapters.ChatPicAdapter;
import com.privatro.metasearchaichat.adapters.WordAdapter;
import com.privatro.metasearchaichat.manage.DocAuditManager;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.pop.PopPicAddDoorChoose;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatViewModel;
import com.privatro.metasearchaichat.viewmodel.DialogueResponseRetryCallback;
import com.privatro.metasearchaichat.viewmodel.CreatePictureRetryCallback;
import app.util.PresenterFactory;
import app.util.TakePictureListener;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.adapter.BaseBindFragment;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import app.dialogue.Lifecycle;
import app.download.LocalMediaCallback;
import app.download.TextResultCallback;
import app.app.AppInitializer;
import click.ClickUtils;
import debug.DebugLog;
import app.core.ResultFilter;
import logging.Logger2;
import picker.PickerBuilder;
import common.ContextHolder;
import views.ViewFinder;
import words.WordEntity;
import ui.screen.ChatPicBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片识别对话页 负责展示对话内容 支持上传图片和文件进行提问
 */
public class PicChatFragment2 extends BaseBindFragment<BasePresenter> implements PicDeepAiHelperInputView.InputChangeListener, Lifecycle, LocalMediaCallback, ChatPicAdapter.ChatPicListener, WordAdapter.WordSelectListener, TextResultCallback, ChatFileAdapter.ChatFileListener, DocAuditManager.AuditListener {
    /**
     * Assigned once in createView; every method that touches a view reads it through this binding,
     * so those methods depend on createView having run first.
     */
    public ChatPicBinding viewBinding;
    /**
     * The three view models come from a ViewModelProvider keyed on the hosting activity in
     * initData, so other fragments of the same activity that ask for the same classes get the same
     * instances and LiveData.
     */
    public ChatViewModel mainViewModel;
    public ChatHistoryViewModel chatViewModel;
    public ChatStateViewModel aiViewModel;
    public PopIllegalReport illegalReportPopup;
    /**
     * 对话对象
     */
    public ChatDialogueEntity currentDialogue;
    public AliOssWarnCheckPresenter warnCheckPresenter;
    /**
     * 固定的会话目录数据
     */
    public final ChatCatalogueEntity chatCatalogue = new ChatCatalogueEntity(0, "free", "", "");

    public PopPermissionTipWindow permissionTipPopup;
    /**
     * Besides being the permission launcher handed to inputView, this field is the marker initData
     * checks so that the six launchers are registered only once per fragment instance.
     */
    public ActivityResultLauncher pendingLauncherA;
    public ChatDialogueAdapter2 chatAdapter;
    public ChatPicAdapter picAdapter;
    public ChatFileAdapter fileAdapter;
    public WordAdapter wordAdapter;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; loadChatPage and the stop-generation click use it for their 100 ms
     * delays.
     */
    public final Handler mainHandler = new Handler();
    public PopHistoryContextTool historyContextPopup;
    public ActivityResultLauncher pendingLauncherC;
    public PicDeepAiHelperInputView inputView;
    public ActivityResultLauncher permissionLauncher;

    public static final int DEFAULT_REFRESH_FLAG = 0;
    public ActivityResultLauncher filePickerLauncher;
    /**
     * Every dialogue of the current context, oldest first. chatAdapter.data holds only the
     * pages loaded so far, so the two lists differ until paging reaches the start.
     */
    public List<ChatDialogueEntity> chatDialogues = new ArrayList<>();
    /**
     * Built in initData over the shared database; reloadChatList reads a whole context from it and
     * sendDialogue writes blocked dialogues to it.
     */
    public ChatRecordDao chatStore;
    public ActivityResultLauncher permissionRequestLauncher;
    public ActivityResultLauncher pictureTakerLauncher;
    /**
     * Set back to false by submitChat and whenever the chat scroll view reaches its bottom; while
     * true, updateStopButton leaves the scroll position alone.
     */
    public boolean autoScrollDisabled = false;
    public int pageSize;
    public int pageIndex;
    /**
     * Cleared by animateScrollBy while its animation runs; updateStopButton only calls fullScroll
     * when this is true, and animateScrollBy refuses to start a second animation while it is
     * false.
     */
    public boolean scrollIdle = true;
    /**
     * Set only after the guards in submitChat's audit path pass; while true, a second submitChat
     * call with a context id returns at once.
     */
    public boolean isRequesting = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent, and createView ignores the container it is
        // given.
        View view = getLayoutInflater().inflate(R.layout.fragment_a_l_chat, null, false);
        int id;
        // Each lookup stores its id in id before calling ViewFinder.find, so a break out of this
        // labeled block leaves id naming the view that was missing and the code after the block
        // can report it.
        missingId:
        {
            id = R.id.bottom_view_manage;
            ConstraintLayout clInputPanel = (ConstraintLayout) ViewFinder.find(id, view);
            if (clInputPanel == null) {
                break missingId;
            }
            id = R.id.c_camera;
            ConstraintLayout clCamera = (ConstraintLayout) ViewFinder.find(id, view);
            if (clCamera == null) {
                break missingId;
            }
            id = R.id.c_doc;
            ConstraintLayout clFile = (ConstraintLayout) ViewFinder.find(id, view);
            if (clFile == null) {
                break missingId;
            }
            id = R.id.c_file_manage_view;
            ConstraintLayout clMorePanel = (ConstraintLayout) ViewFinder.find(id, view);
            if (clMorePanel == null) {
                break missingId;
            }
            id = R.id.c_lianwang;
            ConstraintLayout clOnlineSearch = (ConstraintLayout) ViewFinder.find(id, view);
            if (clOnlineSearch == null) {
                break missingId;
            }
            id = R.id.c_pic;
            ConstraintLayout clAlbum = (ConstraintLayout) ViewFinder.find(id, view);
            if (clAlbum == null) {
                break missingId;
            }
            id = R.id.c_send_manage;
            ConstraintLayout clSend = (ConstraintLayout) ViewFinder.find(id, view);
            if (clSend == null) {
                break missingId;
            }
            id = R.id.c_top_network_view;
            ConstraintLayout clOnlineSearchTag = (ConstraintLayout) ViewFinder.find(id, view);
            if (clOnlineSearchTag == null) {
                break missingId;
            }
            id = R.id.c_upload_manage;
            // Some views, like this one, are only required to exist; the check fails creation if
            // they are absent, but they are not passed to ChatPicBinding.
            if ((ConstraintLayout) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.container_control;
            if ((ConstraintLayout) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.deep_ai_input_view;
            PicDeepAiHelperInputView picInputView = (PicDeepAiHelperInputView) ViewFinder.find(id, view);
            if (picInputView == null) {
                break missingId;
            }
            // A raw numeric id is looked up here instead of an R constant; a failure is still
            // reported through getResourceName like the others.
            id = 2131362561;
            Group groupPoints = (Group) ViewFinder.find(id, view);
            if (groupPoints == null) {
                break missingId;
            }
            id = R.id.img_camera;
            if ((ImageView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.img_doc;
            if ((ImageView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.img_files_add;
            ImageView ivExpand = (ImageView) ViewFinder.find(id, view);
            if (ivExpand == null) {
                break missingId;
            }
            id = R.id.img_guanbi_lianwang;
            ImageView ivCloseOnlineSearch = (ImageView) ViewFinder.find(id, view);
            if (ivCloseOnlineSearch == null) {
                break missingId;
            }
            id = R.id.img_lianwang;
            ImageView ivOnlineSearchCheck = (ImageView) ViewFinder.find(id, view);
            if (ivOnlineSearchCheck == null) {
                break missingId;
            }
            id = R.id.img_pic;
            if ((ImageView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = 2131362819;
            if ((ImageView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.img_scroll_to_bottom;
            ImageView ivScrollBottom = (ImageView) ViewFinder.find(id, view);
            if (ivScrollBottom == null) {
                break missingId;
            }
            id = R.id.img_send_chat;
            ImageView ivSend = (ImageView) ViewFinder.find(id, view);
            if (ivSend == null) {
                break missingId;
            }
            id = R.id.l_empty_view;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.find(id, view);
            if (llEmpty == null) {
                break missingId;
            }
            id = R.id.lottie_head;
            if ((LottieAnimationView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.nest_scroll_view;
            NestedScrollView nsvChat = (NestedScrollView) ViewFinder.find(id, view);
            if (nsvChat == null) {
                break missingId;
            }
            id = R.id.rv_chat_list;
            RecyclerView rvChat = (RecyclerView) ViewFinder.find(id, view);
            if (rvChat == null) {
                break missingId;
            }
            id = R.id.rv_hint_words;
            RecyclerView rvWords = (RecyclerView) ViewFinder.find(id, view);
            if (rvWords == null) {
                break missingId;
            }
            id = R.id.rv_upload_file;
            RecyclerView rvFiles = (RecyclerView) ViewFinder.find(id, view);
            if (rvFiles == null) {
                break missingId;
            }
            id = R.id.rv_upload_pic;
            RecyclerView rvPics = (RecyclerView) ViewFinder.find(id, view);
            if (rvPics == null) {
                break missingId;
            }
            id = R.id.srl_rv;
            SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) ViewFinder.find(id, view);
            if (srlRefresh == null) {
                break missingId;
            }
            id = R.id.tv_deep_think;
            TextView tvThink = (TextView) ViewFinder.find(id, view);
            if (tvThink == null) {
                break missingId;
            }
            id = R.id.tv_network_search;
            TextView tvOnlineSearch = (TextView) ViewFinder.find(id, view);
            if (tvOnlineSearch == null) {
                break missingId;
            }
            id = 2131364235;
            TextView tvPoints = (TextView) ViewFinder.find(id, view);
            if (tvPoints == null) {
                break missingId;
            }
            id = R.id.tv_remind;
            if ((TextView) ViewFinder.find(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_stop_create;
            TextView tvStopCreate = (TextView) ViewFinder.find(id, view);
            if (tvStopCreate == null) {
                break missingId;
            }
            id = R.id.v_transition_bg;
            View vKeyboardMask = ViewFinder.find(id, view);
            if (vKeyboardMask == null) {
                break missingId;
            }
            id = R.id.v_transition_scro_bg;
            if (ViewFinder.find(id, view) == null) {
                break missingId;
            }
            // The inflated root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException before the binding is built.
            ConstraintLayout root = (ConstraintLayout) view;
            viewBinding = new ChatPicBinding(root, clInputPanel, clCamera, clFile, clMorePanel, clOnlineSearch,
                    clAlbum, clSend, clOnlineSearchTag, picInputView, groupPoints, ivExpand, ivCloseOnlineSearch,
                    ivOnlineSearchCheck, ivScrollBottom, ivSend, llEmpty, nsvChat, rvChat, rvWords, rvFiles, rvPics,
                    srlRefresh, tvThink, tvOnlineSearch, tvPoints, tvStopCreate, vKeyboardMask);
            return root;
        }
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // for the NullPointerException message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        Logger2.e("dbg picchatfragment_initData");
        // The presenter is created before initData runs, and the catalogue gets the current time
        // in milliseconds as its chat id, so each fragment instance starts with a fresh id.
        warnCheckPresenter = PresenterFactory.create(this);
        chatCatalogue.setChatId(System.currentTimeMillis());
    }

    @Override
    public final void releaseResources() {
        // Releases the shared TtsManager only when its engine exists and is speaking; an idle
        // engine is left as it is.
        TtsManager inst = TtsManager.getInstance(fragmentActivity);
        TextToSpeech textToSpeech = inst.tts;
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            //处于当前页面时候 如果释放 停止语音朗读
            inst.release();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void initData() {
        //提问问题对话
        this.viewBinding.rvChat.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        // The chat list uses its own item animator and a ChatItemActionListener bound to this
        // fragment for per-item actions.
        chatAdapter = new ChatDialogueAdapter2(getFragmentActivity(), new ChatItemActionListener(this));
        viewBinding.rvChat.setAdapter(chatAdapter);
        viewBinding.rvChat.setItemAnimator(new ChatItemAnimator());

        // The picture, file and suggested-word rows all scroll horizontally, and each adapter
        // reports back to this fragment through its listener interface.
        picAdapter = new ChatPicAdapter(fragmentActivity, this);

        LinearLayoutManager manager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false);
        viewBinding.rvPics.setAdapter(picAdapter);
        viewBinding.rvPics.setLayoutManager(manager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false);
        fileAdapter = new ChatFileAdapter(fragmentActivity, this);
        viewBinding.rvFiles.setLayoutManager(layoutManager);
        viewBinding.rvFiles.setAdapter(fileAdapter);

        wordAdapter = new WordAdapter(fragmentActivity, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false);
        viewBinding.rvWords.setAdapter(wordAdapter);
        viewBinding.rvWords.setLayoutManager(linearLayoutManager);

        // Passing the activity as owner ties these view models to the activity's lifecycle rather
        // than the fragment's.
        ViewModelProvider vmp = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        mainViewModel = vmp.get(ChatViewModel.class);
        chatViewModel = vmp.get(ChatHistoryViewModel.class);
        aiViewModel = vmp.get(ChatStateViewModel.class);

        //聊天内容滑动监听
        mainViewModel.touchEvent.observe(getViewLifecycleOwner(), new TouchPositionObserver(this));
        //创建会话框 上下文失败错误
        mainViewModel.errorMessage.observe(getViewLifecycleOwner(), new EmptyStateObserver(this));
        //新建会话框 上下文数据
        mainViewModel.lastError.observe(getViewLifecycleOwner(), new NewChatContextObserver(this));
        // Every observer is bound to getViewLifecycleOwner, so it detaches when the fragment's
        // view is destroyed and a new one is attached each time initData runs.
        mainViewModel.reportResult.observe(getViewLifecycleOwner(), new PictureAuditObserver2(this));
        mainViewModel.buttonResult.observe(getViewLifecycleOwner(), new HistoryChatObserver2(this));
        mainViewModel.contextResult.observe(getViewLifecycleOwner(), new CreateChatObserver2(this));
        //问题回复错误
        chatViewModel.errorMessage.observe(getViewLifecycleOwner(), new InputFocusCallback(this));
        mainViewModel.clickName.observe(getViewLifecycleOwner(), new ReportIdObserver2(this));
        mainViewModel.contextId.observe(getViewLifecycleOwner(), new JudgeResultObserver(this));

        // The record DAO wraps the database returned by the DatabaseManager singleton; the second
        // getFragmentActivity call discards its result.
        SQLiteDatabase database = DatabaseManager.getInstance(getFragmentActivity()).safeGetDatabase();
        getFragmentActivity();
        chatStore = new ChatRecordDao(database);

        // DocAuditManager is a lazily created singleton with one listener slot, so the fragment
        // that ran initData most recently receives every audit result.
        if (DocAuditManager.instance == null) {
            DocAuditManager.instance = new DocAuditManager();
        }
        DocAuditManager.instance.auditListener = this;
        //inputView 输入框处理
        inputView = this.viewBinding.picInputView;
        // All of these clicks land in onClick, which tells them apart by comparing the clicked
        // view against the binding's fields.
        inputView.setOnInputChangeListener(this);
        viewBinding.clSend.setOnClickListener(this);
        viewBinding.tvStopCreate.setOnClickListener(this);
        viewBinding.ivScrollBottom.setOnClickListener(this);
        viewBinding.llEmpty.setOnClickListener(this);
        viewBinding.tvThink.setOnClickListener(this);
        viewBinding.ivCloseOnlineSearch.setOnClickListener(this);
        viewBinding.clAlbum.setOnClickListener(this);
        viewBinding.clFile.setOnClickListener(this);
        viewBinding.clCamera.setOnClickListener(this);
        viewBinding.vKeyboardMask.setOnClickListener(this);
        viewBinding.ivExpand.setOnClickListener(this);
        viewBinding.clOnlineSearch.setOnClickListener(this);

        //根据配置 切换深度思考的按钮背景颜色
        if (UserManage.getUserBean().aliThink) {
            showThinkEnabled();
        } else {
            showThinkDisabled();
        }

        DrawerLayout drawerLayout = (DrawerLayout) requireActivity().findViewById(R.id.drawer_layout);

        // A pull on the refresh layout loads the page of dialogues older than the current top
        // item.
        viewBinding.srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉加载更多
                loadChatPage(false);
            }
        });

        // The launchers are registered only while pendingLauncherA is still null, so running
        // initData again does not register a second set.
        if (pendingLauncherA == null) {
            pendingLauncherA = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PendingLauncherAListener(this));
            inputView.permissionLauncher = pendingLauncherA;
            pendingLauncherC = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AudioPermissionCallback(this));
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CameraPermissionHandler(this));
            filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickResultListener(this));
            permissionRequestLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionMapListener(this));
            // Results of the system photo picker go to TakePictureListener, while the other
            // launchers cover permissions, the camera and document picking.
            pictureTakerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new TakePictureListener(this));
        }

        //监听 主界面根布局 的键盘状态
        viewBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The rectangle is allocated once on the first layout pass and reused on every later
            // pass.
            public Rect rect;

            @Override
            public void onGlobalLayout() {
                if (rect == null) {
                    rect = new Rect();
                }
                viewBinding.root.getWindowVisibleDisplayFrame(rect);
                // 获取屏幕高度
                int screenHeight = getResources().getDisplayMetrics().heightPixels;

                // 计算键盘高度
                int keyboardHeight = screenHeight - rect.bottom;

                // 设置输入区域的 bottomMargin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewBinding.clInputPanel.getLayoutParams();
                // 如果键盘高度较大，显示键盘
                if (keyboardHeight > screenHeight * 0.2) { // 键盘高度大于屏幕高度的 20% 视为弹出
                    layoutParams.bottomMargin = keyboardHeight;
                    viewBinding.vKeyboardMask.setVisibility(View.VISIBLE);
                } else {
                    // Below the threshold the keyboard counts as closed, so the panel drops back
                    // to the bottom and the mask that closes the keyboard on tap is hidden.
                    layoutParams.bottomMargin = 0;
                    viewBinding.vKeyboardMask.setVisibility(View.GONE);
                }

                // The panel's params are modified in place and then set again so the new margin
                // triggers a layout.
                viewBinding.clInputPanel.setLayoutParams(layoutParams);
            }
        });

        viewBinding.nsvChat.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The value is true while the view can still scroll down, so the jump-to-bottom
                // button shows whenever the user is above the end.
                boolean cantScroll = v.canScrollVertically(1);
                if (cantScroll) {
                    viewBinding.ivScrollBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.ivScrollBottom.setVisibility(View.GONE);
                    // Reaching the bottom is also what turns automatic scrolling back on for
                    // updateStopButton.
                    autoScrollDisabled = false;
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public final void loadChatPage(boolean isReset) {
        // With isReset false, the page ends just before the adapter's current first item; with
        // isReset true, or an empty adapter, it is the last ten dialogues. Example for 25
        // dialogues: a reset loads indexes 15 to 24, the next pull finds index 15 and loads 5 to
        // 14, and the pull after that finds index 5, loads 0 to 4 and disables the refresh layout.
        ChatDialogueEntity topChatItem = null;
        //切换 scenekey 或者滚动到顶部 加载第一页
        if (!isReset) {
            List<ChatDialogueEntity> chatContentList = chatAdapter.data;
            if (chatContentList.size() > 0) {
                //记录当前第一条
                topChatItem = chatContentList.get(0);
            }
        }
        //获取分页数据
        List<ChatDialogueEntity> pagedList = null;
        // A list of exactly ten takes the else branch, shows everything and turns off pulling,
        // because there is nothing older to load.
        if (topChatItem == null) {
            //首次刷新 获取最后10项
            if (chatDialogues.size() > 10) {
                // subList returns a view of chatDialogues; its items are added to the adapter's
                // list below rather than the view being kept.
                pagedList = chatDialogues.subList(
                        chatDialogues.size() - 10, chatDialogues.size());
            } else {
                //不够一页，直接显示全部
                viewBinding.srlRefresh.setEnabled(false);
                // chatDialogues itself is passed on here; its elements are added to the adapter's
                // list, which stays a separate list.
                pagedList = chatDialogues;
            }
        } else {
            //定位当前第一项在全部对话中的索引位置
            int index = chatDialogues.indexOf(topChatItem);
            //加载位置之前的数据
            if (index <= 0) {
                // indexOf compares by equals; index 0 means the top item is already the oldest,
                // and -1 means it is not in chatDialogues. Both leave nothing to load and stop
                // further pulls.
                viewBinding.srlRefresh.setEnabled(false);
                pagedList = new ArrayList<>();
            } else {
                // With index exactly 10 this branch is not taken, the else loads indexes 0 to 9
                // and pulling is disabled, since no older dialogue remains.
                if (index > 10) {
                    pagedList = chatDialogues.subList(index - 10, index);
                } else {
                    viewBinding.srlRefresh.setEnabled(false);
                    pagedList = chatDialogues.subList(0, index);
                }
            }
        }
        // The spinner is stopped on every path, including when the page is empty.
        viewBinding.srlRefresh.setRefreshing(false);

        //下拉加载更多数据
        Log.d("dbg", "addNextPageChatData_isReset=" + isReset);
        // A reset replaces the adapter content; a normal pull prepends the page to it, so older
        // dialogues appear above those already shown.
        if (isReset) {
            chatAdapter.data.clear();
            if (pagedList.size() > 0) {
                chatAdapter.data.addAll(0, pagedList);
                chatAdapter.notifyDataSetChangedOnMain();
            } else {
                chatAdapter.notifyDataSetChangedOnMain();
            }
        } else if (pagedList.size() > 0) {
            // Inserting at index 0 keeps oldest-first order, matching chatDialogues.
            chatAdapter.data.addAll(0, pagedList);
            chatAdapter.notifyDataSetChangedOnMain();
        }
        //停止音频播放
        chatAdapter.stopVoicePlayback();
        // Only a reset jumps to the bottom; after a pull the scroll view keeps its position so the
        // user stays at the items they were reading.
        if (isReset) {
            //加载数据完毕 将滚动试图滚动到底部
            viewBinding.rvChat.post(new Runnable() {
                @Override
                public void run() {
                    // The fullScroll runs 100 ms after the next frame of the chat list, so the
                    // newly bound items already have their height when the scroll is measured.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //需要加延迟 否则滑不到底部
                            viewBinding.nsvChat.fullScroll(NestedScrollView.FOCUS_DOWN);
                        }
                    }, 100L);
                }
            });
        }
    }

    //拍照
    @Override
    public final void reset() {
        // With the camera permission granted the capture activity starts straight away and reports
        // back to this fragment as its callback.
        if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // 直接进入拍照
            TakePhotoActivity.launch(fragmentActivity, this);
        } else {
            // 检查权限是否被拒绝
            if (SpConfig.isStoreRecordPermissionDenied()) {
                //点击了不再提醒权限
                PermissionChecker.showRationale(fragmentActivity, 1003, "请开启手机摄像头权限，为您提供拍照功能");
            } else {
                //先显示全局提示 在显示系统授权弹框
                permissionTipPopup = new PopPermissionTipWindow(fragmentActivity, "“Deep人工智能AI” 想访问您的相机权限来拍照，如果您不允许，将无法拍照");
                // The tip popup stays above the system dialog that the launcher opens next;
                // CameraPermissionHandler receives the result of that request.
                permissionTipPopup.showPopupWindow();
                permissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }

    //拍照结果回调
    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String message) {
        // A null result, a result without a uri, or one with an empty file path stops here; only
        // the last case shows a toast.
        if (result == null) {
            return;
        }
        if (result.uri == null) {
            return;
        }
        if (TextUtils.isEmpty(result.filePath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }

        // requestType 0 means the picture is appended as a new item instead of replacing one.
        uploadPicture(0, 0, result.filePath);
    }

    //启动发起提问
    public final synchronized void submitPictures() {
        // 检查是否上传完毕
        boolean isUploadFinish = true;
        // Synchronized and re-entered as picture audits come back: it proceeds only when every
        // real picture still marked against == 0 has a picUrl beginning with http. A picture whose
        // against field is non-zero does not hold the submission back.
        List<ChatPicEntity> chatPicList = picAdapter.data;
        for (ChatPicEntity chatPic : chatPicList) {
            if (!chatPic.isUploadDoor && chatPic.against == 0) {
                if (TextUtils.isEmpty(chatPic.picUrl) || !(chatPic.picUrl.startsWith("http"))) {
                    Logger2.e("createPicture picUrl=" + chatPic.picUrl + ",path=" + chatPic.picPath);
                    isUploadFinish = false;
                }
            }
        }
        Logger2.e("createPicture isUploadFinish=" + isUploadFinish);
        if (!isUploadFinish) {
            //未上传完毕
            return;
        }
        // Once everything is uploaded, the loading spinner shown by the send click is hidden here.
        hideLoading();
        String question = inputView.getInputContent();
        ChatCatalogueEntity chatCatalogue = this.chatCatalogue;
        long time = System.currentTimeMillis();
        // picDetail is a JSON array of the real pictures only, leaving out the upload-button
        // placeholder; it stays an empty string when the adapter is empty.
        List<ChatPicEntity> chatPicList1 = picAdapter.data;
        String picDetail = "";
        if (chatPicList1.size() > 0) {
            ArrayList<ChatPicEntity> list = new ArrayList<>();
            for (ChatPicEntity entity : chatPicList1) {
                if (!entity.isUploadDoor) {
                    list.add(entity);
                }
            }
            picDetail = JSON.toJSONString(list);
        }
        int thinkFlag = getThinkFlag(question);
        int onlineSearchFlag = getOnlineSearchFlag();
        //加载对话内容
        ChatDialogueEntity dialogueEntity = new ChatDialogueEntity(question, chatCatalogue, time, 5, picDetail, thinkFlag, onlineSearchFlag);
        // chatType 5 marks a picture question; sendDialogue later reads picDetail back as a list
        // of ChatPicEntity to look for blocked pictures.
        submitChat(dialogueEntity);

        //清空原始图片数据
        picAdapter.data = new ArrayList<ChatPicEntity>();
        // The adapter gets a new empty list rather than a cleared one, so the list already
        // serialized into picDetail is not shared with the next question.
        picAdapter.notifyDataSetChangedOnMain();
        //清空输入框
        EditText edMessage = inputView.getInputView();
        edMessage.setText("");
        //隐藏键盘
        AppUtils.hideKeyboard(edMessage);
    }

    //输入框内容变化回调
    @Override
    public final void onInputChanged(String content) {
        // Empty input in picture mode enables sending only when more than one picture item exists,
        // that is at least one real picture besides the upload placeholder. In file mode the first
        // file must have a recognised format and a non-zero length.
        if (content.length() == 0) {
            //无文字
            if (isPictureMode()) {
                // A size of 0 or 1 means either nothing was picked or only the placeholder remains
                // after removals, so the send button turns grey and the cost hint is hidden.
                if (picAdapter.data.size() <= 1) {
                    viewBinding.ivSend.setEnabled(false);
                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                    viewBinding.groupPoints.setVisibility(View.GONE);
                } else {
                    viewBinding.ivSend.setEnabled(true);
                    viewBinding.ivSend.setImageTintList(null);
                }
            } else {
                // Only the first file in fileAdapter is checked, the same one the send click
                // attaches.
                List<ChatFileEntity> chatFileList = fileAdapter.data;
                if (chatFileList.size() > 0) {
                    ChatFileEntity chatFileEntity = chatFileList.get(0);
                    // An unsupported format disables sending regardless of the text typed.
                    if (chatFileEntity.isNoFormat()) {
                        viewBinding.ivSend.setEnabled(false);
                        ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                    } else {
                        // FileUtils.getFileLength returning 0 for the path disables sending as
                        // well.
                        if (FileUtils.getFileLength(chatFileEntity.filePath) == 0L) {
                            viewBinding.ivSend.setEnabled(false);
                            ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                        } else {
                            viewBinding.ivSend.setEnabled(true);
                            viewBinding.ivSend.setImageTintList(null);
                        }
                    }
                } else {
                    viewBinding.ivSend.setEnabled(false);
                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                }
            }
        } else {
            // With text present, picture mode always allows sending, even with no picture
            // attached; the send click then falls back to a plain question.
            if (isPictureMode()) {
                //有文字
                viewBinding.ivSend.setEnabled(true);
                viewBinding.ivSend.setImageTintList(null);
            } else {
                List<ChatFileEntity> chatFileList = fileAdapter.data;
                if (chatFileList.size() > 0) {
                    ChatFileEntity chatFileEntity = chatFileList.get(0);
                    if (chatFileEntity.isNoFormat()) {
                        viewBinding.ivSend.setEnabled(false);
                        ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                    } else {
                        if (FileUtils.getFileLength(chatFileEntity.filePath) == 0L) {
                            viewBinding.ivSend.setEnabled(false);
                            ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                        } else {
                            viewBinding.ivSend.setEnabled(true);
                            viewBinding.ivSend.setImageTintList(null);
                        }
                    }
                } else {
                    // File mode without any file still allows a text-only question.
                    viewBinding.ivSend.setEnabled(true);
                    viewBinding.ivSend.setImageTintList(null);
                }
            }
        }
    }

    /**
     * 选择图片后的路径回调
     */
    @Override
    public final void onText(String result) {
        // A chosen picture path is appended as a new item through the same scaling and upload path
        // as camera shots.
        uploadPicture(0, 0, result);
    }

    //相册选择图片
    @Override
    public final void wake() {
        //动态申请权限
        int status = PermissionChecker.getStatus(fragmentActivity);
        // Status 1 or 2 opens the in-app single-picture picker; status 3 asks for permission or
        // uses the system picker; any other status does nothing.
        if (status != 1 && status != 2) {
            if (status == 3) {
                if (!SpConfig.isStorePermissionDenied()) {
                    // When the denial flag is unset and isRationaleNeeded is true, the system
                    // photo picker is used for images only, and its result reaches
                    // TakePictureListener.
                    if (PermissionChecker.isRationaleNeeded()) {
                        //使用系统图片选择器
                        pictureTakerLauncher.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build());
                    } else {
                        //一次申请多个权限
                        UserManage.showPermissionDialog(fragmentActivity, permissionRequestLauncher, fragmentActivity.getString(R.string.string_request_album_read_permission), PermissionChecker.getCameraPermissions());
                    }
                } else {
                    //点击了拒绝 不再提醒 显示权限说明
                    PermissionChecker.showRationale(fragmentActivity, 1002, fragmentActivity.getString(R.string.string_request_album_read_permission));
                }
            }
        } else {
            // The picker allows exactly one picture, with preview, and loads thumbnails through
            // the Glide engine; its result goes to MediaSelectCallback.
            PickerBuilder builder = new PickerBuilder(new ContextHolder(requireActivity(), this), 1);
            builder.setMaxSelectNum(1);
            builder.setMinSelectNum(1);
            builder.setPreviewEnabled(true);
            builder.setDefaultStyle();
            builder.setImageEngine(GlideSdkEngine.createGlideEngine());
            builder.forResult(new MediaSelectCallback(this));
        }
    }

    //替换指定位置图片的回调
    @Override
    public final void onTextAt(int type, String result) {
        // Treats its first argument as the index of an existing picture and asks uploadPicture to
        // replace that item's path instead of appending.
        uploadPicture(1, type, result);
    }

    //上传图片
    public final void uploadPicture(int requestType, int index, String sourcePath) {
        // The longer side of a decodable picture is capped at 1024 px with the aspect ratio kept;
        // only a scaled picture is written to a new file before use. requestType 1 replaces the
        // item at index, any other value appends a new item.
        long startTime = System.currentTimeMillis();
        String picPath = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_pic_chat");
        boolean isNeedCompress = false;
        // The bitmap is corrected for EXIF rotation first, so the width and height compared below
        // are those of the picture as displayed. If decoding fails the bitmap is null and the
        // source path is used unchanged.
        Bitmap bitmap = FileUtils.rotateBitmapByExif(sourcePath, BitmapFactory.decodeFile(sourcePath));
        if (bitmap != null) {
            int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();
            //先执行宽大于高的判断
            //如果宽大于高，执行宽压缩，高度缩放
            Logger2.debug("dbg realWidth=" + realWidth + ",realHeight=" + realHeight);
            // Example: a 3000x2000 picture scales by 1024/3000, about 0.341, and the height
            // truncates to 682, giving 1024x682.
            if (realWidth > realHeight) {
                if (realWidth > 1024) {
                    isNeedCompress = true;
                    // The float division keeps the fraction; an integer 1024/realWidth would be 0
                    // for any width over 1024.
                    float scale = ((float) 1024) / realWidth;
                    int targetHeight = (int) (scale * realHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 1024, targetHeight, true);
                    ResultFilter.logMessage("dbg 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", targetHeight);
                }
            } else {
                //如果高大于宽，执行高度压缩，宽度缩放
                if (realHeight > 1024) {
                    // A square picture lands in this branch, so 2048x2048 becomes 1024x1024; a
                    // portrait 1500x3000 becomes 512x1024.
                    isNeedCompress = true;
                    float scale = ((float) 1024) / realHeight;
                    int targetWidth = (int) (scale * realWidth);
                    bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, 1024, true);
                    ResultFilter.logMessage("dbg 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", targetWidth);
                }
            }
        }

        // A scaled picture is saved asynchronously, and CompressUploadCallback receives
        // requestType, index and the original path to finish the append or replace once the file
        // exists.
        if (isNeedCompress) {
            // The file name is the start time in milliseconds, so two pictures handled in the same
            // millisecond would share a path.
            String toPath = new File(picPath, String.valueOf(startTime) + "." + "jpg").getPath();
            FileUtils.saveBitmapAsyncToPath(bitmap, new CompressUploadCallback(this, requestType, index, sourcePath), toPath);
        } else {
            Logger2.e("dbg 不需要压缩,直接上传原图");
            // Without scaling, the original path is used directly in the picture list.
            if (requestType == 1) {
                setPicPath(index, sourcePath);
            } else {
                addPictureItem(sourcePath);
            }
        }
    }

    //将 uri 指向的内容复制到本地文件
    public final File copyUriToFile(Uri uri) {
        // The target name comes from the content provider's display name, then the last segment of
        // the uri path, then a time-based fallback. The content is copied into the ai_file_chat
        // directory, replacing any file with the same name.
        try {
            String fileName = null;
            // Only content uris are queried; other schemes go straight to the path fallback.
            if (uri.getScheme().equals("content")) {
                try (Cursor cursor = fragmentActivity.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                }
            }
            // Example: a path of /a/b/report.pdf yields report.pdf; a path without a slash is used
            // whole.
            if (fileName == null) {
                fileName = uri.getPath();
                int lastIndexOf = fileName.lastIndexOf('/');
                if (lastIndexOf != -1) {
                    fileName = fileName.substring(lastIndexOf + 1);
                }
            }
            if (fileName == null) {
                fileName = "temp_file_" + System.currentTimeMillis();
            }
            //只保留文件名 防止路径跳出目标目录
            fileName = new File(fileName).getName();
            String dir = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_file_chat");
            File file = new File(dir, fileName);
            // An existing file with the same name is deleted first, so the copy replaces it
            // instead of writing over old content.
            if (file.exists()) {
                Logger2.e("dbg 删除现有文件delete=" + file.delete());
            }
            try (InputStream input = fragmentActivity.getContentResolver().openInputStream(uri);
                 FileOutputStream output = new FileOutputStream(file)) {
                // openInputStream can return null; that case becomes an IOException so it takes
                // the same route as a read failure.
                if (input == null) {
                    throw new IOException("无法打开输入流");
                }
                // The copy goes in 4096-byte chunks until read returns -1, and both streams are
                // closed by try-with-resources even when a write fails.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            }
            return file;
        } catch (IOException e) {
            // An IOException from any step leaves unchecked through sneakyThrow, so callers get no
            // declared exception and no null return.
            throw sneakyThrow(e);
        }
    }

    public final void uploadPictureFromUri(Uri uri) {
        // Both a null uri and a uri that FileUtils cannot map to a path show the same toast and
        // add nothing.
        if (uri == null) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = FileUtils.getPathFromUriWithAppContext(uri);
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadPicture(0, 0, path);
    }

    //设置图片路径
    public final void setPicPath(int index, String path) {
        // Indexes outside the picture list are ignored; only the path of the existing entry
        // changes, and the row is redrawn.
        if (index >= 0 && picAdapter.data.size() > index) {
            ((ChatPicEntity) picAdapter.data.get(index)).picPath = path;
            picAdapter.notifyItemChanged(index);
        }
    }

    //添加图片
    public final void addPictureItem(String picPath) {
        //显示图片列表
        viewBinding.rvPics.setVisibility(View.VISIBLE);
        // Picking a picture switches the input area to picture mode: pictures and suggested words
        // show, files and the more-panel hide, and the expand button hides.
        viewBinding.rvFiles.setVisibility(View.GONE);
        viewBinding.rvWords.setVisibility(View.VISIBLE);
        viewBinding.ivExpand.setVisibility(View.GONE);
        viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
        viewBinding.clMorePanel.setVisibility(View.GONE);
        //设置值
        ChatPicEntity pic = new ChatPicEntity();
        // A real picture is marked by isUploadDoor false; entries with true are the add-more
        // button drawn inside the list.
        pic.picPath = picPath;
        pic.isUploadDoor = false;
        List<ChatPicEntity> chatPicList = picAdapter.data;
        //第一次选择图片
        if (chatPicList.size() == 0) {
            //先添加一个假item显示图片上传按钮
            ChatPicEntity upload = new ChatPicEntity();
            upload.isUploadDoor = true;
            // On the first pick the list becomes [picture, placeholder], so the placeholder always
            // stays last while there is room.
            chatPicList.add(pic);
            chatPicList.add(upload);
        } else if (chatPicList.size() >= 10) {
            //已经选择 10 张 替换最后一个
            chatPicList.remove(chatPicList.size() - 1);
            // The list is capped at ten entries. Example: nine pictures plus the placeholder make
            // ten, so the placeholder is dropped and the new picture takes its slot; with ten real
            // pictures, the tenth is replaced.
            chatPicList.add(pic);
        } else {
            //插入到 假按钮的前面
            chatPicList.add(chatPicList.size() - 1, pic);
        }
        // After the whole list is redrawn the row scrolls to its last entry, which is the
        // placeholder or the newest picture.
        picAdapter.notifyDataSetChangedOnMain();
        //滚动图片试图到最后一项
        viewBinding.rvPics.scrollToPosition(picAdapter.getItemCount() - 1);
        //设置发送按钮可用
        viewBinding.ivSend.setImageTintList(null);
        viewBinding.ivSend.setEnabled(true);
        // Fills the suggested-word row with words of type 0 after layout, which isPictureMode
        // later reads to detect picture mode.
        viewBinding.rvWords.post(new WordsTypeRunnable(this, 0));
        // Argument 0 selects the picture cost, as opposed to the file cost.
        updateConsumerPoints(0);
    }

    public final void updateConsumerPoints(int retyItemType) {
        // The cost hint is shown only to VIP users and only for a positive cost; 0 selects the
        // picture cost, any other value the file cost.
        if (UserManage.isVip()) {
            if (retyItemType == 0) {
                //用户发起上传图片提问 同时提示消耗的点数
                if (UserManage.getUserBean().chatImgConsumerPoints > 0) {
                    viewBinding.groupPoints.setVisibility(View.VISIBLE);
                    viewBinding.tvPoints.setText("" + UserManage.getUserBean().chatImgConsumerPoints);
                } else {
                    viewBinding.groupPoints.setVisibility(View.GONE);
                }
            } else {
                //用户发起上传文件提问 同时提示消耗的点数
                if (UserManage.getUserBean().chatFileConsumerPoints > 0) {
                    viewBinding.groupPoints.setVisibility(View.VISIBLE);
                    viewBinding.tvPoints.setText("" + UserManage.getUserBean().chatFileConsumerPoints);
                } else {
                    viewBinding.groupPoints.setVisibility(View.GONE);
                }
            }
        } else {
            viewBinding.groupPoints.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPicClick(ChatPicEntity chatPicEntity, int position) {
        // The crop screen gets the picture's path and list position, which come back as the index
        // in onTextAt.
        ChatPicCropActivity.start(fragmentActivity, chatPicEntity.picPath, position, this);
    }

    //选择照片文件移除
    @Override
    public final void onPicRemove(ChatPicEntity chatPicEntity) {
        List<ChatPicEntity> chatPicList = picAdapter.data;
        // A list of two or fewer entries means one real picture and the placeholder, so removing
        // the picture leaves picture mode and the send button then depends on the typed text
        // alone.
        if (chatPicList.size() <= 2) {
            // Only the picture is removed; the placeholder stays, so the next addPictureItem
            // inserts in front of it.
            picAdapter.removeItem(chatPicList.indexOf(chatPicEntity));
            //只剩上传按钮 隐藏图片列表
            viewBinding.rvPics.setVisibility(View.GONE);
            viewBinding.rvFiles.setVisibility(View.GONE);
            viewBinding.rvWords.setVisibility(View.GONE);
            viewBinding.ivExpand.setVisibility(View.VISIBLE);
            viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
            viewBinding.clMorePanel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(inputView.getInputContent())) {
                //输入框有值 按钮可用
                viewBinding.ivSend.setImageTintList(null);
                viewBinding.ivSend.setEnabled(true);
            } else {
                ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                viewBinding.ivSend.setEnabled(false);
                viewBinding.groupPoints.setVisibility(View.GONE);
            }
        } else if (!((ChatPicEntity) TextUtils2.getFromEnd(picAdapter.data, 1)).isUploadDoor && picAdapter.data.size() >= 10) {
            //已满 10 张 移除一张后 重新插入上传按钮
            ChatPicEntity entity = new ChatPicEntity();
            // A full list of ten real pictures has no placeholder, so one is appended before the
            // removal, leaving nine pictures and the add button.
            entity.isUploadDoor = true;
            chatPicList.add(entity);
            chatPicList.remove(chatPicEntity);
            picAdapter.notifyDataSetChangedOnMain();
        } else {
            // Otherwise the picture is removed by its position and the placeholder keeps its place
            // at the end.
            picAdapter.removeItem(chatPicList.indexOf(chatPicEntity));
        }
    }

    //点击联想词
    @Override
    public final void onWordClick(WordEntity wordEntity) {
        // The word is put in the text field and sent through a programmatic click on the send
        // area, which runs the same checks in onClick as a tap.
        viewBinding.picInputView.switchToTextMode();
        viewBinding.picInputView.setInputContent(wordEntity.word);
        //自动点击发送
        viewBinding.clSend.performClick();
    }

    //点击图片上传按钮
    @Override
    public final void onUploadClick(View view) {
        // The popup offers the same sources as the more-panel and reports back to this fragment.
        new PopPicAddDoorChoose(fragmentActivity, this).showPopupWindow(view);
    }

    @Override
    public final void onModeChanged() {
        // Switching input mode closes the keyboard on the input field.
        AppUtils.hideKeyboard(viewBinding.picInputView.getInputView());
    }

    @Override
    public final void onDeleteClick() {
        // The file row is updated after its next layout pass through FileListRunnable.
        viewBinding.rvFiles.post(new FileListRunnable(this));
    }

    //点击事件
    @Override
    public final void onClick(View v) {
        // Taps that ClickUtils.isFastClick reports as too close together are dropped before any
        // branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // The expand icon doubles as the panel state: upload_btn while the panel is closed,
        // upload_del_btn while it is open.
        if (v == viewBinding.ivExpand) {
            //展开或收起更多面板
            if (viewBinding.clMorePanel.getVisibility() == View.VISIBLE) {
                viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
                viewBinding.clMorePanel.setVisibility(View.GONE);
            } else {
                viewBinding.ivExpand.setImageResource(R.mipmap.upload_del_btn);
                viewBinding.clMorePanel.setVisibility(View.VISIBLE);
                viewBinding.vKeyboardMask.setVisibility(View.VISIBLE);
            }
        } else if (v == viewBinding.tvStopCreate) {
            //当前处于生成状态  点击停止生成
            Logger2.e("dbg viewBinding.tvStopCreate");
            // The same Boolean.FALSE is written to the adapter, the shared StateManager flag and
            // the stop-button update, so sending is unblocked at once.
            Boolean stop = Boolean.FALSE;
            chatAdapter.thinking = stop;
            StateManager.getInstance().flag = stop;
            //断开连接 并标记最后一项为手动停止
            Log.d("dbg", "setManualStopAi_isAiGenerating");
            // State 2 passed to setManualFinishState ends the connection, and the newest dialogue
            // is flagged manualPause so its row can show that it was stopped.
            AiChatConnectUtils.setManualFinishState(2);
            List<ChatDialogueEntity> contentList = chatAdapter.data;
            if (contentList.size() > 0) {
                ((ChatDialogueEntity) TextUtils2.getFromEnd(contentList, 1)).manualPause = true;
            }
            updateStopButton(2, stop);
            // After 100 ms the first dialogue with an empty answer is removed, only one per click.
            // If that empties the list, the empty view is shown again.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<ChatDialogueEntity> chatConentList = chatAdapter.data;
                    ChatDialogueEntity remove = null;
                    for (ChatDialogueEntity entity : chatConentList) {
                        if (TextUtils.isEmpty(entity.getAnswer())) {
                            remove = entity;
                            break;
                        }
                    }
                    if (remove != null) {
                        Log.d("dbg", "删除没有回答的item");
                        //移除空的对话
                        chatAdapter.removeItem(chatConentList.indexOf(remove));
                    }
                    //更新显示状态
                    if (chatAdapter.data.size() == 0) {
                        viewBinding.llEmpty.setVisibility(View.VISIBLE);
                        viewBinding.srlRefresh.setVisibility(View.GONE);
                    }
                }
            }, 100L);
        } else if (v == viewBinding.clSend) {//发送按钮
            // The send area does nothing while ivSend is disabled; the TTS release at the end of
            // this branch still runs on every click.
            if (viewBinding.ivSend.isEnabled()) {
                String question = inputView.getInputContent();
                // The shared flag is true while an answer is generating, and a new question is
                // refused until it clears or the stop button is pressed.
                if (StateManager.getInstance().flag) {
                    ToastUtils.showContextToast(AppInitializer.getContext(), "答案生成中，请稍候发送");
                } else if (!AppUtils.isNetworkAvailable(getFragmentActivity())) {
                    //网络监测
                    Toast.makeText(getFragmentActivity(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                } else {
                    Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getContext());
                    // The login or submission steps run only when checkFuncUsable returns false; a
                    // true result skips straight to the TTS release.
                    if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id)) {
                        if (UserManage.isHuaweiAndNotFirst()) {
                            Logger2.e("dbg to_Login");
                            ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, new Intent());
                        } else {
                            if (TextUtils.isEmpty(question)) {
                                question = "";
                            }
                            // Each real picture is sent to the image audit on its own. Results
                            // arrive through CreatePictureRetryCallback. Loading is shown here and
                            // is hidden by submitPictures once all uploads are complete.
                            if (isPictureMode()) {
                                //图片模式 先审核图片
                                viewBinding.rvPics.setVisibility(View.GONE);
                                viewBinding.rvFiles.setVisibility(View.GONE);
                                viewBinding.rvWords.setVisibility(View.GONE);
                                viewBinding.ivExpand.setVisibility(View.VISIBLE);
                                viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
                                viewBinding.clMorePanel.setVisibility(View.GONE);
                                // Only real pictures are audited, so the upload placeholder never
                                // produces a request.
                                List<ChatPicEntity> chatPicList = picAdapter.data;
                                ArrayList<ChatPicEntity> list = new ArrayList<>();
                                for (ChatPicEntity entity : chatPicList) {
                                    if (!entity.isUploadDoor) {
                                        list.add(entity);
                                    }
                                }
                                if (list.size() > 0) {
                                    // The loading spinner stays up until submitPictures sees every
                                    // picture uploaded.
                                    showLoading();
                                    for (ChatPicEntity entity : list) {
                                        DebugLog.appendAndLog(new StringBuilder("createPicture imgAuditWarnCheck="), entity.picPath);
                                        //提问前图片审核
                                        ChatViewModel viewModel = mainViewModel;
                                        String picPath = entity.picPath;
                                        AppInitializer.getContext();
                                        String acsParam = AttributionHelper.getAcsParam();
                                        File file = new File(picPath);
                                        String name = file.getName();
                                        // Each picture is sent as a multipart form holding the acs
                                        // parameter, the app code field and the file under its own
                                        // name.
                                        RequestBody body = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                                        MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("acsparam", acsParam)
                                                .addFormDataPart("appCode", "YOUR_APP_CODE")
                                                .addFormDataPart("file", name, body).build();
                                        DataService.postEnqueue("https://api.example".concat("/aicamera/img_audit"),
                                                multipartBody, new CreatePictureRetryCallback(viewModel, picPath));
                                    }
                                } else {
                                    //直接显示提问回答
                                    submitChat(new ChatDialogueEntity(question, chatCatalogue, System.currentTimeMillis(), 3, "", getThinkFlag(question), getOnlineSearchFlag()));
                                    //清空输入框
                                    EditText inputView = this.inputView.getInputView();
                                    inputView.setText("");
                                    //隐藏键盘
                                    AppUtils.hideKeyboard(inputView);
                                    // A text-only question in picture mode uses chatType 3 with
                                    // empty picDetail, then the input is cleared and sending is
                                    // disabled until new input arrives.
                                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, viewBinding.ivSend);
                                    viewBinding.ivSend.setEnabled(false);
                                    viewBinding.groupPoints.setVisibility(View.GONE);
                                }
                            } else {
                                List<ChatFileEntity> chatFileList = fileAdapter.data;
                                // Only the first file is checked against the size limit, and the
                                // toast asks for a file under 5MB; the input area stays as it is
                                // so the user can swap the file.
                                if (chatFileList.size() > 0 && chatFileList.get(0).isFileSizeLimit()) {
                                    Toast.makeText(fragmentActivity, "请上传小于5MB的文件", Toast.LENGTH_SHORT).show();
                                } else {
                                    viewBinding.rvPics.setVisibility(View.GONE);
                                    viewBinding.rvFiles.setVisibility(View.GONE);
                                    viewBinding.rvWords.setVisibility(View.GONE);
                                    viewBinding.ivExpand.setVisibility(View.VISIBLE);
                                    viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
                                    viewBinding.clMorePanel.setVisibility(View.GONE);
                                    if (chatFileList.size() > 0) {
                                        ChatFileEntity chatFileEntity = chatFileList.get(0);
                                        // chatType 4 carries the first file as a JSON object in
                                        // picDetail; sendDialogue parses it back to check, upload
                                        // or block it.
                                        submitChat(new ChatDialogueEntity(question, chatCatalogue, System.currentTimeMillis(), 4, JSON.toJSONString(chatFileEntity), getThinkFlag(question), getOnlineSearchFlag()));

                                        //清空文件列表
                                        fileAdapter.data = new ArrayList<>();
                                        fileAdapter.notifyDataSetChangedOnMain();

                                        //清空输入框
                                        EditText inputView = this.inputView.getInputView();
                                        inputView.setText("");
                                        //隐藏键盘
                                        AppUtils.hideKeyboard(inputView);
                                    } else {
                                        Toast.makeText(fragmentActivity, "请输入想问的问题", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any tap on the send area stops text-to-speech, whether or not a question was sent.
            TtsManager.getInstance(fragmentActivity).release();
        } else if (v == viewBinding.ivScrollBottom) {
            //列表滚动到底部
            Logger2.debug("点击置底按钮");
            viewBinding.nsvChat.fullScroll(NestedScrollView.FOCUS_DOWN);
        } else if (v == viewBinding.llEmpty) {//无对话内容
            //关闭软键盘
            PicDeepAiHelperInputView view = inputView;
            if (view != null) {
                AppUtils.hideKeyboard(view.getInputView());
            }
            // Tapping the empty view also closes the more-panel and restores the expand icon.
            if (viewBinding.clMorePanel.getVisibility() == View.VISIBLE) {
                viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
                viewBinding.clMorePanel.setVisibility(View.GONE);
            }
        } else if (v == viewBinding.clAlbum) {//相册
            wake();
        } else if (v == viewBinding.clCamera) {//拍照
            reset();
        } else if (v == viewBinding.clFile) {//文件
            // The system document picker accepts any MIME type and openable documents only;
            // FilePickResultListener handles what comes back.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            filePickerLauncher.launch(intent);
        } else if (v == viewBinding.vKeyboardMask) {
            AppUtils.hideKeyboard(viewBinding.picInputView.getInputView());
            viewBinding.vKeyboardMask.setVisibility(View.GONE);
            if (viewBinding.clMorePanel.getVisibility() == View.VISIBLE) {
                viewBinding.ivExpand.setImageResource(R.mipmap.upload_btn);
                viewBinding.clMorePanel.setVisibility(View.GONE);
            }
        } else if (v == viewBinding.tvThink) {
            //切换深度思考状态
            if (viewBinding.tvThink.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
                //切换为关闭
                UserManage.getUserBean().aliThink = false;
                // The setting is saved immediately, and the colour set by showThinkEnabled or
                // showThinkDisabled is what the next click and getThinkFlag read as the state.
                UserManage.saveUserBean();
                showThinkDisabled();
            } else {
                //切换为开启
                UserManage.getUserBean().aliThink = true;
                UserManage.saveUserBean();
                showThinkEnabled();
            }
        } else if (v == viewBinding.clOnlineSearch) {
            //切换联网搜索状态
            if (viewBinding.tvOnlineSearch.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
                //切换为关闭
                UserManage.getUserBean().aliOnlineSearch = false;
                UserManage.saveUserBean();
                showOnlineSearchOff();
            } else {
                //切换为开启
                UserManage.getUserBean().aliOnlineSearch = true;
                UserManage.saveUserBean();
                // Turning search on shows the tag in the input area; showOnlineSearchOff hides it,
                // either from its close icon or after every sent dialogue.
                viewBinding.tvOnlineSearch.setTextColor(fragmentActivity.getColor(R.color.color_4487E2));
                viewBinding.ivOnlineSearchCheck.setImageResource(R.mipmap.lianwang_s);
                viewBinding.clOnlineSearchTag.setVisibility(View.VISIBLE);
            }
        } else if (v == viewBinding.ivCloseOnlineSearch) {
            showOnlineSearchOff();
        }
    }

    /**
     * 是否为图片 提问 模式
     *
     * @return
     */
    public final boolean isPictureMode() {
        //联想词汇框隐藏时 按图片模式处理
        if (viewBinding.rvWords.getVisibility() == View.GONE) {
            // Hidden suggested words count as picture mode, so a fresh screen with nothing
            // attached is treated as picture mode.
            return true;
        }
        // The first word's wordsType decides: 0 means picture mode, anything else file mode.
        List<WordEntity> chatFileList = wordAdapter.data;
        if (chatFileList.size() > 0) {
            WordEntity wordEntity = chatFileList.get(0);
            //按照第一项的类型判断
            if (wordEntity.wordsType == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            //根据图片列表是否显示判断
            if (viewBinding.rvPics.getVisibility() == View.VISIBLE) {
                // With the word row visible but empty, the picture row's visibility decides.
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.e("dbg pic_chat_f_on_resume");
    }

    /**
     * 刷新聊天列表
     *
     * @param fragment
     */
    public static void reloadChatList(PicChatFragment2 fragment) {
        // Replaces chatDialogues with every stored dialogue of the catalogue's contextId. The
        // empty view or the list is shown depending on the count, and a first page is loaded only
        // if the adapter is still empty.
        ChatRecordDao dbManager = fragment.chatStore;
        String contextId = fragment.chatCatalogue.contextId;
        //读取当前上下文的全部对话
        ArrayList<ChatDialogueEntity> list = dbManager.queryByContextId(contextId);
        // The field now points at the list from the DAO; loadChatPage and sendDialogue work on
        // this list from here on.
        fragment.chatDialogues = list;

        Logger2.e("dbg mChatContentList=" + fragment.chatDialogues.size());
        fragment.syncCurrentContextId();
        if (list.size() == 0) {
            fragment.viewBinding.llEmpty.setVisibility(View.VISIBLE);
            fragment.viewBinding.srlRefresh.setVisibility(View.GONE);
        } else {
            fragment.viewBinding.llEmpty.setVisibility(View.GONE);
            fragment.viewBinding.srlRefresh.setVisibility(View.VISIBLE);
            // An adapter that already holds items keeps them; the reload then changes only
            // chatDialogues and the visibility.
            if (fragment.chatAdapter.data.size() == 0) {
                fragment.loadChatPage(true);
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Being hidden stops any voice playback in the chat list; becoming visible again starts
        // nothing.
        Logger2.e("dbg pic_chat_frag_onHiddenChanged hidden = " + hidden);
        if (hidden) {
            //当前不在可视范围 中断语音播放
            chatAdapter.stopVoicePlayback();
        }
    }

    /**
     * Returns 1 only when the deep-think button shows the active colour and the question is not
     * among the user's filter words; otherwise returns 0.
     */
    public final int getThinkFlag(String question) {
        //判断当前深度思考开关是否为开启状态
        if (viewBinding.tvThink.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
            //深度思考开启 判断输入框的内容是否在过滤词之中
            if (UserManage.containsUserFilter(question)) {
                //1.过滤词 不触发
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns 1 when the search text shows the active colour and 0 otherwise, so the flag follows
     * what is drawn rather than the saved setting.
     */
    public final int getOnlineSearchFlag() {
        //判断当前联网搜索开关是否为开启状态
        if (viewBinding.tvOnlineSearch.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
            //联网搜索开启 直接返回
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Resets only the search button's look and hides the tag; the saved setting is not changed.
     */
    public final void showOnlineSearchOff() {
        //切换为关闭
        viewBinding.tvOnlineSearch.setTextColor(fragmentActivity.getColor(R.color.color_474747));
        viewBinding.ivOnlineSearchCheck.setImageResource(R.mipmap.lianwang_u);
        viewBinding.clOnlineSearchTag.setVisibility(View.GONE);
    }

    /**
     * 提交提问
     *
     * @param question
     */
    public final void submitChat(ChatDialogueEntity question) {
        // A dialogue without a context id, not yet marked isCreateId, first triggers a context
        // creation request and nothing else. With an id, guards run in order: a pending request,
        // an answer in progress, the feature check, the network, then login; only after them is
        // the text audited or sent.
        currentDialogue = question;
        autoScrollDisabled = false;
        if (TextUtils.isEmpty(question.contextId) && !question.isCreateId) {
            ChatViewModel mainVm = mainViewModel;
            // Loading is signalled through the view model's LiveData, and
            // DialogueResponseRetryCallback receives the view model and the dialogue for when the
            // context request answers.
            mainVm.loading.setValue(Boolean.TRUE);
            // 先创建会话上下文
            DataService.postEnqueueSetDuration(3000L,
                    com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.context),
                            "appCode", "YOUR_APP_CODE").add("sceneKey", "free").add("contextId", "").build(),
                    "https://api.example".concat("/papp/ai_box/create_context"),
                    new DialogueResponseRetryCallback(mainVm, question));
            // The create-context path leaves isRequesting false, so this branch never blocks a
            // later call.
            isRequesting = false;
        } else {
            //判读当前是否处于接口请求状态 避免重复请求
            if (isRequesting) {
                // Returns without touching the flag, so the earlier request stays marked as
                // running.
                return;
            }
            //判读当前是否处于生成中
            if (chatAdapter.thinking) {
                // The guards below this point clear the flag before returning.
                isRequesting = false;
                return;
            }

            Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getContext());

            //检查功能是否可用
            boolean forbid = FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id);
            // Here a true result from checkFuncUsable ends submission, the reverse of the check in
            // onClick.
            if (forbid) {
                isRequesting = false;
                return;
            }

            // 检测网络状态
            boolean networkAvailable = AppUtils.isNetworkAvailable(getFragmentActivity());
            if (!networkAvailable) {
                Toast.makeText(getFragmentActivity(), "请检查网络后重试！", Toast.LENGTH_SHORT).show();
                isRequesting = false;
                return;
            }

            // 需要登录时跳转登录
            if (UserManage.isHuaweiAndNotFirst()) {
                Logger2.e("dbg to_Login");
                ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, new Intent());
                isRequesting = false;
                return;
            }

            //加载提示转圈
            showLoading();
            // The flag is set only once every guard has passed, just before the audit or the
            // direct send.
            isRequesting = true;
            AiCheckTxtCallback callback = new AiCheckTxtCallback(this, question);

            if (TextUtils.isEmpty(question.getQuestion())) {
                //不需要审核 直接发起提问
                hideLoading();
                // An empty question skips the text audit; the spinner is hidden and the flag
                // cleared before sending.
                isRequesting = false;
                if (currentDialogue.isInternet == 1) {
                    if (UserManage.isTiaoshiChannel()) {
                        Toast.makeText(fragmentActivity, "用户自己选择联网，不需要任何的联网判断", Toast.LENGTH_SHORT).show();
                    }
                    // A user-chosen search on an empty question is marked autoNetworking 2; the
                    // toast shows only on the debug channel.
                    currentDialogue.autoNetworking = 2;
                }
                sendDialogue(question);
            } else {
                //根据配置选择文本审核方式
                boolean isDeepSeek = UserManage.getUserBean().aichatCheckNum == 1;
                // aichatCheckNum equal to 1 selects the first audit method, any other value the
                // second; both report to AiCheckTxtCallback.
                if (isDeepSeek) {
                    AliOssWarnCheckPresenter.auditTextDoubao(AiFeatureTab.AI_CHAT.id, callback, question.getQuestion());
                } else {
                    String text = question.getQuestion();
                    boolean hasRisk = AliOssWarnCheckPresenter.hasRisk;
                    AliOssWarnCheckPresenter.auditTextV3(AiFeatureTab.AI_CHAT.id, callback, text);
                }
            }
        }
    }

    /**
     * 显示深度思考开启
     */
    public final void showThinkEnabled() {
        // The active colour set here is the value that onClick and getThinkFlag compare against.
        viewBinding.tvThink.setTextColor(fragmentActivity.getColor(R.color.color_4487E2));
        viewBinding.tvThink.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_E4EFFF)));
        TextViewCompat.setCompoundDrawableTintList(viewBinding.tvThink, ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_4487E2)));
    }

    /**
     * 显示深度思考关闭
     */
    public final void showThinkDisabled() {
        viewBinding.tvThink.setTextColor(fragmentActivity.getColor(R.color.color_444));
        viewBinding.tvThink.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_F4F4F4)));
        TextViewCompat.setCompoundDrawableTintList(viewBinding.tvThink, ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_444)));
    }

    /**
     * Appends a dialogue to chatDialogues and the adapter, picks the model and either blocks the
     * question with a local answer or lets it go ahead, uploading an attached file first.
     */
    public final void sendDialogue(ChatDialogueEntity dialogueEntity) {
        //显示对话列表
        viewBinding.llEmpty.setVisibility(View.GONE);
        viewBinding.srlRefresh.setVisibility(View.VISIBLE);
        //发起提问前 重置最后一项的重试状态
        ChatDialogueAdapter2 adapter = chatAdapter;
        // The retry control is switched off and the current last row redrawn before the new row is
        // added.
        adapter.showRetry = Boolean.FALSE;
        adapter.notifyItemChanged(adapter.data.size() - 1);

        //根据提问类型选择模型
        int type;
        if (!TextUtils.isEmpty(dialogueEntity.picDetail)) {
            // Example: a file question (chatType 4) uses model 21, a picture question 23, the
            // first text question of a context 22, and a later text question reuses the previous
            // dialogue's model.
            type = dialogueEntity.chatType == 4 ? 21 : 23;
        } else if (chatDialogues.size() == 0) {
            type = 22;
        } else {
            //沿用上一次提问的模型
            type = chatDialogues.get(chatDialogues.size() - 1).model;
        }

        //本地聊天记录存储
        ChatRecordDao dbManager = chatStore;
        List<ChatDialogueEntity> chatContentList = chatDialogues;
        // The dialogue joins the full list before the adapter, and the shared id is synced from
        // that list.
        chatContentList.add(dialogueEntity);
        syncCurrentContextId();
        List<ChatDialogueEntity> chatContentList2 = chatAdapter.data;
        dialogueEntity.requestAnswer = true;
        dialogueEntity.model = type;
        //本地敏感词过滤
        if (QuestionFilter.getInstance().checkQuestion(dialogueEntity.getQuestion())) {
            // A question caught by the local filter gets a fixed answer and requestAnswer false,
            // so no model request is made for it.
            dialogueEntity.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
            //不向大模型提问
            dialogueEntity.requestAnswer = false;
            // For a blocked file question the attached file is re-serialized with isCheck true.
            if (!TextUtils.isEmpty(dialogueEntity.picDetail) && dialogueEntity.chatType == 4) {
                ChatFileEntity chatFileEntity = new Gson().fromJson(dialogueEntity.picDetail, ChatFileEntity.class);
                chatFileEntity.isCheck = true;
                dialogueEntity.picDetail = JSON.toJSONString(chatFileEntity);
            }
            //保存当前对话到本地表格
            dbManager.saveRecord(dialogueEntity);
        } else {
            // A picture question is blocked if any real picture has against == 1; a file question
            // if its file has against == 1.
            boolean isRiskText = false;
            if (dialogueEntity.chatType == 5) {
                String picDetail = dialogueEntity.picDetail;
                Type type2 = new TypeToken<List<ChatPicEntity>>() {
                }.getType();
                List<ChatPicEntity> chatPicEntities = new Gson().fromJson(picDetail, type2);
                if (chatPicEntities != null) {
                    for (ChatPicEntity entity : chatPicEntities) {//判断图片是否审核不通过
                        if (!entity.isUploadDoor && entity.against == 1) {
                            isRiskText = true;
                            break;
                        }
                    }
                }
            } else if (dialogueEntity.chatType == 4) {
                String picDetail = dialogueEntity.picDetail;
                Type type2 = new TypeToken<ChatFileEntity>() {
                }.getType();
                ChatFileEntity chatFileEntity = new Gson().fromJson(picDetail, type2);
                if (chatFileEntity != null && chatFileEntity.against == 1) {
                    isRiskText = true;
                }
            }
            //当 存在不允许询问回答的问题 直接提示替换回答
            if (isRiskText) {
                //不向大模型提问
                dialogueEntity.requestAnswer = false;
                dialogueEntity.setAnswer("抱歉，我无法回答这个问题，让我们换个话题聊聊吧");
                if (!TextUtils.isEmpty(dialogueEntity.picDetail) && dialogueEntity.chatType == 4) {
                    ChatFileEntity chatFileEntity = new Gson().fromJson(dialogueEntity.picDetail, ChatFileEntity.class);
                    chatFileEntity.isCheck = true;
                    dialogueEntity.picDetail = JSON.toJSONString(chatFileEntity);
                }
                //保存当前对话到本地表格
                dbManager.saveRecord(dialogueEntity);
            } else {
                //文件提问 上传文件
                if (!TextUtils.isEmpty(dialogueEntity.picDetail) && dialogueEntity.chatType == 4) {
                    ChatFileEntity chatFileEntity = new Gson().fromJson(dialogueEntity.picDetail, ChatFileEntity.class);
                    // Only a file question that passed both checks uploads its file, and
                    // UploadCallback continues the request with the parsed entity.
                    ImageUploader.upload(chatFileEntity.filePath, new UploadCallback(this, chatFileEntity));
                }
            }
        }
        // Every path ends here, so blocked questions appear in the list with their fixed answer
        // too.
        chatContentList2.add(dialogueEntity);
        int insertIndex = chatContentList2.size() - 1;
        chatAdapter.notifyItemRangeInserted(insertIndex, 1);
        // Online search is reset after each question, so it has to be turned on again for the next
        // one.
        showOnlineSearchOff();
    }

    /**
     * Copies the id of the entry at index 0 of chatDialogues, the oldest one, into StateManager's
     * count; an empty list leaves the count as it was.
     */
    public final void syncCurrentContextId() {
        if (chatDialogues.size() > 0) {
            ChatDialogueEntity lastDialogueEntity = chatDialogues.get(0);
            StateManager.getInstance().count = lastDialogueEntity.id;
        }
    }

    /**
     * 设置停止回答按钮状态 并处理自动滚动
     *
     * @param state
     */
    public final void updateStopButton(int state, Boolean autoCheck) {
        // With no answer generating the stop button is hidden whatever autoCheck says. In both
        // cases the view then scrolls unless automatic scrolling is off: state 1 animates 150 dp
        // down, any other state jumps to the bottom when no animation is running.
        if (!chatAdapter.thinking) {
            if (viewBinding.tvStopCreate.getVisibility() == View.VISIBLE) {
                Logger2.info("dbg 无生成中的会话，隐藏终止回答");
                viewBinding.tvStopCreate.setVisibility(View.GONE);
            }
            if (!autoScrollDisabled) {
                if (state == 1) {
                    //向下滚动 150dp
                    animateScrollBy(DimenUtils.dpToPx(150));
                } else {
                    Logger2.info("dbg setStopCreateViewState_滑到底部");
                    if (scrollIdle) {
                        viewBinding.nsvChat.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                }
            }
            return;
        }

        // autoCheck is unboxed here, so a null Boolean would throw; true shows the stop button and
        // false hides it.
        if (autoCheck) {
            if (viewBinding.tvStopCreate.getVisibility() == View.GONE) {
                Logger2.info("dbg 显示终止回答");
                viewBinding.tvStopCreate.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewBinding.tvStopCreate.getVisibility() == View.VISIBLE) {
                Logger2.info("dbg 隐藏终止回答");
                viewBinding.tvStopCreate.setVisibility(View.GONE);
            }
        }

        if (!autoScrollDisabled) {
            if (state == 1) {
                //向下滚动 150dp
                animateScrollBy(DimenUtils.dpToPx(150));
            } else {
                Logger2.info("dbg setStopCreateViewState_滑到底部");
                if (scrollIdle) {
                    viewBinding.nsvChat.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }
        }
    }

    //以动画方式滚动指定距离
    public final void animateScrollBy(int dpToPx) {
        // The argument is a pixel distance; callers convert dp first.
        if (!scrollIdle) {
            // 如果当前正在执行滚动动画，直接返回
            Logger2.e("dbg 移动中");
            return;
        }
        Logger2.e("dbg 移动");
        // The flag is cleared before the animation starts, so overlapping calls return early until
        // scrollIdle is set true again.
        scrollIdle = false;
        // 获取当前滚动位置
        int currentScrollY = viewBinding.nsvChat.getScrollY();
        // Example: at scrollY 800 with 450 px, the animator runs from 800 to 1250 over 500 ms, and
        // ScrollAnimatorUpdateListener applies each value.
        int targetScrollY = currentScrollY + dpToPx; // 移动指定的距离
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentScrollY, targetScrollY);
        valueAnimator.setDuration(500L); // 动画持续时间，单位为毫秒
        valueAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
        valueAnimator.addListener(new ScrollAnimatorEndListener(this));
        valueAnimator.start(); // 启动动画
    }

    /**
     * File taps in the attachment row have no effect.
     */
    @Override
    public final void onFileClick() {
    }

    /**
     * The unchecked cast lets a checked exception leave a method that does not declare it; T is
     * inferred as RuntimeException at the call site, and throw sneakyThrow(e) tells the compiler
     * the caller ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
