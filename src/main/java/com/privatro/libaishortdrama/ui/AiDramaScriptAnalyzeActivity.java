/*
 * Drives the script-analysis wait screen and then the character-selection step for one task ID
 * taken from the launching intent. After a 3-second delay, initData posts a status query on the
 * view model's handler. ScriptAnalyzeObserver re-posts that query until analysis completes or a
 * failed reply arrives after 60 seconds; on completion, RetryAnalysisRunnable fetches the
 * characters and CharactersObserver loads them into the adapter. Confirming commits the selected
 * IDs, and ExitObserver closes the page when the reply comes back. Those observers read this
 * activity's viewModel, binding, taskId, startTime and handler fields directly.
 */
package com.privatro.libaishortdrama.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.libaishortdrama.R;

import ai.drama.select.CharacterGroupAdapter;
import ui.binding2.BoardChangeBinding;
import app.aigc.ViewModelFactory;
import app.jobs.PressRunnable;
import shortvideo.QueryScheduleTask;
import shortvideo.ShortVideoViewModel;
import views.ViewFinder;

public class AiDramaScriptAnalyzeActivity extends BaseBindActivity<BasePresenter> implements CharacterGroupAdapter.GroupSelectListener {
    public static final int NO_VALUE = 0;
    public ShortVideoViewModel viewModel;
    public BoardChangeBinding binding;
    public CharacterGroupAdapter characterAdapter;
    /**
     * Analysis task ID from the intent's "taskId" extra; every status, character and commit
     * request in this flow uses it.
     */
    public String taskId;
    /**
     * Created in initViews on the calling thread's looper and used only for the one-second pause
     * before characters are fetched; status polling uses the view model's handler instead.
     */
    public Handler handler;
    /**
     * Wall-clock milliseconds when polling began; ScriptAnalyzeObserver gives up once a failed
     * status reply arrives more than 60000 ms after this.
     */
    public long startTime;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_drama_script_analyze, null, false);
        int id;
        // Required views are looked up one by one, with id holding the ID being tried; the first
        // missing view breaks out of the labelled block so the throw below can name it. Several
        // views are only checked for presence and are not kept in the binding.
        missingId:
        {
            id = R.id.c_analy_view;
            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findView(id, view);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.c_person_view;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewFinder.findView(id, view);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.img_intel_error;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.img_jiao;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.img_page_close;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.img_sd_guide_bg;
            if ((ImageView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lottie_robot;
            if ((LottieAnimationView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lottie_robot_head;
            if ((LottieAnimationView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.no_network_manage;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rv_person_list;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_analy_hint;
            TextView titleText = (TextView) ViewFinder.findView(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_extent_btn;
            TextView subtitleText = (TextView) ViewFinder.findView(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.tv_hint;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_net_hint;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_refresh;
            TextView statusText = (TextView) ViewFinder.findView(id, view);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.view_space;
            View divider = ViewFinder.findView(id, view);
            if (divider == null) {
                break missingId;
            }
            id = R.id.view_top_bg;
            if (ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            // The inflated layout's root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new BoardChangeBinding(root, topLayout, contentLayout, bottomLayout, recyclerView, titleText,
                    subtitleText, statusText, divider);
            return root;
        }
        // Reached only when a lookup fails; id still holds the missing view's ID, and
        // getResourceName turns it into a readable name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData() {
        taskId = getIntent().getStringExtra("taskId");
        // A missing or empty task ID closes the page at once with a failure toast, so no polling
        // is ever started.
        if (TextUtils.isEmpty(taskId)) {
            Toast.makeText(this, "解析失败请重新生成", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The start time is taken before the first query is posted, so the 60-second limit also
        // counts the initial 3-second delay. viewModel is assigned in initViews, so this method
        // needs initViews to have run first.
        startTime = System.currentTimeMillis();
        // Start polling the analysis status after a short delay
        viewModel.handler.postDelayed(new QueryScheduleTask(viewModel, taskId), 3000L);
    }

    @Override
    public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, 0, true);
        // Sets this view's height to the status bar height, so content starts below the
        // translucent status bar set on the line above.
        binding.lineView.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(this);
        handler = new Handler();
        binding.subtitleText.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        characterAdapter = new CharacterGroupAdapter(this, this);
        binding.recyclerView.setAdapter(characterAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The view model is created after the adapter and click listeners are set up, and before
        // the three observers are attached; each observer reads activity fields only when a result
        // arrives.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ShortVideoViewModel.class);
        viewModel.scheduleResult.observe(this, new ScriptAnalyzeObserver(this));
        viewModel.charactersResult.observe(this, new CharactersObserver(this));
        viewModel.commitResult.observe(this, new ExitObserver(this));

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {
            public long lastBackPressTime;

            // A second back press within two seconds closes the page
            @Override
            public void handleOnBackPressed() {
                long clickTime = System.currentTimeMillis();
                // Example: presses at 0 ms and 1500 ms finish the page, while presses at 0 ms and
                // 2500 ms only reset the timer. A gap of exactly 2000 ms also finishes, because
                // the test is strictly greater. Since lastBackPressTime starts at 0, the first
                // press takes the first branch.
                if ((clickTime - lastBackPressTime) > 2000L) {
                    lastBackPressTime = clickTime;
                    runOnUiThread(new PressRunnable(this, 7));
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.subtitleText) {
            // Commits whatever IDs the adapter reports as selected; ExitObserver hides the loading
            // indicator shown here once the commit reply arrives.
            String selectedIds = characterAdapter.getSelectedIds();
            showLoading();
            viewModel.commitCharacters(taskId, selectedIds);
        } else if (v == binding.hintText) {
            showLoading();
            // Re-fetches the character list for the same task; CharactersObserver hides the
            // loading indicator when the reply comes back.
            viewModel.queryCharacters(taskId);
        }
    }

    // Updates the confirm button text to match the current selection
    public final void onDataChanged() {
        // The label switches between a skip wording for an empty selection and a confirm wording
        // otherwise; onClick commits in both cases.
        if (TextUtils.isEmpty(characterAdapter.getSelectedIds())) {
            binding.subtitleText.setText("不选择，直接生成");
        } else {
            binding.subtitleText.setText("确定角色，开始生成");
        }
    }
}
