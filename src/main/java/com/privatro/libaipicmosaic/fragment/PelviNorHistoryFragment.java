/*
 * Shows part-redraw history as a two-column grid and switches it between a list mode and an edit
 * mode, where items can be checked and batch-deleted. initData builds the adapter, the grid and
 * the view models, then subscribes observers to their live data. initViews asks for the first page
 * through viewModel, so initData must already have assigned viewModel. The host sends actions
 * through dispatchEvent, which changes adapter state, posts a delete request or relays events to
 * the shared view model. refreshList, onHiddenChanged and onResume reload from page zero or tell
 * the host whether to show the edit button.
 */
package com.privatro.libaipicmosaic.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.aigc.AigcTaskViewModel;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.PartRedrawListCallback;
import app.aigc.ViewModelFactory;
import app.aitool.model.EditAction;
import app.databinding.DividerBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import ui.history.HistoryAdapter;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AcsParamProvider;
import com.privatro.baselib.utils.MiscUtils;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity;

import logging.Logger2;
import views.ViewFinder;

import java.util.List;

/**
 * initData passes this fragment to HistoryAdapter as its HistoryListener.
 */
public class PelviNorHistoryFragment extends BaseBindFragment<BasePresenter> implements HistoryAdapter.HistoryListener {
    /**
     * Requests history pages and carries the loading, list, delete and reload results; null until
     * initData assigns it.
     */
    public AigcTaskViewModel viewModel;

    //这个接收事件 分发的vm
    public AigcTaskViewModel sharedViewModel;

    /**
     * Created in initData; refreshList and onResume skip their work while it is still null.
     */
    public HistoryAdapter adapter;

    /**
     * refreshList sets this back to true on every reload from page zero.
     */
    public boolean isFirstLoad = true; // 标识是否第一次加载
    /**
     * refreshList sets this back to false before requesting page zero again.
     */
    public boolean hasMoreData = false; // 标识是否还有更多数据

    /**
     * view3 is cast to RecyclerView and holds the grid; view1 is shown in edit mode and hidden
     * when editing is cancelled.
     */
    public DividerBinding binding;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    //默认页码
    public static final int DEFAULT_INDEX = 0 ;

    /**
     * Inflates the layout without a parent and checks three required children in order. id always
     * holds the last one looked up, so the exception names the first missing view; for example, a
     * layout that lacks only the recycler view reports pic_mosaic_history_rv.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = getLayoutInflater().inflate(R.layout.fragment_ai_pic_mosaic_history, null, false);
        int id = R.id.bottom_interval_v;
        View bottomIntervalView = ViewFinder.findChildViewById(id, inflate);
        if (bottomIntervalView != null) {
            id = R.id.empty_data_hint_view;
            LinearLayout emptyDataHintView = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (emptyDataHintView != null) {
                id = R.id.pic_mosaic_history_rv;
                RecyclerView historyRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, inflate);
                if (historyRecyclerView != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    binding = new DividerBinding(root, bottomIntervalView, emptyDataHintView, historyRecyclerView, 1);
                    return root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Requests page DEFAULT_INDEX with SIZE_PER_LOAD items, which needs viewModel set by initData.
     */
    @Override
    public void initViews() {
        //加载第一页历史记录
        viewModel.loadPartRedrawList(DEFAULT_INDEX, SIZE_PER_LOAD);
    }

    /**
     * Page size sent with every history request, both on first load and on refresh.
     */
    private static final int SIZE_PER_LOAD = 1 ;

    @Override
    public void initData() {
        Handler uiHandler = new Handler(Looper.getMainLooper());

        // The adapter gets fragmentActivity and this fragment as its listener before the grid of
        // two columns is attached.
        adapter = new HistoryAdapter(fragmentActivity, this);
        ((RecyclerView) binding.view3).setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(fragmentActivity, 2);
        ((RecyclerView) binding.view3).setLayoutManager(layoutManager);

        //事件分发vm
        ViewModelProvider sharedViewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());

        //功能vm
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragmentActivity, new ViewModelFactory());

        // Both providers are scoped to fragmentActivity with the same factory and ask for the same
        // class, so these two fields resolve to the same view model instance.
        sharedViewModel = sharedViewModelProvider.get(AigcTaskViewModel.class);
        viewModel = viewModelProvider.get(AigcTaskViewModel.class);

        // The loading, list, delete and page-state observers use the activity as lifecycle owner,
        // so they follow the activity rather than this fragment; the reload observer on
        // partRedrawDetailJson uses the fragment itself.
        viewModel.loading.observe(fragmentActivity, new LoadingStateObserver(this));
        //监听 历史列表 接口回调
        viewModel.partRedrawHistory.observe(fragmentActivity, new HistoryListResponseObserver(this));
        //监听 批量删除 功能接口回调
        viewModel.singListJson.observe(fragmentActivity, new DeleteResponseObserver(this));
        //监听 重新加载 回调
        viewModel.partRedrawDetailJson.observe(this, new ReloadResponseObserver(this));
        // Page-state events come from the shared view model's partRedrawJson, not from viewModel.
        sharedViewModel.partRedrawJson.observe(fragmentActivity, new PageStateObserver(this));
        // 监听loadMore事件
        MelteFenWorksSelectViewModel filmRemixSelectViewModel = sharedViewModelProvider.get(MelteFenWorksSelectViewModel.class);
        // MelteFenWorksSelectViewModel comes from the same activity-scoped provider, so any code
        // using that activity and class sees the same loadMoreTrigger.
        filmRemixSelectViewModel.loadMoreTrigger
                .observe(fragmentActivity, new LoadMoreObserver(this));

        // 注册Activity结果回调
        if (editLauncher == null) {
            // registerForActivityResult must run before the fragment is started. The null check
            // keeps a second initData call from registering another launcher.
            editLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this)
            );

        }
    }

    /**
     * Launches activities whose results go to ActivityResultHandler; null until initData registers
     * it.
     */
    public ActivityResultLauncher editLauncher;


    //编辑模式 列表模式
    public void dispatchEvent(EditAction action) {
        // Every action is ignored while the fragment is not added.
        if (!isAdded()) {
            return;
        }
        // The checks are separate ifs, but an action matches only one of them. onKeyDown re-enters
        // with CancelEdit, so a key press leaves edit mode through the same path.
        if (action == EditAction.onKeyDown) {
            //取消编辑，变成列表模式
            dispatchEvent(EditAction.CancelEdit);
        }
        if (action == EditAction.onResume) {
            refreshList();
        }
        // Clears every check before turning edit mode on. onEditModeChanged fires only when the
        // flag actually changes, so repeated Eidt actions do not redraw the mode.
        if (action == EditAction.Eidt) {
            // 清空选中状态后进入编辑模式
            adapter.allChecked = false;
            for (PelviNorHistoryEntity entity : adapter.data) {
                entity.checked = false;
            }
            if (!adapter.editMode) {
                adapter.editMode = true;
                adapter.onEditModeChanged();
            }
            binding.view1.setVisibility(View.VISIBLE);
        }
        // Mirrors Eidt: checks are cleared and onEditModeChanged fires only if edit mode was on.
        if (action == EditAction.CancelEdit) {
            // 清空选中状态后退出编辑模式
            adapter.allChecked = false;
            for (PelviNorHistoryEntity entity : adapter.data) {
                entity.checked = false;
            }
            if (adapter.editMode) {
                adapter.editMode = false;
                adapter.onEditModeChanged();
            }
            binding.view1.setVisibility(View.GONE);
        }
        // After checking all items, onChooseChanged recomputes whether the delete button is
        // enabled.
        if (action == EditAction.ChooseAll) {
            adapter.setAllChecked(true);
            onChooseChanged();
        }
        if (action == EditAction.CancelChooseAll) {
            adapter.setAllChecked(false);
        }

        if (action == EditAction.Refresh) {
            refreshList();
        }
        // Joins the ids of checked items that are not still being made. For example, checked ids 7
        // and 9 give "7,9" once the trailing comma is cut. Checked items still in progress are
        // left out. If none qualify, no request is sent and loading is not switched on.
        if (action == EditAction.ClickDelBtn) {
            if (adapter != null) {
                List<PelviNorHistoryEntity> lis = adapter.data;
                StringBuilder resultBuilder = new StringBuilder();
                for (PelviNorHistoryEntity po : lis) {
                    if (po.checked && !po.isMaking()) {
                        resultBuilder.append(po.id).append(",");
                    }
                }
                if (!TextUtils.isEmpty(resultBuilder)) {
                    // 移除末尾的逗号
                    resultBuilder = new StringBuilder(resultBuilder.substring(0, resultBuilder.length() - 1));
                    String ids = resultBuilder.toString();
                    MiscUtils.logConcat("dev 删除ids=", ids);
                    // Loading is switched on before the batch delete is posted;
                    // PartRedrawListCallback receives viewModel to handle the response.
                    viewModel.loading.setValue(Boolean.TRUE);
                    DataService.postEnqueue("https://api.backend.example/papp/part_redraw/batch_del",
                            com.privatro.baselib.net.FormBodies.builder("acsparam", AcsParamProvider.getAcsParam(),
                            "appCode", "deepai").add("ids", ids).build(), new PartRedrawListCallback(viewModel));
                }
            }
        }
        // DelItemsBack, DelAllBack and ShowEditBtn are only relayed to the shared view model
        // through postMusicNext.
        if (action == EditAction.DelItemsBack) {
            sharedViewModel.postMusicNext(EditAction.DelItemsBack);
        }
        if (action == EditAction.DelAllBack) {
            sharedViewModel.postMusicNext(EditAction.DelAllBack);
        }
        if (action == EditAction.ShowEditBtn) {
            Log.d("dev", "mo_ShowEditBtn");
            sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
        }
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Posts DelBtnEnable at the first checked item, otherwise DelBtnNotEnable, and an empty list
     * counts as nothing checked. Unlike the delete action, this also counts checked items that are
     * still being made.
     */
    public void onChooseChanged() {
        Logger2.log("dev onChooseChange");
        if (adapter == null) {
            return;
        }
        // 遍历列表，检查是否有选中的项
        boolean hasSelectedItem = false;
        for (PelviNorHistoryEntity po : adapter.data) {
            if (po.checked) {
                hasSelectedItem = true;
                break; // 找到一个满足条件的项时，立即跳出循环
            }
        }
        if (hasSelectedItem) {
            Logger2.log("dev onChooseChange step1");
            //变成 亮起
            sharedViewModel.postMusicNext(EditAction.DelBtnEnable);
        } else {
            Logger2.log("dev onChooseChange step2");
            sharedViewModel.postMusicNext(EditAction.DelBtnNotEnable);
        }
    }

    // 刷新列表
    public void refreshList() {
        // Does nothing until initData has created both viewModel and adapter. Otherwise it resets
        // the paging flags, empties and resets the adapter, then requests page zero.
        if (viewModel != null && adapter != null) {
            isFirstLoad = true;
            hasMoreData = false;
            adapter.data.clear();
            adapter.reset();
            viewModel.loadPartRedrawList(DEFAULT_INDEX, SIZE_PER_LOAD);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after another kind's page: the works come again from the first page.
        if (!hidden) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initData creates the adapter nothing is posted. Afterwards the host gets
        // ShowEditBtn when the grid has items and DelAllBack when it is empty.
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                //需要显示编辑
                Log.d("dev", "mo2_ShowEditBtn");
                sharedViewModel.postMusicNext(EditAction.ShowEditBtn);
            }else{
                sharedViewModel.postMusicNext(EditAction.DelAllBack);
            }
        }
    }
}
