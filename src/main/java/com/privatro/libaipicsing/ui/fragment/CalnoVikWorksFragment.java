/*
 * Shows the user's generated works as a two-column grid and loads them page by page through
 * AigcTaskViewModel. initData builds the adapter and grid, gets view models shared with the host
 * activity, and subscribes observers for loading state, history responses and load-more events.
 * The hasMore and loading fields are written by HistoryLoadObserver and WorksLoadMoreObserver, and
 * together they decide whether another page is requested. initViews dereferences viewModel, so it
 * depends on initData having run first.
 */
package com.privatro.libaipicsing.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.privatro.baselib.base.BasePresenter;

import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.ViewModelFactory;

import app.adapter.BaseBindFragment;

import androidx.activity.result.contract.ActivityResultContracts;

import app.calnovik.list.RalriTraWorksAdapter;

import ui.binding.ralritra.FragmentCalnoVikHistoryBinding;

import app.aitool.model.EditAction;

public class CalnoVikWorksFragment extends BaseBindFragment<BasePresenter> implements RalriTraWorksAdapter.WorksActionListener {

    public FragmentCalnoVikHistoryBinding binding;
    public AigcTaskViewModel viewModel;

    public RalriTraWorksAdapter adapter;
    /**
     * Cleared by HistoryLoadObserver when a server page holds other than 50 items;
     * WorksLoadMoreObserver stops requesting pages once it is false.
     */
    public boolean hasMore = true;

    public static final int initialPage = 0;

    /**
     * True while a next-page request is in flight: WorksLoadMoreObserver sets it and
     * HistoryLoadObserver clears it on any response, so repeated load-more events are ignored
     * meanwhile.
     */
    public boolean loading = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        binding = FragmentCalnoVikHistoryBinding.inflate(getLayoutInflater());
        return binding.rootView;
    }

    @Override
    public final void initViews() {
        // This local value of 1 shadows the static initialPage of 0; the first request sends page
        // 1 with an empty task id, while later pages send 0 with a task id.
        int initialPage = 1;
        viewModel.loadSingTaskHistory(initialPage, "");
    }

    @Override
    public final void initData() {
        adapter = new RalriTraWorksAdapter(fragmentActivity, this);
        binding.historyList.setAdapter(adapter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(fragmentActivity, 2);
        binding.historyList.setLayoutManager(mLayoutManager);
        ViewModelFactory yourProvider = new ViewModelFactory();
        // The provider is scoped to the activity, so these view models and their live data are
        // shared with the activity and any fragment using the same scope.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, yourProvider);
        viewModel = viewModelProvider.get(AigcTaskViewModel.class);
        viewModel.loading.observe(this, new WorksLoadingObserver(this));
        viewModel.singHistoryJson.observe(this, new HistoryLoadObserver(this));
        MelteFenWorksSelectViewModel selectViewModel = viewModelProvider.get(MelteFenWorksSelectViewModel.class);
        selectViewModel.loadMoreEvent.observe(this, new WorksLoadMoreObserver(this));

        ActivityResultContracts.StartActivityForResult videoPickContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(videoPickContract, new ImageAuditCallback(this));
    }

    @Override
    public final void onHiddenChanged(boolean isVisibleToUser) {
        // The framework passes the hidden flag here, so the adapter redraws when the fragment
        // becomes shown again.
        if (!isVisibleToUser) {
            adapter.notifyDataSetChangedOnMain();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapter is null until initData runs; after that, a non-empty list posts ShowEditBtn and
        // an empty one posts DelAllBack.
        if (adapter != null) {
            if (adapter.data.size() > 0) {
                viewModel.postMusicNext(EditAction.ShowEditBtn);
            } else {
                viewModel.postMusicNext(EditAction.DelAllBack);
            }
        }
    }

    @Override
    public final void releaseResources() {
    }

}
