/*
 * Lets the user pick works as material from several AI feature tabs. initViews copies binding
 * views into fields, gets a view model and a selection repository, then builds one tab for each
 * supported feature in explorePageTabList order and selects tab 0 through TabSpanListener. The
 * repository is reused from ObserverRegistry when one is found, otherwise created, and is then
 * registered under BaseBindFragment. Scrolling tells the view model whether the bottom has been
 * reached, and every back path clears the repository's selected items before finishing.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.ObserverRegistry;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiPicMaterialFragment;
import com.privatro.libaiperson.fragment.DallaVoWorksFragment;
import com.privatro.libpicdance.ui.fragment.ZaltaRelWorksFragment;
import com.privatro.libaipicsing.ui.fragment.CalnoVikWorksFragment;
import app.adapter.BaseBindFragment;
import app.aigc.MelteFenWorksSelectViewModel;
import app.aigc.RalriTraRepository;
import app.aigc.ViewModelFactory;
import app.aitool.model.AiFeatureTab;
import app.pelletor.callbacks.ImgVideoHistoryFragment;
import views.ViewFinder;
import ui.screen.MelteFenWorksSelectBinding;

import java.util.ArrayList;
import java.util.List;

public class MelteFenWorksSelectActivity extends BaseBindActivity<BasePresenter> {
    /**
     * Position of the tab that is selected when the screen starts.
     */
    private static final int DEFAULT_INDEX = 0;
    /**
     * tabIds and fragmentClasses are filled together in initViews, so index i in each describes
     * the same tab.
     */
    public ArrayList<Integer> tabIds;
    public ArrayList<Class<?>> fragmentClasses;

    public MelteFenWorksSelectBinding binding;

    public ImageView backButton;

    public TextView cancelButton;
    public View confirmButton;
    public NestedScrollView scrollView;
    public TabLayout tabLayout;
    public int selectedIndex;
    public MelteFenWorksSelectViewModel viewModel;
    public TabSpanListener tabListener;
    /**
     * Holds the current selection; selectionData drives SelectionCountObserver, and selectedItems
     * is cleared on back.
     */
    public RalriTraRepository repository;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_trailer_works_select, null, false);
        // Every required child view is looked up; a missing one aborts with its resource name
        int id = R.id.frame_container;
        // id tracks the view being looked up, so a break reports that view's resource name in the
        // exception below.
        missingId:
        {
            FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (container == null) break missingId;
            id = R.id.img_page_close;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) break missingId;
            id = R.id.scroll_works_view;
            NestedScrollView nsvTab = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (nsvTab == null) break missingId;
            id = R.id.tab_works_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
            if (tabLayout == null) break missingId;
            id = R.id.tv_correct;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvCancel == null) break missingId;
            id = R.id.view_disable_click;
            View vConfirm = ViewFinder.findChildViewById(id, rootView);
            if (vConfirm == null) break missingId;
            id = R.id.view_status_bar;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            id = R.id.view_top_bar;
            if (ViewFinder.findChildViewById(id, rootView) == null) break missingId;
            ConstraintLayout rootViewCompat = (ConstraintLayout) rootView;
            binding = new MelteFenWorksSelectBinding(
                    rootViewCompat,
            container,
            ivBack,
            nsvTab,
            tabLayout,
            tvCancel,
            vConfirm
            );
            return rootViewCompat;
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The material popup lives in a static DialogUtils field and is dismissed each time this
        // screen pauses.
        if (DialogUtils.selectVideoMaterialPopup != null) {
            DialogUtils.selectVideoMaterialPopup.dismiss();
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        backButton = binding.ivBack;
        tabLayout = binding.tabLayout;
        scrollView = binding.nsvTab;
        cancelButton = binding.tvCancel;
        confirmButton = binding.vConfirm;

        ViewModelProvider provider = new ViewModelProvider(
                this,
                new ViewModelFactory()
        );
        viewModel = provider.get(MelteFenWorksSelectViewModel.class);

        ObserverRegistry registry = ObserverRegistry.getInstance();
        // The registry is searched by the BaseBindFragment type, and the result is cast to
        // RalriTraRepository; when nothing is found, the ViewModelProvider creates the repository
        // instead.
        repository = (RalriTraRepository) ObserverRegistry.getInstance().findObserverByType(BaseBindFragment.class);
        if (repository == null) {
            repository = provider.get(RalriTraRepository.class);
        }
        repository.selectionData.observe(this, new SelectionCountObserver(this));
        // Either way, the repository is then registered with the registry under BaseBindFragment
        // after its selection observer is attached.
        registry.observe(BaseBindFragment.class, repository);

        tabIds = new ArrayList<>();
        fragmentClasses = new ArrayList<>();

        // Only five feature IDs get a tab, in explorePageTabList order; any other feature in the
        // list is skipped.
        List<AiFeatureTab> explorePageTabList = AiFeatureTab.explorePageTabList;
        for (int i = 0; i < explorePageTabList.size(); i++) {
            int tabId = explorePageTabList.get(i).id;
            if (tabId == AiFeatureTab.AI_IMG_VIDEO.id) {
                fragmentClasses.add(ImgVideoHistoryFragment.class);
                tabIds.add(tabId);
            } else if (tabId == AiFeatureTab.AI_PERSON.id) {
                fragmentClasses.add(DallaVoWorksFragment.class);
                tabIds.add(tabId);
            } else if (tabId == AiFeatureTab.AI_PIC_DANCE.id) {
                fragmentClasses.add(ZaltaRelWorksFragment.class);
                tabIds.add(tabId);
            } else if (tabId == AiFeatureTab.AI_PIC_SING.id) {
                fragmentClasses.add(CalnoVikWorksFragment.class);
                tabIds.add(tabId);
            } else if (tabId == AiFeatureTab.AI_DRAWING.id) {
                fragmentClasses.add(AiPicMaterialFragment.class);
                tabIds.add(tabId);
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < tabIds.size(); i++) {
            int tabId = tabIds.get(i);
            // An ID of 0 gets no tab, but the padding below still uses the list index i rather
            // than the number of tabs added.
            if (tabId == 0) {
                continue;
            }
            String tabName = AiFeatureTab.getNameById(tabId);

            // Inflated with tabLayout as the parent for layout params but not attached;
            // setCustomView and addTab place it inside the tab.
            View tabView = layoutInflater.inflate(
                    R.layout.layout_upload_works_material_tab_item,
                    tabLayout,
                    false
            );

            TextView textView = tabView.findViewById(
                    R.id.tv_tab_name
            );
            textView.setText(tabName);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
            // The first tab gets dp_20 on the left and dp_8 on the right, the last gets dp_20 on
            // the right, and the others get dp_8 on the right. A single tab takes the first
            // branch, so it ends with dp_8, not dp_20.
            if (i == 0) {
                tabView.setPadding(((int) getResources().getDimension(R.dimen.dp_20)), 0, ((int) getResources().getDimension(R.dimen.dp_8)), 0);
            } else if (i == tabIds.size() - 1) {
                tabView.setPadding(0, 0, ((int) getResources().getDimension(R.dimen.dp_20)), 0);
            } else {
                tabView.setPadding(0, 0, ((int) getResources().getDimension(R.dimen.dp_8)), 0);
            }
        }
        tabListener = new TabSpanListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);
        // The first added tab is already selected before the listener is attached, so the listener
        // is called directly to run its selection logic; with no tabs, getTabAt returns null and
        // that null is what it receives.
        tabListener.onTabSelected(tabLayout.getTabAt(DEFAULT_INDEX));
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(1) is false once the view cannot scroll further down, so
                // reachBottom is posted as true at the bottom; postValue delivers the value later
                // on the main thread.
                boolean canScrollDown = v.canScrollVertically(1);
                viewModel.reachBottom.postValue(!canScrollDown);
            }
        });
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The callback is created enabled, so it replaces the default back handling for this
        // activity.
        onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //取消已选素材
                repository.selectedItems.clear();
                // Clearing before finish drops any material picked on this screen from the shared
                // repository.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == cancelButton) {
            // The cancelButton tap calls openMelteFen on the helper before closing this screen.
            CustomerServiceHelper.getInstance().openMelteFen();
            finish();
        } else if (view == backButton) {
            // Going through the dispatcher makes the back button run the same clearing callback as
            // a system back press.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (view == confirmButton) {
            // The confirm view shows a toast asking the user to select at least one item and does
            // nothing else here.
            Toast.makeText(MelteFenWorksSelectActivity.this, "请至少选择1个素材", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void releaseResources() {

    }

}
