/*
 * Streams AI-written text for a PPT request and shows it typing in a script box. It also parses
 * the collected text into an outline and can start a server task that builds the PPT from it.
 * start() passes the tab, task id and content. initViews reads them and creates the view model,
 * observers and list adapter, and initData then sends the request, so initViews must run first.
 * Each chunk reaching onStreamResult is appended to resultBuffer and handed to the UI thread.
 * pollHandler checks once a second whether typing has finished, then checks the wording and parses
 * the buffer. The stop button toggles between stopping and regenerating the stream.
 */
package com.lorvozo.libaippt.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.mgr.AiBornFunctionManage;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.pop.PopStartAudioCatchRemind;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.pop.PopPPTMakingRemind;

import app.elvolia.AnswerEditRunnable;
import app.elvolia.LoadingStateObserver;
import app.elvolia.OutlineResultObserver;
import app.elvolia.PointsTaskObserver;
import app.elvolia.PptMakingRemindListener;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.ResultCode;
import app.download.StreamCallback;
import app.ppt.ui.TwoLevelAdapter;
import app.render3.ActionTask;
import app.render3.DeferredAction2;
import app.util.DispatchRunnable;
import app.app.AppInitializer;
import runnables.NetworkErrorRunnable;
import elvolia.tab.PptTab;

import databinding.AnswerBinding;
import viewmodel.AnswerViewModel;
import viewmodel.StartTaskCallback;

import views.ViewFinder;

import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements StreamCallback so that the request made in initData and on regenerate delivers its
 * chunks to onStreamResult.
 */
public class AiPowerPointAnswerActivity extends BaseBindActivity<BasePresenter> implements StreamCallback {
    public static final int DEFAULT_MODE = 0;

    /**
     * Raw text of every chunk received. It is cleared only when the user regenerates, and it is
     * what gets parsed, not the text shown in the edit box.
     */
    public StringBuilder resultBuffer = new StringBuilder();

    public AnswerViewModel viewModel;
    public TwoLevelAdapter adapter;
    public TypingListener typingListener;
    /**
     * Set to true once the user stops the stream, so the next press of the same button regenerates
     * and sets it back to false.
     */
    public boolean generating;
    public PopPPTMakingRemind makingRemind;
    
    /**
     * Filled in initViews from the intent extras. getPptType calls equals on this, so the activity
     * must be opened with a tabName extra.
     */
    public String tabName;
    public String taskId;
    public String content;

    public AnswerBinding binding;
    public FunnelReporter analytics;
    public PopNetworkRemind networkRemind;

    /** Opens the answer screen for a reported PPT idea: its tab, the task made for it and the text. */
    public static void start(Activity activity, String tabName, String taskId, String content) {
        // These extra keys must match the ones initViews reads back.
        Intent intent = new Intent(activity, AiPowerPointAnswerActivity.class);
        intent.putExtra("tabName", tabName);
        intent.putExtra("taskId", taskId);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    public AiPowerPointAnswerActivity() {
        new ArrayList<>();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent. The root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View inflate = getLayoutInflater().inflate(R.layout.activity_ai_power_point_answer, null, false);
        // Holds the id last looked up, so after a break it names the view that was missing.
        int id;
        // Every required view must exist, otherwise the id of the missing one is reported
        missingId:
        {
            // Some views are only checked for presence and not passed to the binding. Their
            // absence still fails here.
            id = R.id.c_bottom_btn_view;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.c_ppt_content_view;
            ConstraintLayout cPptContentView = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
            if (cPptContentView == null) {
                break missingId;
            }
            id = R.id.et_script_content;
            AiBoxPrinterEditText etScriptContent = (AiBoxPrinterEditText) ViewFinder.findChildViewById(id, inflate);
            if (etScriptContent == null) {
                break missingId;
            }
            id = R.id.g_print_view;
            Group gPrintView = (Group) ViewFinder.findChildViewById(id, inflate);
            if (gPrintView == null) {
                break missingId;
            }
            id = R.id.g_vip_points_v;
            Group gVipPointsV = (Group) ViewFinder.findChildViewById(id, inflate);
            if (gVipPointsV == null) {
                break missingId;
            }
            id = R.id.img_points;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.img_return_back;
            ImageView imgReturnBack = (ImageView) ViewFinder.findChildViewById(id, inflate);
            if (imgReturnBack == null) {
                break missingId;
            }
            id = R.id.img_stop_born;
            ImageView imgStopBorn = (ImageView) ViewFinder.findChildViewById(id, inflate);
            if (imgStopBorn == null) {
                break missingId;
            }
            id = R.id.linear_born_layout;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.linear_stop_born;
            LinearLayout linearStopBorn = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (linearStopBorn == null) {
                break missingId;
            }
            id = R.id.linear_stop_born_m;
            LinearLayout linearStopBornM = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (linearStopBornM == null) {
                break missingId;
            }
            id = R.id.ppt_content_rv;
            RecyclerView pptContentRv = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
            if (pptContentRv == null) {
                break missingId;
            }
            id = R.id.sv_content;
            NestedScrollView svContent = (NestedScrollView) ViewFinder.findChildViewById(id, inflate);
            if (svContent == null) {
                break missingId;
            }
            id = R.id.tv_ai_tip;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.tv_btn_word;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.tv_make_ppt_btn;
            TextView tvMakePptBtn = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (tvMakePptBtn == null) {
                break missingId;
            }
            id = R.id.tv_points;
            TextView tvPoints = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (tvPoints == null) {
                break missingId;
            }
            id = R.id.tv_stop_born;
            TextView tvStopBorn = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (tvStopBorn == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.v_line;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            id = R.id.view_top_bar;
            if (ViewFinder.findChildViewById(id, inflate) == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. Leaving the labelled block by break skips
            // this and falls through to the throw.
            ConstraintLayout root = (ConstraintLayout) inflate;
            binding = new AnswerBinding(root, cPptContentView, etScriptContent, gPrintView, gVipPointsV,
                    imgReturnBack, imgStopBorn, linearStopBorn, linearStopBornM, pptContentRv, svContent,
                    tvMakePptBtn, tvPoints, tvStopBorn);
            return root;
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // The loading state is cleared by onStreamResult on any callback, or directly in the
        // branch below when the debug content is unusable.
        showLoading();
        // On the debug channel no request is sent. The stored test content is used only if it is
        // non-empty and contains "*", and the test image path is non-empty too.
        if (UserManage.isTiaoshiChannel()) {
            if (!TextUtils.isEmpty(UserManage.getUserBean().elvoLiaTestContent) && UserManage.getUserBean().elvoLiaTestContent.contains("*") && !TextUtils.isEmpty(UserManage.getUserBean().elvoLiaFuncTestImgPath)) {
                resultBuffer.append(UserManage.getUserBean().elvoLiaTestContent);
                // Parses straight away from the buffer, skipping streaming and typing.
                viewModel.parseOutline(resultBuffer.toString(), taskId);
            } else {
                hideLoading();
                Toast.makeText(this, "请在调试模式页面中填写ppt内容,并且按照正确格式", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Passes this activity as the stream callback, so chunks arrive in onStreamResult.
            AiBornFunctionManage.getInstance().requestBornFunction(getPptType(), content, true, this);
        }
    }

    @Override
    public final void releaseResources() {
        // Cancels outstanding generation requests so they do not keep running after the screen's
        // resources are released.
        AiBornFunctionManage.getInstance().cancelRequests();
    }

    @Override
    public final void initViews() {
        analytics = FunnelReporter.getInstance();
        analytics.reportFunnelStep(4, FunnelReporter.funnelId1823);

        final Intent intent = getIntent();
        tabName = intent.getStringExtra("tabName");
        taskId = intent.getStringExtra("taskId");
        content = intent.getStringExtra("content");

        // The provider scopes the view model to this activity. Each observer is given the activity
        // so it can update this screen.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AnswerViewModel.class);
        viewModel.loadingState.observe(this, new LoadingStateObserver(this));
        viewModel.outlineResult.observe(this, new OutlineResultObserver(this));
        viewModel.pointsTask.observe(this, new PointsTaskObserver(this));

        adapter = new TwoLevelAdapter(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.pptContentRv.setAdapter(adapter);
        binding.pptContentRv.setLayoutManager(manager);

        // All three buttons share onClick, which tells them apart by comparing the view instance.
        binding.tvMakePptBtn.setOnClickListener(this);
        binding.linearStopBorn.setOnClickListener(this);
        binding.imgReturnBack.setOnClickListener(this);
    }

    /**
     * Maps the tab name to the type passed to requestBornFunction. For example PPT_OUTLINE yields
     * 49, and any unrecognised tab falls back to 46, the same as PPT_THEME.
     */
    public final int getPptType() {
        int index;
        if (tabName.equals(PptTab.PPT_THEME.tabName)) {
            index = 46;
        } else if (tabName.equals(PptTab.PPT_LONG_TEXT.tabName)) {
            index = 48;
        } else if (tabName.equals(PptTab.PPT_OUTLINE.tabName)) {
            index = 49;
        } else {
            index = 46;
        }
        return index;
    }

    @Override
    public void onClick(final View v) {
        // The base class handles the click first, then the view is matched below.
        super.onClick(v);
        if (v == binding.tvMakePptBtn) {
            // 生成PPT
            if (UserManage.isTiaoshiChannel()) {
                // On the debug channel no task is started. The user is sent to the history page
                // for the PPT feature and this screen closes.
                CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PPT_FILE.id);
                finish();
            } else {
                analytics.reportFunnelStep(5, FunnelReporter.funnelId1824);
                Context context = new WeakReference<>(this).get();
                // When the checker returns true, only funnel step 6 is reported. The popup or
                // task-start path runs only when it returns false.
                if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_PPT_FILE.id)) {
                    analytics.reportFunnelStep(6, FunnelReporter.funnelId1824);
                } else {
                    // A non-empty stored making task id means a PPT is already in progress, so the
                    // popup is shown instead of starting another task. The popup is created once
                    // and its callback is reassigned on each click.
                    if (!TextUtils.isEmpty(UserManage.getUserBean().making_ppt_taskId)) {
                        if (makingRemind == null) {
                            makingRemind = new PopPPTMakingRemind(this);
                        }
                        makingRemind.callback = new PptMakingRemindListener(this);
                        makingRemind.showPopupWindow();
                    } else {
                        // Loading is shown before the POST. StartTaskCallback receives the view
                        // model so it can report the result through it.
                        viewModel.loadingState.setValue(Boolean.TRUE);
                        DataService.postEnqueue("https://ppt-api.example/papp/ai_ppt/start_task",
                                com.privatro.baselib.net.FormBodies.builder("acsparam",
                                        com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "YOUR_APP_CODE")
                                        .add("taskId", taskId).build(),
                                new StartTaskCallback(viewModel));
                    }
                }
            }
        } else if (v == binding.linearStopBorn) {
            // True here means the stream was stopped earlier, so this press regenerates.
            if (generating) {
                // 重新生成
                if (FuncPermChecker.checkFuncUsable(UserManage.behaviorFuncIdJ)) {
                    // When the checker returns true the press does nothing, and the button keeps
                    // its regenerate state.
                    return;
                }
                // Puts the button back into its stop state before the new stream begins.
                generating = false;
                binding.imgStopBorn.setImageResource(R.mipmap.stop_reply);
                binding.tvStopBorn.setText("终止生成");

                // Both the shown text and the buffer are cleared, so the new stream does not
                // append to the old answer.
                binding.etScriptContent.setText("");
                runOnUiThread(new AnswerEditRunnable(this, false));
                showLoading();
                resultBuffer.setLength(0);
                AiBornFunctionManage.getInstance().requestBornFunction(getPptType(), content, true, this);
                // The use is recorded after the new request has been sent.
                UserManage.recordFuncUse(UserManage.behaviorFuncIdJ);
            } else {
                // 终止生成
                binding.etScriptContent.stopPrinting();
                // Stopping: typing halts, the button shows regenerate, pending polls are dropped
                // and the request is cancelled. pollTypingState therefore cannot parse a partial
                // answer later.
                binding.imgStopBorn.setImageResource(R.mipmap.home_refuse_ppt);
                binding.tvStopBorn.setText("重新生成");
                binding.etScriptContent.resetPrinting();
                pollHandler.removeCallbacksAndMessages(null);
                AiBornFunctionManage.getInstance().cancelRequests();
                generating = true;
            }
        } else if (v == binding.imgReturnBack) {
            // 返回
            binding.etScriptContent.stopPrinting();
            // Typing and polling are stopped before finishing, so no poll message reaches a closed
            // screen.
            binding.etScriptContent.resetPrinting();
            pollHandler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    /**
     * 文字打印控制
     */
    public final void pollTypingState() {
        // Runs on the main thread through pollHandler. It decides between finishing and polling
        // again from the edit box's printFinished flag.
        if (binding.etScriptContent.printFinished) {
            // 文字打印完
            final String s = binding.etScriptContent.getText().toString();
            // The check uses the displayed text. If it fails, ActionTask runs and typing stops
            // without parsing, so no outline is produced.
            if (UserManage.containsIllegalWording(s)) {
                runOnUiThread(new ActionTask(this, 10));
                binding.etScriptContent.stopPrinting();
                return;
            }
            String sb = resultBuffer.toString();
            // The outline comes from the full buffer, not from the displayed text.
            viewModel.parseOutline(sb, taskId);
            runOnUiThread(new AnswerEditRunnable(this, true));
            binding.etScriptContent.stopPrinting();
            runOnUiThread(new DeferredAction2(this, 14));
            return;
        }

        // Still typing: the box state is updated and another check is scheduled.
        runOnUiThread(new AnswerEditRunnable(this, false));
        // Removing first keeps at most one pending poll. Two back-to-back calls therefore still
        // give one check a second later, not two.
        pollHandler.removeMessages(9271353);
        pollHandler.sendEmptyMessageDelayed(9271353, 1000);
    }

    @Override
    public final void onStreamResult(final int hash, final AiBaiduChatStreamResult result, final String n, final String result2) {
        // Called for every result, including errors, so the loading state never stays visible
        // after a callback.
        hideLoading();
        if (hash == ResultCode.NetworkError.code) {
            // A network error shows its reminder on the UI thread and appends nothing.
            runOnUiThread(new NetworkErrorRunnable(this, 8));
            return;
        }

        // A failure returns silently, with loading already hidden and the buffer unchanged.
        if (hash == ResultCode.Failure.code) {
            return;
        }

        // The chunk is buffered before being dispatched, so the buffer is complete by the time
        // typing finishes.
        resultBuffer.append(n);
        // End of stream is only logged here. Nothing is stopped or parsed at this point.
        if (result.is_end && !result.is_truncated) {
            Logger2.e("jd 正常结束，终止监听");
        }
        // runOnUiThread runs the dispatch at once when already on the main thread, otherwise it
        // posts it there.
        runOnUiThread(new DispatchRunnable(10, this, result));
    }

    /**
     * Bound to the main looper, so pollTypingState always runs on the thread that may touch the
     * views.
     */
    public final Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Only this what-code is handled. It is the same code that pollTypingState removes and
            // re-sends, and that removeCallbacksAndMessages(null) clears.
            if (msg.what == 9271353) {
                pollTypingState();
            }
        }
    };
    public PopStartAudioCatchRemind audioCatchRemind;

}
