/*
 * Activity that shows reference videos as tabbed pages. createContentView inflates the layout and
 * wraps its top bar, tab layout and view pager in an AiBoxBinding, so the binding must exist
 * before initViews runs. initViews decodes the config entity from the intent's JSON extra, builds
 * one page and tab per reference video, and opens on the entity's selectPosition. It also observes
 * an InspirationViewModel's inspirations through SameIdeaResultObserver.
 */
package com.privatro.libimgvideo.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;
import com.privatro.libimgvideo.entities.InspirationListDTO;

import imagevideo.ReferenceVideoAdapter;
import app.aigc.ViewModelFactory;
import app.binding.AiBoxBinding;
import app.pelletor.callbacks.SameIdeaResultObserver;
import app.pelletor.callbacks.TabPageChangeListener;
import imagevideo.InspirationViewModel;
import callback.InspirationListener;
import views.ViewFinder;

import java.util.List;

public class PelleTorSameIdeaActivity extends BaseBindActivity<BasePresenter> {


    public ImgToVideoConfigResultV4Entity configEntity;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public AiBoxBinding binding;
    /**
     * Static, so a value set here belongs to the class and is seen by every instance.
     */
    public static InspirationListener listener;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_img_video_same_idea, null, false);
        // id is updated before each lookup, so when a lookup returns null it still holds the ID of
        // the view that was missing.
        int id = R.id.ai_top_bar;
        AiBoxTopBarView topBar = (AiBoxTopBarView) ViewFinder.findChildView(id, view);
        if (topBar != null) {
            id = R.id.tab_layout;
            TabLayout tabs = (TabLayout) ViewFinder.findChildView(id, view);
            if (tabs != null) {
                id = R.id.view_pager;
                ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(id, view);
                if (pager != null) {
                    // The cast assumes the inflated root is a ConstraintLayout, and any other root
                    // type throws ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new AiBoxBinding(root, topBar, tabs, pager);
                    return root;
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the missing ID, for example the
        // view_pager one, into readable text for the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void releaseResources() {
        tabLayout.setupWithViewPager(null);
    }

    @Override
    public void initViews() {
        binding.topBar.historyView.setVisibility(View.GONE);
        this.tabLayout = binding.tabLayout;
        this.viewPager = binding.pager;
        String stringExtra = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        configEntity = (ImgToVideoConfigResultV4Entity) com.privatro.baselib.utils.EntityJson.fromJson(stringExtra, ImgToVideoConfigResultV4Entity.class);
        // One page (and tab) per reference video group, titled with the group's label.
        List<ImgToVideoConfigResultV4Entity.ReferenceVideo> referenceVideoList = configEntity != null ? configEntity.referenceVideos : null;
        // A config that decodes to null, or one without reference videos, ends the activity before
        // any pager setup.
        if (configEntity == null || referenceVideoList == null) {
            finish();
            return;
        }
        ReferenceVideoAdapter adapter = new ReferenceVideoAdapter(this, referenceVideoList);
        // The callback is registered before the adapter is set, so it is already in place when
        // setCurrentItem below moves to the selected page.
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener(this));
        viewPager.setAdapter(adapter);
        // Each tab is named from the labelName of the reference video at the same position, which
        // keeps tabs and pages one-to-one. attach() must follow setAdapter, because the mediator
        // needs the pager's adapter.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(referenceVideoList.get(position).labelName)).attach();
        // smoothScroll false jumps straight to the page. ViewPager2 clamps an index past the end,
        // so for example 7 with 3 videos opens page 2.
        int selectPosition = configEntity.selectPosition;
        viewPager.setCurrentItem(selectPosition, false);
        // The ViewModel is scoped to this activity and survives configuration changes. The
        // observer gets updates only while the activity is at least started.
        InspirationViewModel inspirationViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(InspirationViewModel.class);

        inspirationViewModel.inspirations.observe(this, new SameIdeaResultObserver(this));
    }

    @Override
    public void initData() {

    }


}
