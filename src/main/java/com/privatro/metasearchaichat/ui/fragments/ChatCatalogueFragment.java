/*
 * Shows the chat catalogue as a two-column grid. The presenter made in createPresenter loads the
 * catalogue, and the list or null comes back through onCatalogueResult. A null result shows the
 * error layout, and its retry view starts the load again. Reopening the page with an empty list
 * reloads it. The activity-scoped history view model's report result is watched by
 * ChatHistoryObserver.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseBindFragment;
import checks.NullChecks;
import ui.screen.ListBinding;
import app.aigc.ViewModelFactory;
import views.ViewFinder;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatCatalogueEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.ChatCatalogPresenter;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.CatalogueAdapter;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;

import java.util.List;

public class ChatCatalogueFragment extends BaseBindFragment<BasePresenter> implements Contact.ChatCatalogueView {
    /**
     * Compared with the adapter's item count to detect that nothing has been loaded.
     */
    public static final int NONE_VALUE = 0;
    public ListBinding binding;
    public CatalogueAdapter adapter;
    /**
     * Kept as the concrete presenter type because initViews and onClick call loadChatCatalogue on
     * it; both depend on createPresenter having run first.
     */
    public ChatCatalogPresenter presenter8;
    public ChatHistoryViewModel viewModel;

    @Override
    public final BasePresenter createPresenter() {
        return presenter8 = new ChatCatalogPresenter(this);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the root is later cast to RelativeLayout and
        // returned as the fragment's view.
        View view = layoutInflater.inflate(R.layout.fragment_ai_chat, viewGroup, false);
        // 依次查找必需的子视图，缺少时记录其ID并抛出异常
        int missingId = R.id.c_net_error;
        ConstraintLayout rootLayout = (ConstraintLayout) ViewFinder.find(R.id.c_net_error, view);
        if (rootLayout != null) {
            missingId = R.id.rv_chat_list;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.rv_chat_list, view);
            if (recyclerView != null) {
                missingId = R.id.tv_net_hint;
                // tv_net_hint and tv_remind only have to exist; they are not kept in the binding.
                if ((TextView) ViewFinder.find(R.id.tv_net_hint, view) != null) {
                    missingId = R.id.tv_remind;
                    if ((TextView) ViewFinder.find(R.id.tv_remind, view) != null) {
                        missingId = R.id.tv_retry_net;
                        TextView emptyView = (TextView) ViewFinder.find(R.id.tv_retry_net, view);
                        if (emptyView != null) {
                            RelativeLayout root;
                            // The binding keeps the root, the error layout, the list and the retry
                            // view, the last under the name emptyView.
                            binding = new ListBinding(root = (RelativeLayout) view, rootLayout, recyclerView, emptyView);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        showLoading();
        presenter8.loadChatCatalogue();
    }

    @Override
    public final void initData() {
        binding.emptyView.setOnClickListener(this);
        // Two columns per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new CatalogueAdapter(fragmentActivity);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemLongClickListener = new CatalogueClickListener(this);
        // The view model is taken from the hosting activity, and its observer is tied to the
        // activity's lifecycle rather than to this fragment.
        viewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(ChatHistoryViewModel.class);
        viewModel.reportResult.observe(fragmentActivity, new ChatHistoryObserver(this));
    }

    @Override
    public final void onClick(View v) {
        NullChecks.checkParameterIsNotNull(v, "v");
        // Only the retry view is handled: the error layout is hidden and the catalogue is
        // requested again with loading shown.
        if (v == binding.emptyView) {
            showLoading();
            binding.rootLayout.setVisibility(View.GONE);
            presenter8.loadChatCatalogue();
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onCatalogueResult(int resultCode, String resultStr, List<ChatCatalogueEntity> entity) {
        // The view work is posted to the activity's UI thread. A null list only reveals the error
        // layout, while an empty list is set on the adapter and leaves the layout as it was.
        fragmentActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        hideLoading();
                        if (entity != null) {
                            adapter.setItems(entity);
                        } else {
                            binding.rootLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Reloads when the page is shown again and nothing is loaded yet.
        if (!hidden && adapter.data.size() == NONE_VALUE) {
            initViews();
        }
    }

}
