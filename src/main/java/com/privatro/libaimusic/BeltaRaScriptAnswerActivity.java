/*
 * Screen where lyrics are produced or loaded, edited, audited and turned into a song request.
 * handleIntentData picks the source from the intent: a debug setup, a stored history record, given
 * inspiration text, or a streamed AI generation. Stream chunks arrive in onStreamResult, and the
 * last one posts a handler message that runs handleGenerateClick. That method waits for the typing
 * widget to finish, then requests a recommended style and pulls the song name out of the text.
 * Tapping generate validates the text and routes the name and lyrics through audits whose outcome
 * AuditResultRunnable handles. The flow ends in a script report or, when isTgSwitchOn is true, a
 * task started through taskViewModel.
 */
package com.privatro.libaimusic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.app.AppInitializer;

import app.download.StatusReporter;
import app.download.StreamCallback;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.entities.beltara.BeltaRaScriptReportEntity;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.libaimusic.mgr.UsageCodes;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopAudioBornRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.pop.PopStartAudioCatchRemind;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.utils.ToastUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.pop.PopMusicStyle;
import com.privatro.libaimusic.presenters.BeltaRaPresenter;
import com.privatro.libaimusic.viewmodel.BeltaRaPlayViewModel;
import com.privatro.libaimusic.viewmodel.BeltaRaTaskViewModel;

import databinding.AiMusicScriptAnswerBinding;

import app.render3.DeferredAction2;
import app.render3.ReplaceOrderFailedTask;

import app.aigc.ViewModelFactory;

import listeners.ScrollChangeListener;

import logging.Logger2;

import app.media.MediaTaskRunnable;

import app.callbacks.ActionRunnable;

import tasks.TranscribeTask;

import app.aitool.model.AiFeatureTab;
import types.AuditType;
import types.MusicSourceType;
import app.aitool.model.TaskType;
import app.aitool.model.ResultCode;

import tasks.DeepReadUiTask;
import app.camera2.DelayedShowTask;

import callbacks.DelayedRunnable;
import app.util.FragmentRefHolder;
import util.TabSelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import razerdp.basepopup.BasePopupWindow;

public class BeltaRaScriptAnswerActivity extends BaseBindActivity<BasePresenter> implements
        Contact.BeltaRaStyleDataView, StreamCallback {
    /**
     * Page state that getPageState returns for the no-lyrics case; the remind popups close the
     * screen on dismiss only in this state.
     */
    public static final int ZERO2 = 0;
    public AiMusicScriptAnswerBinding binding;
    public BeltaRaPlayViewModel musicViewModel;
    /**
     * 音乐来源
     */
    public int musicFromType;
    /**
     * Read from the intent; together with musicFromType it decides getPageState.
     */
    public int musicNoWord;
    /**
     * Prompt text from the intent; getInspiration fills it with a random theme when a custom page
     * has none.
     */
    public String inspiration;
    /**
     * True after generation was stopped, so the stop button then acts as "regenerate".
     */
    public boolean isIdle;
    public BeltaRaTaskViewModel taskViewModel;

    /**
     * 启动页面
     */
    public static void startActivity(FragmentActivity context, String s) {
        // This always opens the screen as a Custom source with the AI-lyrics flag; an empty s
        // makes handleIntentData call fetchIncantation and leads to a random theme later.
        Intent intent = new Intent(context, BeltaRaScriptAnswerActivity.class);
        intent.putExtra("fromType", MusicSourceType.Custom.id);
        intent.putExtra("musicNoWord", MusicSourceType.AIWordMusic.id);
        intent.putExtra("KEY_BUNDLE_DATA", s);
        context.startActivity(intent);
    }

    public ScriptPrinterCallback printerCallback;
    public boolean showHint;
    /**
     * 0 means no vote, 1 liked and 2 disliked; updateLikeState draws the buttons from it, and
     * onClick ignores a repeat of the current vote.
     */
    public int likeState = 0;
    //曲风
    public String musicType = "";
    //性别
    public String musicGender = "";
    //情绪
    public String musicEmotion = "";
    //乐器
    public String musicInstruments = "";
    //节奏
    public String musicRhythm = "";
    /**
     * Sent as the previous lyrics argument of reportScript.
     */
    public String lastSongWords = "";
    /**
     * Starts at -1 and is sent as the target id for like and report.
     */
    public int reportMusicId = -1;
    public String taskId = "";

    /**
     * One receiver shared by every audit started from onClick; it moves each result onto the UI
     * thread.
     */
    public AnswerCallback answerCallback = new AnswerCallback(this);
    /**
     * When true, updateWordCount shows the counter even on Auto-sourced pages.
     */
    public boolean forceCount = false;
    /**
     * Scroll position saved when the advanced options are expanded.
     */
    public int scrollY = 0;
    /**
     * Raw stream text; onClick compares it with the edit box to tell whether the user changed the
     * lyrics.
     */
    public StringBuilder generatedText = new StringBuilder(); // 存储生成的文本
    /**
     * Name last extracted or passed by audit; onClick skips the name audit while the name box
     * still equals it.
     */
    public String lastSongName = "";

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    public ArrayList<String> wordList = new ArrayList<>();
    @Override
    public final View createContentView() {
        AiMusicScriptAnswerBinding bindstub = AiMusicScriptAnswerBinding.inflate(getLayoutInflater());
        binding = bindstub;
        return binding.getRoot();
    }

    public BeltaRaPresenter musicPresenter;

    /**
     * Main-looper handler. The message code 4101859 runs handleGenerateClick, so the stream end
     * and the one-second retry share one path.
     */
    public final Handler uiHandler = new Handler(
            Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4101859) {
                handleGenerateClick();
            }
        }
    };

    @Override
    public final void initData() {
        musicViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BeltaRaPlayViewModel.class);
        // Feedback state changes from the like/dislike view model are delivered to
        // IntegerValueObserver.
        musicViewModel.feedbackStateData.observe(this, new IntegerValueObserver(this));
        handleIntentData();
    }

    @Override
    public final void releaseResources() {
        // The stream and pending messages are torn down whether or not printing has started.
        if (binding.etScriptContent.isPrinting()) {
            binding.etScriptContent.stopPrint();
        }
        // Cancelling requests and removing every message keeps a pending handleGenerateClick retry
        // or stream chunk from touching the page after release.
        AiBornFunctionManage.getInstance().cancelRequests();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.color_121212), false);
        musicPresenter = new BeltaRaPresenter(this);

        binding.tvMusicSexMan.setOnClickListener(this);
        binding.tvMusicSexWoman.setOnClickListener(this);
        binding.tvMusicSexRandom.setOnClickListener(this);
        binding.controlShowParam.setOnClickListener(this);
        binding.llMusicType.setOnClickListener(this);
        binding.llMusicEmotion.setOnClickListener(this);
        binding.llInstrumentsType.setOnClickListener(this);
        binding.llMusicRhythm.setOnClickListener(this);
        binding.linearStopBorn.setOnClickListener(this);
        binding.btnGood.setOnClickListener(this);
        binding.btnReport.setOnClickListener(this);
        binding.btnRubbish.setOnClickListener(this);
        binding.containerBornMusic.setOnClickListener(this);
        binding.imgScrollToBottom.setOnClickListener(this);
        binding.imgReturnBack.setOnClickListener(this);
        // Both funnels are marked at step 5 on entry, and onClick marks step 6 when a song is
        // requested.
        eventManage = FunnelReporter.getInstance();
        eventManage.reportFunnelStep(5, FunnelReporter.funnelId1822);
        eventManage.reportFunnelStep(5, FunnelReporter.funnelId1820);
        binding.imgRocketUpdate.setVisibility(View.GONE);
        binding.icShowHint.setVisibility(View.VISIBLE);
        binding.llChoseSex.setVisibility(View.GONE);
        binding.tvShowHint.setText("展开高级选项");
        binding.tvShowHint.setTextColor(getColor(R.color.color_777777));
        // Option titles differ with the switch; with it on the rhythm row is also hidden in
        // toggleAdvancedOptions.
        if (UserManage.isTgSwitchOn()) {
            binding.tvMusicGenderTitle.setText("歌手性别");
            binding.tvMusicTypeTitle.setText("音乐曲风");
            binding.tvMusicEmotionTitle.setText("风格");
            binding.tvMusicInstrumentsTitle.setText("音色");
        } else {
            binding.tvMusicGenderTitle.setText("歌声音色");
            binding.tvMusicTypeTitle.setText("音乐流派");
            binding.tvMusicEmotionTitle.setText("情绪");
            binding.tvMusicInstrumentsTitle.setText("乐器");
        }
        binding.etInputMusicName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the name length against 25, for example "7/25" for seven characters.
                binding.tvMusicNameSize.setText(s.length() + "/25");
            }
        });
        binding.etScriptContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Recounts on every change, so the counter follows both typing and text set by
                // code.
                updateWordCount(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.svContent.setOnScrollChangeListener(new ScrollChangeListener(this));

        // 创建旋转动画
        ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
        animationBuilder.init(this); // 设置Activity宿主
        animationBuilder.target = binding.imgLoading; // 设置要动画的View
        animationBuilder.repeatCount = -1; // 无限旋转
        // Spins the loading icon a full turn every 1000 ms, and repeatCount -1 makes it loop
        // forever.
        animationBuilder.animateRotation(1000, 0.0F, 360.0F);
        animationBuilder.startAnimator(0);

        if (UserManage.isTgSwitchOn()) {
            // taskViewModel exists only when the switch is on; both shown callers of
            // startMajorTask check the switch first.
            taskViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BeltaRaTaskViewModel.class);
            taskViewModel.getMajorResult().observe(this, new HttpResultObserver(this));
        }
    }

    /**
     * Counts characters, not words, after dropping newlines and ASCII spaces: "ab c\nd" gives 4.
     * Tabs and other whitespace still count.
     */
    public final int countWords(String text) {
        text = text.replaceAll("\n", "");
        text = text.replaceAll(" ", "");
        return text.length();
    }

    /**
     * Runs when the stream ends. While the typing widget is still printing, it re-posts itself
     * every second; after that it blocks illegal wording, or else requests a style, extracts the
     * name and, unless the switch is on, reports the script.
     */
    public final void handleGenerateClick() {
        String text = binding.etScriptContent.getText().toString();
        if (!binding.etScriptContent.isPrinting()) {
            // Text with illegal wording runs DelayedShowTask, forces printing to finish, and stops
            // before any style request or report.
            if (UserManage.containsIllegalWording(text)) { //敏感词检测
                runOnUiThread(new DelayedShowTask(this, 3));
                binding.etScriptContent.finishPrint(); // 立即完成电传打字
                return;
            }

            runOnUiThread(new MediaTaskRunnable(this, true, 1));
            binding.etScriptContent.finishPrint(); // 完成电传打字
            runOnUiThread(new ActionRunnable(1, this, text));
            // 请求推荐曲风和提取歌名
            String content = generatedText.toString();
            musicPresenter.requestMusicStyleByContent(content);
            extractSongName();
            // 标准功能上报
            UserManage.recordFuncUse(UserManage.behaviorFuncIdG);
            // With the switch on, no report is sent here; the task starts only when the user taps
            // generate.
            if (UserManage.isTgSwitchOn()) {
                return;
            }
            musicPresenter.reportScript(false, "", 1,
                    AppConfig.urlEncode(getInspirationText()), getSongWordsContent(), "");
            UserManage.recordFuncUse(UserManage.behaviorFuncIdG);
        } else {
            runOnUiThread(new MediaTaskRunnable(this, false, 1));
            // 打字未完成, 1秒后再检查
            uiHandler.removeMessages(4101859);
            uiHandler.sendEmptyMessageDelayed(4101859, 1000);
        }
    }

    /**
     * One popup is reused. onClick wires tabIndex 1 to 4 as type, emotion, instruments and rhythm,
     * and the current choices are passed in so the popup can show them.
     */
    public final void showMusicStylePopup(int tabIndex) {
        if (musicStylePopup == null) {
            musicStylePopup = new PopMusicStyle(this);
        }
        musicStylePopup.setData(tabIndex, musicType, musicEmotion, musicInstruments, musicRhythm);
        musicStylePopup.selectTab(tabIndex);
        musicStylePopup.listener = new TabSelectionListener(this);
        musicStylePopup.showPopupWindow();
    }

    public final void showStartAudioCatchRemind(String text) {
        if (startAudioCatchPopup == null) {
            // Built against the current foreground activity rather than this one; the dismiss
            // listener is replaced on every call.
            startAudioCatchPopup = new PopStartAudioCatchRemind(AppInitializer.getCurrentActivity());
        }
        startAudioCatchPopup.remindMessage.setText(text);
        startAudioCatchPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the no-lyrics page has nothing left to show, so there dismissing the remind
                // closes the screen.
                if (getPageState() == ZERO2) {
                    finish();
                }
            }
        });
        startAudioCatchPopup.showPopupWindow();
    }

    public final void showAudioBornRemind(String text) {
        if (audioBornRemindPopup == null) {
            // Same pattern as the audio-catch remind: one popup, and its text and dismiss listener
            // are reset on each call.
            audioBornRemindPopup = new PopAudioBornRemind(AppInitializer.getCurrentActivity());
        }
        audioBornRemindPopup.remindMsgView.setText(text);
        audioBornRemindPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getPageState() == ZERO2) {
                    finish();
                }
            }
        });
        audioBornRemindPopup.showPopupWindow();
    }

    public final void toggleAdvancedOptions() {
        // The hint label's text is the toggle state: "收起高级选项" (collapse) means expanded, so both
        // branches must set the label for the next tap to work.
        if (binding.tvShowHint.getText().toString().equals("收起高级选项")) {
            Logger2.info("键盘 执行收起");
            binding.tvShowHint.setText("展开高级选项");
            binding.clInstrumentsLayout.setVisibility(View.GONE);
            binding.rlMusicNameLayout.setVisibility(View.GONE);
            binding.clMusicGenderLayout.setVisibility(View.GONE);
            binding.clMusicTypeLayout.setVisibility(View.GONE);
            binding.icShowHint.setRotation(180f);
            // Collapsing rotates the arrow to 180 and runs DelayedRunnable 100 ms later.
            uiHandler.postDelayed(new DelayedRunnable(this, 6), 100);
        } else {
            Logger2.info("键盘 执行展开");
            getWindow().setStatusBarColor(getColor(R.color.color_trans_black_80));
            // Expanding saves the scroll position, darkens the status bar and hides the
            // scroll-to-bottom button when showHint is set.
            scrollY = binding.svContent.getScrollY();
            binding.icShowHint.setRotation(0f);
            binding.tvShowHint.setText("收起高级选项");
            if (showHint) {
                binding.imgScrollToBottom.setVisibility(View.GONE);
            }
            binding.viewBottomVague.setVisibility(View.VISIBLE);
            binding.clInstrumentsLayout.setVisibility(View.VISIBLE);
            binding.rlMusicNameLayout.setVisibility(View.VISIBLE);
            binding.clMusicGenderLayout.setVisibility(View.VISIBLE);
            binding.clMusicTypeLayout.setVisibility(View.VISIBLE);
            // The rhythm row is shown only with the switch off, matching startMajorTask, which
            // sends no rhythm.
            if (UserManage.isTgSwitchOn()) {
                binding.linearRhythm.setVisibility(View.GONE);
            } else {
                binding.linearRhythm.setVisibility(View.VISIBLE);
            }
        }
    }

    public FunnelReporter eventManage;
    public PopMusicStyle musicStylePopup;
    public PopNetworkRemind networkRemindPopup;
    public PopIllegalReport illegalReportPopup;
    public PopAudioBornRemind audioBornRemindPopup;
    public PopStartAudioCatchRemind startAudioCatchPopup;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("zyx onActivityResult_requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Request 1001 with RESULT_OK hands the picked image to the report popup, if one has been
        // opened.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (illegalReportPopup != null) {
                illegalReportPopup.handlePickedImage(data);
            }
        }
    }

    public final void handleIntentData() {
        musicFromType = getIntent().getIntExtra("fromType", -1);
        musicNoWord = getIntent().getIntExtra("musicNoWord", -1);
        inspiration = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        // 保护措施
        if (musicFromType == -1) {
            // A missing fromType (-1) closes the page before anything loads.
            ToastUtils.showActivityToast(this, "请检查网络后重试");
            // 退出界面
            finish();
            return;
        }
        // A custom page without inspiration calls fetchIncantation with a fixed id list, and
        // getInspiration later falls back to a random theme.
        if (musicFromType == MusicSourceType.Custom.id) {
            if (TextUtils.isEmpty(inspiration)) {
                getPresenter().fetchIncantation("19,2,34,41,42,43,46,48,49,57,58,68,131,153,170", null);
            }
        }
        // 调试模式
        if (UserManage.isTiaoshiChannel()) {
            // The debug channel needs all four test fields. It then fills lyrics, name and style
            // with fixed defaults and returns before any generation or report.
            if (TextUtils.isEmpty(UserManage.getUserBean().beltaRaFuncTestWords)
                    || TextUtils.isEmpty(UserManage.getUserBean().beltaRaFuncTestName)
                    || TextUtils.isEmpty(UserManage.getUserBean().beltaRaFuncTestImgPath)
                    || TextUtils.isEmpty(UserManage.getUserBean().beltaRaFuncTestType)) {
                Toast.makeText(this, "请在调试模式中设置相关内容", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            inspiration = UserManage.getUserBean().beltaRaFuncTestWords;
            generatedText.append(inspiration);
            binding.etScriptContent.setText(inspiration);
            runOnUiThread(new ReplaceOrderFailedTask(this, 4));
            binding.etScriptContent.setWidgetEditable(true);
            lastSongName = UserManage.getUserBean().beltaRaFuncTestName;
            binding.etInputMusicName.setText(lastSongName);
            binding.rlLoadMusicStyle.setVisibility(View.GONE);
            musicType = UserManage.getUserBean().beltaRaFuncTestType;
            musicEmotion = "默认";
            musicInstruments = "默认";
            musicRhythm = "默认";
            musicGender = "随机";
            // Marks "随机" (random) as selected by background only; musicGender was already set just
            // above.
            binding.tvMusicSexMan.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexWoman.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexRandom.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1c294c_round14);

            binding.tvMusicType.setText(musicType);
            binding.tvMusicEmotion.setText(musicEmotion);
            binding.tvInstrumentsType.setText(musicInstruments);
            binding.tvMusicRhythm.setText(musicRhythm);
            return;
        }

        // 根据不同类型加载不同的数据
        if (getPageState() == ZERO2) {
            showLoading();
            binding.linearStopBorn.setVisibility(View.GONE);
            binding.clBottomSetBar.setVisibility(View.GONE);
            musicPresenter.reportScript(true, "", 1,
                    AppConfig.urlEncode(getInspirationText()), "", "");
        } else {
            if (musicFromType == MusicSourceType.History.id) { // 历史界面
                int musicId = getIntent().getIntExtra("musicId", -1);
                BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
                // A missing id or a missing stored record closes the page.
                if (musicId == -1 || entity == null) {
                    ToastUtils.showActivityToast(this, "数据丢失，请重新生成");
                    finish();
                    return;
                } else {
                    // Records with empty lyrics were routed to the ZERO2 branch by getPageState,
                    // so this fills the page from a record that has lyrics.
                    if (!TextUtils.isEmpty(entity.musicWords)) {
                        generatedText.append(entity.getMusicWords());
                        binding.etScriptContent.setText(entity.getMusicWords());
                        lastSongName = entity.getMusicName();
                        binding.etInputMusicName.setText(entity.getMusicName());
                        binding.rlLoadMusicStyle.setVisibility(View.GONE);
                        binding.linearStopBorn.setVisibility(View.GONE);
                        musicGender = entity.getMusicSelectSex();
                        musicType = entity.getMusicSelectTypeName();
                        musicEmotion = entity.getMusicSelectEmotionName();
                        musicInstruments = entity.getMusicSelectInstrumentsName();
                        musicRhythm = entity.getMusicSelectRhythmName();
                        binding.tvBornNum.setVisibility(View.VISIBLE);
                        updateWordCount(entity.getMusicWords());
                        likeState = entity.getSongWordsLikeState();
                        binding.etScriptContent.setWidgetEditable(true);
                        updateLikeState();

                        if (UserManage.isTgSwitchOn()) {
                            // funcDesc has the shape startMajorTask builds: type, emotion,
                            // instruments, gender. With limit -1, the example "欢快,爱情,钢琴," splits
                            // into four entries, and its empty last entry becomes 随机.
                            String funcDesc = entity.getFuncDesc();
                            Logger2.info("获取到的 描述词 = " + funcDesc);
                            // "欢快,爱情,钢琴,"
                            String[] strings = funcDesc.split(",", -1);
                            Logger2.info("分割后的描述词 = " + DataService.getGson().toJson(strings));
                            musicType = strings[0].trim();
                            musicEmotion = strings[1].trim();
                            musicInstruments = strings[2].trim();
                            musicGender = strings[3].trim();
                            if (TextUtils.isEmpty(musicType)) {
                                musicType = "随机";
                            }
                            if (TextUtils.isEmpty(musicEmotion)) {
                                musicEmotion = "随机";
                            }
                            if (TextUtils.isEmpty(musicInstruments)) {
                                musicInstruments = "随机";
                            }
                            if (TextUtils.isEmpty(musicGender)) {
                                musicGender = "随机";
                            }
                            // 已选择乐器时展开高级选项
                            if (UserManage.isTgSwitchOn()&&!TextUtils.isEmpty(musicInstruments)&&!"随机".equals(musicInstruments)) {
                                toggleAdvancedOptions();
                            }
                        }

                        binding.tvMusicType.setText(musicType);
                        binding.tvMusicEmotion.setText(musicEmotion);
                        binding.tvInstrumentsType.setText(musicInstruments);
                        binding.tvMusicRhythm.setText(musicRhythm);
                        // performClick runs the onClick branch, which sets the gender background
                        // and musicGender together.
                        if ("男".equals(musicGender)) {
                            binding.tvMusicSexMan.performClick();
                        } else if ("女".equals(musicGender)) {
                            binding.tvMusicSexWoman.performClick();
                        } else if ("随机".equals(musicGender)) {
                            binding.tvMusicSexRandom.performClick();
                        }
                    }
                }
            } else if (musicFromType == MusicSourceType.Custom.id && !TextUtils.isEmpty(inspiration)) { // 其他页面提交确认生成click
                generatedText.append(inspiration);
                binding.etScriptContent.setText(inspiration);
                runOnUiThread(new DeepReadUiTask(this, 7));
                // 设置输入框为可编辑
                binding.etScriptContent.setWidgetEditable(true);
                // 请求推荐曲风和提取歌名
                String content = generatedText.toString();
                musicPresenter.requestMusicStyleByContent(content);
                extractSongName();
                if (UserManage.isTgSwitchOn()) {
                    return;
                }
                musicPresenter.reportScript(false, "", 1,
                        AppConfig.urlEncode(getInspirationText()), generatedText.toString(), "");
            } else { // AI生成歌词
                // Other pages, including Auto and a custom page with no inspiration, stream
                // lyrics, and onStreamResult receives the chunks.
                showLoading();
                binding.clBottomSetBar.setVisibility(View.GONE);
                AiBornFunctionManage.getInstance().requestBornFunction(getModelId(), getInspiration(), false, this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.controlShowParam) {
            toggleAdvancedOptions();
        } else if (view == binding.imgReturnBack) {
            finish();
        } else if (view == binding.linearStopBorn) {
            // When idle, regenerate clears the box and the buffer and restarts the stream. When
            // running, printing stops, requests and pending messages are dropped, and editing is
            // enabled.
            if (isIdle) {
                //判断功能可用
                final Context mContext = new WeakReference<Context>(BeltaRaScriptAnswerActivity.this).get();
                // The request is skipped when checkFuncUsable returns true for the lyrics
                // function.
                if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdG)) {
                    return;
                }
                isIdle = false;
                binding.imgStopBorn.setImageResource(R.mipmap.stop_reply);
                binding.tvStopBorn.setText("终止生成");
                // 清除之前的所有内容
                binding.etScriptContent.setText("");
                runOnUiThread(new MediaTaskRunnable(this, false, 1));
                showLoading();
                // Clearing the buffer keeps the new stream from appending to the old lyrics.
                generatedText.setLength(0);
                AiBornFunctionManage.getInstance().requestBornFunction(getModelId(), getInspiration(), false, this);
                UserManage.recordFuncUse(UserManage.behaviorFuncIdG);
            } else {
                binding.etScriptContent.finishPrint();
                binding.imgStopBorn.setImageResource(com.privatro.baselib.R.mipmap.home_refuse);
                binding.tvStopBorn.setText("重新生成");
                binding.etScriptContent.stopPrint();
                // Dropping all messages also cancels a pending handleGenerateClick, so stopped
                // lyrics are not styled or reported.
                uiHandler.removeCallbacksAndMessages(null);
                AiBornFunctionManage.getInstance().cancelRequests();
                binding.etScriptContent.setEnabled(true); // 允许编辑输入框
                Toast.makeText(this, "已终止生成歌词", Toast.LENGTH_SHORT).show();
                isIdle = true;
            }
        } else if (view == binding.llMusicType) {
            showMusicStylePopup(1);
        } else if (view == binding.llMusicEmotion) {
            showMusicStylePopup(2);
        } else if (view == binding.llInstrumentsType) {
            showMusicStylePopup(3);
        } else if (view == binding.llMusicRhythm) {
            showMusicStylePopup(4);
        } else if (view == binding.imgScrollToBottom) {
            binding.imgScrollToBottom.setVisibility(View.GONE);
            binding.svContent.fullScroll(View.FOCUS_DOWN);
        } else if (view == binding.tvMusicSexMan) {
            binding.tvMusicSexMan.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1c294c_round14);
            binding.tvMusicSexWoman.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexRandom.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            musicGender = "男";
        } else if (view == binding.tvMusicSexWoman) {
            binding.tvMusicSexMan.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexWoman.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1c294c_round14);
            binding.tvMusicSexRandom.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            musicGender = "女";
        } else if (view == binding.tvMusicSexRandom) {
            binding.tvMusicSexMan.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexWoman.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1d1d1d_round14);
            binding.tvMusicSexRandom.setBackgroundResource(com.privatro.baselib.R.drawable.shape_1c294c_round14);
            musicGender = "随机";
        } else if (view == binding.btnReport) {
            // A new popup is made for each report and kept in the field so onActivityResult can
            // pass it a picked image.
            illegalReportPopup = new PopIllegalReport(this);
            illegalReportPopup.setReportTarget(9, "" + reportMusicId);
            illegalReportPopup.reportedText = binding.etScriptContent.getText().toString();
            illegalReportPopup.showPopupWindow();
            illegalReportPopup.setOnDismissListener(new PopupDismissListener(this));
        } else if (view == binding.btnGood) {
            // Tapping the current vote again does nothing; a like goes straight to the view model.
            if (likeState == 1) {
                return;
            }
            musicViewModel.updateLikeState(reportMusicId, 1, 1, "");
        } else if (view == binding.btnRubbish) {
            if (likeState == 2) {
                return;
            }
            // A dislike opens a feedback window instead of updating the view model directly.
            DialogUtils.showFeedbackWindow(6,
                    new FragmentRefHolder(this));
        } else if (view == binding.containerBornMusic) {
            if (UserManage.isTiaoshiChannel()) {
                // The debug channel jumps to the history tab instead of requesting a song.
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
                finish();
                return;
            } else {
                // 校验输入内容, 字数和敏感词是否达标
                if (binding.etScriptContent.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入歌词内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both limits use countWords, so spaces and newlines are free. The lower bound is
                // UsageCodes.usageTypeCode, and the upper bound depends on the switch.
                if (countWords(binding.etScriptContent.getText().toString()) < UsageCodes.usageTypeCode) {
                    Toast.makeText(this, "生成歌曲至少需要" + UsageCodes.usageTypeCode + "字哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (countWords(binding.etScriptContent.getText().toString()) > (UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UserManage.defaultPageSize)) {
                    Toast.makeText(this, "字数超过限制，请精简", Toast.LENGTH_SHORT).show();
                    return;
                }

                String musicName = binding.etInputMusicName.getText().toString();

                //判断功能可用
                final Context mContext = new WeakReference<Context>(BeltaRaScriptAnswerActivity.this).get();
                if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_MUSIC.id)) {
                    return;
                }
                showLoading();
                // Step 6 of both funnels is reported only after validation and the permission
                // check pass.
                eventManage.reportFunnelStep(6, FunnelReporter.funnelId1822);
                eventManage.reportFunnelStep(6, FunnelReporter.funnelId1820);

                // An unchanged or blank name skips the name audit. Then edited lyrics are audited,
                // and unchanged ones go straight to the task or the report. A changed name is
                // audited first, and AuditResultRunnable clicks this button again once it passes.
                if (lastSongName.equals(musicName) || TextUtils.isEmpty(musicName.trim())) {
                    String text = binding.etScriptContent.getText().toString();
                    // 歌词发生改变
                    if (!generatedText.toString().equals(binding.etScriptContent.getText().toString())) {
                        AliOssWarnCheckPresenter.auditLongTextV3(AuditType.BeltaRaWords.id, answerCallback, text);
                    } else {
                        if (UserManage.isTgSwitchOn()) {
                            startMajorTask(false);
                            return;
                        }
                        musicPresenter.reportScript(true, "", 1,
                                AppConfig.urlEncode(getInspirationText()), getSongWordsContent(), lastSongWords);
                    }
                } else
                    AliOssWarnCheckPresenter.auditLongTextV3(AuditType.BeltaRaName.id, answerCallback, musicName);
            }
        }
    }

    @Override
    public final void onMusicStyleByContentOnResult(int code, BeltaRaRecStyleEntity result, String msg) {
        // Presenter results are posted to uiHandler so the runnables run on the main thread.
        uiHandler.post(new ApplyStyleRunnable(this, code, result));
    }

    @Override
    public final void onMusicStartTaskResult(int code, BeltaRaScriptReportEntity result, String msg) {
        // The start-task result is handled by TaskResultRunnable with type 0.
        uiHandler.post(new TaskResultRunnable(this, code, result, msg, 0));
    }

    @Override
    public final void onMusicReportOnResult(int code, BeltaRaScriptReportEntity result, String msg, boolean isOkBtnClick, int type) {
        // isOkBtnClick and type are passed on unchanged to ReportSubmitRunnable.
        uiHandler.post(new ReportSubmitRunnable(this, code, result, isOkBtnClick, type));
    }

    /**
     * Builds "type,emotion,instruments,gender" with 随机 (random) mapped to empty, and for
     * instruments 默认 (default) as well. Rhythm is left out. For example, 流行, 随机, 默认, 女 gives
     * "流行,,,女".
     */
    public final void startMajorTask(boolean userClick) {
        StringBuilder builder = new StringBuilder();
        builder.append("随机".equals(musicType) ? "" : musicType).append(",")
                .append("随机".equals(musicEmotion) ? "" : musicEmotion).append(",");
        if ("随机".equals(musicInstruments)||"默认".equals(musicInstruments)) {
            builder.append("").append(",");
        }else{
            builder.append(musicInstruments).append(",");
        }
        builder.append("随机".equals(musicGender) ? "" : musicGender);

        String musicDescription = builder.toString();
        String inspiration = getInspirationText();
        String songWords = getSongWordsContent();
        String musicName = binding.etInputMusicName.getText().toString();
        taskViewModel.startMajorTask(musicDescription, inspiration, songWords, musicName, userClick);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Non-VIP users have the points box hidden, yet the count is still set on every resume.
        int beltaRaPoints = UserManage.getUserBean().beltaRaPoints;
        if (!UserManage.isVip()) {
            binding.aiBoxPoints.setVisibility(View.GONE);
        }
        binding.aiBoxPoints.setPointsCount(beltaRaPoints);
    }

    public final void showNetworkRemind(TaskType type) {
        // While the popup is showing, further calls are ignored; otherwise its listener is
        // replaced so the retry matches the latest type.
        if (networkRemindPopup != null && networkRemindPopup.isShowing()) {
            return;
        }
        if (networkRemindPopup == null) {
            networkRemindPopup = new PopNetworkRemind(this);
        }
        networkRemindPopup.listener = new NetworkRemindListener(this, type);
        networkRemindPopup.showPopupWindow();
    }

    public final void updateWordCount(String text) {
        int currentLength = countWords(text);
        // The counter is shown only when forceCount is set or the source is not Auto. Over the
        // limit the count turns red through HTML; for example, 520 characters against a limit of
        // 500 shows a red 520 followed by /500.
        if (forceCount || musicFromType != MusicSourceType.Auto.id) {
            if (currentLength > (UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UserManage.defaultPageSize)) {
                binding.tvBornNum.setText(Html.fromHtml("<font color='#FF0000'>" + currentLength +
                        "</font>/" + (UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UserManage.defaultPageSize)));
            } else {
                binding.tvBornNum.setText(currentLength + "/" + (UserManage.isTgSwitchOn() ? UsageCodes.usageCountCode : UserManage.defaultPageSize));
            }
        }
    }

    public final String getInspiration() {
        // The random theme is stored, so later calls and reports see the same one.
        if (musicFromType == MusicSourceType.Custom.id && TextUtils.isEmpty(inspiration)) {
            String[] emotions = {"爱情", "亲情", "友情"};
            int index = new Random().nextInt(emotions.length);
            inspiration = emotions[index];
        }
        return inspiration;
    }

    public final int getModelId() {
        // With the switch on the result is always 131. Otherwise scriptModelValV3 == 3 gives 170,
        // and any other value gives 42 for Auto and 43 for other sources.
        boolean isV3Model = UserManage.getUserBean().scriptModelValV3 == 3;
        int modelId = isV3Model ? 170 : 42;
        if (musicFromType == MusicSourceType.Auto.id) {
            modelId = isV3Model ? 170 : 42;
        } else {
            modelId = isV3Model ? 170 : 43;
        }
        modelId = UserManage.isTgSwitchOn() ? 131 : modelId;
        return modelId;
    }

    @Override
    public final void onStreamResult(int state, AiBaiduChatStreamResult entity, String currentResponse, String route) {
        // Every callback hides the loader. A network error shows the network prompt through
        // DeferredAction2, and a failure code is dropped silently.
        hideLoading();
        if (state == ResultCode.NetworkError.code) { // 网络不可用
            runOnUiThread(new DeferredAction2(this, 4));
            return;
        } else if (state == ResultCode.Failure.code) {
            return;
        }

        // Chunks are appended in arrival order; generatedText is what the style request and name
        // extraction read later.
        generatedText.append(currentResponse);

        if (entity.is_end && !entity.is_truncated) {
            Logger2.debug("zyx 正常结束，终止监听");
        }
        runOnUiThread(new TranscribeTask(3, this, entity));
        // After the last piece the lyrics are checked, styled and reported (handleGenerateClick).
        if (entity.is_end) {
            uiHandler.sendEmptyMessage(4101859);
        }
    }
    /**
     * 提取歌词中的歌名, 也就是《》里面的内容
     */
    public final void extractSongName() {
        try {
            // Takes the text between the first 《 and the first 》, so "《晴天》歌词" gives 晴天. If 》 comes
            // before 《, substring throws and the catch clears the name.
            String lyrics = generatedText.toString();
            if (lyrics.contains("《") && lyrics.contains("》")) {
                int start = lyrics.indexOf("《") + 1;
                int end = lyrics.indexOf("》");
                lastSongName = lyrics.substring(start, end);
                // 显示在歌名输入框
                binding.etInputMusicName.setText(lastSongName);
            }
        } catch (Exception e) {
            lastSongName = "";
            binding.etInputMusicName.setText("");
            e.printStackTrace();
        }
    }

    /**
     * 获取歌词输入框的内容, 如果包含***, 则提取***中间的内容, 否则直接返回
     */
    public final String getSongWordsContent() {
        // One *** marker keeps the text after it, and two or more keep the text between the first
        // and last. A result under 50 characters falls back to the whole box; "a***verse***"
        // yields "verse", which is short, so the full text is returned.
        String lyrics = binding.etScriptContent.getText().toString();
        String content;
        if (lyrics.contains("***")) {
            // 提取***中间的内容
            int firstStarIndex = lyrics.indexOf("***");
            int lastStarIndex = lyrics.lastIndexOf("***");
            if (firstStarIndex == lastStarIndex) {
                content = lyrics.substring(firstStarIndex + 3);
            } else {
                content = lyrics.substring(firstStarIndex + 3, lastStarIndex);
            }
        } else {
            content = lyrics;
        }
        int minLength = 50; // 最小长度
        if (content.length() < minLength) {
            content = binding.etScriptContent.getText().toString();
        }
        return content;
    }

    public final int getPageState() {
        // ZERO2 means there are no lyrics: an Auto page with the NoWordMusic flag, or a history
        // record whose lyrics are empty. Each call queries the store again.
        if (musicFromType == MusicSourceType.Auto.id
                && musicNoWord == MusicSourceType.NoWordMusic.id) {
            return ZERO2;
        }
        if (musicFromType == MusicSourceType.History.id) {
            int musicId = getIntent().getIntExtra("musicId", -1);
            BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
            if (musicId != -1 && entity != null && TextUtils.isEmpty(entity.musicWords)) {
                return ZERO2;
            }
        }
        return 1;
    }

    public final String getInspirationText() {
        // Only Auto pages and history records have inspiration text here; Custom pages report an
        // empty string.
        if (musicFromType == MusicSourceType.Auto.id) {
            return inspiration;
        } else if (musicFromType == MusicSourceType.History.id) {
            int musicId = getIntent().getIntExtra("musicId", -1);
            BeltaRaListEntity entity = MusicProgressManage.queryDbByMusicId(musicId);
            if (musicId == -1 || entity == null) {
                return "";
            } else {
                return entity.musicInspiration;
            }
        }
        return "";
    }

    public final void updateLikeState() { // 更新点赞/踩的state
        // After a vote the opposite button is hidden; state 0 restores both icons and shows both
        // buttons.
        if (likeState == 1) {
            binding.btnGood.setImageResource(R.mipmap.music_zan_s);
            binding.btnRubbish.setVisibility(View.GONE);
        } else if (likeState == 2) {
            binding.btnRubbish.setImageResource(R.mipmap.music_lan_s);
            binding.btnGood.setVisibility(View.GONE);
        } else {
            binding.btnGood.setImageResource(R.mipmap.music_zan);
            binding.btnRubbish.setImageResource(R.mipmap.music_lan);
            binding.btnGood.setVisibility(View.VISIBLE);
            binding.btnRubbish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bridges StatusReporter results to the UI thread; the extra argument is not passed on.
     */
    public static final class AnswerCallback extends StatusReporter {
        public final BeltaRaScriptAnswerActivity activity;

        public AnswerCallback(BeltaRaScriptAnswerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void reportStatus(int code, int type, String result, String extra, boolean isRiskCheck) {
            activity.runOnUiThread(new AuditResultRunnable(this, code, result, type, isRiskCheck));
        }
    }
}
