/*
 * Runs a chat screen where the user asks questions as plain text, with up to ten attached
 * pictures, or with one document, and shows the dialogue history as a list loaded in pages.
 * Pictures come from the album, the camera or the crop screen, and files come from the document
 * picker; they wait in the picture, file and word adapters until the send button is tapped.
 * onClick then sends pictures to a remote image audit, or builds a ChatDialogueEntity straight
 * away, and hands it to submitQuestion. submitQuestion checks the request state, network and
 * login, and audits the question text; sendDialogue then picks a model number, applies the refusal
 * checks and appends the entry to the list. chatList holds the whole history of the current
 * context, chatAdapter.data holds only the loaded window, and isRequestingAnswer,
 * chatAdapter.thinking and the StateManager flag block a new send while an answer is pending.
 * createView must run before initData, because initData reads every view from binding.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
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
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileDownloader;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.QuestionFilter;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.TtsManager;
import com.privatro.baselib.widgets.PicDeepAiHelperInputView;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ChatDialogueAdapter;
import com.privatro.metasearchaichat.adapters.ChatFileAdapter;
import com.privatro.metasearchaichat.adapters.ChatPicAdapter;
import com.privatro.metasearchaichat.adapters.WordAdapter;
import com.privatro.metasearchaichat.manage.DocAuditManager2;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.pop.PopPicAddDoorChoose;
import com.privatro.metasearchaichat.ui.AiDrawPictureActivity;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.viewmodel.BoxChatViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.viewmodel.ChatStateViewModel;
import com.privatro.metasearchaichat.viewmodel.CreatePictureCallback;
import com.privatro.metasearchaichat.viewmodel.DialogueResponseCallback;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import click.ClickUtils;
import app.core.ResultFilter;
import debug.DebugLog;
import app.dialogue.Lifecycle;
import app.download.LocalMediaCallback;
import app.download.StatusReporter;
import app.download.TextResultCallback;
import common.ContextHolder;
import logging.Logger2;
import app.util.AlbumResultHandler;
import app.util.ReloadTask;
import app.util.PresenterFactory;
import views.ViewFinder;
import picker.PickerBuilder;
import words.WordEntity;
import ui.screen.PicChatBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PicChatFragment extends BaseBindFragment<BasePresenter> implements PicDeepAiHelperInputView.InputChangeListener,
        Lifecycle, LocalMediaCallback, ChatPicAdapter.ChatPicListener, WordAdapter.WordSelectListener, TextResultCallback, ChatFileAdapter.ChatFileListener, DocAuditManager2.AuditListener {
    public static final int INITIAL_PAGE = 0;
    public ChatHistoryViewModel aiViewModel;
    /**
     * Context of this screen, with scene key "free". Its contextId selects the rows that
     * refreshChatList loads, and initViews gives it a new chatId each time the view is built;
     * every question built in onClick and submitPictureRequest carries this catalogue.
     */
    public final ChatCatalogueEntity currentCatalogue = new ChatCatalogueEntity(0, "free", "", "");
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Delayed scrolls, the delayed removal after a stop, and ChatSendRunnable are all posted here.
     */
    public final Handler mainHandler = new Handler();
    public PicChatBinding binding;
    public ChatDialogueAdapter chatAdapter;
    public BoxChatViewModel uploadViewModel;
    public ChatRecordDao chatRepository;
    /**
     * Full dialogue list for the current context, oldest first. chatAdapter.data is a window taken
     * from its tail by loadChatPage, and loadChatPage finds its position again with indexOf, so
     * entries in the adapter must be the same objects as those stored here.
     */
    public List<ChatDialogueEntity> chatList = new ArrayList<>();
    public int scrollAnchor;
    /**
     * When true, updateStopButton does not scroll the list. Reaching the bottom in the scroll
     * listener and sending a new question both set it back to false.
     */
    public boolean isScrollLocked = false;
    /**
     * False while the smoothScrollBy animation runs. It blocks a second animation and also stops
     * updateStopButton from jumping to the bottom in the middle of one.
     */
    public boolean isScrollIdle = true;
    public PopPermissionTipWindow permissionTipPopup;
    /**
     * Requests the single camera permission for reset(); its result goes to
     * CameraPermissionHandler.
     */
    public androidx.activity.result.ActivityResultLauncher cameraPermissionLauncher;
    /**
     * cameraLauncher and documentLauncher both start an activity for a result. documentLauncher
     * receives the system document picker opened from the file entry, and its result goes to
     * FilePickResultHandler.
     */
    public androidx.activity.result.ActivityResultLauncher cameraLauncher, documentLauncher;
    public ChatFileAdapter fileAdapter;
    public PopIllegalReport illegalReportPopup;
    public PopHistoryContextTool historyContextPopup;
    public WordAdapter wordAdapter;
    public ChatStateViewModel chatViewModel;
    public int pendingIndex;
    /**
     * The question most recently passed to submitQuestion. The branch for an empty question reads
     * its chatType and network flags, and the change is made on this same object, since it is the
     * entity that was passed in.
     */
    public ChatDialogueEntity currentDialogue;
    public ChatPicAdapter picAdapter;
    public androidx.activity.result.ActivityResultLauncher albumLauncher;
    public PicDeepAiHelperInputView inputView;
    /**
     * galleryPermissionLauncher is also given to the input view. storagePermissionLauncher is the
     * one passed to the album permission dialog in wake().
     */
    public androidx.activity.result.ActivityResultLauncher galleryPermissionLauncher, storagePermissionLauncher;
    /**
     * True from the moment a question passes every check in submitQuestion until the audit
     * callback reports back. While it is true, any further question is dropped without a message.
     */
    public boolean isRequestingAnswer = false;
    public AliOssWarnCheckPresenter warnCheckPresenter;

    /**
     * Reloads the whole history of the fragment's current context from the database and swaps it
     * into chatList. It shows the empty view when there are no rows, and it fills the adapter only
     * when the adapter is still empty, so a refresh while rows are already shown does not reset
     * the visible window.
     */
    public static void refreshChatList(PicChatFragment picChat) {
        // 加载聊天记录
        List<ChatDialogueEntity> records = picChat.chatRepository.queryByContextId(picChat.currentCatalogue.contextId);
        // The old list is replaced, not merged. Because the adapter keeps its old entry objects,
        // later indexOf lookups in loadChatPage depend on the DAO returning entries that compare
        // equal.
        picChat.chatList = records;
        Logger2.info("wdc mChatContentList=" + picChat.chatList.size());
        // Must follow the reassignment so that StateManager takes the id of the first entry of the
        // new list.
        picChat.syncCurrentChatId();
        if (records.size() == 0) {
            picChat.binding.emptyView.setVisibility(View.VISIBLE);
            picChat.binding.refreshLayout.setVisibility(View.GONE);
        } else {
            picChat.binding.emptyView.setVisibility(View.GONE);
            picChat.binding.refreshLayout.setVisibility(View.VISIBLE);

            // 仅首次加载时调用分页加载
            if (picChat.chatAdapter.data.size() == 0) {
                // isReset=true takes the last ten records and then scrolls to the bottom.
                picChat.loadChatPage(true);
            }
        }
    }

    /**
     * Works out whether the send icon is enabled. With empty text, pictures mode needs at least
     * one real picture (the upload-door entry does not count) and file mode needs a first file
     * that has a known format and a length other than zero. With text, pictures mode is always
     * enabled, while file mode still refuses a file that has no format or a length of zero, but
     * allows plain text when no file is attached.
     */
    @Override
    public final void onInputChanged(String content) {
        if (content.length() == 0) {
            if (isPicMode()) {
                boolean hasPicture = false;
                // The picture list normally ends with an upload-door placeholder, so a list of
                // [door] alone counts as having no picture.
                for (ChatPicEntity pic : (List<ChatPicEntity>) picAdapter.data) {
                    if (!pic.isUploadDoor) {
                        hasPicture = true;
                        break;
                    }
                }
                if (!hasPicture) {
                    binding.sendIcon.setEnabled(false);
                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                    binding.pointsGroup.setVisibility(View.GONE);
                } else {
                    binding.sendIcon.setEnabled(true);
                    binding.sendIcon.setImageTintList(null);
                }
            } else {
                // Only the first file is examined; the staging list is used as holding at most one
                // document.
                List<ChatFileEntity> chatFiles = fileAdapter.data;
                if (chatFiles.size() > 0) {
                    ChatFileEntity temp = chatFiles.get(0);
                    // A file that has no format, or that reads as zero bytes on disk, keeps
                    // sending disabled even though it is attached.
                    if (temp.isNoFormat()) {
                        binding.sendIcon.setEnabled(false);
                        ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                    } else {
                        if (FileUtils.getFileLength(temp.filePath) == 0L) {
                            binding.sendIcon.setEnabled(false);
                            ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                        } else {
                            binding.sendIcon.setEnabled(true);
                            binding.sendIcon.setImageTintList(null);
                        }
                    }
                } else {
                    binding.sendIcon.setEnabled(false);
                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                }
            }
        } else {
            if (this.isPicMode()) {
                this.binding.sendIcon.setEnabled(true);
                this.binding.sendIcon.setImageTintList(null);
            } else {
                List<ChatFileEntity> chatFiles = this.fileAdapter.data;
                if (chatFiles.size() > 0) {
                    ChatFileEntity temp = chatFiles.get(0);
                    if (temp.isNoFormat()) {
                        this.binding.sendIcon.setEnabled(false);
                        ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, this.binding.sendIcon);
                    } else {
                        if (FileUtils.getFileLength(temp.filePath) == 0L) {
                            this.binding.sendIcon.setEnabled(false);
                            ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, this.binding.sendIcon);
                        } else {
                            this.binding.sendIcon.setEnabled(true);
                            this.binding.sendIcon.setImageTintList(null);
                        }
                    }
                } else {
                    // Text with no attached file is allowed in file mode; the send handler later
                    // shows a prompt when no file is attached.
                    this.binding.sendIcon.setEnabled(true);
                    this.binding.sendIcon.setImageTintList(null);
                }
            }
        }
    }

    /**
     * Mode 0 appends the picture to the staging list through uploadImage and showPicPreview.
     */
    @Override
    public final void onText(String content) {
        uploadImage(0, 0, content);
    }

    /**
     * Mode 1 replaces the path of the picture at index, which is how a result from the crop screen
     * started in onPicClick updates its slot.
     */
    @Override
    public final void onTextAt(int index, String content) {
        uploadImage(1, index, content);
    }

    /**
     * compressPath is not used; the picture is scaled again from result.filePath by uploadImage. A
     * null result or uri is ignored without a message, while a missing path shows a toast.
     */
    @Override
    public final void onMediaSelected(LocalPictureVideoResult result, String compressPath) {
        if (result == null) return;
        if (result.uri == null) {
            return;
        }
        String realPath = result.filePath;
        if (TextUtils.isEmpty(realPath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadImage(0, 0, realPath);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Inflates the layout and checks each required child view in a fixed order. If all are found
     * it builds the binding and returns the root; otherwise it throws with the resource name of
     * the first missing view.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and attachToRoot=false, so the root gets no layout params from
        // container; container is not used.
        View root = getLayoutInflater().inflate(R.layout.fragment_pic_chat, null, false);
        int id = R.id.cl_bottom_input_holder_view;
        // id is reassigned just before each lookup. When a lookup returns null, the nesting
        // unwinds with id still naming that view, and the error below uses it.
        ConstraintLayout clBottomInputHolderView = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_bottom_input_holder_view, root);
        if (clBottomInputHolderView != null) {
            id = R.id.cl_chat_bottom_tools;
            ConstraintLayout clChatBottomTools = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_chat_bottom_tools, root);
            if (clChatBottomTools != null) {
                id = R.id.cl_file_tool;
                ConstraintLayout clFileTool = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_file_tool, root);
                if (clFileTool != null) {
                    id = R.id.cl_holder_input_tool;
                    ConstraintLayout clHolderInputTool = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_holder_input_tool, root);
                    if (clHolderInputTool != null) {
                        id = R.id.cl_holder_list;
                        ConstraintLayout clHolderList = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_holder_list, root);
                        if (clHolderList != null) {
                            id = R.id.cl_image_consumer;
                            ConstraintLayout clImageConsumer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_image_consumer, root);
                            if (clImageConsumer != null) {
                                id = R.id.cl_image_describe_mode;
                                ConstraintLayout clImageDescribeMode = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_image_describe_mode, root);
                                if (clImageDescribeMode != null) {
                                    id = R.id.cl_input_holder;
                                    ConstraintLayout clInputHolder = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_input_holder, root);
                                    if (clInputHolder != null) {
                                        id = R.id.cl_input_holder_parent;
                                        ConstraintLayout clInputHolderParent = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_input_holder_parent, root);
                                        if (clInputHolderParent != null) {
                                            id = R.id.cl_navigation_send_view;
                                            ConstraintLayout clNavigationSendView = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_navigation_send_view, root);
                                            if (clNavigationSendView != null) {
                                                id = R.id.cl_upload_holder;
                                                ConstraintLayout clUploadHolder = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_upload_holder, root);
                                                if (clUploadHolder != null) {
                                                    id = R.id.deep_input;
                                                    PicDeepAiHelperInputView deepAiHelperInputView = (PicDeepAiHelperInputView) ViewFinder.findChildViewById(R.id.deep_input, root);
                                                    if (deepAiHelperInputView != null) {
                                                        id = R.id.group_stop_and_new_chat;
                                                        Group groupStopAndNewChat = (Group) ViewFinder.findChildViewById(R.id.group_stop_and_new_chat, root);
                                                        if (groupStopAndNewChat != null) {
                                                            id = R.id.iv_add_option;
                                                            ImageView ivAddOption = (ImageView) ViewFinder.findChildViewById(R.id.iv_add_option, root);
                                                            if (ivAddOption != null) {
                                                                id = R.id.iv_album;
                                                                ImageView ivAlbum = (ImageView) ViewFinder.findChildViewById(R.id.iv_album, root);
                                                                if (ivAlbum != null) {
                                                                    id = R.id.iv_image_choose;
                                                                    ImageView ivImageChoose = (ImageView) ViewFinder.findChildViewById(R.id.iv_image_choose, root);
                                                                    if (ivImageChoose != null) {
                                                                        id = R.id.iv_image_consumer;
                                                                        ImageView ivImageConsumer = (ImageView) ViewFinder.findChildViewById(R.id.iv_image_consumer, root);
                                                                        if (ivImageConsumer != null) {
                                                                            id = R.id.iv_logo;
                                                                            ImageView ivLogo = (ImageView) ViewFinder.findChildViewById(R.id.iv_logo, root);
                                                                            if (ivLogo != null) {
                                                                                id = R.id.iv_online_search;
                                                                                ImageView ivOnlineSearch = (ImageView) ViewFinder.findChildViewById(R.id.iv_online_search, root);
                                                                                if (ivOnlineSearch != null) {
                                                                                    id = R.id.iv_search_close;
                                                                                    ImageView ivSearchClose = (ImageView) ViewFinder.findChildViewById(R.id.iv_search_close, root);
                                                                                    if (ivSearchClose != null) {
                                                                                        id = R.id.iv_send;
                                                                                        ImageView ivSend = (ImageView) ViewFinder.findChildViewById(R.id.iv_send, root);
                                                                                        if (ivSend != null) {
                                                                                            id = R.id.iv_upload;
                                                                                            ImageView ivUpload = (ImageView) ViewFinder.findChildViewById(R.id.iv_upload, root);
                                                                                            if (ivUpload != null) {
                                                                                                id = R.id.ll_create_stop;
                                                                                                LinearLayout llCreateStop = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_create_stop, root);
                                                                                                if (llCreateStop != null) {
                                                                                                    id = R.id.loading_view;
                                                                                                    if ((LottieAnimationView) ViewFinder.findChildViewById(R.id.loading_view, root) != null) {
                                                                                                        id = R.id.rv_nest_content;
                                                                                                        NestedScrollView nsv = (NestedScrollView) ViewFinder.findChildViewById(R.id.rv_nest_content, root);
                                                                                                        if (nsv != null) {
                                                                                                            id = R.id.rv_nest_file;
                                                                                                            RecyclerView rvNestFile = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_nest_file, root);
                                                                                                            if (rvNestFile != null) {
                                                                                                                id = R.id.rv_nest_pic;
                                                                                                                RecyclerView rvNestPic = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_nest_pic, root);
                                                                                                                if (rvNestPic != null) {
                                                                                                                    id = R.id.rv_nest_word;
                                                                                                                    RecyclerView rvNestWord = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_nest_word, root);
                                                                                                                    if (rvNestWord != null) {
                                                                                                                        id = R.id.rv_pic_list;
                                                                                                                        RecyclerView rvPicList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_pic_list, root);
                                                                                                                        if (rvPicList != null) {
                                                                                                                            id = R.id.srl_chat_list;
                                                                                                                            SwipeRefreshLayout srlChatList = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.srl_chat_list, root);
                                                                                                                            if (srlChatList != null) {
                                                                                                                                id = R.id.tv_go_to_bottom;
                                                                                                                                TextView tvGoToBottom = (TextView) ViewFinder.findChildViewById(R.id.tv_go_to_bottom, root);
                                                                                                                                if (tvGoToBottom != null) {
                                                                                                                                    id = R.id.tv_image_consumer;
                                                                                                                                    TextView tvImageConsumer = (TextView) ViewFinder.findChildViewById(R.id.tv_image_consumer, root);
                                                                                                                                    if (tvImageConsumer != null) {
                                                                                                                                        id = R.id.tv_online_search;
                                                                                                                                        TextView tvOnlineSearch = (TextView) ViewFinder.findChildViewById(R.id.tv_online_search, root);
                                                                                                                                        if (tvOnlineSearch != null) {
                                                                                                                                            id = R.id.tv_online_search_hint;
                                                                                                                                            TextView tvOnlineSearchHint = (TextView) ViewFinder.findChildViewById(R.id.tv_online_search_hint, root);
                                                                                                                                            if (tvOnlineSearchHint != null) {
                                                                                                                                                id = R.id.tv_stop_create;
                                                                                                                                                TextView tvStopCreate = (TextView) ViewFinder.findChildViewById(R.id.tv_stop_create, root);
                                                                                                                                                if (tvStopCreate != null) {
                                                                                                                                                    id = R.id.v_image_line;
                                                                                                                                                    if ((ImageView) ViewFinder.findChildViewById(R.id.v_image_line, root) != null) {
                                                                                                                                                        id = R.id.v_make_click_space;
                                                                                                                                                        View vMakeClickSpace = ViewFinder.findChildViewById(R.id.v_make_click_space, root);
                                                                                                                                                        if (vMakeClickSpace != null) {
                                                                                                                                                            // The last required view. Only its presence is
                                                                                                                                                            // checked, so the binding constructor keeps the same
                                                                                                                                                            // 28 arguments.
                                                                                                                                                            if (ViewFinder.findChildViewById(R.id.v_top_blank_view, root) != null) {
                                                                                                                                                                // Some views are only checked for presence and are
                                                                                                                                                                // not kept in the binding. Their absence still
                                                                                                                                                                // aborts inflation.
                                                                                                                                                                binding = new PicChatBinding((ConstraintLayout) root, clImageDescribeMode, srlChatList, rvPicList, rvNestPic, rvNestFile, rvNestWord, nsv, deepAiHelperInputView, clInputHolderParent, vMakeClickSpace, ivSend, clNavigationSendView, ivAddOption, clUploadHolder, ivAlbum, ivImageChoose, clFileTool, ivUpload, llCreateStop, tvGoToBottom, tvOnlineSearchHint, tvOnlineSearch, ivOnlineSearch, clHolderInputTool, ivSearchClose, clImageConsumer, tvImageConsumer);
                                                                                                                                                                return (ConstraintLayout) root;
                                                                                                                                                            }
                                                                                                                                                            // Reached only when v_top_blank_view is missing, so
                                                                                                                                                            // the message names it and not v_make_click_space.
                                                                                                                                                            id = R.id.v_top_blank_view;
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
                    }
                }
            }
        }
        // For example, if iv_send is missing, id holds R.id.iv_send and the message ends with its
        // full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Sets a new chatId with the current time in milliseconds each time the views are set up, so a
     * rebuilt view starts a new session id within the same contextId.
     */
    @Override
    public final void initViews() {
        Logger2.info("wdc picchatfragment_initData");
        warnCheckPresenter = PresenterFactory.create(this);
        // 每次分配一个新的会话id
        currentCatalogue.setChatId(System.currentTimeMillis());
    }

    /**
     * Releases the shared text-to-speech engine only if it is speaking at that moment; an idle
     * engine is kept. A null tts counts as not speaking.
     */
    @Override
    public final void releaseResources() {
        TtsManager ttsManager = TtsManager.getInstance(fragmentActivity);
        TextToSpeech textToSpeech = ttsManager.tts;
        if (textToSpeech != null ? textToSpeech.isSpeaking() : false) {
            ttsManager.release();
        }
    }

    /**
     * Wires the three lists, the view models, the database, the audit listener, the click handlers
     * and the activity-result launchers, then adds the listeners for the keyboard and for
     * scrolling. Several observers and launchers call back into this fragment, so the adapters and
     * chatRepository are created before they are registered.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void initData() {
        RecyclerView chatRecycler = binding.chatRecycler;
        getFragmentActivity();
        chatRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        chatAdapter = new ChatDialogueAdapter(getFragmentActivity(), new ChatDialogueActionCallback(this));
        binding.chatRecycler.setAdapter(chatAdapter);
        // A custom item animator set on the dialogue list, so the list does not use the default
        // animator.
        binding.chatRecycler.setItemAnimator(new NoChangeItemAnimator());
        picAdapter = new ChatPicAdapter(fragmentActivity, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.picRecycler.setAdapter(picAdapter);
        binding.picRecycler.setLayoutManager(layoutManager);
        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        fileAdapter = new ChatFileAdapter(fragmentActivity, this);
        binding.fileRecycler.setLayoutManager(fileLayoutManager);
        binding.fileRecycler.setAdapter(fileAdapter);
        wordAdapter = new WordAdapter(fragmentActivity, this);
        LinearLayoutManager wordLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.wordRecycler.setAdapter(wordAdapter);
        binding.wordRecycler.setLayoutManager(wordLayoutManager);

        // The ViewModels are scoped to the activity, so other fragments of the same activity that
        // ask this provider for these classes get the same instances and LiveData.
        ViewModelProvider provider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        uploadViewModel = provider.get(BoxChatViewModel.class);
        chatViewModel = provider.get(ChatStateViewModel.class);
        aiViewModel = provider.get(ChatHistoryViewModel.class);
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed and added again when it is recreated. The names of the observer classes do not
        // match the LiveData they watch, so check each class before changing either side.
        uploadViewModel.touchEvent.observe(getViewLifecycleOwner(), new VoiceTouchObserver(this));
        uploadViewModel.clickName.observe(getViewLifecycleOwner(), new ImageVisibilityObserver(this));
        uploadViewModel.buttonResult.observe(getViewLifecycleOwner(), new SessionCreateObserver(this));
        uploadViewModel.reportResult.observe(getViewLifecycleOwner(), new PictureAuditObserver(this));
        uploadViewModel.errorMessage.observe(getViewLifecycleOwner(), new HistoryChatObserver(this));
        uploadViewModel.contextId.observe(getViewLifecycleOwner(), new HistoryContextObserver(this));
        chatViewModel.errorMessage.observe(getViewLifecycleOwner(), new KeyboardHideObserver(this));
        uploadViewModel.lastError.observe(getViewLifecycleOwner(), new ReportIdObserver(this));
        uploadViewModel.contextResult.observe(getViewLifecycleOwner(), new InternetCheckObserver(this));
        // The DAO is created from the shared DatabaseManager connection; refreshChatList and the
        // refusal branches of sendDialogue write and read through it.
        DatabaseManager manager = DatabaseManager.getInstance(getFragmentActivity());
        SQLiteDatabase writableDatabase = manager.safeGetDatabase();
        getFragmentActivity();
        chatRepository = new ChatRecordDao(writableDatabase);
        // Creates the shared audit manager if needed, then sets this fragment as its listener,
        // replacing any earlier listener.
        if (DocAuditManager2.INSTANCE == null) {
            DocAuditManager2.INSTANCE = new DocAuditManager2();
        }
        DocAuditManager2.INSTANCE.listener = this;

        // 初始化输入框
        inputView = binding.inputView;
        // From here on every text change calls onInputChanged, which updates the state of the send
        // icon.
        inputView.setOnInputChangeListener(this);

        //添加点击事件
        binding.addOptionIcon.setOnClickListener(this);
        binding.sendLayout.setOnClickListener(this);
        binding.stopCreateText.setOnClickListener(this);
        binding.goBottomIcon.setOnClickListener(this);
        binding.emptyView.setOnClickListener(this);
        binding.thinkText.setOnClickListener(this);
        binding.onlineSearchEntry.setOnClickListener(this);
        binding.albumEntry.setOnClickListener(this);
        binding.fileEntry.setOnClickListener(this);
        binding.cameraEntry.setOnClickListener(this);
        binding.clickSpace.setOnClickListener(this);
        binding.drawEntry.setOnClickListener(this);
        binding.searchCloseIcon.setOnClickListener(this);
        // The saved preference only sets the colour of thinkText; getThinkFlag and the toggle in
        // onClick read that colour back, so the style has to be applied here before the first
        // question.
        if (UserManage.getUserBean().douBaoThink) {
            applyThinkActiveStyle();
        } else {
            applyThinkInactiveStyle();
        }
        DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        // 初始化下拉刷新
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh loads the ten records before the oldest one shown.
                loadChatPage(false);
            }
        });

        // 注册各个结果启动器
        if (galleryPermissionLauncher == null) {
            // The null check makes sure this block registers the six launchers only once per
            // fragment instance, even if initData runs again for a recreated view. AndroidX
            // expects registration before the fragment starts, so this block must stay on an early
            // setup path.
            galleryPermissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new AudioPermissionHandler(this));
            // The input view launches the same multiple-permission request as the gallery, and its
            // result goes to AudioPermissionHandler.
            inputView.permissionLauncher = galleryPermissionLauncher;
            cameraLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new RecordPermissionResultListener(this));
            cameraPermissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new CameraPermissionHandler(this));
            documentLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new FilePickResultHandler(this));
            storagePermissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
            // The system photo picker. wake() launches it with an image-only request when album
            // access can still be asked for.
            albumLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(), new AlbumResultHandler(this));
        }
        // 获取根布局并添加监听
        final ConstraintLayout mRootView = binding.root;
        // 添加全局布局监听器
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Created once and reused on every layout pass, so no Rect is allocated on each
            // callback.
            public Rect mVisibleFrame;

            @Override
            public final void onGlobalLayout() {
                if (mVisibleFrame == null) {
                    mVisibleFrame = new Rect();
                }
                // 计算键盘高度
                mRootView.getWindowVisibleDisplayFrame(mVisibleFrame);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // The height of the screen below the visible window frame. With a screen of 2400
                // px and a frame bottom of 1400, keyboardHeight is 1000; with a frame bottom of
                // 2300 it is 100.
                int keyboardHeight = screenHeight - mVisibleFrame.bottom;

                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) binding.inputContainer.getLayoutParams();
                // The threshold is 20% of screen height: 480 px on a 2400 px screen. 1000 moves
                // the input up by 1000 px, while 100 (for example a navigation bar) resets the
                // margin to 0.
                if (keyboardHeight > screenHeight * 0.2) { // 键盘高度超过屏幕高度20%视为弹出
                    params.bottomMargin = keyboardHeight;
                    binding.clickSpace.setVisibility(View.VISIBLE);
                } else {
                    params.bottomMargin = 0;
                    binding.clickSpace.setVisibility(View.GONE);
                }
                binding.inputContainer.setLayoutParams(params);
            }
        });
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 实时检查能否继续向下滚动
                boolean canScrollDown = v.canScrollVertically(1);
                // canScrollVertically(1) is true while any content lies below the viewport, so the
                // jump-to-bottom button is shown in every position except the very bottom.
                if (canScrollDown) {
                    // 有更多内容，显示“到底部”按钮
                    binding.goBottomIcon.setVisibility(View.VISIBLE);
                } else {
                    // 已到底部，隐藏按钮
                    binding.goBottomIcon.setVisibility(View.GONE);
                    // Reaching the bottom by hand lets updateStopButton follow new content again.
                    isScrollLocked = false;
                }
            }
        });
    }

    /**
     * Fills the input with the chosen word and sends it by clicking the send layout, so the text
     * goes through the same checks as a typed question, including the fast-click guard.
     */
    @Override
    public final void onWordClick(WordEntity word) {
        binding.inputView.switchToTextMode();
        binding.inputView.setInputContent(word.word);
        binding.sendLayout.performClick();
    }

    @Override
    public final void onModeChanged() {
        // 隐藏键盘
        AppUtils.hideKeyboard(binding.inputView.getInputView());
    }

    @Override
    public final void onFileClick() {
    }

    /**
     * The reset runs as a post on the file list, so it runs after the adapter has finished
     * handling the delete.
     */
    @Override
    public final void onDeleteClick() {
        binding.fileRecycler.post(new ResetStateRunnable(this));
    }

    // 词条列表隐藏，或首个词条为普通类型，或图片列表可见时为图片模式
    public final boolean isPicMode() {
        // Returns true when the word list is hidden. When the word list is shown, the type of its
        // first word decides: type 0 means pictures. When the word list is shown but empty, the
        // question is whether the picture list is visible. For example, a visible word list whose
        // first word has type 1 means file mode.
        if (binding.wordRecycler.getVisibility() == View.GONE) {
            return true;
        }
        List<WordEntity> words = wordAdapter.data;
        if (words.size() > 0) {
            // Only the first word is checked, so the word list is expected to hold one type at a
            // time; showPicPreview posts WordsTypeRunnable with 0 for this.
            return words.get(0).wordsType == 0;
        }
        return binding.picRecycler.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the crop screen for this slot; its result comes back through onTextAt with the same
     * position.
     */
    @Override
    public final void onPicClick(ChatPicEntity item, int position) {
        ChatPicCropActivity.start(fragmentActivity, item.picPath, position, this);
    }

    // 加载分页数据（每页10条）
    public final void loadChatPage(boolean isReset) {
        // Prepends the next page of up to ten records from chatList to the adapter and disables
        // pull-to-refresh once the start of the list is reached. With isReset it rebuilds the
        // adapter from the last ten records and scrolls to the bottom. The oldest item shown,
        // data.get(0), is the anchor for the next page.
        List<ChatDialogueEntity> currentData = chatAdapter.data;
        ChatDialogueEntity lastItem = null;
        if (!isReset && currentData.size() > 0) {
            lastItem = currentData.get(0);
        }

        List<ChatDialogueEntity> nextPage;
        // Exactly ten records also disable refresh, since the whole list fits in one page.
        if (lastItem == null) {
            // 首次加载：直接取最后10条
            if (chatList.size() > 10) {
                nextPage = chatList.subList(chatList.size() - 10, chatList.size());
            } else {
                binding.refreshLayout.setEnabled(false); // 列表不足10条，禁用下拉刷新
                nextPage = chatList;
            }
        } else {
            // 下拉加载：从最后加载项的前一个位置开始取10条
            int lastIndex = chatList.indexOf(lastItem);
            // indexOf returns -1 when the anchor is no longer in chatList, for example after it
            // was replaced by refreshChatList, and -1 is treated like index 0, so nothing is
            // loaded and refresh is disabled.
            if (lastIndex <= 0) {
                binding.refreshLayout.setEnabled(false); // 已加载到列表起始位置，禁用下拉刷新
                nextPage = new ArrayList<>();
            } else {
                // Trace with 25 records: the first load shows 15 to 24; the next refresh has
                // lastIndex 15 and takes 5 to 14; after that lastIndex is 5, which is at most 10,
                // so 0 to 4 is loaded and refresh is disabled. A lastIndex of exactly 10 also
                // takes 0 to 9 and disables refresh.
                int startIndex = Math.max(0, lastIndex - 10);
                if (lastIndex > 10) {
                    nextPage = chatList.subList(startIndex, lastIndex);
                } else {
                    binding.refreshLayout.setEnabled(false); // 加载后已到起始位置，禁用下拉刷新
                    nextPage = chatList.subList(0, lastIndex);
                }
            }
        }

        // Stops the refresh spinner for every result, including an empty page.
        binding.refreshLayout.setRefreshing(false);
        Log.d("wdc", "addNextPageChatData_isReset=" + isReset);
        // nextPage can be a subList view of chatList or chatList itself; addAll copies the
        // elements, so clearing or changing the adapter list does not change chatList.
        if (isReset) {
            chatAdapter.data.clear();
            if (nextPage.size() > 0) {
                chatAdapter.data.addAll(0, nextPage);
                chatAdapter.notifyDataSetChangedOnMain();
            } else {
                chatAdapter.notifyDataSetChangedOnMain();
            }
        } else if (nextPage.size() > 0) {
            // Adding at index 0 keeps the order oldest first, because the page comes from before
            // the current oldest item.
            chatAdapter.data.addAll(0, nextPage);
            chatAdapter.notifyDataSetChangedOnMain();
        }
        // Called after every page load, whether or not anything was added.
        chatAdapter.resetVoiceWidget();
        // The post waits for the list to lay out the new rows, and the extra 100 ms delay gives
        // the scroll view time to measure its height before fullScroll.
        if (isReset) {
            // 滚动到底部
            binding.chatRecycler.post(new Runnable() {
                @Override
                public final void run() {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100L);
                }
            });
        }
    }

    /**
     * Result of the album picker. The uri is turned into a file path and then goes into the same
     * append path as onText; a null uri or a path that cannot be resolved only shows a toast.
     */
    public final void handleGalleryUri(Uri uri) {
        if (uri == null) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        // 通过uri拿到图片的实际文件信息
        String realPath = FileUtils.getPathFromUriWithAppContext(uri);
        if (TextUtils.isEmpty(realPath)) {
            Toast.makeText(fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        uploadImage(0, 0, realPath);
    }

    /**
     * Checks the guards for a question, then passes it to the text audit or straight to
     * sendDialogue. Each early return, except the isRequestingAnswer one, sets isRequestingAnswer
     * back to false, so a rejected attempt does not block the next one.
     */
    public final void submitQuestion(ChatDialogueEntity entity) {
        // 记录一下当前问的问题
        this.currentDialogue = entity;
        isScrollLocked = false;

        // 如果未拿到contextId则重新获取一下，避免无法成功建立会话的情况
        if (TextUtils.isEmpty(entity.contextId) && !entity.isCreateId) {
            // No context id yet and none being created: a create_context request is sent with a
            // timeout of 3000 ms and the entity is passed to DialogueResponseCallback. This
            // question stops here, and whether it is sent again depends on that callback.
            BoxChatViewModel viewModel = this.uploadViewModel;
            viewModel.loading.postValue(Boolean.TRUE);
            DataService.postEnqueueSetDuration(3000L,
                    com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.appContext),
                            "appCode", "deepai").add("sceneKey", "free").add("contextId", "").build(),
                    "https://api.chatapp.example".concat("/papp/ai_box/create_context"),
                    new DialogueResponseCallback(viewModel, entity));
            // Left false so that a later call for this entity is not dropped by the check below.
            isRequestingAnswer = false;
            return;
        }

        // 如果当前在请求回答参数则不允许发送消息
        if (isRequestingAnswer) {
            // Dropped without a message, since the audit callback for the previous question has
            // not arrived yet.
            return;
        }
        // 回答生成中时不允许发送消息
        if (chatAdapter.thinking) {
            // An answer is still being shown; chatAdapter.thinking is cleared by the stop button
            // in onClick.
            isRequestingAnswer = false;
            return;
        }

        Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
        // A true result from checkFuncUsable stops the send here; the send handler in onClick goes
        // on only when it returns false.
        if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id)) {
            isRequestingAnswer = false;
            return;
        }
        if (!AppUtils.isNetworkAvailable(getFragmentActivity())) {
            Toast.makeText(getFragmentActivity(), "请检查网络后重试！", Toast.LENGTH_SHORT).show();
            isRequestingAnswer = false;
            return;
        }
        // Under this user condition the login screen opens and the question is dropped.
        if (UserManage.isHuaweiAndNotFirst()) {
            Logger2.info("wdc to_Login");
            ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, new Intent());
            isRequestingAnswer = false;
            return;
        }
        // 显示Loading动画
        showLoading();
        // From this point until reportProgress runs, any other question is dropped.
        isRequestingAnswer = true;
        // Runs when the text audit finishes. A null answer means the audit request failed: loading
        // is hidden and ReloadTask with code 12 runs on the UI thread of the current activity. Any
        // other answer is passed with the entity to ChatSendRunnable on the main handler.
        StatusReporter callback = new StatusReporter() {
            @Override
            public final void reportProgress(String answer, String result, boolean isRegenerate,
                                             int regenerateMsgPosition) {
                // 可以发送请求
                isRequestingAnswer = false;
                // 请求失败
                if (answer == null) {
                    hideLoading();
                    Activity currentActivity = AppInitializer.getCurrentActivity();
                    currentActivity.runOnUiThread(new ReloadTask(currentActivity, 12));
                    return;
                }
                mainHandler.post(new ChatSendRunnable(PicChatFragment.this, isRegenerate, entity, answer));
            }
        };
        // With no question text there is nothing to audit, so the callback is not used and the
        // request state is cleared right away.
        if (TextUtils.isEmpty(entity.getQuestion())) {
            hideLoading();
            isRequestingAnswer = false;
            // 文件对话不联网
            if (currentDialogue.chatType == 2) {
                if (UserManage.isTiaoshiChannel()) {
                    Toast.makeText(fragmentActivity, "豆包上传文件，不联网", Toast.LENGTH_SHORT).show();
                }
                // Document questions are always sent with network use turned off, whatever the
                // search toggle was.
                currentDialogue.isInternet = 0;
                currentDialogue.autoNetworking = 0;
            } else {
                if (currentDialogue.isInternet == 1) {
                    if (UserManage.isTiaoshiChannel()) {
                        Toast.makeText(fragmentActivity, "用户自己选择联网，不需要任何的联网判断", Toast.LENGTH_SHORT).show();
                    }
                    // When the user turned search on, autoNetworking becomes 2. When isInternet is
                    // 0, the existing autoNetworking value is left as it is.
                    currentDialogue.autoNetworking = 2;
                }
            }
            // Questions with no text but with pictures or a file reach sendDialogue without the
            // text audit.
            sendDialogue(entity);
        } else {
            // 先对问题文本做内容审核
            if (UserManage.getUserBean().aichatCheckNum == 1) {
                // The user setting aichatCheckNum chooses the audit: a value of 1 uses
                // auditTextDoubao, and any other value uses auditTextV3. Both report to the same
                // callback.
                AliOssWarnCheckPresenter.auditTextDoubao(AiFeatureTab.AI_CHAT.id, callback, entity.getQuestion());
            } else {
                AliOssWarnCheckPresenter.auditTextV3(AiFeatureTab.AI_CHAT.id, callback, entity.getQuestion());
            }
        }
    }

    /**
     * Appends a question to chatList and to the adapter and decides how it will be answered. A
     * question caught by QuestionFilter, or one with a picture or file flagged against, gets a
     * fixed refusal, requestAnswer=false and is saved. A clean document question starts its file
     * transfer. The answer tools are hidden on the last row before the new one is added.
     */
    public final void sendDialogue(ChatDialogueEntity entity) {
        binding.emptyView.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        chatAdapter.showAnswerTools = Boolean.FALSE;
        chatAdapter.notifyItemChanged(chatAdapter.data.size() - 1);
        // Model selection: text only uses 11 for the first message of the context, otherwise the
        // model of the last entry in chatList. Pictures (chatType 1) use 12, and other entries
        // with attachments use 13.
        int modelId;
        if (TextUtils.isEmpty(entity.picDetail)) {
            // 纯文本对话
            if (chatList.size() == 0) {
                modelId = 11;
            } else {
                ChatDialogueEntity temp = (ChatDialogueEntity) TextUtils2.getFromEnd(chatList, 1);
                modelId = temp.model;
            }
        } else {
            // 图片问答、文件问答
            if (entity.chatType == 1) {
                modelId = 12;
            } else {
                modelId = 13;
            }
        }
        // 模型 6 改用 13，模型 5、7 改用 12
        if (modelId == 6) {
            // Remapping after selection: a follow-up after a model 6 entry uses 13, and one after
            // 5 or 7 uses 12. For example, if the last record has model 7, a plain text follow-up
            // is sent with model 12.
            modelId = 13;
        } else if (modelId == 7 || modelId == 5) {
            modelId = 12;
        }
        // Added before syncCurrentChatId so that an empty history takes its id from this first
        // entry.
        chatList.add(entity);
        syncCurrentChatId();  // 新增对话后同步
        List<ChatDialogueEntity> data = chatAdapter.data;

        // Set true here; the two refusal branches below set it back to false, so only clean
        // questions keep it.
        entity.requestAnswer = true;
        entity.model = modelId;
        // Refused questions get a fixed answer at once and are saved right away with
        // saveRecordFull, before anything is sent.
        if (QuestionFilter.getInstance().checkQuestion(entity.getQuestion())) {
            entity.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
            entity.requestAnswer = false;
            // 文件问答标记为已检查
            if (!TextUtils.isEmpty(entity.picDetail) && entity.chatType == 2) {
                // isCheck is set by a Gson read and JSON write, so picDetail stays a JSON string
                // with the same fields plus the flag.
                ChatFileEntity temp = new Gson().fromJson(entity.picDetail, ChatFileEntity.class);
                temp.isCheck = true;
                entity.picDetail = JSON.toJSONString(temp);
            }
            chatRepository.saveRecordFull(entity);
        } else {
            // against == 1 on any attached item marks the whole question as sensitive, which leads
            // to a different refusal text.
            boolean isSensitive = false;
            // 对图片类型和文件类型进行来源合法性的判断
            if (entity.chatType == 1) {
                Type type = new TypeToken<List<ChatPicEntity>>() {
                }.getType();
                List<ChatPicEntity> pictures = new Gson().fromJson(entity.picDetail, type);
                if (pictures != null) {
                    // The upload-door placeholder is skipped, and the first flagged picture ends
                    // the scan.
                    for (ChatPicEntity picture : pictures) {
                        // 不判断上传照片按钮图片的合法性
                        if (!picture.isUploadDoor) {
                            if (picture.against == 1) {
                                isSensitive = true;
                                break;
                            }
                        }
                    }
                }
            } else if (entity.chatType == 2) {
                Type type = new TypeToken<ChatFileEntity>() {
                }.getType();
                ChatFileEntity temp = new Gson().fromJson(entity.picDetail, type);
                if (temp != null) {
                    if (temp.against == 1) {
                        isSensitive = true;
                    }
                }
            }
            // Sensitive questions are saved with their refusal just like filtered ones; clean
            // questions are not saved in this method.
            if (isSensitive) {
                entity.requestAnswer = false;
                entity.setAnswer("抱歉，我无法回答这个问题，让我们换个话题聊聊吧");
                if (!TextUtils.isEmpty(entity.picDetail) && entity.chatType == 2) {
                    ChatFileEntity temp = new Gson().fromJson(entity.picDetail, ChatFileEntity.class);
                    temp.isCheck = true;
                    entity.picDetail = JSON.toJSONString(temp);
                }
                chatRepository.saveRecordFull(entity);
            } else {
                if (!TextUtils.isEmpty(entity.picDetail) && entity.chatType == 2) {
                    ChatFileEntity temp = new Gson().fromJson(entity.picDetail, ChatFileEntity.class);
                    // Only clean document questions get here. FileUploadCallback receives the
                    // parsed file entity.
                    FileDownloader.downloadFile(temp.filePath, new FileUploadCallback(this, temp));
                }
            }
        }
        // data is the same list object as chatAdapter.data, so this adds the row that
        // notifyItemRangeInserted reports at the last index.
        data.add(entity);
        RecyclerView.Adapter adapter = chatAdapter;
        int insertedIndex = data.size() - 1;
        adapter.notifyItemRangeInserted(insertedIndex, 1);
        // Online search is reset after every send, so it must be turned on again for each
        // question.
        resetSearchStyle();
    }

    /**
     * Decodes the image at realPath, applies its EXIF rotation, and if the longer side is over
     * 1024 px scales it to 1024 while keeping the aspect ratio. The scaled copy is saved under a
     * millisecond-timestamp name in ai_pic_chat, and CompressImageCallback finishes with mode and
     * position. Otherwise the original path goes straight to updatePicPath (mode 1) or
     * showPicPreview (mode 0).
     */
    public final void uploadImage(int mode, int position, String realPath) {
        // 拿到一个时间戳文件名
        long filename = System.currentTimeMillis();
        boolean canCompress = false;
        Bitmap realBitmap;
        // The ai_pic_chat directory receives scaled copies; files in it are named by millisecond
        // timestamp, so two saves in the same millisecond get the same name.
        String cacheDirFile = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_pic_chat");
        // 判断是否需要压缩
        // 获取原图片的宽和高
        Bitmap bitmap = BitmapFactory.decodeFile(realPath);
        // If decoding fails and realBitmap is null, canCompress stays false and the original path
        // is used without scaling.
        realBitmap = FileUtils.rotateBitmapByExif(realPath, bitmap);
        if (realBitmap != null) {
            int realWidth = realBitmap.getWidth();
            int realHeight = realBitmap.getHeight();
            Logger2.debug("wdc realWidth=" + realWidth + ",realHeight=" + realHeight);
            // A square image takes the else branch, so 2000x2000 becomes 1024x1024 through the
            // height rule.
            if (realWidth > realHeight) {
                if (realWidth > 1024) {
                    canCompress = true; // 检查是否需要压缩
                    // 定义目标宽度（例如 1024），计算目标高度以保持原始宽高比
                    int targetWidth = 1024;
                    // Landscape example: 4000x3000 gives (1024/4000)*3000 = 768, so the image
                    // becomes 1024x768. The cast truncates any fraction.
                    int targetHeight = (int) (((float) targetWidth / realWidth) * realHeight);

                    // 创建缩放后的图片
                    realBitmap = Bitmap.createScaledBitmap(realBitmap, targetWidth, targetHeight, true);
                    ResultFilter.logMessage("wdc 图片上传 - 宽度设置为 1024，执行压缩高度，压缩后 高度：", targetHeight);
                }
            } else {
                if (realHeight > 1024) {
                    canCompress = true;
                    // 定义目标高度（例如 1024），计算目标宽度以保持原始宽高比
                    int targetHeight = 1024;
                    // Portrait example: 1500x2000 gives (1024/2000)*1500 = 768, so the image
                    // becomes 768x1024.
                    int targetWidth = (int) (((float) targetHeight / realHeight) * realWidth);

                    // 创建缩放后的图片
                    realBitmap = Bitmap.createScaledBitmap(realBitmap, targetWidth, targetHeight, true);
                    ResultFilter.logMessage("wdc 图片上传 - 高度设置为 1024，执行压缩宽度，压缩后 宽度：", targetWidth);
                }
            }
        }
        if (canCompress) {
            // The saved copy is always JPEG, whatever the format of the source.
            File outputFile = new File(cacheDirFile, filename + "." + "jpg");
            String filePath = outputFile.getPath();
            // 异步保存压缩后的图片
            FileUtils.saveBitmapAsyncToPath(realBitmap, new CompressImageCallback(this, mode, position, realPath), filePath);
        } else {
            Logger2.info("wdc 不需要压缩,直接上传原图");
            // Without scaling, the original file path is used as the picture path, not a copy.
            if (mode == 1) updatePicPath(position, realPath);
            else showPicPreview(realPath);
        }
    }

    // 方法：将 Uri 复制到目标目录，返回生成的 File
    public final File copyUriToFile(Uri uri) {
        // Copies the content behind uri into ai_file_chat and returns the new file. Any failure,
        // including a checked IOException, is rethrown unchanged through sneakyThrow, so callers
        // see it without a throws clause.
        try {
            // 获取文件名（可选：从 Uri 获取原始文件名）
            String fileName = null;
            // Only content uris are queried for _display_name; other schemes go straight to the
            // path fallback.
            if (uri.getScheme().equals("content")) {
                Cursor cursor = fragmentActivity.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        fileName = cursor.getString(nameIndex);
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
            // Fallback name: the last segment of the uri path, so /a/b/report.pdf gives
            // report.pdf.
            if (fileName == null) {
                fileName = uri.getPath();
                int cut = fileName.lastIndexOf('/');
                if (cut != -1) {
                    fileName = fileName.substring(cut + 1);
                }
            }
            if (fileName == null) {
                fileName = "temp_file_" + System.currentTimeMillis(); // 兜底文件名
            }
            // 只保留文件名部分，防止路径穿越
            fileName = new File(fileName).getName();
            // 指定目标目录
            String cacheDirFile = FileUtils.getAiboxFilesDir(fragmentActivity, "ai_file_chat");
            // 创建目标文件
            File outputFile = new File(cacheDirFile, fileName);

            // 如果文件已存在，先删除
            if (outputFile.exists()) {
                // A file with the same name is replaced, so picking two documents with the same
                // display name keeps only the later content.
                boolean delete = outputFile.delete();
                Logger2.info("wdc 删除现有文件delete=" + delete);
            }

            // 使用 try-with-resources 管理流
            try (InputStream inputStream = fragmentActivity.getContentResolver().openInputStream(uri);
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                // openInputStream can return null; an IOException is thrown here inside the try,
                // and the output file that has already been opened is still closed.
                if (inputStream == null) {
                    throw new IOException("无法打开输入流");
                }
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes read in
                // each chunk.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
            }

            return outputFile;
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw keyword only satisfies the compiler's check
            // that the method returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The active text colour is the on state of deep thinking: getThinkFlag and onClick compare
     * thinkText's colour with color_4487E2, so that colour must stay different from the inactive
     * one.
     */
    public final void applyThinkActiveStyle() {
        binding.thinkText.setTextColor(fragmentActivity.getColor(R.color.color_4487E2));
        binding.thinkText.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_E4EFFF)));
        TextViewCompat.setCompoundDrawableTintList(binding.thinkText,
                ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_4487E2)));
    }

    /**
     * Any colour other than color_4487E2 reads as off.
     */
    public final void applyThinkInactiveStyle() {
        binding.thinkText.setTextColor(fragmentActivity.getColor(R.color.color_444));
        binding.thinkText.setBackgroundTintList(ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_F4F4F4)));
        TextViewCompat.setCompoundDrawableTintList(binding.thinkText,
                ColorStateList.valueOf(fragmentActivity.getColor(R.color.color_444)));
    }

    /**
     * Resets only the look of the search toggle; the saved douBaoOnlineSearch value is not
     * changed. Since getSearchFlag reads the colour, the next question goes out with search off.
     */
    public final void resetSearchStyle() {
        binding.onlineSearchText.setTextColor(fragmentActivity.getColor(R.color.color_474747));
        binding.onlineSearchIcon.setImageResource(R.mipmap.lianwang_u);
        binding.onlineSearchTag.setVisibility(View.GONE);
    }

    /**
     * Replaces the path of an existing slot in place. A negative position or one past the end is
     * ignored, so a late result for a slot that has been removed changes nothing.
     */
    public final void updatePicPath(int position, String picUrl) {
        if (position >= 0) {
            if (picAdapter.data.size() > position) {
                ChatPicEntity item = (ChatPicEntity) picAdapter.data.get(position);
                item.picPath = picUrl;
                picAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Synchronized, so two callers cannot run the readiness check and the build at the same time.
     * The question is built only when every real picture not flagged against has a picUrl that
     * starts with "http".
     */
    public final synchronized void submitPictureRequest() {
        boolean isUploadFinish = true;
        for (ChatPicEntity picData : (List<ChatPicEntity>) picAdapter.data) {
            // Pictures with against set to a value other than 0 are not waited for, so a flagged
            // picture does not block the send; sendDialogue later refuses the question because of
            // the flag.
            if (!picData.isUploadDoor && picData.against == 0) {
                // A local path or an empty URL means the upload of that picture is still pending.
                if (TextUtils.isEmpty(picData.picUrl) || !picData.picUrl.startsWith("http")) {
                    Logger2.info("createPicture picUrl=" + picData.picUrl + ",path=" + picData.picPath);
                    isUploadFinish = false;
                }
            }
        }

        Logger2.info("createPicture isUploadFinish=" + isUploadFinish);
        // 所有图片链接已准备好，可以调用后续方法
        if (isUploadFinish) {
            // Ends the loading state started in onClick when the picture uploads began.
            hideLoading();
            String inputText = inputView.getInputContent();
            ChatCatalogueEntity catalogueEntity = currentCatalogue;
            long chatId = System.currentTimeMillis();
            String picDetail = "";
            List<ChatPicEntity> picData = picAdapter.data;
            if (picData.size() > 0) {
                // The door placeholder is left out of the JSON, so picDetail lists only real
                // pictures.
                ArrayList<ChatPicEntity> tempPicData = new ArrayList<>();
                for (ChatPicEntity entity : picData) {
                    if (!entity.isUploadDoor) {
                        tempPicData.add(entity);
                    }
                }
                picDetail = JSON.toJSONString(tempPicData);
            }
            // Both flags are read from the toggle colours at the moment of sending.
            int thinkFlag = getThinkFlag(inputText);
            int searchFlag = getSearchFlag();
            // chatType 1 marks a picture question; picDetail is the JSON list of real pictures, or
            // "" when none remained.
            ChatDialogueEntity newChatItemEntity = new ChatDialogueEntity(inputText, catalogueEntity, chatId, 1, picDetail, thinkFlag, searchFlag);
            submitQuestion(newChatItemEntity);
            // A new empty list is set instead of clearing the old one, so the list just serialized
            // is not changed.
            picAdapter.data = new ArrayList<>();
            picAdapter.notifyDataSetChangedOnMain();
            // 清空输入框
            EditText inputView = this.inputView.getInputView();
            inputView.setText("");
            AppUtils.hideKeyboard(inputView);
        }
    }

    /**
     * 根据输入框样式判断是否深度推理
     */
    public final int getThinkFlag(String question) {
        // Deep thinking is on only if the toggle shows the active colour and
        // UserManage.containsUserFilter does not match the question; a match sends 0 even when the
        // toggle is on.
        boolean thinkOn = this.binding.thinkText.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2);
        int flag;
        if (thinkOn) {
            if (UserManage.containsUserFilter(question)) {
                flag = 0;
            } else {
                flag = 1;
            }
        } else {
            flag = 0;
        }
        return flag;
    }

    public final int getSearchFlag() {
        // Returns 1 when the search label shows the active colour, and 0 otherwise.
        boolean searchOn = this.binding.onlineSearchText.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2);
        int flag;
        if (searchOn) {
            flag = 1;
        } else {
            flag = 0;
        }
        return flag;
    }

    /**
     * Adds a local picture to the staging list and switches the input area to pictures mode:
     * picture and word lists shown, file list, add button and upload panel hidden, and sending
     * enabled. The list keeps the upload-door placeholder last and holds at most ten entries.
     */
    public final void showPicPreview(String path) {
        binding.picRecycler.setVisibility(View.VISIBLE);
        binding.fileRecycler.setVisibility(View.GONE);
        binding.wordRecycler.setVisibility(View.VISIBLE);
        binding.addOptionIcon.setVisibility(View.GONE);
        binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
        binding.uploadPanel.setVisibility(View.GONE);
        ChatPicEntity newPic = new ChatPicEntity();
        newPic.picPath = path;
        newPic.isUploadDoor = false;
        List<ChatPicEntity> datas = picAdapter.data;
        // First picture: the list becomes [picture, door].
        if (datas.size() == 0) {
            ChatPicEntity door = new ChatPicEntity();
            door.isUploadDoor = true;
            datas.add(newPic);
            datas.add(door);
        } else {
            // When full, the last entry is dropped and the new picture added. With nine pictures
            // and the door, the door goes and ten pictures remain; with ten pictures, the last
            // picture is replaced.
            if (datas.size() >= 10) {
                datas.remove(datas.size() - 1);
                datas.add(newPic);
            } else {
                // Otherwise the new picture goes just before the door, which stays last.
                datas.add(datas.size() - 1, newPic);
            }
        }
        picAdapter.notifyDataSetChangedOnMain();
        // 滚动到最右侧，显示最后一个添加的图片
        binding.picRecycler.scrollToPosition(picAdapter.getItemCount() - 1);
        // Sending is allowed as soon as one picture is staged, even with empty text.
        binding.sendIcon.setImageTintList(null);
        binding.sendIcon.setEnabled(true);
        // Setting the word type to 0 makes isPicMode report pictures mode, since the word list is
        // shown here.
        binding.wordRecycler.post(new WordsTypeRunnable(this, 0));
        // Shows the point cost for a picture question.
        updateChatPoints(0);
    }

    /**
     * One handler for every tappable view, told apart by identity. Fast repeat taps on a view are
     * ignored.
     */
    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Toggles the upload panel and switches the icon between the add and delete images.
        // Opening the panel also shows the click space, which closes it when tapped.
        if (v == binding.addOptionIcon) {
            if (binding.uploadPanel.getVisibility() == View.VISIBLE) {
                binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
                binding.uploadPanel.setVisibility(View.GONE);
            } else {
                binding.addOptionIcon.setImageResource(R.mipmap.upload_del_btn);
                binding.uploadPanel.setVisibility(View.VISIBLE);
                binding.clickSpace.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.stopCreateText) {
            // Stops generation locally: thinking and the StateManager flag are cleared, the manual
            // finish state is set to 2, and the last entry is marked as paused by hand.
            Logger2.info("wdc viewBinding.tvStopCreate");
            Boolean generating = Boolean.FALSE;
            chatAdapter.thinking = generating;
            StateManager.getInstance().flag = generating;
            Log.d("wdc", "setManualStopAi_isAiGenerating");
            // Value 2 is passed on to AiChatConnectUtils; only the value appears in this code.
            AiChatConnectUtils.setManualFinishState(2);
            List<ChatDialogueEntity> dialogues = chatAdapter.data;
            if (dialogues.size() > 0) {
                ((ChatDialogueEntity) TextUtils2.getFromEnd(dialogues, 1)).manualPause = true;
            }
            // thinking is already false, so updateStopButton hides the stop button and scrolls to
            // the bottom unless scrolling is locked.
            updateStopButton(2, generating);
            // After 100 ms the first entry that still has no answer is removed. If that leaves the
            // list empty, the empty view is shown again.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ChatDialogueEntity targetEntity = null;
                    List<ChatDialogueEntity> chatDataList = chatAdapter.data;
                    Iterator<ChatDialogueEntity> iterator = chatDataList.iterator();
                    while (iterator.hasNext()) {
                        ChatDialogueEntity chatData = iterator.next();
                        if (TextUtils.isEmpty(chatData.getAnswer())) {
                            targetEntity = chatData;
                            break;
                        }
                    }
                    // At most one entry is removed per stop, the first with an empty answer,
                    // counting from the oldest.
                    if (targetEntity != null) {
                        chatAdapter.removeItem(chatDataList.indexOf(targetEntity));
                    }
                    if (chatAdapter.data.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.refreshLayout.setVisibility(View.GONE);
                    }
                }
            }, 100L);
        } else if (v == binding.sendLayout) {
            // 发送普通请求
            if (binding.sendIcon.isEnabled()) {
                // A disabled icon skips the whole send block, though the speech engine below is
                // still released.
                String questionText = inputView.getInputContent();
                // The StateManager flag blocks sending while an answer is being generated, with a
                // toast.
                if (StateManager.getInstance().flag) {
                    ToastUtils.showActivityToast(AppInitializer.getCurrentActivity(), "答案生成中，请稍候发送");
                } else if (!AppUtils.isNetworkAvailable(getFragmentActivity())) {
                    Toast.makeText(getFragmentActivity(), "无法连接到网络", Toast.LENGTH_SHORT).show();
                } else {
                    // 判断本次授权是否可用
                    Context context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(AppInitializer.getCurrentActivity());
                    // A false result lets the send go on; submitQuestion repeats these checks with
                    // a true result stopping it.
                    if (!FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_CHAT.id)) {
                        if (UserManage.isHuaweiAndNotFirst()) {
                            Logger2.info("wdc to_Login");
                            ((IApplication) CustomerServiceHelper.getInstance().listener).startLoginActivity(fragmentActivity, new Intent());
                        } else {
                            if (TextUtils.isEmpty(questionText)) {
                                questionText = "";
                            }
                            // In pictures mode the staging area is collapsed back to the plain
                            // input before the question is built.
                            if (isPicMode()) {
                                binding.picRecycler.setVisibility(View.GONE);
                                binding.fileRecycler.setVisibility(View.GONE);
                                binding.wordRecycler.setVisibility(View.GONE);
                                binding.addOptionIcon.setVisibility(View.VISIBLE);
                                binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
                                binding.uploadPanel.setVisibility(View.GONE);
                                List<ChatPicEntity> datas = picAdapter.data;
                                ArrayList<ChatPicEntity> pictures = new ArrayList<>();
                                for (ChatPicEntity data : datas) {
                                    if (!data.isUploadDoor) {
                                        pictures.add(data);
                                    }
                                }
                                // Each real picture is sent for image audit as a multipart upload.
                                // submitPictureRequest builds the question only once every picture
                                // has an http URL or a flag.
                                if (pictures.size() > 0) {
                                    // 显示进度条
                                    showLoading();
                                    for (ChatPicEntity imgItemEntity : pictures) {
                                        DebugLog.appendAndLog(new StringBuilder("createPicture imgAuditWarnCheck="), imgItemEntity.picPath);
                                        // 逐张提交图片审核
                                        BoxChatViewModel viewModel = this.uploadViewModel;
                                        String picPath = imgItemEntity.picPath;
                                        AppInitializer.getCurrentActivity();
                                        String acsParam = AttributionHelper.getAcsParam();
                                        File file = new File(picPath);
                                        String name = file.getName();
                                        // The whole file is used as the multipart body, named by
                                        // its file name.
                                        RequestBody body = RequestBody.create(file,
                                                MediaType.parse("multipart/form-data"));
                                        MultipartBody multipartBody = new MultipartBody.Builder().addFormDataPart("acsparam", acsParam)
                                                .addFormDataPart("appCode", "deepai")
                                                .addFormDataPart("file", name, body).build();
                                        // CreatePictureCallback is given the view model and the
                                        // local path, so it can match the result to the picture.
                                        DataService.postEnqueue("https://api.chatapp.example".concat("/aicamera/img_audit"),
                                                multipartBody, new CreatePictureCallback(viewModel, picPath));
                                    }
                                } else {
                                    // Pictures mode with no real picture sends a text question of
                                    // chatType 1 with empty picDetail, which sendDialogue treats
                                    // as plain text.
                                    ChatCatalogueEntity catalogueEntity = currentCatalogue;
                                    long chatId = System.currentTimeMillis();
                                    String picData = "";
                                    int thinkFlag = getThinkFlag(questionText);
                                    int searchFlag = getSearchFlag();
                                    // This local variable shadows the chatList field for the rest
                                    // of the block.
                                    ChatDialogueEntity chatList = new ChatDialogueEntity(questionText, catalogueEntity, chatId, 1, picData, thinkFlag, searchFlag);
                                    submitQuestion(chatList);
                                    // 清空输入框
                                    EditText inputView = this.inputView.getInputView();
                                    inputView.setText("");
                                    AppUtils.hideKeyboard(inputView);
                                    ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                                    binding.sendIcon.setEnabled(false);
                                    binding.pointsGroup.setVisibility(View.GONE);
                                }
                            } else {
                                List<ChatFileEntity> datas = fileAdapter.data;
                                // Only the first file is checked against the size limit, which the
                                // toast gives as 5 MB.
                                if (datas.size() > 0 && datas.get(0).isFileSizeLimit()) {
                                    Toast.makeText(fragmentActivity, "请上传小于5MB的文件", Toast.LENGTH_SHORT).show();
                                } else {
                                    binding.picRecycler.setVisibility(View.GONE);
                                    binding.fileRecycler.setVisibility(View.GONE);
                                    binding.wordRecycler.setVisibility(View.GONE);
                                    binding.addOptionIcon.setVisibility(View.VISIBLE);
                                    binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
                                    binding.uploadPanel.setVisibility(View.GONE);
                                    if (datas.size() > 0) {
                                        ChatFileEntity temp = datas.get(0);
                                        ChatCatalogueEntity catalogueEntity = currentCatalogue;
                                        long chatId = System.currentTimeMillis();
                                        String fileDetail = JSON.toJSONString(temp);
                                        int thinkFlag = getThinkFlag(questionText);
                                        int searchFlag = getSearchFlag();
                                        // chatType 2 marks a document question; its detail is the
                                        // JSON of the first staged file.
                                        ChatDialogueEntity chatList = new ChatDialogueEntity(questionText, catalogueEntity, chatId, 2, fileDetail, thinkFlag, searchFlag);
                                        submitQuestion(chatList);
                                        // The file staging list is replaced with a new empty list
                                        // once the question is submitted.
                                        fileAdapter.data = new ArrayList<>();
                                        fileAdapter.notifyDataSetChangedOnMain();
                                        // 清空输入框
                                        EditText inputView = this.inputView.getInputView();
                                        inputView.setText("");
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
            // 同时关闭朗读信息
            TtsManager.getInstance(fragmentActivity).release();
        } else if (v == binding.goBottomIcon) {
            Logger2.debug("点击置底按钮");
            binding.scrollView.fullScroll(View.FOCUS_DOWN);
        } else if (v == binding.emptyView) {
            // 键盘显示时关闭键盘，上传面板显示时关闭上传面板
            if (inputView != null) {
                AppUtils.hideKeyboard(inputView.getInputView());
            }
            if (binding.uploadPanel.getVisibility() == View.VISIBLE) {
                binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
                binding.uploadPanel.setVisibility(View.GONE);
            }
        } else if (v == binding.albumEntry) {
            // The album entry goes through the permission flow in wake().
            wake();
        } else if (v == binding.cameraEntry) {
            // The camera entry goes through the permission flow in reset().
            reset();
        } else if (v == binding.fileEntry) {
            resetSearchStyle();
            // 文件消息
            Intent pickFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // The document picker accepts any openable MIME type; its result goes to
            // FilePickResultHandler.
            pickFile.addCategory(Intent.CATEGORY_OPENABLE);
            pickFile.setType("*/*");
            documentLauncher.launch(pickFile);
        } else if (v == binding.clickSpace) {
            // The transparent click space closes the keyboard and the upload panel, and then hides
            // itself.
            AppUtils.hideKeyboard(binding.inputView.getInputView());
            binding.clickSpace.setVisibility(View.GONE);
            if (binding.uploadPanel.getVisibility() == View.VISIBLE) {
                binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
                binding.uploadPanel.setVisibility(View.GONE);
            }
        } else if (v == binding.thinkText) {
            // 深度推理开关切换
            if (binding.thinkText.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2)) {
                // The preference is saved before the style changes, so the saved value and the
                // colour read by getThinkFlag agree.
                UserManage.getUserBean().douBaoThink = false;
                UserManage.saveUserBean();
                applyThinkInactiveStyle();
            } else {
                UserManage.getUserBean().douBaoThink = true;
                UserManage.saveUserBean();
                applyThinkActiveStyle();
            }
        } else if (v == binding.drawEntry) {
            // 打开AI画图页面
            Activity activity = this.fragmentActivity;
            // KEY_SOFT_SHOW=true is passed to the drawing screen.
            Intent intent = new Intent(activity, AiDrawPictureActivity.class);
            intent.putExtra("KEY_SOFT_SHOW", true);
            activity.startActivity(intent);
        } else if (v == binding.onlineSearchEntry) {
            // 联网搜索开关切换
            boolean searchOn = binding.onlineSearchText.getCurrentTextColor() == fragmentActivity.getColor(R.color.color_4487E2);
            // Unlike resetSearchStyle, this toggle also saves the preference.
            if (searchOn) {
                UserManage.getUserBean().douBaoOnlineSearch = false;
                UserManage.saveUserBean();
                resetSearchStyle();
            } else {
                UserManage.getUserBean().douBaoOnlineSearch = true;
                UserManage.saveUserBean();
                binding.onlineSearchText.setTextColor(fragmentActivity.getColor(R.color.color_4487E2));
                binding.onlineSearchIcon.setImageResource(R.mipmap.lianwang_s);
                binding.onlineSearchTag.setVisibility(View.VISIBLE);
            }
        } else if (v == binding.searchCloseIcon) {
            // 删除联网搜索
            resetSearchStyle();
        }
    }

    /**
     * Shows the point cost only for VIP users and only when that cost is above zero. flag 0 reads
     * the cost for a picture question and any other value reads the cost for a file question; for
     * example a file cost of 0 hides the group.
     */
    public final void updateChatPoints(int flag) {
        if (UserManage.isVip()) {
            if (flag == 0) {
                if (UserManage.getUserBean().chatImgConsumerPoints > 0) {
                    binding.pointsGroup.setVisibility(View.VISIBLE);
                    binding.pointsText.setText("" + UserManage.getUserBean().chatImgConsumerPoints);
                } else {
                    binding.pointsGroup.setVisibility(View.GONE);
                }
            } else {
                if (UserManage.getUserBean().chatFileConsumerPoints > 0) {
                    binding.pointsGroup.setVisibility(View.VISIBLE);
                    binding.pointsText.setText("" + UserManage.getUserBean().chatFileConsumerPoints);
                } else {
                    binding.pointsGroup.setVisibility(View.GONE);
                }
            }
        } else {
            binding.pointsGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the id of the oldest entry in chatList into StateManager. With an empty list the
     * stored count is left unchanged.
     */
    public final void syncCurrentChatId() {
        if (chatList.size() > 0) {
            StateManager.getInstance().count = chatList.get(0).id;
        }
    }

    /**
     * Camera entry. With the permission granted it opens the photo screen; if the permission has
     * not been denied for good it shows the explanation popup and asks again; if it has been
     * denied for good it shows a tip with code 1003 that points to settings.
     */
    @Override
    public final void reset() {
        // The result of the permission request goes to CameraPermissionHandler, which receives
        // this fragment.
        if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            TakePhotoActivity.launch(fragmentActivity, this);
        } else if (!SpConfig.isStoreRecordPermissionDenied()) {
            // 权限未被永久拒绝，展示权限说明弹框并申请权限
            permissionTipPopup = new PopPermissionTipWindow(fragmentActivity, "“Deep人工智能AI” 想访问您的相机权限来拍照，如果您不允许，将无法拍照");
            permissionTipPopup.showPopupWindow();
            cameraPermissionLauncher.launch("android.permission.CAMERA");
        } else {
            // Code 1003 identifies the camera case; wake() uses 1002 for the album.
            PermissionChecker.showPermissionTip(fragmentActivity, 1003, "请开启手机摄像头权限，为您提供拍照功能");
        }
    }

    /**
     * Keeps the stop button in step with generation and then follows the new content. When
     * thinking is false the button is always hidden and isAiGenerating is ignored. When thinking
     * is true, isAiGenerating shows or hides it. actualOffset 1 scrolls down 150 dp by animation;
     * any other value jumps to the bottom, but only when no animation is running.
     */
    public final void updateStopButton(int actualOffset, Boolean isAiGenerating) {
        if (!chatAdapter.thinking) {
            // 隐藏终止回答
            if (binding.stopCreateText.getVisibility() == View.VISIBLE) {
                Logger2.warn("wdc 无生成中的会话，隐藏终止回答");
                binding.stopCreateText.setVisibility(View.GONE);
            }
            // A locked scroll keeps the user's reading position while content grows.
            if (!isScrollLocked) {
                // 如果是新增高度滑动一段距离
                if (actualOffset == 1) {
                    smoothScrollBy(DensityUtils.dpToPx(150));
                } else {
                    Logger2.warn("wdc setStopCreateViewState_滑到底部");
                    // 没有滚动动画进行时滚动到底部
                    if (isScrollIdle) {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }
            }
            return;
        }
        // Visibility is changed only when it differs, so the log line appears only on a real
        // change.
        if (isAiGenerating) {
            if (binding.stopCreateText.getVisibility() == View.GONE) {
                Logger2.warn("wdc 显示终止回答");
                binding.stopCreateText.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.stopCreateText.getVisibility() == View.VISIBLE) {
                Logger2.warn("wdc 隐藏终止回答");
                binding.stopCreateText.setVisibility(View.GONE);
            }
        }
        if (!isScrollLocked) {
            if (actualOffset == 1) {
                smoothScrollBy(DensityUtils.dpToPx(150));
            } else {
                Logger2.warn("wdc setStopCreateViewState_滑到底部");
                // 没有滚动动画进行时滚动到底部
                if (isScrollIdle) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
    }

    /**
     * 以动画方式向下滑动指定距离
     *
     * @param offset 要滑动的距离（像素）
     */
    public final void smoothScrollBy(int offset) {
        // 状态检查：是否可以执行动画
        if (!isScrollIdle) {
            // A request during a running animation is dropped, not queued, so the distances of
            // calls that overlap do not add up.
            Logger2.info("wdc 移动中");
            return;
        } else {
            Logger2.info("wdc 移动");
        }

        // 标记动画执行中，禁用重复触发
        isScrollIdle = false;

        // 获取当前滚动Y坐标（像素）
        int currentY = binding.scrollView.getScrollY();

        // 计算动画结束时的目标Y坐标（当前位置 + 指定滚动距离）
        int targetY = currentY + offset;

        // 创建值动画器：从当前Y坐标到目标Y坐标
        ValueAnimator animator = ValueAnimator.ofInt(currentY, targetY);
        // The animation goes from the current scrollY to scrollY plus offset over 500 ms; with 150
        // dp at a density of 3 it runs from y to y+450.
        animator.setDuration(500L); // 动画时长500毫秒

        // 添加动画进度监听，实时更新滚动位置
        animator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
        // 添加动画结束监听，恢复动画执行状态
        animator.addListener(new AnimationEndListener(this));
        // isScrollIdle stays false until AnimationEndListener runs; until then updateStopButton
        // does not call fullScroll.
        animator.start();
    }

    /**
     * Removes a staged picture while keeping the door placeholder correct. When two or fewer
     * entries are left (one picture and the door), the removal closes the staging area and the
     * send state then depends only on the text.
     */
    @Override
    public final void onPicRemove(ChatPicEntity item) {
        List<ChatPicEntity> picData = picAdapter.data;
        // For example [picture, door] with the picture removed leaves [door], and the whole
        // picture area is hidden.
        if (picData.size() <= 2) {
            picAdapter.removeItem(picData.indexOf(item));
            binding.picRecycler.setVisibility(View.GONE);
            binding.fileRecycler.setVisibility(View.GONE);
            binding.wordRecycler.setVisibility(View.GONE);
            binding.addOptionIcon.setVisibility(View.VISIBLE);
            binding.addOptionIcon.setImageResource(R.mipmap.upload_btn);
            binding.uploadPanel.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(inputView.getInputContent())) {
                binding.sendIcon.setImageTintList(null);
                binding.sendIcon.setEnabled(true);
            } else {
                ContextHolder.loadImage(currentActivity, R.color.color_A4A4A4, binding.sendIcon);
                binding.sendIcon.setEnabled(false);
                binding.pointsGroup.setVisibility(View.GONE);
            }
        } else {
            ChatPicEntity lastPic = (ChatPicEntity) TextUtils2.getFromEnd(picAdapter.data, 1);
            // 最后一张不是加号，补回加号并移除该图片
            if (!lastPic.isUploadDoor && picAdapter.data.size() >= 10) {
                // 图片添加按钮
                ChatPicEntity door = new ChatPicEntity();
                // A full list of ten pictures has no door, so one is added back while the picture
                // is removed, leaving nine pictures and the door.
                door.isUploadDoor = true;
                picData.add(door);
                picData.remove(item);
                picAdapter.notifyDataSetChangedOnMain();
            } else {
                // 直接移除
                picAdapter.removeItem(picData.indexOf(item));
            }
        }
    }

    /**
     * Opens the choice between album and camera, anchored to the tapped view.
     */
    @Override
    public final void onUploadClick(View v) {
        new PopPicAddDoorChoose(fragmentActivity, this).showPopupWindow(v);
    }

    /**
     * Album entry. State 1 or 2 from PermissionChecker opens the in-app picker for exactly one
     * image with preview. State 3 leads to the system photo picker if it can still ask, to the
     * permission dialog if not, or to the settings tip with code 1002 when the stored flag says
     * the permission was denied. Any other state does nothing.
     */
    @Override
    public final void wake() {
        int statusFlag = PermissionChecker.getState(this.fragmentActivity);
        if (statusFlag != 1 && statusFlag != 2) {
            if (statusFlag == 3) {
                if (!SpConfig.isStorePermissionDenied()) {
                    if (PermissionChecker.canAskAgain()) {
                        // An image-only system photo picker; its uri comes back through
                        // AlbumResultHandler.
                        androidx.activity.result.ActivityResultLauncher launcher = albumLauncher;
                        androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                                .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build();
                        launcher.launch(request);
                    } else {
                        // The dialog is given storagePermissionLauncher and the permission array,
                        // so its result goes to PermissionResultCallback.
                        FragmentActivity activity = this.fragmentActivity;
                        UserManage.showPermissionDialog(activity, storagePermissionLauncher, activity.getString(R.string.string_request_album_read_permission),
                                PermissionChecker.getPermissionArray());
                    }
                } else {
                    Context context = this.fragmentActivity;
                    PermissionChecker.showPermissionTip(context, 1002, context.getString(R.string.string_request_album_read_permission));
                }
            }
        } else {
            // The selection is limited to exactly one image, with preview; SelectMediaCallback
            // receives the result.
            PickerBuilder selectionModel = new PickerBuilder(new ContextHolder(requireActivity(), this), 1);
            selectionModel.setMaxSelectNum(1);
            selectionModel.setMinSelectNum(1);
            selectionModel.setPreviewEnabled(true);
            selectionModel.setDefaultStyle();
            selectionModel.setImageEngine(GlideSdkEngine.createGlideEngine());
            selectionModel.forResult(new SelectMediaCallback(this));
        }
    }

    /**
     * Resets the voice widgets of the dialogue list when the fragment is hidden; showing it again
     * does nothing here.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        Logger2.info("wdc pic_chat_frag_onHiddenChanged hidden = " + hidden);
        if (hidden) {
            chatAdapter.resetVoiceWidget();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.info("wdc pic_chat_f_on_resume");
    }

    public final void onAuditComplete() {}

    /**
     * Uses generic erasure to throw a checked Throwable without declaring it. The cast to T is
     * unchecked and is never performed at run time, so the original exception reaches the caller
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
