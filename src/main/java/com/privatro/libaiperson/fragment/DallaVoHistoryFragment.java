/*
 * Shows task history entries in a two-column grid and handles edit, select-all, delete and refresh
 * actions for them. initData builds the adapter, takes a fragment-scoped AigcTaskViewModel for
 * this list's own requests and an activity-scoped one for messages shared with the rest of the
 * screen, and wires observers to both. handleEvent turns each EditAction into adapter changes, a
 * delete request or a message sent through sharedViewModel.postMusicNext, and acts only while the
 * fragment is visible. reload resets hasMore and isLoading and clears the list before asking for
 * it again.
 */
package com.privatro.libaiperson.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import debug.DebugLog;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.libaiperson.entities.DallaVoHistoryItemEntity;

import ai.person.DallaVoHistoryAdapter;
import app.adapter.BaseBindFragment;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.binding.FragmentPersonHistoryBinding;
import app.aitool.model.EditAction;
import logging.Logger2;
import app.quarolor.UrlSource;
import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.MusicListCallback;
import app.aigc.ViewModelFactory;

import java.util.List;

public class DallaVoHistoryFragment extends BaseBindFragment<BasePresenter> implements DallaVoHistoryAdapter.AdapterListener {
    public static final int MODE_DEFAULT = 0;
    public AigcTaskViewModel viewModel;
    public AigcTaskViewModel sharedViewModel;
    public DallaVoHistoryAdapter adapter;
    /**
     * Paging flags: hasMore starts true and isLoading false, and reload puts both back to these
     * values before a new request.
     */
    public boolean hasMore = true;
    public boolean isLoading = false;
    /**
     * Kept so that initData registers the activity-result callback at most once.
     */
    public androidx.activity.result.ActivityResultLauncher launcher;

    public FragmentPersonHistoryBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPersonHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        // viewModel is assigned in initData, so initData must run before this call or it fails on
        // a null model.
        viewModel.loadHumanTaskHistory(1, "");
    }

    @Override
    public final void initData() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        adapter = new DallaVoHistoryAdapter(fragmentActivity, this);

        ((RecyclerView) binding.container).setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) binding.container).setLayoutManager(gridLayoutManager);


        // ViewModelProvider returns one instance per owner and class, so sharedViewModel is the
        // same object for every fragment of this activity, while viewModel below belongs to this
        // fragment alone.
        ViewModelProvider activityScopeProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        ViewModelProvider fragmentScopeProvider = new ViewModelProvider(this, new ViewModelFactory());
        sharedViewModel = activityScopeProvider.get(AigcTaskViewModel.class);

        viewModel = fragmentScopeProvider.get(AigcTaskViewModel.class);

        // These four observers use the fragment as lifecycle owner and stop receiving values once
        // the fragment is destroyed.
        viewModel.loading.observe(this, new LoadingObserver(this));

        viewModel.humanHistoryJson.observe(this, new HistoryLoadObserver(this));

        viewModel.musicListRefresh.observe(this, new DeleteResultObserver(this));

        viewModel.danceDetailJson.observe(this, new RetryResultObserver(this));

        // Observed with the activity as owner, so these two stay registered until the activity is
        // destroyed, not just this fragment.
        sharedViewModel.danceTaskResult.observe(fragmentActivity, new StateObserver(this));

        MelteFenWorksSelectViewModel eventViewModel = activityScopeProvider.get(MelteFenWorksSelectViewModel.class);
        eventViewModel.loadMoreEvent.observe(fragmentActivity, new LoadMoreObserver(this));

        // A second initData call finds launcher already set and does not register another
        // callback.
        if (launcher == null) {
            launcher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HistoryResultListener(this));
        }
    }

    /**
     * Nothing happens while isVisible() is false, so only the fragment that is shown reacts to shared
     * edit actions.
     */
    public final void handleEvent(EditAction editAction) {
        Logger2.print(getClass().getSimpleName() + " - 是否隐藏不执行对编辑按钮的操作 = " + (!isVisible()));
        if (!isVisible()) {
            return;
        }

        // The nested call goes through the visibility check again and then clears edit mode;
        // editAction is still onKeyDown afterwards, so no later branch matches.
        if (editAction == EditAction.onKeyDown) {
            handleEvent(EditAction.CancelEdit);
        }

        if (editAction == EditAction.onResume) {
            reload();
        }

        // Entering edit mode always clears every checkbox, but the list is redrawn only when
        // editMode actually flips from false to true.
        if (editAction == EditAction.Eidt) {
            adapter.allSelected = false;
            for (DallaVoHistoryItemEntity entity : adapter.data) {
                entity.checked = false;
            }
            if (!adapter.editMode) {
                adapter.editMode = true;
                adapter.notifyDataSetChangedOnMain();
            }
        }

        if (editAction == EditAction.CancelEdit) {
            adapter.allSelected = false;
            for (DallaVoHistoryItemEntity entity : adapter.data) {
                entity.checked = false;
            }
            if (adapter.editMode) {
                adapter.editMode = false;
                adapter.notifyDataSetChangedOnMain();
            }
        }

        if (editAction == EditAction.ChooseAll) {
            adapter.setAllSelected(true);

            // After selecting everything, the delete button state is recomputed; with a non-empty
            // list this posts DelBtnEnable.
            updateDeleteButton();
        }

        if (editAction == EditAction.CancelChooseAll) {
            adapter.setAllSelected(false);
        }

        if (editAction == EditAction.Refresh) {
            // When UserManage.isTiaoshiChannel() is true a Refresh action is ignored and nothing
            // below runs.
            if (UserManage.isTiaoshiChannel()) {
                return;
            }
            reload();
        }

        if (editAction == EditAction.ClickDelBtn) {
            if (adapter == null) return;
            List<DallaVoHistoryItemEntity> taskEntities = adapter.data;

            // Builds a comma-separated id list from checked items whose taskStatus is not 50; e.g.
            // checked ids 7 and 9 give "7,9," and the substring drops the trailing comma to "7,9".
            // With nothing eligible the builder stays empty and no request is sent.
            StringBuilder ids = new StringBuilder();
            for (DallaVoHistoryItemEntity entity : taskEntities) {
                if (entity.checked && entity.taskStatus != 50) {
                    ids.append(entity.taskId).append(",");
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                String sIds = ids.substring(0, ids.length() - 1);
                DebugLog.logConcat("dev 删除ids=", sIds);
                AigcTaskViewModel taskViewModel = viewModel;
                // The loading spinner is turned on before the request; MusicListCallback receives
                // the model so it can report the outcome.
                taskViewModel.loading.setValue(Boolean.TRUE);
                DataService.postEnqueue("https://api.example/papp/delhumantask",
                        com.privatro.baselib.net.FormBodies.builder("param", AttributionHelper.getCommonParam(),
                                "appCode", "YOUR_APP_CODE").add("taskIds", sIds).build(),
                        new MusicListCallback(taskViewModel));
            }
        }

        if (editAction == EditAction.DelItemsBack) {
            // These three actions are only forwarded to the shared model so other listeners in the
            // activity can react.
            sharedViewModel.postMusicNext(EditAction.DelItemsBack);
        }

        if (editAction == EditAction.DelAllBack) {
            sharedViewModel.postMusicNext(EditAction.DelAllBack);
        }

        if (editAction == EditAction.ShowEditBtn) {
            sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
        }
    }

    /**
     * Posts DelBtnEnable as soon as one checked item is found; an empty list or one with nothing
     * checked ends in DelBtnNotEnable.
     */
    @Override
    public final void updateDeleteButton() {
        Logger2.log("dev onChooseChange");
        if (adapter == null) return;
        for (DallaVoHistoryItemEntity m : adapter.data) {
            if (m.checked) {
                Logger2.log("dev onChooseChange step1");
                sharedViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }
        }
        Logger2.log("dev onChooseChange step2");

        sharedViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    /**
     * Does nothing until initData has created both viewModel and adapter.
     */
    public final void reload() {
        if (viewModel == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        hasMore = true;
        isLoading = false;
        // The list is emptied and redrawn before the request, so old entries are not shown while
        // the new response is pending.
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        // Same arguments as initViews, unlike WorksLoadMoreObserver, which passes 0 and the last
        // task id.
        viewModel.loadHumanTaskHistory(1, "");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter == null) {
            return;
        }
        // Tells the shared model whether the edit button should show: ShowEditBtn with any items,
        // DelAllBack with none.
        if (adapter.getItemCount() > 0) {
            sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
        } else {
            sharedViewModel.postMusicNext(EditAction.DelAllBack);
        }
        String taskId = "";
        // Takes the taskId of the first entry whose taskStatus is 0 or 50; if none matches, taskId
        // stays empty.
        for (DallaVoHistoryItemEntity entity : adapter.data) {
            if (entity.taskStatus == 0 || entity.taskStatus == 50) {
                taskId = entity.taskId;
                break;
            } else {
                taskId = "";
            }
        }
        if (!TextUtils.isEmpty(taskId)) {
            // A refresh through UrlSource happens only when isAiVideoRefreshDue accepts
            // UrlSource.lastRefreshTime; otherwise just a log line is written.
            if (UserManage.isAiVideoRefreshDue(UrlSource.lastRefreshTime)) {
                Logger2.log("dev 超过30秒没有刷新");
                UrlSource.refreshTask(taskId);
            } else {
                Logger2.log("dev 未超出指定时间");
            }
        } else {
            Logger2.log("dev 无生成中的任务");
        }
    }
}
