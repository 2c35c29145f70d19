/*
 * Shows the child directories of one AiToolsDirEntity, passed in the arguments under
 * KEY_BUNDLE_DATA, as a two-column grid. createView inflates the layout and builds the binding,
 * and initData later reads that binding, so initData relies on createView having run first. The
 * presenter is a plain BasePresenter bound to this fragment.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.metasearchaichat.R;

import java.util.List;

public class AiToolsDirFragment extends app.adapter.BaseBindFragment<BasePresenter> {
    public ui.screen.RecyclerListBinding binding;
    public com.privatro.metasearchaichat.adapters.AiToolsChildDirAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_deep_ai_tools_item, container, false);
        // The recycler view is required, so a layout without it throws at once, and the message
        // names the missing ID by its resource name.
        RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildViewById(R.id.recycler_view, rootView);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the root of the inflated layout is a FrameLayout.
        this.binding = new ui.screen.RecyclerListBinding((FrameLayout) rootView, recyclerView);
        return rootView;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        List<AiToolsDirEntity.ChildDirBean> childDir;
        Bundle args = getArguments();
        // Without arguments the method returns before any adapter or layout manager is attached,
        // so the list stays empty.
        if (args == null) {
            return;
        }
        // On API 33 and above the class-typed getSerializable overload is used, since the untyped
        // one is deprecated there; both branches read the same key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            childDir = ((AiToolsDirEntity) args.getSerializable("KEY_BUNDLE_DATA", AiToolsDirEntity.class)).getChildDir();
        } else {
            childDir = ((AiToolsDirEntity) args.getSerializable("KEY_BUNDLE_DATA")).getChildDir();
        }
        this.recyclerView = this.binding.recyclerView;
        this.adapter = new com.privatro.metasearchaichat.adapters.AiToolsChildDirAdapter(this.fragmentActivity);
        this.adapter.setItems(childDir);
        // A span count of 2 places two directories per row, so five entries fill three rows with
        // the last one alone.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void releaseResources() {
    }
}
