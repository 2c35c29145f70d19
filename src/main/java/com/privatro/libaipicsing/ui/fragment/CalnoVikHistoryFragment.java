/*
 * Shows a two-column grid of task history, loaded page by page through a fragment-scoped
 * AigcTaskViewModel whose LiveData replies are handled by separate observer classes that reach
 * back into this fragment's public fields. initData must run before initViews, because it creates
 * the adapter and both view models that every later step dereferences. Edit commands arrive from
 * the activity-scoped view model and go through handleAction, which also sends edit-button states
 * back to that shared model. hasMore and loading gate paging, and HistoryUtil.resultListener is a
 * static slot that onResume and HistoryListObserver both overwrite with their own polling
 * callback.
 */
package com.privatro.libaipicsing.ui.fragment;

import androidx.activity.result.contract.ActivityResultContracts;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.calnovik.list.RalriTraHistoryAdapter;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.AigcTaskViewModel;
import app.aigc.ChildTaskListCallback;
import app.aigc.ViewModelFactory;
import app.adapter.BaseBindFragment;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libaipicsing.entities.CalnoVikHistoryItemEntity;
import ui.binding.ralritra.FragmentCalnoVikHistoryBinding;
import calnovik.task.HistoryUtil;
import logging.Logger2;
import app.aitool.model.EditAction;

import java.util.Iterator;
import java.util.List;

public class CalnoVikHistoryFragment extends BaseBindFragment<BasePresenter> implements RalriTraHistoryAdapter.HistoryActionListener {
    public static final int NO_FLAG;
    /**
     * Cleared when a history page comes back with other than 50 items and set again only by the
     * onResume edit action; LoadMoreObserver requests nothing while it is false, and
     * DeleteTasksObserver reads it to choose between DelAllBack and DelItemsBack after emptying
     * the list.
     */
    public boolean hasMore = true;
    public RalriTraHistoryAdapter adapter;
    /**
     * True from the moment LoadMoreObserver sends a next-page request until HistoryListObserver
     * receives any reply, so a second load-more signal in between is ignored; the full reloads in
     * initViews and the Refresh action do not set it.
     */
    public boolean loading = false;
    /**
     * Fragment-scoped model that issues the history, delete and retry requests and whose LiveData
     * this fragment observes.
     */
    public AigcTaskViewModel viewModel;
    public FragmentCalnoVikHistoryBinding binding;
    /**
     * Activity-scoped instance of the same class, shared with the hosting activity: its
     * singTaskResult brings edit commands in and postMusicNext sends edit-button states out.
     */
    public AigcTaskViewModel activityViewModel;
    /**
     * Registered at most once in initData; an OK result from the launched activity reloads page 1
     * through ResultReloadCallback.
     */
    public androidx.activity.result.ActivityResultLauncher launcher;

    @Override
    public final void releaseResources() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept because the observers later reach historyList and emptyDataHintView
        // through it.
        FragmentCalnoVikHistoryBinding historyBinding = FragmentCalnoVikHistoryBinding.inflate(getLayoutInflater());
        binding = historyBinding;
        return historyBinding.rootView;
    }

    @Override
    public final void initViews() {
        // Needs viewModel from initData; 1 with an empty id is the full-reload request used
        // throughout, while paging sends 0 and the last task id.
        viewModel.loadSingTaskHistory(1, "");
    }

    @Override
    public final void initData() {
        // The adapter gets this fragment as its HistoryActionListener.
        RalriTraHistoryAdapter historyAdapter = new RalriTraHistoryAdapter(fragmentActivity, this);
        adapter = historyAdapter;
        binding.historyList.setAdapter(historyAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(fragmentActivity, 2);
        binding.historyList.setLayoutManager(layoutManager);
        // Two providers yield two separate instances of the same view model class: one owned by
        // the activity and shared, one owned by this fragment alone.
        ViewModelProvider activityProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        ViewModelProvider fragmentProvider = new ViewModelProvider(this, new ViewModelFactory());
        activityViewModel = activityProvider.get(AigcTaskViewModel.class);
        viewModel = fragmentProvider.get(AigcTaskViewModel.class);
        // Each observer is bound to this fragment's lifecycle, so values are delivered only while
        // it is at least started and the observers are removed when it is destroyed.
        viewModel.loading.observe(this, new LoadingObserver(this));
        viewModel.singHistoryJson.observe(this, new HistoryListObserver(this));
        viewModel.childTaskJson.observe(this, new DeleteTasksObserver(this));
        viewModel.partRedrawDetailJson.observe(this, new RetryTaskObserver(this));
        // ButtonStateObserver turns every value on this shared LiveData into a handleAction call.
        activityViewModel.singTaskResult.observe(this, new ButtonStateObserver(this));
        // selectResult acts as the load-more trigger: LoadMoreObserver requests the next page when
        // it turns true.
        activityProvider.get(MelteFenWorksSelectViewModel.class).selectResult.observe(this, new LoadMoreObserver(this));
        // The null check keeps a repeated initData call from registering a second launcher.
        if (launcher == null) {
            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
            ResultReloadCallback resultCallback = new ResultReloadCallback(this);
            launcher = (androidx.activity.result.ActivityResultLauncher) this.registerForActivityResult(contract, resultCallback);
        }
    }

    /**
     * Dispatches an edit action. Every step is skipped while isVisible() is false; several ifs can fire
     * in sequence for one action.
     */
    public final void handleAction(EditAction action) {
        // The log line is built before the visibility test so skipped actions are recorded too; it
        // prints the negation of isVisible().
        StringBuilder message = new StringBuilder();
        Class fragmentClass = this.getClass();
        String className = fragmentClass.getSimpleName();
        message.append(className);
        message.append(" - 是否隐藏不执行对编辑按钮的操作 = ");
        boolean shown = this.isVisible();
        message.append(!shown);
        Logger2.print(message.toString());
        if (this.isVisible()) {
            RalriTraHistoryAdapter historyAdapter;
            AigcTaskViewModel taskViewModel;
            // All branches compare the same action, so one call runs at most one of them;
            // onKeyDown reaches the CancelEdit branch only through this nested call, which repeats
            // the visibility check.
            if (action == EditAction.onKeyDown) {
                this.handleAction(EditAction.CancelEdit);
            }

            // Reopens paging before reloading page 1 by returning hasMore and loading to their
            // start values; skipped while viewModel or adapter is still null.
            if (action == EditAction.onResume) {
                taskViewModel = viewModel;
                if (taskViewModel != null && adapter != null) {
                    hasMore = true;
                    loading = false;
                    taskViewModel.loadSingTaskHistory(1, "");
                }
            }

            // Eidt, CancelEdit, ChooseAll, CancelChooseAll and Refresh dereference the adapter
            // without a null check, so they rely on initData having run.
            historyAdapter = adapter;
            CalnoVikHistoryItemEntity entity;
            Iterator iterator;
            boolean editMode;
            // Edit mode starts from an empty selection: every item and allChecked are cleared, and
            // the list is redrawn only when the mode flips from off to on.
            if (action == EditAction.Eidt) {
                historyAdapter.allChecked = false;
                iterator = historyAdapter.data.iterator();

                while (iterator.hasNext()) {
                    entity = (CalnoVikHistoryItemEntity) iterator.next();
                    entity.checked = false;
                }

                editMode = historyAdapter.editMode;
                if (!editMode) {
                    historyAdapter.editMode = true;
                    historyAdapter.notifyDataSetChangedOnMain();
                }
            }

            // Mirror of Eidt: clears the selection and redraws only when leaving an active edit
            // mode.
            if (action == EditAction.CancelEdit) {
                historyAdapter.allChecked = false;
                iterator = historyAdapter.data.iterator();

                while (iterator.hasNext()) {
                    entity = (CalnoVikHistoryItemEntity) iterator.next();
                    entity.checked = false;
                }

                editMode = historyAdapter.editMode;
                if (editMode) {
                    historyAdapter.editMode = false;
                    historyAdapter.notifyDataSetChangedOnMain();
                }
            }

            // Selecting all is followed by notifyChoiceChanged, which posts DelBtnEnable if it
            // finds a checked row; CancelChooseAll changes the checks without posting any button
            // state.
            if (action == EditAction.ChooseAll) {
                adapter.setAllChecked(true);
                notifyChoiceChanged();
            }

            if (action == EditAction.CancelChooseAll) {
                adapter.setAllChecked(false);
            }

            // Empties the shown list in place before requesting page 1, so old rows vanish while
            // the reply is pending; hasMore and loading are left as they are.
            if (action == EditAction.Refresh) {
                historyAdapter = adapter;
                List items = historyAdapter.data;
                items.clear();
                adapter.notifyDataSetChanged();
                viewModel.loadSingTaskHistory(1, "");
            }

            // Builds a comma-separated list of checked rows whose taskStatus is not 50; for
            // checked ids 7 and 9 the builder holds 7,9, and the trailing comma is cut below to
            // give 7,9.
            if (action == EditAction.ClickDelBtn && adapter != null) {
                List items = adapter.data;
                StringBuilder ids = new StringBuilder();
                iterator = items.iterator();

                // collect the checked tasks that are not being generated
                while (iterator.hasNext()) {
                    entity = (CalnoVikHistoryItemEntity) iterator.next();
                    if (entity.checked && entity.taskStatus != 50) {
                        String taskId = entity.taskId;
                        ids.append(taskId);
                        ids.append(",");
                    }
                }

                // Nothing is sent when no row qualifies; otherwise loading is set on the view
                // model, which LoadingObserver turns into showLoading, and ChildTaskListCallback
                // receives the reply together with the view model.
                if (!TextUtils.isEmpty(ids)) {
                    ids.setLength(ids.length() - 1);
                    String taskIds = ids.toString();
                    MiscUtils.logConcat("dev 删除ids=", taskIds);
                    taskViewModel = viewModel;
                    taskViewModel.loading.setValue(Boolean.TRUE);
                    DataService.postEnqueue("https://service.example/papp/delsingtask",
                            com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getEncryptedParams(),
                                    "appCode", "YOUR_APP_CODE").add("taskIds", taskIds).build(),
                            new ChildTaskListCallback(taskViewModel));
                }
            }

            // These three forward the state to the activity-scoped model; since they pass through
            // handleAction, a hidden fragment drops them.
            if (action == EditAction.DelItemsBack) {
                activityViewModel.postMusicNext(EditAction.DelItemsBack);
            }

            if (action == EditAction.DelAllBack) {
                activityViewModel.postMusicNext(EditAction.DelAllBack);
            }

            if (action == EditAction.ShowEditBtn) {
                activityViewModel.postMusicNext(EditAction.ShowEditBtn);
            }

        }
    }

    /**
     * Posts DelBtnEnable as soon as one checked row is found and DelBtnNotEnable when the scan
     * ends without one, which includes an empty list; with a null adapter nothing is posted, and
     * unlike handleAction it does not check visibility.
     */
    public final void notifyChoiceChanged() {
        Logger2.log("dev onChooseChange");
        RalriTraHistoryAdapter historyAdapter = adapter;
        if (historyAdapter != null) {
            Iterator iterator = historyAdapter.data.iterator();

            CalnoVikHistoryItemEntity entity;
            do {
                if (!iterator.hasNext()) {
                    Logger2.log("dev onChooseChange step2");
                    activityViewModel.postMusicNext(EditAction.DelBtnNotEnable);
                    return;
                }

                entity = (CalnoVikHistoryItemEntity) iterator.next();
            } while (!entity.checked);

            Logger2.log("dev onChooseChange step1");
            activityViewModel.postMusicNext(EditAction.DelBtnEnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        RalriTraHistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            // Posts straight to the activity-scoped model, bypassing handleAction's visibility
            // gate: ShowEditBtn when rows exist, DelAllBack when the list is empty.
            if (historyAdapter.data.size() > 0) {
                activityViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                activityViewModel.postMusicNext(EditAction.DelAllBack);
            }

            Iterator iterator = adapter.data.iterator();

            // find the first task that is still being generated
            String pendingTaskId;
            // Yields the id of the first row with status 0 or 50, or an empty string when none
            // has; for statuses 2, 0, 50 it stops at the second row.
            while (true) {
                if (iterator.hasNext()) {
                    CalnoVikHistoryItemEntity entity = (CalnoVikHistoryItemEntity) iterator.next();
                    int taskStatus = entity.taskStatus;
                    if (taskStatus != 0 && taskStatus != 50) {
                        continue;
                    }

                    pendingTaskId = entity.taskId;
                    break;
                }

                pendingTaskId = "";
                break;
            }

            // A poll starts only when such a row exists and isAiVideoRefreshDue accepts
            // HistoryUtil.lastTaskTime; the callback put in the static slot replaces any earlier
            // one, including HistoryListObserver's.
            if (!TextUtils.isEmpty(pendingTaskId)) {
                if (UserManage.isAiVideoRefreshDue(HistoryUtil.lastTaskTime)) {
                    Logger2.log("dev 超过30秒没有刷新");
                    HistoryUtil.resultListener = new TaskUpdateCallback(this);
                    HistoryUtil.queryTaskStatus(pendingTaskId);
                } else {
                    Logger2.log("dev 未超出指定时间");
                }
            } else {
                Logger2.log("dev 无生成中的任务");
            }

        }
    }

    static {
        NO_FLAG = 0;
    }
}
