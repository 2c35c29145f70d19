package com.lorvozo.libaippt.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import app.aitool.model.EditAction;
import app.app.AppInitializer;
import app.ppt.ui.HistoryAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvozo.libaippt.R;
import com.lorvozo.libaippt.entities.ElvoLiaTaskEntity;
import com.lorvozo.libaippt.pop.PopPPTMakingRemind;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.ImagePickerContract;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The list of made PPTs in the history pages: newest first, a page more when scrolled to the end,
 * edit mode with multi-delete driven by the host's edit actions, and the detail page on a tap.
 */
public class ElvoLiaHistoryFragment extends BaseBindFragment<BasePresenter> implements HistoryAdapter.HistoryCallback {
    public FragmentActivity activity;
    public AigcTaskViewModel viewModel;
    public AigcTaskViewModel activityViewModel;
    public HistoryAdapter adapter;
    public RecyclerView listView;
    public TextView emptyView;
    public PopPPTMakingRemind makingRemindPop;
    public ActivityResultLauncher<android.content.Intent> detailLauncher;
    /** Whether the next page is being asked for, and whether the last answer was a full page. */
    public boolean loadingMore;
    public boolean hasMore = true;
    /** Asks for the list again while a PPT in it is being made. */
    public final Runnable follow = this::reload;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.shared_fragment_ppt_history, container, false);
        listView = root.findViewById(R.id.shared_ppt_history_list);
        emptyView = root.findViewById(R.id.shared_ppt_history_empty);
        return root;
    }

    @Override
    public final void initData() {
        activity = fragmentActivity;
        adapter = new HistoryAdapter(fragmentActivity, this);
        listView.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the end of the list the next page is asked for, after the oldest shown.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loadingMore && !adapter.data.isEmpty()) {
                    loadingMore = true;
                    viewModel.loadPptList(((ElvoLiaTaskEntity) adapter.data.get(adapter.data.size() - 1)).lastTime);
                }
            }
        });
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(AigcTaskViewModel.class);
        activityViewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(AigcTaskViewModel.class);
        viewModel.loading.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        viewModel.pptListJson.observe(this, this::showPage);
        activityViewModel.pptListResult.observe(fragmentActivity, this::handleAction);
        // A detail page that changed something (renamed, deleted) sends the list back fresh.
        detailLauncher = registerForActivityResult(new ImagePickerContract(), result -> {
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                reload();
            }
        });
    }

    @Override
    public final void initViews() {
        reload();
    }

    @Override
    public final void releaseResources() {
    }

    /** Shown again after another kind's page: the works come again from the newest. */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    /** The first page again, from the newest. */
    public final void reload() {
        if (viewModel == null) {
            return;
        }
        hasMore = true;
        loadingMore = false;
        viewModel.loadPptList("");
    }

    /** Shows one answered page: a first page replaces the list, a later one is added below. */
    public final void showPage(String json) {
        boolean firstPage = !loadingMore;
        loadingMore = false;
        List<ElvoLiaTaskEntity> page = parsePage(json);
        if (page == null) {
            return;
        }
        hasMore = !page.isEmpty();
        for (ElvoLiaTaskEntity task : page) {
            if (task.taskStatus == 50 || task.taskStatus == 0) {
                listView.removeCallbacks(follow);
                listView.postDelayed(follow, 3000L);
            }
            // The PPT being made has ended (made, or failed): a new one may be started.
            if (task.taskStatus != 50 && task.taskStatus != 0 && !TextUtils.isEmpty(task.taskId)
                    && task.taskId.equals(UserManage.getUserBean().making_ppt_taskId)) {
                UserManage.getUserBean().making_ppt_taskId = "";
                UserManage.saveUserBean();
            }
        }
        if (firstPage) {
            adapter.data.clear();
        }
        adapter.data.addAll(page);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.data.isEmpty() ? View.VISIBLE : View.GONE);
        activityViewModel.postMusicNext(adapter.data.isEmpty() ? EditAction.DelAllBack : EditAction.ShowEditBtn);
    }

    /** The tasks in a ppt_list answer (its result list, or result.list); null when it failed. */
    public static List<ElvoLiaTaskEntity> parsePage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject answer = JSON.parseObject(json);
            if (answer.getIntValue("code") != 1) {
                return null;
            }
            Object result = answer.get("result");
            JSONArray items = result instanceof JSONArray ? (JSONArray) result
                    : result instanceof JSONObject ? ((JSONObject) result).getJSONArray("list") : null;
            return items == null ? new ArrayList<>() : items.toJavaList(ElvoLiaTaskEntity.class);
        } catch (RuntimeException e) {
            Logger2.e("ppt list 解析失败 " + e);
            return null;
        }
    }

    /** A row was ticked or unticked: the host's delete button follows. */
    public final void onSelectionChanged() {
        for (Object item : adapter.data) {
            if (((ElvoLiaTaskEntity) item).checked) {
                activityViewModel.postMusicNext(EditAction.DelBtnEnable);
                return;
            }
        }
        activityViewModel.postMusicNext(EditAction.DelBtnNotEnable);
    }

    /** The host's edit actions, while this page shows. */
    public final void handleAction(EditAction action) {
        if (action == null || !isVisible() || adapter == null) {
            return;
        }
        if (action == EditAction.onResume || action == EditAction.Refresh) {
            reload();
        } else if (action == EditAction.Eidt || action == EditAction.CancelEdit || action == EditAction.onKeyDown) {
            adapter.selectionMode = action == EditAction.Eidt;
            adapter.setAllSelected(false);
            adapter.notifyDataSetChanged();
        } else if (action == EditAction.ChooseAll) {
            adapter.setAllSelected(true);
            onSelectionChanged();
        } else if (action == EditAction.CancelChooseAll) {
            adapter.setAllSelected(false);
            onSelectionChanged();
        } else if (action == EditAction.ClickDelBtn) {
            deleteChecked();
        }
    }

    /** Deletes the ticked PPTs that are not being made, then reloads the list. */
    public final void deleteChecked() {
        StringBuilder ids = new StringBuilder();
        for (Object item : adapter.data) {
            ElvoLiaTaskEntity task = (ElvoLiaTaskEntity) item;
            if (task.checked && task.taskStatus != 50) {
                ids.append(task.id).append(",");
            }
        }
        if (ids.length() == 0) {
            return;
        }
        ids.setLength(ids.length() - 1);
        showLoading();
        DataService.postEnqueue("https://api.example/papp/ai_ppt/modify",
                com.privatro.baselib.net.FormBodies.builder("acsparam", com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "deepai")
                        .add("ids", ids.toString())
                        .add("title", "")
                        .add("type", "2")
                        .build(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fragmentActivity.runOnUiThread(ElvoLiaHistoryFragment.this::hideLoading);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                        fragmentActivity.runOnUiThread(() -> {
                            hideLoading();
                            activityViewModel.postMusicNext(EditAction.DelItemsBack);
                            reload();
                        });
                    }
                });
    }
}
