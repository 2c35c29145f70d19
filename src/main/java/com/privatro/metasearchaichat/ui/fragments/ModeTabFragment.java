/*
 * Fragment with two top tabs that swap which child page fills a frame container. createView binds
 * the required views, and initData wires the clicks and a shared ChatHistoryViewModel and opens
 * the tools catalogue first. onClick restyles the tabs and swaps the child fragment.
 * TabTextObserver reads the selected tab's text color to tell which tab is active, so the two
 * style methods and that observer must agree.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;

import app.adapter.BaseBindFragment;
import views.ViewFinder;
import databinding.ModeTabBinding;
import app.aigc.ViewModelFactory;

/***
 * 页面顶部的两个tab，点击切换下方容器里显示的页面
 * */
public class ModeTabFragment extends BaseBindFragment<BasePresenter> {


    /**
     * Set only when createView finds every required view; initData and onClick rely on it being
     * non-null.
     */
    public ModeTabBinding binding;
    /**
     * Scoped to the activity, so other components of the same activity that ask for
     * ChatHistoryViewModel get the same instance.
     */
    public ChatHistoryViewModel viewModel;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_deep_ai_tools_and_life_help, container, false);

        // id always holds the view looked up next, so when a lookup returns null the exception
        // names that missing resource.
        int id = R.id.c_top_tab;
        ConstraintLayout tabLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.c_top_tab, view);
        if (tabLayout != null) {
            id = R.id.frame_container;
            FrameLayout tabContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_container, view);
            if (tabContainer != null) {
                id = R.id.tv_ai_tools;
                TextView tabAi = (TextView) ViewFinder.findChildViewById(R.id.tv_ai_tools, view);
                if (tabAi != null) {
                    id = R.id.tv_life_help;
                    TextView tabCatalogue = (TextView) ViewFinder.findChildViewById(R.id.tv_life_help, view);
                    if (tabCatalogue != null) {
                        id = R.id.v_m_i;
                        View tabLine = ViewFinder.findChildViewById(R.id.v_m_i, view);
                        if (tabLine != null) {
                            ModeTabBinding binding = new ModeTabBinding((ConstraintLayout) view,
                                    tabLayout, tabContainer, tabAi, tabCatalogue, tabLine);
                            this.binding = binding;
                            return view;
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void initData() {
        binding.tabAi.setOnClickListener(this);
        binding.tabCatalogue.setOnClickListener(this);

        // Observing with the activity as lifecycle owner ties the observer to the activity rather
        // than to this fragment's view.
        viewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory()).get(ChatHistoryViewModel.class);
        viewModel.contextId.observe(fragmentActivity, new TabTextObserver(this));

        // The tools tab starts selected, which matches the catalogue fragment shown in the
        // container.
        setSelectedStyle(binding.tabAi);
        setUnselectedStyle(binding.tabCatalogue);
        showFragment(getChildFragmentManager(), DeepAiToolsCatalogueFragment.class, binding.tabContainer.getId());

    }

    /**
     * TabTextObserver compares against the selected color color_333333, so changing it here breaks
     * that tab detection.
     */
    public final void setSelectedStyle(TextView selectedTab) {
        selectedTab.setBackground(fragmentActivity.getDrawable(R.drawable.solid_round8_white));
        selectedTab.setTextColor(fragmentActivity.getColor(R.color.color_333333));
    }


    public final void setUnselectedStyle(TextView selectedTab) {
        selectedTab.setBackground(null);
        selectedTab.setTextColor(fragmentActivity.getColor(R.color.color_888888));
    }

    /**
     * Clicks on any other view are ignored; a repeated click on the active tab restyles it and
     * calls showFragment again.
     */
    @Override
    public final void onClick(View v) {
        if (v == binding.tabAi) {
            setSelectedStyle(binding.tabAi);
            setUnselectedStyle(binding.tabCatalogue);
            showFragment(getChildFragmentManager(), DeepAiToolsCatalogueFragment.class, binding.tabContainer.getId());
        } else if (v == binding.tabCatalogue) {
            setSelectedStyle(binding.tabCatalogue);
            setUnselectedStyle(binding.tabAi);
            showFragment(getChildFragmentManager(), ChatCatalogueFragment.class, binding.tabContainer.getId());
        }
    }

    @Override
    public final void initViews() {

    }


    @Override
    public final void releaseResources() {

    }

}
