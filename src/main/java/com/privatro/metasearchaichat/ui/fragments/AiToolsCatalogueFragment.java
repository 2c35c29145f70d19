/*
 * Loads the AI tool catalogue and shows it in a vertical RecyclerView. createPresenter builds the
 * AiToolsCataloguePresenter, and this fragment is also its Contact.AiToolsCatalogueView.
 * createView inflates and checks the layout, initData attaches the adapter, and initViews shows
 * loading and asks the presenter to load. The presenter answers through onAiToolsResult, which
 * either fills the adapter or, on failure, shows a network reminder popup or a toast. Showing the
 * fragment again while the adapter is still empty repeats the load.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.pop.PopNetworkRemind;
import com.privatro.baselib.presenters.AiToolsCataloguePresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.AiToolsDirAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.adapter.BaseBindFragment;
import ui.screen.RecyclerBinding;
import logging.Logger2;
import views.ViewFinder;

public class AiToolsCatalogueFragment extends BaseBindFragment<BasePresenter> implements Contact.AiToolsCatalogueView {
    /**
     * Kept as the concrete type so initViews can call loadCatalogue; createPresenter returns this
     * same instance to the base class.
     */
    public AiToolsCataloguePresenter presenter5;
    public AiToolsDirAdapter adapter;
    public RecyclerBinding binding;
    /**
     * Created on the first connectivity failure and reused after that, so repeated failures do not
     * create further popups.
     */
    public PopNetworkRemind remindPopup;

    @NotNull
    @Override
    public final BasePresenter createPresenter() {
        presenter5 = new AiToolsCataloguePresenter(this);
        return presenter5;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_ai_tools, container, false);
        // Tracks which required view is being checked, so the exception below names the first view
        // that is missing.
        int id = R.id.rv_tools_list;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findById(R.id.rv_tools_list, root);
        if (recyclerView != null) {
            id = R.id.tv_remind;
            if ((TextView) ViewFinder.findById(R.id.tv_remind, root) != null) {
                RelativeLayout layout;
                // The inflated root is cast to RelativeLayout, so the layout's root view must be a
                // RelativeLayout.
                binding = new RecyclerBinding(layout = (RelativeLayout) root, recyclerView);
                return layout;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        showLoading();
        presenter5.loadCatalogue();
    }

    @Override
    public final void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AiToolsDirAdapter(fragmentActivity);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public final void releaseResources() {}

    @Override
    public final void onAiToolsResult(int code, String msg, List<AiToolsDirEntity> entities) {
        hideLoading();
        if (entities != null) {
            adapter.setItems(entities);
        } else {
            // A read timeout or no available network counts as a connectivity failure; any other
            // null result gets the server error toast below.
            if (msg.equals("Read timed out") || !AppUtils.isNetworkAvailable(fragmentActivity)) {
                // If the popup is already on screen, only a log line is written and no second
                // popup is shown.
                if (remindPopup != null && remindPopup.isShowing()) {
                    Logger2.e("wdc ----又失败了----");
                } else {
                    if (remindPopup == null) {
                        remindPopup = new PopNetworkRemind(fragmentActivity);
                    }
                    // The listener is replaced each time the popup is about to be shown.
                    remindPopup.listener = new NetworkRemindListener(this);
                    remindPopup.showPopupWindow();
                }
                return;
            }
            Toast.makeText(fragmentActivity,"服务器异常,请稍后重试！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads adapter.data directly, so initData must have created the adapter before the first
     * visibility change.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The catalogue is reloaded when the page is shown again and nothing has loaded yet.
        if (!hidden && adapter.data.size() == 0) {
            initViews();
        }
    }
}
