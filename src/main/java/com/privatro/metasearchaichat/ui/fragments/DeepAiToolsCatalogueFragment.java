/*
 * Shows the tool catalogue as a tab bar above a swipeable pager, with one tab and one page per
 * catalogue directory. createView inflates the layout and binds its views. initData wires those
 * views, the shared view model and the click handler, then asks the presenter to load the
 * catalogue. The presenter answers through onAiToolsResult, which builds the tabs, a
 * ToolsTabSelectListener and one AiToolsDirFragment per entry, or shows the empty-state layout
 * when the list is null. Selecting a page selects its tab through CataloguePageChangeCallback.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.AiToolsCataloguePresenter;
import com.privatro.metasearchaichat.adapters.FragmentListAdapter;
import com.privatro.metasearchaichat.viewmodel.ChatHistoryViewModel;
import com.privatro.metasearchaichat.R;
import ui.screen.PagerBinding;
import views.ViewFinder;

import java.util.List;

public class DeepAiToolsCatalogueFragment extends BaseBindFragment<BasePresenter> implements Contact.AiToolsCatalogueView {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Filled in createView; initData and onClick read views back from it, so createView must run
     * before them.
     */
    public PagerBinding binding;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ChatHistoryViewModel viewModel;
    /**
     * Created on the first non-null result and reused for later results.
     */
    public ToolsTabSelectListener tabSelectedListener;
    /**
     * Rebuilt with a fresh page list on each non-null catalogue result.
     */
    public FragmentListAdapter pagerAdapter;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the returned view is handed back to the caller.
        View inflate = inflater.inflate(R.layout.fragment_deep_ai_tools, container, false);
        // Holds the id of the lookup that failed, so the exception below can name the missing
        // view.
        int i10 = R.id.cll_empty;
        // Each lookup is nested inside the previous one, so all six views must exist; a null
        // result records its id and falls through to the throw.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChild(R.id.cll_empty, inflate);
        if (constraintLayout != null) {
            TabLayout tabLayout = (TabLayout) ViewFinder.findChild(R.id.tablayout, inflate);
            if (tabLayout != null) {
                TextView textView = (TextView) ViewFinder.findChild(R.id.tvNoData, inflate);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewFinder.findChild(R.id.tvNoMsg, inflate);
                    if (textView2 != null) {
                        TextView textView3 = (TextView) ViewFinder.findChild(R.id.tvReTry, inflate);
                        if (textView3 != null) {
                            ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChild(R.id.vp2_content_all, inflate);
                            if (viewPager2 != null) {
                                // The binding takes the views by position; initData and onClick
                                // later read them back through its fields and cast them to these
                                // types.
                                this.binding = new PagerBinding((ConstraintLayout) inflate, constraintLayout, tabLayout, textView, textView2, textView3, viewPager2);
                                return inflate;
                            } else {
                                i10 = R.id.vp2_content_all;
                            }
                        } else {
                            i10 = R.id.tvReTry;
                        }
                    } else {
                        i10 = R.id.tvNoMsg;
                    }
                } else {
                    i10 = R.id.tvNoData;
                }
            } else {
                i10 = R.id.tablayout;
            }
        }
        // Reached only when a lookup failed; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void initData() {
        PagerBinding pagerBinding = this.binding;
        // These casts depend on the order in which createView passed the views to the binding.
        this.tabLayout = (TabLayout) pagerBinding.headerView;
        this.viewPager = (ViewPager2) pagerBinding.pageView;
        ((TextView) pagerBinding.pagerView).setOnClickListener(this);
        // Scoped to the host activity, so every fragment in that activity that asks for
        // ChatHistoryViewModel gets this same instance.
        this.viewModel = (ChatHistoryViewModel) new ViewModelProvider(this.fragmentActivity, new ViewModelFactory()).get(ChatHistoryViewModel.class);
        // Observes with the fragment view as owner, so the observer is removed with the view.
        this.viewModel.buttonResult.observe(getViewLifecycleOwner(), new ToolsTabObserver(this));
        // The loading indicator stays up until onAiToolsResult hides it.
        showLoading();
        ((AiToolsCataloguePresenter) getPresenter()).loadCatalogue();
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AiToolsCataloguePresenter(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onAiToolsResult(int code, String msg, final List<AiToolsDirEntity> list) {
        // All view work is posted to the activity's UI thread, because views may only be changed
        // there.
        this.fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeepAiToolsCatalogueFragment.this.hideLoading();
                List list2 = list;
                if (list2 != null) {
                    LayoutInflater from = LayoutInflater.from(DeepAiToolsCatalogueFragment.this.currentActivity);
                    // First pass adds one custom tab per entry in list order, each styled with the
                    // unselected text colour and background.
                    for (int i = 0; i < list2.size(); i++) {
                        AiToolsDirEntity aiToolsDirEntity = (AiToolsDirEntity) list2.get(i);
                        // The tab bar is passed as parent only for layout parameters; the view is
                        // not attached here and becomes the new tab's custom view.
                        View inflate = from.inflate(R.layout.layout_deep_tools_tab_item, (ViewGroup) DeepAiToolsCatalogueFragment.this.tabLayout, false);
                        TabLayout tabLayout = DeepAiToolsCatalogueFragment.this.tabLayout;
                        TabLayout.Tab tabJ = tabLayout.newTab();
                        tabJ.setCustomView(inflate);
                        tabLayout.addTab(tabJ);
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_root);
                        TextView textView = (TextView) inflate.findViewById(R.id.tv_tab_name);
                        textView.setText(aiToolsDirEntity.getParentTag());
                        textView.setTextColor(DeepAiToolsCatalogueFragment.this.fragmentActivity.getColor(R.color.color_333333));
                        constraintLayout.setBackgroundResource(R.drawable.shape_deep_tools_tab_unselected_bg);
                    }
                    if (DeepAiToolsCatalogueFragment.this.tabSelectedListener == null) {
                        DeepAiToolsCatalogueFragment.this.tabSelectedListener = new ToolsTabSelectListener(DeepAiToolsCatalogueFragment.this);
                    }
                    DeepAiToolsCatalogueFragment.this.tabLayout.addOnTabSelectedListener(DeepAiToolsCatalogueFragment.this.tabSelectedListener);
                    // TabLayout selects the first tab added to an empty bar before this listener
                    // is registered, so the listener never hears about that tab; calling it
                    // directly brings tab 0 in line. An empty list passes null here.
                    DeepAiToolsCatalogueFragment.this.tabSelectedListener.onTabSelected(DeepAiToolsCatalogueFragment.this.tabLayout.getTabAt(0));
                    DeepAiToolsCatalogueFragment.this.pagerAdapter = new FragmentListAdapter(DeepAiToolsCatalogueFragment.this.fragmentActivity);
                    // Second pass creates one page per entry in the same order as the tabs, each
                    // getting its entry under "KEY_BUNDLE_DATA", so tab i and page i show the same
                    // directory.
                    for (int i = 0; i < list2.size(); i++) {
                        AiToolsDirEntity aiToolsDirEntity2 = (AiToolsDirEntity) list2.get(i);
                        AiToolsDirFragment aiToolsDirFragment = new AiToolsDirFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_BUNDLE_DATA", aiToolsDirEntity2);
                        aiToolsDirFragment.setArguments(bundle);
                        DeepAiToolsCatalogueFragment.this.pagerAdapter.fragments.add(aiToolsDirFragment);
                    }
                    // The adapter is set only after its page list is complete.
                    DeepAiToolsCatalogueFragment.this.viewPager.setAdapter(DeepAiToolsCatalogueFragment.this.pagerAdapter);
                    DeepAiToolsCatalogueFragment.this.viewPager.registerOnPageChangeCallback(new CataloguePageChangeCallback(DeepAiToolsCatalogueFragment.this));
                    return;
                }
                ((ConstraintLayout) DeepAiToolsCatalogueFragment.this.binding.rootLayout).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onClick(View view) {
        // Compared by identity, so clicks on any other view are ignored.
        if (view != (TextView) this.binding.pagerView) {
            return;
        }
        // Same sequence as the first load: show loading, hide the empty state, request the
        // catalogue again.
        showLoading();
        ((ConstraintLayout) this.binding.rootLayout).setVisibility(View.GONE);
        ((AiToolsCataloguePresenter) getPresenter()).loadCatalogue();
    }
}
