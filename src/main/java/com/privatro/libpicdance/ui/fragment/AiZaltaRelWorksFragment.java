/*
 * Shows the user's generated works as a two-column grid backed by HistoryAdapter, and lets the
 * host drive an edit mode for selecting and deleting them. It holds two AigcTaskViewModel
 * instances. One is scoped to the fragment and loads and deletes history. The other is scoped to
 * the activity and receives edit-button state as EditAction values through postMusicNext. Host
 * actions arrive in handleEvent, which does nothing while the fragment is not visible. On resume
 * the fragment also asks ZaltaRelTaskManager about the first task still in progress, at most once
 * per refresh interval.
 */
package com.privatro.libpicdance.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.EditAction;
import app.dance.HistoryAdapter;
import app.zaltarel.ZaltaRelTaskManager;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libpicdance.entities.ZaltaRelHistoryEntity;

import androidx.activity.result.contract.ActivityResultContracts;

import zaltarel.AudioUploadBinding;

import logging.Logger2;

import java.util.Iterator;
import java.util.List;

public class AiZaltaRelWorksFragment extends BaseBindFragment<BasePresenter> implements HistoryAdapter.HistoryListener {
    public AudioUploadBinding binding;
    public HistoryAdapter adapter;
    public AigcTaskViewModel viewModel;
    /**
     * The onResume action sets this back to true before it reloads the first page.
     */
    public boolean hasMore = true;
    public static final int DEFAULT_PAGE_INDEX = 0;
    public AigcTaskViewModel activityViewModel;
    public boolean needRefresh = false;
    /**
     * Registered only while null, so a repeated initData call does not register a second launcher.
     */
    public androidx.activity.result.ActivityResultLauncher resultLauncher;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        binding = AudioUploadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Uses viewModel, so initData must already have assigned it. Passes 1 and an empty task id, as
     * every first-page load in this document does.
     */
    @Override
    public final void initViews() {
        viewModel.loadDanceTaskHistory(1, "");
    }

    @Override
    public final void initData() {
        adapter = new HistoryAdapter(fragmentActivity, this);
        ((RecyclerView) binding.historyRecyclerView).setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) binding.historyRecyclerView).setLayoutManager(layoutManager);
        // The two providers use different owners, so they give two separate AigcTaskViewModel
        // instances. activityViewModel is shared with anything using the activity's provider,
        // while viewModel belongs to this fragment alone.
        ViewModelProvider activityViewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        ViewModelProvider fvp = new ViewModelProvider(this, new ViewModelFactory());
        activityViewModel = activityViewModelProvider.get(AigcTaskViewModel.class);
        viewModel = fvp.get(AigcTaskViewModel.class);

        // These observers are bound to the fragment's own lifecycle (this), not to its view
        // lifecycle.
        viewModel.loading.observe(this, new LoadingStateObserver(this));
        viewModel.dancePageJson.observe(this, new HistoryListObserver(this));
        viewModel.deleteDanceResult.observe(this, new DeleteResultObserver(this));
        viewModel.singTaskJson.observe(this, new TaskRecordObserver(this));
        activityViewModel.partRedrawResult.observe(this, new EditStateObserver(this));

        // The selection view model is activity-scoped, so a selectedResult posted on the activity
        // side reaches this observer.
        MelteFenWorksSelectViewModel selectViewModel = activityViewModelProvider.get(MelteFenWorksSelectViewModel.class);
        selectViewModel.selectedResult.observe(this, new LoadMoreObserver(this));
        if (resultLauncher == null) {
            resultLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultOkCallback(this));
        }
    }

    /**
     * Each action is tested by an independent if, so only its own branch runs. onKeyDown first
     * re-enters this method with CancelEdit.
     */
    public final void handleEvent(final EditAction action) {
        Logger2.info(getClass().getSimpleName() + " - 是否隐藏不执行对编辑按钮的操作 = " + (!isVisible()));
        // Ignored unless isVisible() is true; the log prints its negation as the "hidden" flag.
        if (!isVisible()) {
            return;
        }

        if (action == EditAction.onKeyDown) {
            handleEvent(EditAction.CancelEdit);
        }

        if (action == EditAction.onResume) {
            if (viewModel != null && adapter != null) {
                hasMore = true;
                needRefresh = false;
                viewModel.loadDanceTaskHistory(1, "");
            }
        }
        // Clears allSelected and every check so that selection starts empty. The grid is rebound
        // only when the mode actually flips on.
        if (action == EditAction.Eidt) {
            adapter.allSelected = false;
            Iterator<ZaltaRelHistoryEntity> iterator = adapter.data.iterator();
            while (iterator.hasNext()) {
                ZaltaRelHistoryEntity item = iterator.next();
                item.checked = false;
            }
            if (!adapter.inEditMode) {
                adapter.inEditMode = true;
                adapter.notifyDataSetChangedOnMain();
            }

        }
        // Mirrors the edit branch: it clears all checks, then leaves edit mode and rebinds only if
        // edit mode was on.
        if (action == EditAction.CancelEdit) {
            adapter.allSelected = false;
            Iterator<ZaltaRelHistoryEntity> iterator = adapter.data.iterator();
            while (iterator.hasNext()) {
                ZaltaRelHistoryEntity item = iterator.next();
                item.checked = false;
            }
            if (adapter.inEditMode) {
                adapter.inEditMode = false;
                adapter.notifyDataSetChangedOnMain();
            }

        }
        // Re-evaluates the delete button after selecting everything. CancelChooseAll below does
        // not call updateDelButtonState.
        if (action == EditAction.ChooseAll) {
            adapter.setAllSelected(true);
            updateDelButtonState();
        }
        if (action == EditAction.CancelChooseAll) {
            adapter.setAllSelected(false);
        }
        // Empties the list at once, so old rows are gone before the reload arrives.
        if (action == EditAction.Refresh) {
            adapter.data.clear();
            adapter.notifyDataSetChanged();
            viewModel.loadDanceTaskHistory(1, "");
        }
        // Collects checked items, skipping any with taskStatus 50, into a comma list. For example,
        // checked ids a and b plus a checked status-50 item c give "a,b,", which is trimmed to
        // "a,b". If no item qualifies, no delete request is sent.
        if (action == EditAction.ClickDelBtn) {
            if (adapter != null) {
                List<ZaltaRelHistoryEntity> hlist = adapter.data;
                StringBuilder ids = new StringBuilder();
                for (ZaltaRelHistoryEntity ent : hlist) {
                    if (ent.checked && ent.taskStatus != 50)
                        ids.append(ent.taskId).append(",");
                }
                if (!TextUtils.isEmpty(ids)) {
                    String idsStr = ids.substring(0, ids.length() - 1);
                    MiscUtils.logConcat("wdc 删除ids=", idsStr);
                    viewModel.deleteDanceTask(0, idsStr);
                }
            }
        }
        // These three actions are forwarded unchanged to the activity-scoped view model.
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

    /**
     * Posts DelBtnEnable as soon as one checked item is found and DelBtnNotEnable otherwise. With
     * no adapter, nothing is posted.
     */
    public final void updateDelButtonState() {
        Logger2.debug("wdc onChooseChange");
        if (adapter == null) {
            return;
        }
        for (ZaltaRelHistoryEntity ent : (List<ZaltaRelHistoryEntity>) adapter.data) {
            if (ent.checked) {
                Logger2.debug("wdc onChooseChange step1");
                activityViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }
        }
        Logger2.debug("wdc onChooseChange step2");
        activityViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs only after initData has created the adapter. An empty grid posts DelAllBack and a
        // non-empty one posts ShowEditBtn, so the host's edit controls match the current contents.
        if (adapter != null) {
            List<ZaltaRelHistoryEntity> list = adapter.data;
            if (adapter.getItemCount() > 0) {
                activityViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                activityViewModel.postMusicNext(EditAction.DelAllBack);
            }
            String tid = "";
            // first task that is still being generated (status 0 or 50)
            for (ZaltaRelHistoryEntity t : list) {
                if (t.taskStatus == 0 || t.taskStatus == 50) {
                    tid = t.taskId;
                    break;
                }
            }
            if (!TextUtils.isEmpty(tid)) {
                // Polls at most once per refresh interval, measured from
                // ZaltaRelTaskManager.lastPollTime. Only the first generating task is queried.
                if (UserManage.isAiVideoRefreshDue(ZaltaRelTaskManager.lastPollTime)) {
                    Logger2.debug("wdc 超过30秒没有刷新");
                    // taskListener is a static field, so each poll replaces whatever listener was
                    // set before with one bound to this fragment.
                    ZaltaRelTaskManager.taskListener = new TaskEntryListener(this);
                    ZaltaRelTaskManager.queryTaskStatus(tid);
                } else {
                    Logger2.debug("wdc 未超出指定时间");
                }
            } else {
                Logger2.debug("wdc 无生成中的任务");
            }


        }
    }

    @Override
    public final void releaseResources() {

    }
}
