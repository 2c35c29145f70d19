/*
 * Lists the user's entries in a two-column grid that a user can check. Unlike the history
 * fragment, it takes AigcTaskViewModel from the activity scope, so its load requests and the
 * responses that ResponseObserver turns into list rows go through the activity-wide model.
 * WorksLoadingObserver mirrors the loading flag, WorksLoadMoreObserver asks for further pages, and
 * ResultRefreshListener reloads after another activity returns OK. hasMore and isLoading are
 * shared by these observers to stop extra page requests.
 */
package com.privatro.libaiperson.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;

import ai.person.PersonHistoryAdapter;
import app.adapter.BaseBindFragment;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.binding.FragmentPersonHistoryBinding;
import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.ViewModelFactory;

public class DallaVoWorksFragment extends BaseBindFragment<BasePresenter> implements PersonHistoryAdapter.SelectListener {
    public AigcTaskViewModel viewModel;
    public PersonHistoryAdapter adapter;
    /**
     * hasMore goes false once a server page holds fewer than 50 items; isLoading is true from a
     * load-more request until ResponseObserver handles its response.
     */
    public boolean hasMore = true;
    public boolean isLoading = false;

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
        // Depends on initData having set viewModel first.
        viewModel.loadHumanTaskHistory(1, "");
    }

    @Override
    public final void initData() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        adapter = new PersonHistoryAdapter(fragmentActivity, this);

        ((RecyclerView) binding.container).setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) binding.container).setLayoutManager(gridLayoutManager);


        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());
        // Activity-scoped, so this is the same AigcTaskViewModel instance other fragments of the
        // activity get from this provider.
        viewModel = viewModelProvider.get(AigcTaskViewModel.class);

        // Observers use the view lifecycle as owner, so they are removed when this fragment's view
        // is destroyed.
        viewModel.loading.observe(getViewLifecycleOwner(), new WorksLoadingObserver(this));

        viewModel.humanHistoryJson.observe(getViewLifecycleOwner(), new ResponseObserver(this));

        MelteFenWorksSelectViewModel eventViewModel = viewModelProvider.get(MelteFenWorksSelectViewModel.class);
        eventViewModel.loadMoreEvent.observe(getViewLifecycleOwner(), new WorksLoadMoreObserver(this));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Only RESULT_OK results trigger a reload, through ResultRefreshListener.
        registerForActivityResult(contract, new ResultRefreshListener(this));
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again the whole grid is redrawn so check states changed while
        // hidden appear.
        if (hidden) return;
        adapter.notifyDataSetChangedOnMain();
    }
}
