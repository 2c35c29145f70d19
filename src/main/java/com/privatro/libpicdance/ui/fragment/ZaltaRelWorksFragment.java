/*
 * Shows works as a two-column MaterialAdapter grid. Its AigcTaskViewModel comes from the activity
 * scope, so loading state and page results are shared with the host. Page JSON flows through
 * WorksResponseObserver into the adapter. A true selectedResult from the activity-scoped selection
 * view model makes ZaltaRelWorksLoadMoreObserver request the next page. hasMore and
 * loadingNextPage are the paging state those two observers read and write, and a RESULT_OK from a
 * launched activity reloads the first page.
 */
package com.privatro.libpicdance.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;

import app.adapter.BaseBindFragment;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.dance.MaterialAdapter;

import androidx.activity.result.contract.ActivityResultContracts;

import zaltarel.AudioUploadBinding;

/**
 * Works list that shares its view model with the host activity, unlike AiZaltaRelWorksFragment.
 */
public class ZaltaRelWorksFragment extends BaseBindFragment<BasePresenter> implements MaterialAdapter.MaterialListener {
    public AudioUploadBinding binding;
    public AigcTaskViewModel viewModel;
    public MaterialAdapter adapter;
    public boolean hasMore = true;
    /**
     * Set by the load-more observer when it requests a page and cleared by the response observer,
     * so no second load-more request is sent while one is pending.
     */
    public boolean loadingNextPage = false;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        binding = AudioUploadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {
        // Uses viewModel, so initData must already have obtained it.
        viewModel.loadDanceTaskHistory(1, "");
    }

    @Override
    public final void initData() {
        adapter = new MaterialAdapter(fragmentActivity, this);

        ((RecyclerView) binding.historyRecyclerView).setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) binding.historyRecyclerView).setLayoutManager(layoutManager);
        ViewModelFactory factory = new ViewModelFactory();
        ViewModelProvider handler = new ViewModelProvider(fragmentActivity, factory);
        viewModel = handler.get(AigcTaskViewModel.class);
        // Observers are tied to the fragment's view lifecycle, so they stop when the view is gone.
        viewModel.loading.observe(getViewLifecycleOwner(), new ZaltaRelWorksLoadingObserver(this));
        viewModel.dancePageJson.observe(getViewLifecycleOwner(), new WorksResponseObserver(this));
        MelteFenWorksSelectViewModel selectViewModel = handler.get(MelteFenWorksSelectViewModel.class);
        selectViewModel.selectedResult.observe(getViewLifecycleOwner(), new ZaltaRelWorksLoadMoreObserver(this));
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshOnResultCallback(this));
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When hidden, nothing happens. When shown again, the whole grid is rebound from the
        // current adapter data.
        if (hidden) {
            return;
        }
        adapter.notifyDataSetChangedOnMain();
    }

    @Override
    public final void releaseResources() {

    }
}
