/*
 * Runs a screen where the user picks a picture and a song template, then starts a server task that
 * animates the picture with that template. initViews binds the views, builds the two mode tabs and
 * registers the result launchers. initData then observes two LiveData streams: one for the
 * template list, which fills a three-column grid, and one for the task-creation reply. It then
 * either posts the list request or, when offline, parses a built-in list. Template choices pass
 * through selectStyle, filterSameList, onItemChildLongClick and onMakeSameClick, and each of them
 * ends in updatePoints. Generating goes from onClick to compressAndGenerate and an async bitmap
 * save, and its result comes back through makeTaskLiveData. picPath, selectedEntity,
 * inspirationDetail and fromHistory are shared across all of these paths.
 */
package com.privatro.libaipicsing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CallbackAdapter;
import app.util.ShowCommentCheckTask;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiInspirationDetailEntity;
import com.privatro.baselib.entities.CalnoVikSelfMode;
import com.privatro.baselib.entities.CropOriginalBean;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.pop.PopCornerVideoPreview;
import com.privatro.baselib.ui.CalnoVikRestoreActivity;
import com.privatro.baselib.ui.SelectPictureActivity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.NetworkUtils;
import com.privatro.baselib.utils.BitmapUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.PermissionChecker;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import com.privatro.libaipicsing.entities.CalnoVikMkSameEntity;
import com.privatro.libaipicsing.pop.PopCalnoVikGuide;
import com.privatro.libaipicsing.pop.PopAudioIllegal;
import com.privatro.libaipicsing.widgets.CalnoVikModePlayWidget;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;
import com.privatro.metasearchaichat.IApplication;

import app.calnovik.list.MakeSameAdapter;
import databinding.ActivityAiPicSingMakeBinding;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import json.JsonParser;
import logging.Logger2;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import pickers.PickMediaResultCallback;
import viewmodel.AiPicSingViewModel;
import com.privatro.libaipicsing.viewModel.CalnoVikMakeSameListCallback;
import views.ViewFinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Of the listener interfaces implemented here, the video preview listener is served by
 * onMakeSameClick and the item long-click listener by onItemChildLongClick. The class also
 * registers itself as the upload widget's custom-mode callback and as the guide popup's listener.
 */
public class CalnoVikMakeActivity extends BaseBindActivity<BasePresenter> implements PopCornerVideoPreview.VideoPreviewListener, BaseViewHolder.OnItemChildLongClickListener, PopCalnoVikGuide.GuideListener, CalnoVikModeUploadWidget.CustomModePointCallback {
    /**
     * A view laid over the generate button. It is visible while generation is disabled, so a tap
     * lands here and onClick can say that a picture is needed.
     */
    public View disabledMask;
    public TabLayout tabLayout;
    public RecyclerView sameRecyclerView;
    public TextView generateButton;
    public ImageView picImageView;
    public Group picGroup;
    public ImageView clearPicButton;
    public LinearLayout uploadPrompt;
    /**
     * A raw list of the tab labels. initViews fills it with two entries and creates one tab per
     * entry, in list order.
     */
    public ArrayList tabNames;
    public AiBoxTopBarView topBar;
    /**
     * The decoded bitmap of the current picture. showPicture and compressAndGenerate replace it;
     * the clear button and releaseResources recycle it.
     */
    public Bitmap picBitmap;

    /**
     * Launches SelectPictureActivity from openPicturePicker when the permission state allows the
     * in-app picker.
     */
    public ActivityResultLauncher selectPicLauncher;
    /**
     * Launches CalnoVikRestoreActivity when the shown picture is tapped.
     */
    public ActivityResultLauncher restoreLauncher;
    public AiPicSingViewModel viewModel;
    /**
     * Built on the first tap of the picture and reused on later taps. It keeps the path that
     * picPath held at that first tap.
     */
    public LocalPictureVideoResult restoreData;
    /**
     * The current picture path. It is null before any picture is chosen and empty after the clear
     * button. Generation is enabled only when TextUtils.isEmpty(picPath) is false.
     */
    public String picPath;
    public MakeSameAdapter sameAdapter;
    /**
     * The full template list as received or parsed. filterSameList builds the adapter's subsets
     * from it and never changes it.
     */
    public List<CalnoVikMkSameEntity> sameEntityList;
    /**
     * The template the next task will use. It can be left null by selectStyle when styleId is 0
     * and no item matches.
     */
    public CalnoVikMkSameEntity selectedEntity;
    /**
     * The template whose preview popup is open. onMakeSameClick adopts it as the selection.
     */
    public CalnoVikMkSameEntity previewEntity;
    public PopCornerVideoPreview videoPreviewPop;
    public AiBoxPointsView pointsView;
    public CalnoVikTabListener modeTabListener;
    /**
     * Set from the KEY_BUNDLE_DATA extra by handleHistoryIntent; it stays null when the extra is
     * absent.
     */
    public CalnoVikHistoryItemEntity historyItem;
    public PopAudioIllegal illegalAudioPop;
    /**
     * Set from the inspirationParam extra. It is cleared whenever a task reply arrives, and by
     * compressAndGenerate when the picture or template no longer matches.
     */
    public AiInspirationDetailEntity.ResultBean inspirationDetail;
    /**
     * When true, generation is allowed only while UserManage holds a saved self mode.
     * filterSameList resets it to false.
     */
    public boolean fromHistory;

    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher pickLauncher;
    public static final int DEFAULT_FILTER = 0;
    public PopCalnoVikGuide guidePop;
    /**
     * Built once in createContentView; initViews copies its views into the public fields above.
     */
    public ActivityAiPicSingMakeBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    /**
     * Inflates the layout without a parent and checks every required child in a fixed order, each
     * check nested inside the one before. id always holds the view being checked, so when a lookup
     * returns null the chain falls through to the throw carrying that id. Several views are only
     * checked for presence and are not passed to the binding.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_pic_sing_make, null, false);
        int id = R.id.ai_mode_upload;
        CalnoVikModeUploadWidget modeUpload = (CalnoVikModeUploadWidget) ViewFinder.findChildViewById(id, view);
        if (modeUpload != null) {
            id = R.id.ai_points;
            AiBoxPointsView pointsView = (AiBoxPointsView) ViewFinder.findChildViewById(id, view);
            if (pointsView != null) {
                id = R.id.ai_top_bar;
                AiBoxTopBarView topBar = (AiBoxTopBarView) ViewFinder.findChildViewById(id, view);
                if (topBar != null) {
                    id = R.id.app_bar_layout;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(id, view);
                    if (appBarLayout != null) {
                        id = R.id.born_content;
                        if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                            id = R.id.collapse_layout;
                            CollapsingToolbarLayout collapseLayout = (CollapsingToolbarLayout) ViewFinder.findChildViewById(id, view);
                            if (collapseLayout != null) {
                                id = R.id.container_bottom;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
                                    id = R.id.container_upload;
                                    ConstraintLayout containerUpload = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                    if (containerUpload != null) {
                                        id = R.id.container_upload_module;
                                        ConstraintLayout containerUploadModule = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                        if (containerUploadModule != null) {
                                            id = R.id.coordinator;
                                            if ((CoordinatorLayout) ViewFinder.findChildViewById(id, view) != null) {
                                                id = R.id.frame_data;
                                                if ((FrameLayout) ViewFinder.findChildViewById(id, view) != null) {
                                                    id = R.id.group_picture;
                                                    Group picGroup = (Group) ViewFinder.findChildViewById(id, view);
                                                    if (picGroup != null) {
                                                        id = R.id.img_pic_close;
                                                        ImageView closeImage = (ImageView) ViewFinder.findChildViewById(id, view);
                                                        if (closeImage != null) {
                                                            id = R.id.img_picture;
                                                            ImageView picImage = (ImageView) ViewFinder.findChildViewById(id, view);
                                                            if (picImage != null) {
                                                                id = R.id.linear_add_picture;
                                                                LinearLayout addPictureLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                                if (addPictureLayout != null) {
                                                                    id = R.id.nested_scroll_view;
                                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, view);
                                                                    if (nestedScrollView != null) {
                                                                        id = R.id.recycler_view_same;
                                                                        RecyclerView sameRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                                                                        if (sameRecyclerView != null) {
                                                                            id = R.id.tab_layout;
                                                                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, view);
                                                                            if (tabLayout != null) {
                                                                                id = R.id.tv_click_born;
                                                                                TextView clickBornText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                if (clickBornText != null) {
                                                                                    id = R.id.tv_illegal_remind;
                                                                                    TextView illegalRemindText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                                    if (illegalRemindText != null) {
                                                                                        id = R.id.tv_remind;
                                                                                        if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                                                                                            id = R.id.tv_upload_pic;
                                                                                            if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                                                                                                id = R.id.view_disable_click;
                                                                                                View disabledMask = ViewFinder.findChildViewById(id, view);
                                                                                                if (disabledMask != null) {
                                                                                                    // The layout root is expected to be a
                                                                                                    // ConstraintLayout; the cast fails if it is anything
                                                                                                    // else.
                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                    binding = new ActivityAiPicSingMakeBinding(root, modeUpload, pointsView, topBar,
                                                                                                            appBarLayout, collapseLayout, containerUpload, containerUploadModule,
                                                                                                            picGroup, closeImage, picImage, addPictureLayout, nestedScrollView,
                                                                                                            sameRecyclerView, tabLayout, clickBornText, illegalRemindText, disabledMask);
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
        // Reached only when a lookup returned null. The resource name of that id goes into the
        // message, so the failure names the missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Gets the view model through the app's factory, so both observers live for this activity's
     * lifecycle. The list request goes out only when a network is available; otherwise a built-in
     * list is used.
     */
    @Override
    public final void initData() {
        ViewModelProvider appViewModelProvider = new ViewModelProvider(this, new ViewModelFactory());
        viewModel = appViewModelProvider.get(AiPicSingViewModel.class);

        // Handles the template list reply. A null reply is ignored. Code 1 means success; any
        // other code shows msg when there is one.
        viewModel.makeSameListLiveData.observe(this, o -> {
            HttpResult httpResult = (HttpResult) o;
            if (httpResult == null) {
                return;
            }

            int code = httpResult.code;
            String msg = httpResult.msg;

            if (code == 1) {

                // result is cast to a list without a check, so the server is expected to send
                // template entities.
                sameEntityList = (List) httpResult.result;

                sameAdapter.setItems(sameEntityList);

                // 初始化默认选择第一个同款
                selectedEntity = sameEntityList.get(0);
                // 初始化积分计算
                int consumePerUnit = selectedEntity.duraion != 0 ? selectedEntity.points / selectedEntity.duraion : 0;

                CalnoVikModeUploadWidget modeUpload = binding.modeUpload;
                modeUpload.pointsPerUnit = consumePerUnit;

                // If a self mode was saved, its audio path and wave icon are restored into the
                // upload widget's player.
                if (UserManage.getRalriTraSelfMode() != null) {
                    // 恢复上次编辑的状态
                    CalnoVikModePlayWidget playWidget = modeUpload.playWidget;
                    CalnoVikSelfMode mode = UserManage.getRalriTraSelfMode();
                    playWidget.initAudio(mode.audioPath);
                    playWidget.binding.pageBackBtn.setImageResource(mode.audioWave);
                }
                // Shows every template whose newType is nonzero and selects the first one shown.
                // This overrides the selectedEntity set a few lines above, unless filterSameList
                // returns early because it sees no usable network.
                filterSameList(-1);

                // History runs before inspiration. When both extras are present, the inspiration
                // picture and style are applied last and win. Both search the adapter's items, so
                // they must run after setItems.
                handleHistoryIntent();
                //从灵感做同款跳转的数据
                handleInspirationIntent();
            } else {
                if (msg != null) {
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    Logger2.info("获取同款接口返回 msg = " + msg);
                }
            }
        });

        // Handles the reply to the task request. Loading is hidden and inspirationDetail is
        // cleared on every reply, including a null reply, which shows a generic failure toast.
        viewModel.makeTaskLiveData.observe(this, o -> {
            HttpResult httpResult = (HttpResult) o;
            hideLoading();
            inspirationDetail = null;
            if (httpResult == null) {
                Toast.makeText(this, "任务开启失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                int code = httpResult.code;
                String msg = httpResult.msg;

                if (code == 1) {

                    // A task started from a history item consumes the saved self mode, so onResume
                    // later finds it gone and resets the upload widget.
                    if (fromHistory) {
                        UserManage.saveRalriTraMode(null);
                    }

                    UserManage.recordOppoCollect();

                    // Counts successful task starts in preferences. commit writes synchronously,
                    // so the new count is stored before the activity moves on.
                    int count = SpConfig.getPrefs().getInt("ai_pic_sing_make_num", 0);
                    count++;
                    SpConfig.getPrefs().edit().putInt("ai_pic_sing_make_num", count).commit();

                    // 获取生成的taskId
                    String taskId = (String) httpResult.result;

                    // 原图复制进本地目录
                    String audioDirPath = FileUtils.getAiboxFilesDir(this, "ai_pic_sing");
                    String fileName = "pic_".concat(taskId.concat(".png"));

                    // Copies the picture at picPath into the feature's files directory. No
                    // completion callback is passed.
                    FileUtils.downloadFileToDirAsync(picPath, audioDirPath, fileName, null);

                    // Saves the task id and source path as one JSON record under a single key,
                    // replacing any earlier record.
                    String json = JSON.toJSONString(new CropOriginalBean(taskId, picPath));
                    SpConfig.getPrefs().edit().putString("ai_pic_sing_source_pic_path", json).commit();

                    CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_SING.id);
                } else {
                    if (msg != null) {
                        // Error text is matched by substring. A sensitive-content message that
                        // mentions the picture shows a toast and the inline warning; one that
                        // mentions audio opens the audio popup, which is created once and then
                        // reused. A message can trigger both. A sensitive-content message that
                        // mentions neither shows nothing.
                        if (msg.contains("敏感内容")) {
                            if (msg.contains("图片")) {
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                                binding.illegalRemindText.setVisibility(View.VISIBLE);
                            }
                            if (msg.contains("音频")) {
                                if (illegalAudioPop == null) {
                                    illegalAudioPop = new PopAudioIllegal(this);
                                }
                                illegalAudioPop.showPopupWindow();
                            }
                        } else {
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The adapter must exist before either list path calls setItems. Its long-click listener
        // sends mask and check-area events to onItemChildLongClick.
        sameAdapter = new MakeSameAdapter(this);
        sameAdapter.itemChildLongClickListener = this;
        sameRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sameRecyclerView.setAdapter(sameAdapter);
        // Offline path: the built-in JSON array uses the same fields as the server list and is
        // parsed into template entities.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();

            // 无网络时使用内置的同款列表
            sameEntityList = (List) new JsonParser().fromJson("[{\n\t\"id\": 2,\n\t\"singName\": \"\u4e03\u6708\u4e03\u65e5\u6674\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u4e03\u6708\u4e03\u65e5\u6674.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u4e03\u6708\u4e03\u65e5\u6674.mp4\",\n\t\"sort\": 1,\n\t\"duraion\": 10,\n\t\"points\": 10\n}, "
                    + "{\n\t\"id\": 3,\n\t\"singName\": \"\u5522\u5450\u8868\u60c5\u821e\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u5522\u5450\u8868\u60c5\u821e.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u5522\u5450\u8868\u60c5\u821e.mp4\",\n\t\"sort\": 2,\n\t\"duraion\": 9,\n\t\"points\": 9\n}, "
                    + "{\n\t\"id\": 4,\n\t\"singName\": \"\u82f9\u679c\u9999\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u82f9\u679c\u9999.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u82f9\u679c\u9999.mp4\",\n\t\"sort\": 3,\n\t\"duraion\": 18,\n\t\"points\": 18\n}, "
                    + "{\n\t\"id\": 8,\n\t\"singName\": \"\u4f60\u53d1\u8d22\u4f60\u5fc5\u5b9a\u53d1\u8d22\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u4f60\u53d1\u8d22\u4f60\u5fc5\u5b9a\u53d1\u8d22.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u4f60\u53d1\u8d22\u4f60\u5fc5\u5b9a\u53d1\u8d22.mp4\",\n\t\"sort\": 4,\n\t\"duraion\": 22,\n\t\"points\": 22\n}, "
                    + "{\n\t\"id\": 6,\n\t\"singName\": \"\u597d\u70e6\u505a\u732b\u771f\u7684\u597d\u96be\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u597d\u70e6\u505a\u732b\u771f\u7684\u597d\u96be.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u597d\u70e6\u505a\u732b\u771f\u7684\u597d\u96be.mp4\",\n\t\"sort\": 5,\n\t\"duraion\": 13,\n\t\"points\": 13\n}, "
                    + "{\n\t\"id\": 9,\n\t\"singName\": \"\u4f60\u597d\u8fd0\u4f60\u5fc5\u5b9a\u597d\u8fd0\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u4f60\u597d\u8fd0\u4f60\u5fc5\u5b9a\u597d\u8fd0.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u4f60\u597d\u8fd0\u4f60\u5fc5\u5b9a\u597d\u8fd0.mp4\",\n\t\"sort\": 6,\n\t\"duraion\": 12,\n\t\"points\": 12\n}, "
                    + "{\n\t\"id\": 7,\n\t\"singName\": \"\u8001\u5929\u4fdd\u4f51\u91d1\u5c71\u94f6\u5c71\u5168\u90fd\u6709\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u8001\u5929\u4fdd\u4f51\u91d1\u5c71\u94f6\u5c71\u5168\u90fd\u6709.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u8001\u5929\u4fdd\u4f51\u91d1\u5c71\u94f6\u5c71\u5168\u90fd\u6709.mp4\",\n\t\"sort\": 7,\n\t\"duraion\": 14,\n\t\"points\": 14\n}, "
                    + "{\n\t\"id\": 5,\n\t\"singName\": \"\u5361\u8f66\u8868\u60c5\u821e\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u5361\u8f66\u8868\u60c5\u821e.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u5361\u8f66\u8868\u60c5\u821e.mp4\",\n\t\"sort\": 8,\n\t\"duraion\": 8,\n\t\"points\": 8\n}, "
                    + "{\n\t\"id\": 10,\n\t\"singName\": \"\u82f9\u679c\u9999DJ\u7248\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u82f9\u679c\u9999DJ\u7248.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u82f9\u679c\u9999DJ\u7248.mp4\",\n\t\"sort\": 9,\n\t\"duraion\": 28,\n\t\"points\": 28\n}, "
                    + "{\n\t\"id\": 11,\n\t\"singName\": \"\u571f\u9e21\u86cb\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u571f\u9e21\u86cb.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u571f\u9e21\u86cb.mp4\",\n\t\"sort\": 10,\n\t\"duraion\": 8,\n\t\"points\": 8\n}, "
                    + "{\n\t\"id\": 12,\n\t\"singName\": \"\u6211\u4eec\u662f\u5be8\u5b50\u7684\u660e\u661f\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u6211\u4eec\u662f\u5be8\u5b50\u7684\u660e\u661f.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u6211\u4eec\u662f\u5be8\u5b50\u7684\u660e\u661f.mp4\",\n\t\"sort\": 11,\n\t\"duraion\": 14,\n\t\"points\": 14\n}, "
                    + "{\n\t\"id\": 13,\n\t\"singName\": \"\u6447\u6643\u8868\u60c5\u821e\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u6447\u6643\u8868\u60c5\u821e.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u6447\u6643\u8868\u60c5\u821e.mp4\",\n\t\"sort\": 12,\n\t\"duraion\": 7,\n\t\"points\": 7\n}, "
                    + "{\n\t\"id\": 14,\n\t\"singName\": \"\u6700\u8fd1\u597d\u50cf\u6d41\u884c\u5c0f\u732b\u8bf4\u5531\",\n\t\"singCover\": \"https://res.example/common/sing/show/\u6700\u8fd1\u597d\u50cf\u6d41\u884c\u5c0f\u732b\u8bf4\u5531.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/\u6700\u8fd1\u597d\u50cf\u6d41\u884c\u5c0f\u732b\u8bf4\u5531.mp4\",\n\t\"sort\": 13,\n\t\"duraion\": 21,\n\t\"points\": 21\n}, "
                    + "{\n\t\"id\": 15,\n\t\"singName\": \"Dance Monkey\",\n\t\"singCover\": \"https://res.example/common/sing/show/DanceMonkey.jpg\",\n\t\"showUrl\": \"https://res.example/common/sing/show/DanceMonkey.mp4\",\n\t\"sort\": 14,\n\t\"duraion\": 13,\n\t\"points\": 13\n}]",
                    new TypeToken<List<CalnoVikMkSameEntity>>() {
                    }.getType());
            // Unlike the online path, the offline path passes points straight to updatePoints,
            // without dividing by duraion, and does not call filterSameList, so every built-in
            // item stays visible.
            sameAdapter.setItems(sameEntityList);
            // 初始化默认选择第一个同款
            selectedEntity = sameEntityList.get(0);
            // 初始化积分计算
            int consumePerUnit = selectedEntity.points;

            updatePoints(consumePerUnit);
            // Selects the first item's id. That reapplies the points display and posts the
            // recycler view task in selectStyle.
            selectStyle(selectedEntity.id);

            handleHistoryIntent();
            //从灵感做同款跳转的数据
            handleInspirationIntent();
            // Returning here keeps the network request below from being posted while offline.
            return;
        }
        AiPicSingViewModel model = viewModel;
        AppInitializer.getCurrentActivity();
        String param = AppUtils.getRequestParam();
        FormBody.Builder builder = new FormBody.Builder();
        // The request carries the common request parameters plus the app code. The reply reaches
        // makeSameListLiveData through the view model callback.
        FormBody body = builder.add("param", param).add("appCode", "YOUR_APP_CODE").build();
        // Posted asynchronously, so the list observer may fire after initViews has already shown
        // the default tab.
        DataService.Companion.postEnqueue("https://api.example/papp/singstyleconfig", body,
                new CalnoVikMakeSameListCallback(model));
    }

    /**
     * Recycles the picture bitmap if one was ever decoded; nothing else is released here.
     */
    @Override
    public final void releaseResources() {
        if (picBitmap == null) return;
        picBitmap.recycle();
    }

    /**
     * Copies views from the binding into fields, attaches this activity as the click listener,
     * registers the result launchers and builds the tabs.
     */
    @Override
    public final void initViews() {
        new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance();
        ActivityAiPicSingMakeBinding binding = this.binding;
        topBar = binding.topBar;
        uploadPrompt = binding.addPictureLayout;
        clearPicButton = binding.closeImage;
        picImageView = binding.picImage;
        picGroup = binding.picGroup;
        tabLayout = binding.tabLayout;
        sameRecyclerView = binding.sameRecyclerView;
        generateButton = binding.clickBornText;
        pointsView = binding.pointsView;
        disabledMask = binding.disabledMask;
        binding.modeUpload.setOnCustomModePointCallback(this);
        uploadPrompt.setOnClickListener(this);
        clearPicButton.setOnClickListener(this);
        picImageView.setOnClickListener(this);
        generateButton.setOnClickListener(this);
        disabledMask.setOnClickListener(this);
        topBar.historyToolVisible = AiFeatureTab.AI_PIC_SING.id;
        // Activity result launchers have to be registered before the activity is started, which is
        // why they are created here rather than at click time.
        restoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PictureEditResultCallback(this));
        selectPicLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new RestoreLaunchCallback(this));

        // Receives the result of the multiple-permission request made from the permission dialog
        // in openPicturePicker.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new SelectPictureLauncherCallback(this));

        // Used for the system content picker, limited to images by the MIME type passed at launch.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new PickMediaResultCallback(this));
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        tabNames = new ArrayList<>();
        tabNames.add("全部模版");
        tabNames.add("上传模版+");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each tab gets a custom view inflated against tabLayout without attaching it, and its
        // label is set from tabNames.
        for (int i = 0; i < tabNames.size(); i++) {
            String tabName = (String) tabNames.get(i);
            View tabView = inflater.inflate(R.layout.layout_pic_sing_tab_mode, tabLayout, false);
            TextView textView = tabView.findViewById(R.id.tv_tab_name);
            textView.setText(tabName);

            TabLayout tabLayout = this.tabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
        // The first tab added is selected before this listener is attached, so no selection
        // callback fires for it. Calling onTabSelected directly applies the default tab.
        modeTabListener = new CalnoVikTabListener(CalnoVikMakeActivity.this);
        tabLayout.addOnTabSelectedListener(modeTabListener);

        // 默认显示“全部模板”
        modeTabListener.onTabSelected(tabLayout.getTabAt(0));
    }

    /**
     * Decodes the file to a bitmap. When decoding returns null, the image loader shows the path
     * instead. On success the image view is fitted to the bitmap inside the upload container. The
     * prompt is then hidden and the picture group shown.
     */
    public final void showPicture(String picPath) {
        File file = new File(picPath);
        Logger2.debug("文件是否存在 = " + file.exists());
        picBitmap = BitmapFactory.decodeFile(picPath);
        if (picBitmap == null) {
            ImageLoader.loadImageOptional(this, picImageView, picPath, true);
        } else {
            DensityUtils.fitBitmapInto(binding.containerUpload, picImageView, picBitmap);
            // If the bitmap has been recycled by the time it is loaded, the path is loaded instead
            // of the bitmap.
            if (picBitmap.isRecycled()) {
                ImageLoader.loadImageOptional(this, picImageView, picPath, true);
            } else {
                ImageLoader.loadImageSimple(this, picImageView, picBitmap);
            }
        }
        uploadPrompt.setVisibility(View.GONE);
        picGroup.setVisibility(View.VISIBLE);
        // Applies the same enable rule as updatePoints: history entries also need a saved self
        // mode.
        if (fromHistory) {
            CalnoVikSelfMode mode = UserManage.getRalriTraSelfMode();
            setGenerateEnabled(mode == null ? false : true);
        } else {
            setGenerateEnabled(true);
        }
    }

    /**
     * Dispatches on which view was clicked after the base class has handled it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == uploadPrompt) {
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // On a new day the guide is shown even if the user chose not to be reminded. Only on
            // the same day does that choice skip straight to the picker.
            boolean isNewDay = UserManage.isNewDaySinceLastUse();
            boolean isNotRemindCalnoVikGuide = false;
            if (!isNewDay) {
                isNotRemindCalnoVikGuide = UserManage.getUserBean().isNotRemindAiPsGuide;
            }
            if (isNotRemindCalnoVikGuide) {
                openPicturePicker();
            } else {
                // The guide popup is created once and reused; its listener is reset each time it
                // is shown.
                if (guidePop == null) {
                    guidePop = new PopCalnoVikGuide(this);
                }
                guidePop.listener = this;
                guidePop.showPopupWindow();
            }
        } else if (view == clearPicButton) {
            // Sets picPath to empty rather than null so the isEmpty checks see no picture. It also
            // hides the warning, restores the upload prompt, recycles the bitmap and disables
            // generation.
            picPath = "";
            binding.illegalRemindText.setVisibility(View.GONE);
            picImageView.setImageResource(0);
            uploadPrompt.setVisibility(View.VISIBLE);
            picGroup.setVisibility(View.GONE);
            if (picBitmap != null) {
                picBitmap.recycle();
            }
            setGenerateEnabled(false);
        } else if (view == picImageView) {
            if (restoreData == null) {
                restoreData = new LocalPictureVideoResult();
                restoreData.filePath = picPath;
                restoreData.isNotAddBlackStroke = true;
            }
            // Opens CalnoVikRestoreActivity with restoreData; the result comes back through
            // restoreLauncher.
            Intent intent = new Intent(CalnoVikMakeActivity.this, CalnoVikRestoreActivity.class);
            intent.putExtra("KEY_BUNDLE_DATA", restoreData);
            restoreLauncher.launch(intent);
        } else if (view == generateButton) {
            // When UserManage.isTiaoshiChannel() returns true, no task is started: the feature's
            // history opens and this activity finishes.
            if (UserManage.isTiaoshiChannel()) {
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PIC_SING.id);
                this.finish();
                return;
            }
            CalnoVikHistoryItemEntity calnoVikHistoryItemEntity = this.historyItem;
            if (calnoVikHistoryItemEntity != null) {
                calnoVikHistoryItemEntity.getIsAiDrawFuncId();
            }

            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
                return;
            }

            Context context = new WeakReference<>(this).get();
            boolean fromInspiration = false;
            //判断图片和灵感制作带入的一致并且是同款
            if (inspirationDetail != null && picPath.equals(inspirationDetail.getThreeImgPhonePath().get(0))) {
                if (((CalnoVikMkSameEntity) sameAdapter.data.get(sameAdapter.selectedIndex)).id == Integer.parseInt(inspirationDetail.getStyle())) {
                    fromInspiration = true;
                }
            }
            // 同款任务使用数为0且通过灵感制作跳转 || 功能权限检测
            if ((UserManage.getUserBean().userSameNum <= 0 && fromInspiration) || !FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PIC_SING.id)) {

                // In the first case the application's listener starts the login screen. Otherwise
                // showFuncUsePerm decides, and generation starts here only when it returns false.
                if (UserManage.isHuaweiAndNotFirst()) {
                    CustomerServiceHelper.CustomerServiceListener listener = CustomerServiceHelper.getInstance().listener;
                    Intent intent = new Intent();
                    ((IApplication) listener).startLoginActivity(this, intent);
                } else if (!FuncPermChecker.showFuncUsePerm(new PermissionGrantListener(this))) {
                    compressAndGenerate();
                }
            } else {
                CalnoVikHistoryItemEntity calnoVikHistoryItemEntity1 = this.historyItem;
                if (calnoVikHistoryItemEntity1 != null) {
                    calnoVikHistoryItemEntity1.getIsAiDrawFuncId();
                }
                compressAndGenerate();
            }
        } else if (view == disabledMask) {
            // The mask only covers the button while generation is disabled. It explains the reason
            // only when there is no picture.
            if (TextUtils.isEmpty(picPath)) {
                Toast.makeText(this, "请先上传图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * setIntent comes first so both handlers read the new extras; they search the adapter's
     * current items.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        handleHistoryIntent();
        handleInspirationIntent();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the upload widget's player so audio does not keep playing in the background.
        binding.modeUpload.playWidget.pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A history session whose saved mode has been consumed is reset: the upload widget is
        // cleared, generation is disabled and the points display is set to 0.
        CalnoVikSelfMode ralriTraSelfMode = UserManage.getRalriTraSelfMode();
        if (fromHistory && ralriTraSelfMode == null) {
            int consumePerUnit = 0;
            binding.modeUpload.initUi();
            setGenerateEnabled(false);
            updatePoints(consumePerUnit);
        }
    }

    /**
     * 生成按钮的点击逻辑封装
     */
    public final void compressAndGenerate() {
        // Loading stays visible until the makeTaskLiveData observer hides it. On a compression
        // failure below it is hidden in the catch block.
        showLoading();
        // Decodes picPath again instead of reusing the shown bitmap, then rotates it by its EXIF
        // orientation before scaling.
        picBitmap = BitmapFactory.decodeFile(picPath);
        picBitmap = FileUtils.rotateBitmapByExif(picPath, picBitmap);

        //判断原图是否和做同款跳转一致  不一致 则把跳转参数置为空
        if (inspirationDetail != null) {
            if (!picPath.equals(inspirationDetail.getThreeImgPhonePath().get(0)) || ((CalnoVikMkSameEntity) sameAdapter.data.get(sameAdapter.selectedIndex)).id != Integer.parseInt(inspirationDetail.getStyle())) {
                inspirationDetail = null;
            }
        }
        // The scaled bitmap is always saved to the same file name in the feature directory,
        // overwriting the previous one. CallbackAdapter receives the save result.
        try {
            Bitmap bitmap;
            bitmap = BitmapUtils.scaleBitmap(picBitmap);

            String saveDir = FileUtils.getAiboxFilesDir(this, "ai_pic_sing");
            String fileName = saveDir.concat("/compressed_normal_pic.png");
            FileUtils.saveBitmapAsync(bitmap, new CallbackAdapter(this), fileName);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            Toast.makeText(this, "图片压缩失败，请更换图片或稍后重试", Toast.LENGTH_SHORT).show();
            UserManage.reportRequestErrorShort("goMakeRalriTra",
                    "&msg=" + e.getMessage());
        }
    }

    /**
     * Called from the preview popup. It selects the previewed template by id and updates points
     * before storing it as the selection.
     */
    @Override
    public final void onMakeSameClick() {
        videoPreviewPop.dismiss();
        sameAdapter.selectById(previewEntity.id);
        updatePoints(previewEntity.points);
        selectedEntity = previewEntity;
    }

    /**
     * The mask area opens a video preview of the item; the check area selects the item at adapter
     * position i.
     */
    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object o, int i) {
        CalnoVikMkSameEntity entity = ((CalnoVikMkSameEntity) o);
        View maskView = baseViewHolder.getView(R.id.view_mask);
        View checkView = baseViewHolder.getView(R.id.view_click_check);

        if (view == maskView) {
            if (videoPreviewPop == null) {
                videoPreviewPop = new PopCornerVideoPreview(this);
            }
            PopCornerVideoPreview pop = videoPreviewPop;
            ViewGroup.LayoutParams params = pop.cardView.getLayoutParams();
            // Height is set to four thirds of the width for a 3:4 card. For example, width 300
            // gives height 400.
            params.height = (int) (params.width / 3f * 4f);
            pop.cardView.setLayoutParams(params);

            // 展示声音按钮
            videoPreviewPop.audioButton.setVisibility(View.VISIBLE);
            videoPreviewPop.playVideo(entity.singCover, entity.showUrl);
            videoPreviewPop.videoListener = CalnoVikMakeActivity.this;
            videoPreviewPop.showPopupWindow();
            previewEntity = entity;
        } else if (view == checkView) {
            // The adapter is refreshed only when the selected position actually changes.
            if (sameAdapter.selectedIndex != i) {
                sameAdapter.selectedIndex = i;
                sameAdapter.notifyDataSetChangedOnMain();
            }
            selectedEntity = entity;
            updatePoints(entity.points);
        }
    }

    /**
     * Disabling shows the mask so taps reach onClick's mask branch. Enabling hides it.
     */
    public final void setGenerateEnabled(boolean enabled) {
        generateButton.setEnabled(enabled);
        if (enabled) {
            disabledMask.setVisibility(View.GONE);
        } else {
            disabledMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the history entry from the intent using the typed overload on API 33 and later. With
     * no entry the method returns and leaves the current state unchanged.
     */
    public final void handleHistoryIntent() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        // 在 Android 13（api=33） 及以上，使用新的 getSerializableExtra 方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            historyItem = getIntent().getSerializableExtra("KEY_BUNDLE_DATA", CalnoVikHistoryItemEntity.class);
        } else {
            // 老版本api中旧的 getSerializableExtra 方法用法
            historyItem = (CalnoVikHistoryItemEntity) getIntent().getSerializableExtra("KEY_BUNDLE_DATA");
        }
        if (historyItem == null) return;

        String taskId = historyItem.taskId;
        boolean isAiDrawFuncId = historyItem.getIsAiDrawFuncId();
        // The picture path comes from the local file for the task id, or from the entry's
        // videoPath when getIsAiDrawFuncId is true.
        String taskPath = FileUtils.getPicFilePath(taskId, "ai_pic_sing");
        if (isAiDrawFuncId) {
            taskPath = historyItem.videoPath;
        }
        int styleId = historyItem.singId;
        if (styleId > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
        // picPath is set before showPicture and selectStyle so their enable checks see a picture.
        picPath = taskPath;
        showPicture(taskPath);
        selectStyle(styleId);
    }

    /**
     * Parses the inspirationParam JSON extra; an absent or empty extra returns at once. The first
     * tab is selected, and the first of the inspiration's image paths becomes the picture.
     */
    public final void handleInspirationIntent() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "无法连接到网络", Toast.LENGTH_SHORT).show();
        }
        String jsonData = getIntent().getStringExtra("inspirationParam");
        if (TextUtils.isEmpty(jsonData)) return;
        inspirationDetail = (AiInspirationDetailEntity.ResultBean) com.privatro.baselib.utils.EntityJson.fromJson(jsonData,
                AiInspirationDetailEntity.ResultBean.class);

        tabLayout.selectTab(tabLayout.getTabAt(0), true);
        picPath = (String) inspirationDetail.getThreeImgPhonePath().get(0);
        showPicture(picPath);
        // The style string must parse as an integer template id, or parseInt throws.
        selectStyle(Integer.parseInt(inspirationDetail.getStyle()));
    }

    /**
     * Generation is enabled when a picture exists, and for history sessions only while a self mode
     * is saved. VIP users see the count and have it saved to their profile; others have the count
     * hidden. For example, a VIP with 14 sees 14, and 14 is stored as ralriTraPoints.
     */
    public final void updatePoints(int pointsPerUnit) {

        boolean isVip = UserManage.isVip();
        if (fromHistory) {
            CalnoVikSelfMode mode = UserManage.getRalriTraSelfMode();
            if (mode == null) {
                setGenerateEnabled(false);
            } else {
                setGenerateEnabled(!TextUtils.isEmpty(picPath));
            }
        } else {
            setGenerateEnabled(!TextUtils.isEmpty(picPath));
        }

        if (isVip) {
            pointsView.setVisibility(View.VISIBLE);
            pointsView.setPointsCount(pointsPerUnit);
            UserManage.getUserBean().ralriTraPoints = pointsPerUnit;
            UserManage.saveUserBean();
            return;
        }
        pointsView.setVisibility(View.GONE);
    }

    /**
     * selectById returns the matching entity or null. With no match, styleId 0 returns and leaves
     * selectedEntity null. Any other id falls back to the first item.
     */
    public final void selectStyle(int styleId) {
        selectedEntity = sameAdapter.selectById(styleId);
        if (selectedEntity == null) {
            if (styleId == 0) return;
            selectedEntity = (CalnoVikMkSameEntity) sameAdapter.data.get(0);
        }
        int points = selectedEntity.points;
        int duraion = selectedEntity.duraion != 0 ? points / selectedEntity.duraion : 0;
        // The count is set directly, and for VIP users updatePoints sets it again to the same
        // value.
        pointsView.setPointsCount(points);
        updatePoints(points);
        // The posted task runs after the recycler view's pending work on the main thread.
        sameRecyclerView.post(new androidx.activity.k_2(this, 7));
    }

    /**
     * @param type -1 显示所有 newType 不为 0 的同款，否则只显示 newType 等于 type 的同款
     */
    public final void filterSameList(int type) {
        // Returns without filtering unless the active network is connected and has internet
        // capability. Offline, the adapter keeps its current items.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || networkInfo.getState() != NetworkInfo.State.CONNECTED || !NetworkUtils.hasInternetCapability(this)) {
            return;
        }
        if (sameEntityList == null) return;
        List<CalnoVikMkSameEntity> filteredList = new ArrayList<>();
        // A type of -1 drops items whose newType is 0; any other type keeps only equal newType.
        // For example, newType values 0, 1 and 2 with type -1 keep 1 and 2, and with type 2 keep
        // only 2.
        if (type == -1) {
            for (int i = 0; i < sameEntityList.size(); i++) {
                CalnoVikMkSameEntity item = sameEntityList.get(i);
                if (item.newType == 0) continue;
                filteredList.add(item);
            }
        } else {
            for (int i = 0; i < sameEntityList.size(); i++) {
                CalnoVikMkSameEntity item = sameEntityList.get(i);
                if (item.newType != type) continue;
                filteredList.add(item);
            }
        }
        sameAdapter.setItems(filteredList);
        fromHistory = false;

        // Hides the upload module, shows the list, scrolls it to the top and expands the app bar.
        binding.containerUploadModule.setVisibility(View.GONE);
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        sameRecyclerView.scrollTo(0, 0);
        binding.appBarLayout.setExpanded(true, true);

        // These flags let the collapsing header scroll away and come back only in collapsed form.
        AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) binding.collapseLayout.getLayoutParams();
        params1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        binding.collapseLayout.setLayoutParams(params1);
        CalnoVikModeUploadWidget modeUpload = binding.modeUpload;
        modeUpload.playWidget.post(new ShowCommentCheckTask(modeUpload, 9));
        // Resets the selection to the first visible item and uses its points.
        if (sameAdapter.selectedIndex != 0) {
            sameAdapter.selectedIndex = 0;
            sameAdapter.notifyDataSetChangedOnMain();
        }
        selectedEntity = (CalnoVikMkSameEntity) sameAdapter.data.get(0);
        updatePoints(selectedEntity.points);
    }

    // 单独定义一个方法处理权限检查和启动图片选择器
    public final void openPicturePicker() {
        // States 1 and 2 open the in-app picker. State 3 depends on whether storage permission was
        // denied before. Any other state does nothing.
        int status = PermissionChecker.getState(this);

        switch (status) {
            case 1:
            case 2:
                // 启动自定义图片选择器
                ActivityResultLauncher launcher = selectPicLauncher;
                int funcId = AiFeatureTab.AI_PIC_SING.id;
                // Clears the picker's static callback so its result comes back only through
                // selectPicLauncher.
                SelectPictureActivity.pickCallback = null;
                Activity activity = AppInitializer.getCurrentActivity();
                Intent intent = new Intent(activity, SelectPictureActivity.class);
                intent.putExtra("fun_key", funcId);
                launcher.launch(intent);
                break;
            case 3:
                // After an earlier denial, permissions are requested with request code 1002.
                // Otherwise the system content picker is used when a rationale should be shown,
                // and the permission dialog is shown when it should not.
                if (SpConfig.isStorePermissionDenied()) {
                    PermissionChecker.requestPermissionsWithCode(this, 1002, getString(com.privatro.baselib.R.string.string_request_album_read_permission));
                } else {
                    if (PermissionChecker.shouldShowRationale()) {
                        pickLauncher.launch("image/*");
                    } else {
                        UserManage.showPermissionDialog(this, permissionLauncher,
                                getString(com.privatro.baselib.R.string.string_request_album_read_permission), PermissionChecker.getPermissions());
                    }
                }
                break;
        }
    }
}
