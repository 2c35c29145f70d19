/*
 * Shows the short drama generation history as a two-column grid with paging, edit mode and
 * deletion. initData builds the adapter, the scroll listener and two view models, then connects
 * the view model outputs to the observer classes, which write back into this fragment's public
 * fields. initViews requests the first page and needs initData to have run. EditAction values
 * arrive through handleAction, and list and selection state is reported back by posting EditAction
 * values with postMusicNext. onResume re-syncs the edit button and may restart status polling.
 */
package com.privatro.libaihistory.ui.fragments;

import java.util.List;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.aihistory.AiHistoryItemEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libaihistory.R;
import com.privatro.libaihistory.ui.activitys.AiHistoryPicPlayActivity;
import com.privatro.libaihistory.ui.activitys.AiHistoryPlayActivity;
import com.privatro.libaihistory.viewmodel.AiHistoryViewModel;

import logging.Logger2;

import aihistory.list.HistoryAdapter;
import app.adapter.BaseBindFragment;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.aitool.model.EditAction;
import app.databinding.EmptyStateBinding;
import ui.view.binding.PanelBinding;
import androidx.activity.result.contract.ActivityResultContracts;

import views.ViewFinder;

import java.util.Iterator;

/**
 * AI 短剧历史记录列表
 */
public class AiShortDramaHistoryFragment extends BaseBindFragment<BasePresenter> implements HistoryAdapter.ItemActionListener {

    public static final int zeroValue = 0;

    /**
     * Holds the views found in createView; the code that uses it casts contentView to RecyclerView
     * and containerView to LinearLayout.
     */
    public PanelBinding binding;

    public int pageTabId;
    public HistoryAdapter adapter;
    public AigcTaskViewModel shortDramaViewModel;
    public AiHistoryViewModel historyViewModel;

    public ActivityResultLauncher activityLauncher;
    /**
     * HistoryResponseObserver clears this when a page is not exactly 50 entries long, and
     * refreshList sets it back to true; while it is false the scroll listener requests nothing.
     */
    public boolean hasMore = true;
    /**
     * LoadMoreScrollListener sets this before a page request, and refreshList or the next history
     * response clears it, so scrolling does not start a second page request while one is pending.
     */
    public boolean isLoading = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_a_i_hisotry, null, false);
        int i = R.id.bottom_interval_v;
        // Each required child is looked up in turn and i keeps the id of the latest lookup, so
        // when one is missing the exception below names that id.
        View r = ViewFinder.findChildView(i, inflate);

        if (r != null) {
            i = R.id.empty_data_hint_view;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(i, inflate);

            if (linearLayout != null) {
                i = R.id.history_rv;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(i, inflate);

                if (recyclerView != null) {
                    i = R.id.linear_empty_state;
                    View r2 = ViewFinder.findChildView(i, inflate);

                    if (r2 != null) {
                        EmptyStateBinding bind = EmptyStateBinding.bind(r2);
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        this.binding = new PanelBinding(constraintLayout, r, linearLayout, recyclerView, bind);
                        return constraintLayout;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Asks for the first page with the same (0, 1) arguments that refreshList uses;
     * historyViewModel is assigned only in initData, so that method must run first.
     */
    @Override
    public final void initViews() {
        this.historyViewModel.fetchHistoryList(this.pageTabId, 0, 1);
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * The observers registered here hold this fragment and dereference its adapter, so the adapter
     * is created before any of them.
     */
    @Override
    public final void initData() {

        Handler handler = new Handler();

        if (getArguments() != null) {
            this.pageTabId = getArguments().getInt("KEY_PAGETABID", 0);
        }
        this.pageTabId = AiFeatureTab.AI_Short_Drama.id;
        this.adapter = new HistoryAdapter(this.fragmentActivity, this);
        ((RecyclerView) this.binding.contentView).setAdapter(this.adapter);

        // The layout manager is also handed to the scroll listener, which reads the item count and
        // the last visible position from it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) this.binding.contentView).setLayoutManager(gridLayoutManager);
        ((RecyclerView) this.binding.contentView).addOnScrollListener(new LoadMoreScrollListener(this, gridLayoutManager));

        // The task view model is scoped to the activity, so other code using that activity's
        // provider gets the same instance; the history view model belongs to this fragment alone.
        ViewModelProvider activityScopeProvider = new ViewModelProvider(this.fragmentActivity, new ViewModelFactory());
        ViewModelProvider fragmentScopeProvider = new ViewModelProvider(this, new ViewModelFactory());
        this.shortDramaViewModel = activityScopeProvider.get(AigcTaskViewModel.class);
        this.historyViewModel = fragmentScopeProvider.get(AiHistoryViewModel.class);

        this.historyViewModel.loading.observe(this, new LoadingObserver(this));
        this.historyViewModel.historyResult.observe(this, new HistoryResponseObserver(this));
        this.historyViewModel.taskDetail.observe(this, new ItemUpdateObserver(this));
        this.historyViewModel.deleteResult.observe(this, new ClearAndReloadObserver(this));
        this.historyViewModel.resultText.observe(this, new TaskSubmitObserver(this));
        // Observed with the activity as owner, so actions keep arriving as long as the activity is
        // started, not just while this fragment is.
        this.shortDramaViewModel.auditJson.observe(this.fragmentActivity, new ActionObserver(this));

        // The null check keeps a repeated initData call from registering a second launcher.
        if (this.activityLauncher == null) {
            this.activityLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        }
    }

    /**
     * Each action is tested separately, and only onKeyDown re-enters this method, with CancelEdit.
     */
    public final void handleAction(EditAction editAction) {

        // All actions are ignored when the isVisible() check fails.
        if (isVisible()) {

            if (editAction == EditAction.onKeyDown) {
                handleAction(EditAction.CancelEdit);
            }

            if (editAction == EditAction.onResume) {
                refreshList();
            }

            // Entering edit mode unchecks every entry and clears allChecked first, so a session
            // starts with no selection; the adapter is redrawn only when the mode actually
            // changes.
            if (editAction == EditAction.Eidt) {
                HistoryAdapter historyAdapter = this.adapter;
                historyAdapter.allChecked = false;
                Iterator<AiHistoryItemEntity> it = historyAdapter.data.iterator();

                while (it.hasNext()) {
                    it.next().checked = false;
                }

                if (!historyAdapter.editMode) {
                    historyAdapter.editMode = true;
                    historyAdapter.notifyDataSetChangedOnMain();
                }
                this.binding.headerView.setVisibility(View.VISIBLE);
            }

            // The reverse of the Eidt branch: selections are dropped, edit mode is turned off with
            // one redraw if it was on, and the header is hidden.
            if (editAction == EditAction.CancelEdit) {
                HistoryAdapter historyAdapter = this.adapter;
                historyAdapter.allChecked = false;
                Iterator<AiHistoryItemEntity> it = historyAdapter.data.iterator();

                while (it.hasNext()) {
                    it.next().checked = false;
                }

                if (historyAdapter.editMode) {
                    historyAdapter.editMode = false;
                    historyAdapter.notifyDataSetChangedOnMain();
                }
                this.binding.headerView.setVisibility(View.GONE);
            }

            // updateDeleteButton then re-reads the checked flags to post the delete button state.
            if (editAction == EditAction.ChooseAll) {
                this.adapter.setAllChecked(true);
                updateDeleteButton();
            }

            if (editAction == EditAction.CancelChooseAll) {
                this.adapter.setAllChecked(false);
            }

            if (editAction == EditAction.Refresh) {
                refreshList();
            }

            // Builds the id list from checked entries, skipping those with taskStatus 50; checked
            // ids 7 and 9 give "7,9," and then "7,9", and if nothing qualifies no delete request
            // is made.
            if (editAction == EditAction.ClickDelBtn) {
                HistoryAdapter historyAdapter = this.adapter;
                if (historyAdapter != null) {
                    StringBuilder sb = new StringBuilder();
                    for (AiHistoryItemEntity aiHistoryItemEntity : (List<AiHistoryItemEntity>) historyAdapter.data) {
                        if (aiHistoryItemEntity.checked && aiHistoryItemEntity.taskStatus != 50) {
                            sb.append(aiHistoryItemEntity.id).append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(sb)) {
                        String substring = sb.substring(0, sb.length() - 1);
                        MiscUtils.logConcat("wdc 删除ids=", substring);
                        this.historyViewModel.deleteShortDramaHistory(this.pageTabId, substring);
                    }
                }
            }

            // These three actions are forwarded unchanged through postMusicNext on the
            // activity-scoped view model.
            if (editAction == EditAction.DelItemsBack) {
                this.shortDramaViewModel.postMusicNext(EditAction.DelItemsBack);
            }

            if (editAction == EditAction.DelAllBack) {
                this.shortDramaViewModel.postMusicNext(EditAction.DelAllBack);
            }

            if (editAction == EditAction.ShowEditBtn) {
                Log.d("wdc", "sing_ShowEidtBtn");
                this.shortDramaViewModel.postMusicNext(EditAction.ShowEditBtn);
            }
        }
    }

    /**
     * Posts DelBtnEnable as soon as one checked entry is found, otherwise DelBtnNotEnable, and
     * posts nothing while there is no adapter.
     */
    public final void updateDeleteButton() {

        Logger2.log("wdc onChooseChange");
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter == null) {
            return;
        }

        Iterator<AiHistoryItemEntity> it = historyAdapter.data.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            if (it.next().checked) {
                Logger2.log("wdc onChooseChange step1");
                this.shortDramaViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }

        }
        Logger2.log("wdc onChooseChange step2");
        this.shortDramaViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    /**
     * An entry with resultType 1 opens AiHistoryPicPlayActivity and any other value opens
     * AiHistoryPlayActivity; the entry itself is passed under KEY_BUNDLE_DATA.
     */
    @Override // aihistory.list.HistoryAdapter.ItemActionListener
    public final void openHistoryItem(AiHistoryItemEntity aiHistoryItemEntity) {

        Intent intent;

        if (aiHistoryItemEntity.resultType == 1) {
            intent = new Intent(this.fragmentActivity, AiHistoryPicPlayActivity.class);
        } else {
            intent = new Intent(this.fragmentActivity, AiHistoryPlayActivity.class);
        }

        intent.putExtra("KEY_BUNDLE_DATA", aiHistoryItemEntity);
        // Launching through activityLauncher makes a RESULT_OK return reload the first page via
        // ActivityResultHandler; the launcher is null until initData has run.
        this.activityLauncher.launch(intent);
    }

    /**
     * Full reload: the paging flags are reset and the list is emptied before the first page is
     * requested, and nothing happens before initData has run.
     */
    public final void refreshList() {

        if (this.historyViewModel != null) {
            HistoryAdapter historyAdapter = this.adapter;
            if (historyAdapter != null) {
                this.hasMore = true;
                this.isLoading = false;
                historyAdapter.data.clear();
                this.adapter.notifyDataSetChanged();
                this.historyViewModel.fetchHistoryList(this.pageTabId, 0, 1);
            }
        }
    }

    /**
     * On each resume, posts ShowEditBtn or DelAllBack based on the current list size, then may
     * re-poll one pending task and may reload after a task submission.
     */
    @Override
    public final void onResume() {
        HistoryAdapter historyAdapter;
        super.onResume();
        boolean shouldRefresh = false;
        if (this.adapter != null) {
            if (this.adapter.data.size() > 0) {
                Log.d("wdc", "sing2_ShowEidtBtn");
                this.shortDramaViewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                this.shortDramaViewModel.postMusicNext(EditAction.DelAllBack);
            }

            // The pending entry is polled only when lastGetResultTime is set and stale; with a
            // last time of 100000 and a current time of 131000 the gap is 31000, so a
            // backAppRefresh report is sent and polling restarts.
            AiHistoryItemEntity findProcessingItem = this.adapter.findPendingItem();

            if (findProcessingItem != null) {

                AiHistoryViewModel aiHistoryViewModel = this.historyViewModel;
                int i = this.pageTabId;
                aiHistoryViewModel.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.log(new StringBuilder().append("wdc now - ").append(i).append(" lastRefreshTime=")
                        .append(currentTimeMillis - AiHistoryViewModel.lastGetResultTime).toString());
                long j = AiHistoryViewModel.lastGetResultTime;

                // 仅在已有上次刷新时间且距今超过 30 秒时刷新
                if (j != 0 && currentTimeMillis - j > 30000) {
                    shouldRefresh = true;
                }
                if (shouldRefresh) {
                    UserManage.reportRequestErrorShort("backAppRefresh", "&pageTabId=" + i);
                }
                if (shouldRefresh) {
                    this.historyViewModel.pollTaskStatus(this.pageTabId, findProcessingItem);
                }
            }
        }

        // TaskSubmitObserver sets waterMarkFlag; it is cleared here so the reload through
        // initViews happens once, and only when the list already has entries.
        if (UserManage.waterMarkFlag && (historyAdapter = this.adapter) != null && historyAdapter.data.size() > 0) {
            UserManage.waterMarkFlag = false;
            initViews();
        }
    }

}
