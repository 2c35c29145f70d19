/*
 * Runs the AI music input screen, which has an edit widget with several text modes, an idea widget
 * listing inspiration entries, and a generate button. createView builds the binding that initData
 * needs, so createView must run first. initData then wires the views, shows the bundled
 * inspirations and requests the server list, and watches layout changes to follow the soft
 * keyboard. A generate click runs the checks in onClick, then checkContentAndGenerate, which
 * audits the text unless it matches the chosen inspiration. After that, startGeneration picks one
 * of four generation paths. While the edit text prints, onPrintStart and onPrintEnd turn
 * long-press and the edit widget's toggle off and back on.
 */
package com.privatro.libaimusic.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.v0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.BaseBindFragment;
import app.adapter.BaseViewHolder;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.core.StringUtils;
import databinding.FragmentAiMusicBinding;
import app.download.StatusReporter;
import app.download.StreamCallback;
import image.ImagePathResolver;
import json.JsonParser;
import logging.Logger2;
import app.aitool.model.AiFeatureTab;
import types.AuditType;
import types.MusicSourceType;
import app.aitool.model.ResultCode;
import model.TextAction;
import app.support.ReportClickCallback;
import stream.StreamResultTask;
import tasks.DeepReadUiTask;
import app.util.ActivityContextHelper;
import app.util.MainActionRunnable;
import app.util.RunOnUiRunnable;
import app.util.SetFiltersTask;
import app.util.ShowCommentCheckTask;
import views.ViewFinder;

import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.entities.beltara.BeltaRaInspirationEntity;
import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.mgr.UsageCodes;
import com.privatro.libaimusic.pop.PopNotInputWordsReminder;
import com.privatro.libaimusic.presenters.MusicInspirationCallback;
import com.privatro.libaimusic.presenters.BeltaRaStylePresenter;
import com.privatro.libaimusic.viewmodel.BeltaRaTaskViewModel;
import com.privatro.libaimusic.widgets.BeltaRaEditWidget;
import com.privatro.libaimusic.widgets.BeltaRaIdeaBaseWidget;
import com.privatro.metasearchaichat.IApplication;

import razerdp.basepopup.BasePopupWindow;

import java.util.List;
import java.util.Random;

public class BeltaRaFragment extends BaseBindFragment<BasePresenter> implements BeltaRaEditWidget.MusicBornModeSelectListener, Contact.BeltaRaInspirationDataView, BaseViewHolder.OnItemLongClickListener, AiBoxPrinterEditText.PrintListener, PopNotInputWordsReminder.ReminderListener, Contact.BeltaRaStyleDataView, Contact.UserInfoDataView, StreamCallback {
    /**
     * Assigned 0 in the static initializer.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Text length checked against the limits in onClick; a value of 0 skips the lower bound check
     * in lyrics mode.
     */
    public int wordCount;
    public FunnelReporter statsManager;
    public BeltaRaTaskViewModel musicViewModel;
    public FragmentAiMusicBinding binding;
    public BeltaRaIdeaBaseWidget ideaWidget;
    public BeltaRaEditWidget editWidget;
    public TextView generateButton;
    /**
     * Starts as the bundled list from loadInspirations and is replaced whole by
     * onMusicInspirationResult; the Continue path in onClick picks a random entry from it.
     */
    public List<BeltaRaInspirationEntity> inspirationEntities;
    public PopNotInputWordsReminder notInputReminder;
    public PrinterCallback printerCallback;
    public AiBoxPrinterEditText inputEditText;
    /**
     * Text built by applyInspiration; checkContentAndGenerate skips the audit only when the edit
     * text equals this string exactly.
     */
    public String selectedInspiration;
    /**
     * Bound to the main looper in initData; PrinterCallback posts and removes the scroll loop on
     * it.
     */
    public Handler handler;
    public EditableStatePoller ideaHelper;
    /**
     * Created lazily by PrinterCallback and reused for every print.
     */
    public Runnable scrollRunnable;
    /**
     * Written by the global layout listener and read by updateModeUi, so a mode switch keeps the
     * idea widget hidden while the keyboard is open.
     */
    public boolean keyboardVisible;
    /**
     * Cleared between onPrintStart and onPrintEnd, so a long-press cannot replace the text while
     * it is being printed.
     */
    public boolean itemClickEnabled = true;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The other methods cast getPresenter() to BeltaRaStylePresenter, so returning another
        // presenter type would make those casts fail.
        return new BeltaRaStylePresenter(this);
    }

    @Override
    public final void onItemLongClick(BaseViewHolder holder, Object item, int position) {
        // The cast runs before the enabled check, so an item that is not an inspiration entity
        // throws even while clicks are disabled.
        BeltaRaInspirationEntity entity = (BeltaRaInspirationEntity) item;
        if (this.itemClickEnabled) {
            applyInspiration(entity);
        }
    }

    @Override
    public final void onMusicInspirationResult(int resultCode, List<BeltaRaInspirationEntity> inspirationEntities, String errorMsg) {
        // The loading shown by loadInspirations is hidden here, whatever resultCode is; the server
        // list then replaces the bundled one in both the field and the widget.
        hideLoading();
        this.inspirationEntities = inspirationEntities;
        this.ideaWidget.setIdeas(inspirationEntities, this);
    }

    @Override
    public final void onPrintEnd() {
        this.itemClickEnabled = true;
        this.editWidget.toggleEnabled = true;
        // The follow-up work is posted to the activity's UI thread rather than run inline.
        this.fragmentActivity.runOnUiThread(new ReportClickCallback(this, 5));
    }

    @Override
    public final void onPrintStart() {
        this.itemClickEnabled = false;
        this.editWidget.toggleEnabled = false;
        this.fragmentActivity.runOnUiThread(new MainActionRunnable(this, 9));
    }

    @Override
    public final void onMusicReportOnResult(int resultCode, BeltaRaScriptReportEntity bean, String errorMsg, boolean isVip, int userType) {
        // Only code 1 continues: the id of the first task in the report is passed to
        // startMusicTask2, and every other argument is an empty string or "0".
        if (resultCode == 1) {
            try {
                // A null or empty task list throws here; the catch below then hides the loading
                // indicator.
                String taskId = ((BeltaRaScriptReportEntity.TaskListBean) bean.getTaskList().get(0)).getTaskId();
                ((BeltaRaStylePresenter) getPresenter()).startMusicTask2(this.fragmentActivity, "0", "", "0", "", "", "", taskId, "", "");
            } catch (Exception e) {
                hideLoading();
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onMusicStartTaskResult(int code, BeltaRaScriptReportEntity bean, String message) {
        hideLoading();
        // On success, the task is saved together with the current input text, and the screen jumps
        // to the history tab for the AI music feature id.
        if (code == 1) {
            MusicProgressManage.saveScriptTasks(bean, "", "", "", "", "", "", 0, this.inputEditText.getText().toString());
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
            this.fragmentActivity.runOnUiThread(new ShowCommentCheckTask(this, 6));
            return;
        }
        if (code == 0) {
            // Code 0 with the fixed in-progress-task message is logged with haveMaking=1. Any
            // other code 0 message is handed to SetFiltersTask on the UI thread. Other codes only
            // hide the loading indicator.
            if (!TextUtils.isEmpty(message) && message.equals("当前存在进行中的任务")) {
                // The message is URL-encoded so it can be appended safely to the query-style log
                // string.
                UserManage.reportLog(AppInitializer.application, "music_start_task", StringUtils.newBuilder("&error=").append(AppUtils.urlEncode(message)).append("&code=").append(code).append("&haveMaking=1").toString());
                DialogUtils.runOnMainThread();
            } else {
                this.fragmentActivity.runOnUiThread(new SetFiltersTask(3, this, message));
            }
        }
    }

    @Override
    public final void onMusicStyleByContentOnResult(int resultCode, BeltaRaRecStyleEntity paramRecStyleEntity, String errorMsg) {
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity result, String msg, int type, int flag) {
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_ai_music, container, false);
        // i always holds the id of the view being looked up, so the exception below names the
        // first view that is missing.
        int i = R.id.ai_music_edit;
        BeltaRaEditWidget beltaRaEditWidget = (BeltaRaEditWidget) ViewFinder.find(i, rootView);
        if (beltaRaEditWidget != null) {
            i = R.id.ai_music_idea_base;
            BeltaRaIdeaBaseWidget beltaRaIdeaBaseWidget = (BeltaRaIdeaBaseWidget) ViewFinder.find(i, rootView);
            if (beltaRaIdeaBaseWidget != null) {
                i = R.id.tv_ai_tips;
                TextView textView = (TextView) ViewFinder.find(i, rootView);
                if (textView != null) {
                    i = R.id.tv_next_step;
                    TextView textView2 = (TextView) ViewFinder.find(i, rootView);
                    if (textView2 != null) {
                        i = R.id.view_bottom_bg;
                        View view = ViewFinder.find(i, rootView);
                        if (view != null) {
                            // The layout's root must be a ConstraintLayout. tv_ai_tips and
                            // view_bottom_bg are only checked for presence and are not kept in the
                            // binding.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            this.binding = new FragmentAiMusicBinding(constraintLayout, beltaRaEditWidget, beltaRaIdeaBaseWidget, textView2);
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        String strResourceName = rootView.getResources().getResourceName(i);
        // Fails fast with the resource name rather than leaving a null widget for initData to trip
        // over later.
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @Override
    public final void initData() {
        this.handler = new Handler(Looper.getMainLooper());
        this.statsManager = FunnelReporter.getInstance();
        FragmentAiMusicBinding binding = this.binding;
        // Reads the binding set by createView, which must already have run.
        this.ideaWidget = binding.ideaWidget;
        BeltaRaEditWidget editWidget = binding.editWidget;
        this.editWidget = editWidget;
        this.generateButton = binding.generateButton;
        this.inputEditText = editWidget.editText;
        editWidget.setOnMusicBornModeSelectListener(this);
        this.generateButton.setOnClickListener(this);
        // Starts with the idea-mode inspiration list.
        loadInspirations(true);
        final ConstraintLayout root = this.binding.root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public Rect rect;

            @Override
            public final void onGlobalLayout() {
                // One Rect is allocated on the first layout pass and reused on each later pass.
                if (this.rect == null) {
                    this.rect = new Rect();
                }
                root.getWindowVisibleDisplayFrame(this.rect);
                int screenHeight = BeltaRaFragment.this.getResources().getDisplayMetrics().heightPixels;
                // For example, on a 2000 px screen the threshold is 400: a visible bottom of 1200
                // gives 800 and counts as the keyboard open, while 1900 gives 100 and counts as
                // closed.
                int keypadHeight = screenHeight - this.rect.bottom;
                Logger2.debug("tester 剧本页面 - 软键盘高度 = " + keypadHeight);
                // The keyboard counts as open once it covers more than a fifth of the screen
                if (keypadHeight > screenHeight * 0.2) {
                    BeltaRaFragment.this.keyboardVisible = true;
                    BeltaRaFragment.this.ideaWidget.setVisibility(View.GONE);
                } else {
                    // When the keyboard closes, focus is dropped. In song-words mode the idea
                    // widget stays hidden.
                    BeltaRaFragment.this.inputEditText.clearFocus();
                    BeltaRaFragment.this.keyboardVisible = false;
                    if (BeltaRaFragment.this.editWidget.getIsSongWordsMode()) {
                        return;
                    }
                    BeltaRaFragment.this.ideaWidget.setVisibility(View.VISIBLE);
                }
            }
        });
        // The ViewModel is scoped to the activity, and its idea results are observed on the
        // activity's lifecycle rather than the fragment's.
        this.musicViewModel = new ViewModelProvider(this.fragmentActivity, new ViewModelFactory()).get(BeltaRaTaskViewModel.class);
        this.musicViewModel.getIdeaResult().observe(this.fragmentActivity, new MusicResultObserver(this));
    }

    /**
     * Audits the edit text before generating; the result arrives asynchronously through the
     * StatusReporter.
     */
    public final void checkContentAndGenerate() {
        boolean isSongWordsMode = this.editWidget.getIsSongWordsMode();
        String currentText = this.inputEditText.getText().toString();
        // Text taken unchanged from an inspiration goes straight to generation without an audit.
        if (currentText.equals(this.selectedInspiration)) {
            startGeneration();
            return;
        }
        showLoading();
        StatusReporter reporter = new StatusReporter() {
            @Override
            public final void reportProgress(String result, String riskContent, boolean hasRisk, int riskCode) {
                BeltaRaFragment.this.hideLoading();
                // A null result means the audit gave no payload; control is handed to a UI task
                // and generation does not start.
                if (result == null) {
                    BeltaRaFragment.this.fragmentActivity.runOnUiThread(new v0_2(this, 6));
                    return;
                }
                Logger2.info("是否违规：" + hasRisk);
                Logger2.info("是否违规 违规词：" + riskContent);
                if (hasRisk) {
                    // Risky text is parsed from the result JSON. Its non-empty risk words are
                    // joined with no separator, so ["a", "", "b"] becomes "ab". They are shown as
                    // a toast, and generation is not started.
                    WarnCheckEntity entity = (WarnCheckEntity) new JsonParser().fromJson(result, new TypeToken<WarnCheckEntity>() {
                    }.getType());
                    StringBuilder riskWords = new StringBuilder();
                    List<String> riskWordsList = entity.result.riskWords;
                    if (riskWordsList != null && riskWordsList.size() > 0) {
                        for (String word : entity.result.riskWords) {
                            if (!TextUtils.isEmpty(word)) {
                                riskWords.append(word);
                            }
                        }
                    }
                    DialogUtils.showToastOnUiThread(riskWords.toString());
                    return;
                }
                BeltaRaFragment fragment = BeltaRaFragment.this;
                int defaultIndex = BeltaRaFragment.DEFAULT_INDEX;
                fragment.startGeneration();
            }
        };
        // The audit type follows the mode: the song-words id for lyrics, the idea id otherwise.
        if (isSongWordsMode) {
            boolean checking = AliOssWarnCheckPresenter.hasRisk;
            AliOssWarnCheckPresenter.auditTextV3(AuditType.BeltaRaWords.id, reporter, currentText);
        } else {
            boolean checking = AliOssWarnCheckPresenter.hasRisk;
            AliOssWarnCheckPresenter.auditTextV3(AuditType.BeltaRaIdea.id, reporter, currentText);
        }
    }

    /**
     * Each bundled entry has a labelName, an inspirationList of labelContent strings with a must
     * flag, and a defaultContent. In the non-idea list, defaultContent is always empty.
     */
    public final void loadInspirations(boolean isIdeaMode) {
        JsonParser gson = new JsonParser();
        String localJson;
        if (isIdeaMode) {
            int usageCode = UsageCodes.usageTypeCode;
            localJson = "[{\n\t\"labelName\": \"来首情歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我要为我的【女朋友】写一首情歌\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"TA叫【韩梅梅】\",\n\t\t\"must\": 0\n\t}],\n\t\"defaultContent\": \"我要写一首情歌\"\n}, {\n\t\"labelName\": \"写一首节日祝福歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想要庆祝【结婚纪念日】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"把这首歌送给【妻子】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"Ta叫【韩梅梅】\",\n\t\t\"must\": 0\n\t}],\n\t\"defaultContent\": \"我想要庆祝一个纪念日\"\n}, {\n\t\"labelName\": \"我要吐槽\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想吐槽【楼上的邻居】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"因为【楼上天天半夜砸地板】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"让我【晚上睡不好觉】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"我要吐槽\"\n}, {\n\t\"labelName\": \"给家人写首歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想给我的【妈妈】写一首歌\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"她叫【马冬梅】\",\n\t\t\"must\": 0\n\t}, {\n\t\t\"labelContent\": \"我和她在一起最幸福的事情是【和她一起喝茶】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"我想给我的家人写一首歌\"\n}, {\n\t\"labelName\": \"有点emo\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我现在【因为下雨天】感觉很郁闷\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"这个时候我常常会想起【大学里的那个她】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"我现在感觉很郁闷\"\n}, {\n\t\"labelName\": \"今天心情不错\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"今天我非常开心，因为【刮彩票中奖了】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"今天我非常开心\"\n}, {\n\t\"labelName\": \"感叹一下人生\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想感叹【时间过的很快】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"我想感叹一下人生\"\n}, {\n\t\"labelName\": \"给我的宠物做首歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我的宠物叫【屎蛋】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"它是一只【小喵咪】\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"它总能给我带来欢乐\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"我有一只可爱的宠物\"\n}, {\n\t\"labelName\": \"有段回忆值得歌颂\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"这段回忆我始终记忆犹新\",\n\t\t\"must\": 1\n\t}, {\n\t\t\"labelContent\": \"回忆中的画面是这样的【我站阳台窗前，正好能看见鸟巢奥运会开幕燃放的烟花。】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"这段回忆我始终记忆犹新\"\n}]";
        } else {
            int usageCode = UsageCodes.usageTypeCode;
            localJson = "[{\n\t\"labelName\": \"乐曲独奏\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"【吉他】独奏\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"根据心情来首歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我现在的心情很【开心】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"描绘一个自然风景\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想创作一首关于【波澜壮阔的大海】的音乐\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"以四季为主题写一首纯音乐\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想创作一首关于【秋高气爽】的音乐\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"营造外太空的奇幻景象\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想用音乐描绘一下宇宙的神秘\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"用音乐刻画天气\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想刻画一首天气为【晴天】的音乐。\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}, {\n\t\"labelName\": \"写一首即日祝福歌\",\n\t\"inspirationList\": [{\n\t\t\"labelContent\": \"我想要庆祝【热闹的春节】\",\n\t\t\"must\": 1\n\t}],\n\t\"defaultContent\": \"\"\n}]";
        }
        // Show the bundled inspirations until the server list arrives
        List<BeltaRaInspirationEntity> localList = (List) gson.fromJson(localJson, new TypeToken<List<BeltaRaInspirationEntity>>() {
        }.getType());
        this.inspirationEntities = localList;
        this.ideaWidget.setIdeas(localList, this);
        // The server request passes 1 for idea mode and 0 otherwise. The loading shown here is
        // hidden in onMusicInspirationResult.
        showLoading();
        BeltaRaStylePresenter presenter = (BeltaRaStylePresenter) getPresenter();
        presenter.subscribeObservable(DataService.getInstance().getMusicInspiration(isIdeaMode ? 1 : 0), new MusicInspirationCallback(presenter, this, isIdeaMode, this));
    }

    public final void applyInspiration(BeltaRaInspirationEntity data) {
        // When this check is true, the login screen opens with the isHwGetAiAnswer extra and the
        // text is left unchanged. The service listener must be an IApplication, or the cast fails.
        if (UserManage.isHuaweiAndNotFirst()) {
            CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
            Intent intent = new Intent();
            intent.putExtra("isHwGetAiAnswer", true);
            CustomerServiceHelper.CustomerServiceListener appHandler = helper.listener;
            FragmentActivity activity = this.fragmentActivity;
            ((IApplication) appHandler).startLoginActivity(activity, intent);
            return;
        }
        List<BeltaRaInspirationEntity.InspirationListDTO> list = data.inspirationList;
        StringBuilder sb = new StringBuilder();
        // A newline follows each labelContent. For example, "A" and "B" give "A\nB\n", which the
        // substring below trims to "A\nB". An empty inspirationList makes that substring throw.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).labelContent);
            sb.append("\n");
        }
        this.selectedInspiration = sb.toString();
        Logger2.info(StringUtils.newBuilder("选中的灵感内容 = ").append(this.selectedInspiration).toString());
        // Drop the trailing line break
        this.selectedInspiration = this.selectedInspiration.substring(0, this.selectedInspiration.length() - 1);
        Logger2.info(StringUtils.newBuilder("选中的灵感内容 处理后的 = ").append(this.selectedInspiration).toString());
        this.fragmentActivity.runOnUiThread(new DeepReadUiTask(this, 8));
    }

    /**
     * Returns true, and callers stop, when the edit widget is not in music-with-words mode and the
     * AI music check is true. Otherwise it returns the check for behaviorFuncIdG.
     */
    public final boolean isGenerateBlocked() {
        Context context = (Context) ActivityContextHelper.resolveContext(this.fragmentActivity);
        if (!this.editWidget.getIsMusicWithWordsMode() && FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_MUSIC.id)) {
            return true;
        }
        return FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdG);
    }

    /**
     * Mode 0 uses the idea button style and shows the idea widget only while the keyboard is
     * closed. Any other mode hides it. Every mode clears and resets the edit text.
     */
    public final void updateModeUi(int mode) {
        if (mode == 0) {
            this.generateButton.setBackgroundResource(R.drawable.selector_idea_btn_enabled);
            if (this.keyboardVisible) {
                this.ideaWidget.setVisibility(View.GONE);
            } else {
                this.ideaWidget.setVisibility(View.VISIBLE);
            }
        } else {
            this.generateButton.setBackgroundResource(R.drawable.selector_words_btn_enabled);
            this.ideaWidget.setVisibility(View.GONE);
        }
        this.inputEditText.setTextNow("");
        this.inputEditText.reset();
    }

    /**
     * The branches are tried in a fixed order. Song-words mode opens the answer activity with the
     * raw text. Music-with-words mode opens it with the Auto and AIWordMusic ids. When the switch
     * is on, a ViewModel task starts. Otherwise the presenter's reportScript is called.
     */
    public final void startGeneration() {
        if (isGenerateBlocked()) {
            return;
        }
        String inputText = this.inputEditText.getText().toString();
        boolean isAutoConvert = this.editWidget.getIsMusicWithWordsMode();
        if (this.editWidget.getIsSongWordsMode()) {
            BeltaRaScriptAnswerActivity.startActivity(this.fragmentActivity, inputText);
            return;
        }
        if (isAutoConvert) {
            Activity activity = this.fragmentActivity;
            int defaultMode = BeltaRaScriptAnswerActivity.ZERO2;
            Intent intent = new Intent(activity, BeltaRaScriptAnswerActivity.class);
            intent.putExtra("fromType", MusicSourceType.Auto.id);
            intent.putExtra("musicNoWord", MusicSourceType.AIWordMusic.id);
            intent.putExtra("KEY_BUNDLE_DATA", inputText);
            activity.startActivity(intent);
            this.fragmentActivity.runOnUiThread(new ImagePathResolver(this, 3));
            return;
        }
        if (UserManage.isTgSwitchOn()) {
            showLoading();
            // Loading stays shown until the idea result reaches MusicResultObserver.
            this.musicViewModel.startIdeaTask(inputText);
            return;
        }
        ((BeltaRaStylePresenter) getPresenter()).reportScript(true, "", 1, inputText, "", "");
    }

    @Override
    public final void onClick(View v) {
        if (v == this.generateButton) {
            boolean isSongWords = this.editWidget.getIsSongWordsMode();
            String buttonTag = this.generateButton.getText().toString();
            // Funnel step 8 is reported only for users who have already used the AI music feature.
            if (UserManage.getFuncUseCount(AiFeatureTab.AI_MUSIC.id) > 0) {
                this.statsManager.reportFunnelStep(8, FunnelReporter.funnelId1822);
            }
            if (isSongWords) {
                if (!AppUtils.isNetworkAvailable(this.fragmentActivity)) {
                    Toast.makeText(this.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isGenerateBlocked()) {
                    return;
                }
                boolean isAutoConvert = this.editWidget.getIsMusicWithWordsMode();
                if (UserManage.isHuaweiAndNotFirst()) {
                    CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
                    Intent intent = new Intent();
                    intent.putExtra("isHwGetAiAnswer", true);
                    CustomerServiceHelper.CustomerServiceListener appHandler = helper.listener;
                    FragmentActivity activity = this.fragmentActivity;
                    ((IApplication) appHandler).startLoginActivity(activity, intent);
                    return;
                }
                int textLength = this.wordCount;
                // Lyrics mode rejects counts between 1 and below usageTypeCode; a count of 0
                // passes. The upper limit depends on the switch: usageCountCode when it is on,
                // usageFeatureCode when it is off.
                if (textLength > 0 && textLength < UsageCodes.usageTypeCode) {
                    Toast.makeText(this.fragmentActivity, "歌词字数较少，请多输入一些", Toast.LENGTH_SHORT).show();
                    return;
                }
                int usageCode = UsageCodes.usageTypeCode;
                boolean isTgCase = UserManage.isTgSwitchOn();
                int maxWordCount = isTgCase ? UsageCodes.usageCountCode : UsageCodes.usageFeatureCode;
                if (textLength > maxWordCount) {
                    Toast.makeText(this.fragmentActivity, "您输入的内容已超出限制", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the button reads Continue, the no-lyrics reminder popup opens instead of
                // generation. The popup is created once and reused, and this fragment is its
                // listener.
                if (buttonTag.equals(TextAction.Continue.name)) {
                    this.statsManager.reportFunnelStep(3, FunnelReporter.funnelId1822);
                    this.statsManager.reportFunnelStep(3, FunnelReporter.funnelId1820);
                    if (this.notInputReminder == null) {
                        this.notInputReminder = new PopNotInputWordsReminder(this.fragmentActivity);
                    }
                    PopNotInputWordsReminder reminder = this.notInputReminder;
                    reminder.listener = this;
                    reminder.showPopupWindow();
                    return;
                }
                this.statsManager.reportFunnelStep(4, FunnelReporter.funnelId1822);
                this.statsManager.reportFunnelStep(4, FunnelReporter.funnelId1820);
                checkContentAndGenerate();
                return;
            }
            int textLength2 = this.wordCount;
            int usageCode = UsageCodes.usageTypeCode;
            // Outside lyrics mode the limit is a fixed 100, and it is checked before the network
            // check.
            if (textLength2 > 100) {
                Toast.makeText(this.fragmentActivity, "您输入的内容已超出限制", Toast.LENGTH_SHORT).show();
                return;
            }
            if (buttonTag.equals(TextAction.Continue.name)) {
                this.statsManager.reportFunnelStep(3, FunnelReporter.funnelId1822);
                this.statsManager.reportFunnelStep(3, FunnelReporter.funnelId1820);
                // Picks a random inspiration and loads it into the edit text. An empty list would
                // make nextInt throw.
                int index = new Random().nextInt(this.inspirationEntities.size());
                applyInspiration(this.inspirationEntities.get(index));
                return;
            }
            if (!AppUtils.isNetworkAvailable(this.fragmentActivity)) {
                Toast.makeText(this.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isGenerateBlocked()) {
                return;
            }
            boolean isAutoConvert2 = this.editWidget.getIsMusicWithWordsMode();
            if (UserManage.isHuaweiAndNotFirst()) {
                CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
                Intent intent = new Intent();
                intent.putExtra("isHwGetAiAnswer", true);
                CustomerServiceHelper.CustomerServiceListener appHandler = helper.listener;
                FragmentActivity activity = this.fragmentActivity;
                ((IApplication) appHandler).startLoginActivity(activity, intent);
                return;
            }
            this.statsManager.reportFunnelStep(4, FunnelReporter.funnelId1822);
            this.statsManager.reportFunnelStep(4, FunnelReporter.funnelId1820);
            checkContentAndGenerate();
        }
    }

    @Override
    public final void onStreamResult(int code, AiBaiduChatStreamResult aiBaiduChatStreamResult, String msg, String askId) {
        // Code 0 and network errors both post RunOnUiRunnable. A network error also shows the
        // retry popup.
        if (code == 0 || code == ResultCode.NetworkError.code) {
            this.fragmentActivity.runOnUiThread(new RunOnUiRunnable(this, 7));
            if (code == ResultCode.NetworkError.code) {
                PopNetworkRemind.OnNetworkRemindListener listener = new PopNetworkRemind.OnNetworkRemindListener() {
                    @Override
                    public final void onRetry() {
                        // protocolShown is reset to false before the popup opens. Retry sets it to
                        // true, so only the first tap requests born function 43 again, with this
                        // fragment as the stream callback.
                        if (!DialogUtils.protocolShown) {
                            BeltaRaFragment.this.showLoading();
                            DialogUtils.protocolShown = true;
                            AiBornFunctionManage.getInstance().requestBornFunction(43, "", false, BeltaRaFragment.this);
                            BeltaRaFragment.this.fragmentActivity.runOnUiThread(new DismissPopupTask());
                        }
                    }

                    @Override
                    public final void onClose() {
                    }
                };
                DialogUtils.protocolShown = false;
                // A new popup is created only when none is showing, so repeated network errors
                // keep the first popup and its listener.
                if (DialogUtils.networkRemindPopup == null || !DialogUtils.networkRemindPopup.isShowing()) {
                    PopNetworkRemind networkRemindPopup = new PopNetworkRemind(AppInitializer.getCurrentActivity());
                    DialogUtils.networkRemindPopup = networkRemindPopup;
                    networkRemindPopup.listener = listener;
                    networkRemindPopup.showPopupWindow();
                }
            }
            return;
        }
        // Any other code closes a leftover network popup. Failure stops there, and the remaining
        // codes pass the result to StreamResultTask on the UI thread.
        BasePopupWindow popup = DialogUtils.networkRemindPopup;
        if (popup != null) {
            popup.dismiss();
        }
        if (code == ResultCode.Failure.code) {
            return;
        }
        this.fragmentActivity.runOnUiThread(new StreamResultTask(2, this, aiBaiduChatStreamResult));
    }

    /** Set once the first-visible load (user info) has run. */
    public boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        // onLoad runs only on the first resume of this instance.
        if (!this.loaded) {
            onLoad();
        }
    }

    public final void onLoad() {
        // The flag is set before the fetch, so a quick second resume does not request user info
        // again.
        this.loaded = true;
        ((BeltaRaStylePresenter) getPresenter()).fetchUserInfo(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void initViews() {
    }
}
