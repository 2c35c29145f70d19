/*
 * Hosts an outer tab layout and pager, whose titles come from a two-entry list, and relays their
 * events to the pages through an activity-scoped shared view model. createView binds the views.
 * initData creates the view models, registers observers and wires the tabs to the pager. initViews
 * requests the remote config and hands the reply to viewModel through ImgVideoConfigCallback.
 * Clicks on the second title, hide/show changes and the measured pager height are republished as
 * LiveData values that the selected tab's page can observe.
 */
package app.imgvideo2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

import java.util.ArrayList;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;
import app.binding.PointsBinding;
import app.imgvideo.adapter.TwoTabPagerAdapter;
import debug.DebugLog;
import logging.Logger2;
import viewmodel.AiImgVideoViewModel;
import viewmodel.ImgVideoConfigCallback;
import imagevideo.ImgVideoSharedViewModel;
import views.ViewFinder;

/**
 * ai图生视频
 */
public class ImgVideoBFragment extends BaseBindFragment<BasePresenter> {

    public static final int DEFAULT_TAB = 0;

    /**
     * Built in createView and dereferenced throughout initData and the listeners, so createView
     * must have run before any of them.
     */
    public PointsBinding binding;

    /**
     * Assigned only in initData and read by initViews when it builds the config callback.
     */
    public AiImgVideoViewModel viewModel;
    public ImgToVideoConfigResultV4Entity config;

    /**
     * Taken from the activity's view model store, so any fragment of the same activity that asks
     * for ImgVideoSharedViewModel gets this instance and sees the values posted here.
     */
    public ImgVideoSharedViewModel sharedViewModel;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_ai_img_video_b, null, false);
        // viewId is updated before each lookup, so when a lookup returns null it still holds the
        // ID that failed, and the exception below can name that view.
        int viewId = R.id.ai_box_points;
        AiBoxPointsView pointsView = (AiBoxPointsView) ViewFinder.findChildViewById(viewId, view);
        if (pointsView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            viewId = R.id.make_video_btn_view;
            ConstraintLayout makeVideoBtnView = (ConstraintLayout) ViewFinder.findChildViewById(viewId, view);
            if (makeVideoBtnView != null) {
                viewId = R.id.outer_tab_layout;
                TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(viewId, view);
                if (tabLayout != null) {
                    viewId = R.id.outer_view_pager;
                    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(viewId, view);
                    if (viewPager != null) {
                        viewId = R.id.tv_make_video;
                        TextView makeVideoText = (TextView) ViewFinder.findChildViewById(viewId, view);
                        if (makeVideoText != null) {
                            viewId = R.id.tv_make_video_btn;
                            TextView makeVideoBtnText = (TextView) ViewFinder.findChildViewById(viewId, view);
                            if (makeVideoBtnText != null) {
                                viewId = R.id.tv_make_video_no_enabled_btn;
                                View disabledBtn = ViewFinder.findChildViewById(viewId, view);
                                if (disabledBtn != null) {
                                    viewId = R.id.v_top_tab_bg;
                                    View topTabBg = ViewFinder.findChildViewById(viewId, view);
                                    if (topTabBg != null) {
                                        binding = new PointsBinding(root, pointsView, root, makeVideoBtnView, tabLayout, viewPager,
                                                makeVideoText, makeVideoBtnText, disabledBtn, topTabBg);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // failing ID into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews() {
        AiImgVideoViewModel viewModel = this.viewModel;
        // The query parameters are fixed: gameplayId and isTest are both 0 and appCode is a
        // constant, so every call asks for the same config.
        String configUrl = "https://app.example" + "/papp/imgtovideoconfigV4?gameplayId=" + 0 + "&isTest=" + 0 + "&appCode=" + "deepai";
        // The callback captures viewModel as it is at this moment. viewModel is assigned only in
        // initData, so this relies on initData having run first.
        ImgVideoConfigCallback callback = new ImgVideoConfigCallback(viewModel);
        DataService.getEnqueue(configUrl, callback);
    }

    @Override
    public final void initData() {
        FunnelReporter.getInstance();
        // Both providers use the activity as owner and the same store, so the two separate
        // provider objects return the same stored instance for each class.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(requireActivity(), new ViewModelFactory());
        sharedViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity(), new ViewModelFactory()).get(ImgVideoSharedViewModel.class);
        // These four observers are tied to fragmentActivity's lifecycle, while inspirationDetail
        // below is the one bound to this fragment's own lifecycle.
        sharedViewModel.makeVideoBtn.observe(fragmentActivity, new MakeVideoBtnObserver(this));
        viewModel = provider.get(AiImgVideoViewModel.class);
        viewModel.configResult.observe(fragmentActivity, new ConfigResultObserver2(this));
        viewModel.loading.observe(fragmentActivity, new LoadingObserver(this));
        viewModel.msgIdStrLiveData.observe(fragmentActivity, new ActivityToFragmentObserver(this));
        // ResultObserver kind 0 casts its owner to ImgVideoBFragment, so this fragment must be the
        // one passed.
        viewModel.inspirationDetail.observe(this, new ResultObserver(this, 0));
        // The adapter must be set before the mediator is attached below, because
        // TabLayoutMediator.attach throws when the pager has no adapter. Swiping is disabled and
        // the offscreen limit equals the page count, so every page stays created and the tabs are
        // the only way to switch.
        TwoTabPagerAdapter tabAdapter = new TwoTabPagerAdapter(this);
        ((ViewPager2) binding.pagerView).setAdapter(tabAdapter);
        ((ViewPager2) binding.pagerView).setUserInputEnabled(false);
        ((ViewPager2) binding.pagerView).setOffscreenPageLimit(tabAdapter.getItemCount());
        ((TabLayout) binding.tabView).setTabRippleColor(null);
        // OuterTabConfigurator reads these titles by tab position, so the list needs an entry for
        // each adapter page.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("图生视频");
        tabTitles.add("文生视频");
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator((TabLayout) binding.tabView, (ViewPager2) binding.pagerView, new OuterTabConfigurator(this, tabTitles));
        // attach creates one tab per adapter page and keeps the selected tab and the current page
        // in step.
        tabLayoutMediator.attach();
        ((ViewPager2) binding.pagerView).registerOnPageChangeCallback(new OuterPageChangeListener(this));
        ((TabLayout) binding.tabView).addOnTabSelectedListener(new TabStyleListener(this));
        // The fragment itself is the click listener; onClick below handles only this view.
        binding.titleSecond.setOnClickListener(this);
        ((ViewPager2) binding.pagerView).post(new Runnable() {
            @Override
            public final void run() {
                // This runs after the pager has been laid out, since getHeight returns 0 before
                // layout. The height goes out through heightText as a decimal string.
                int outerViewPager_height = ((ViewPager2) binding.pagerView).getHeight();
                DebugLog.log("dbg outerViewPager_height=", outerViewPager_height);
                sharedViewModel.heightText.setValue(outerViewPager_height + "");
            }
        });
    }

    @Override
    public final void onClick(View v) {
        // The click is routed to whichever of the two tabs is selected: position 0 goes to tab one
        // and any other position to tab two. Posting the same empty string each time still
        // notifies observers, because LiveData dispatches every setValue.
        if (v == binding.titleSecond) {
            if (((TabLayout) binding.tabView).getSelectedTabPosition() == 0) {
                sharedViewModel.tabOneClickEvent.setValue("");
            } else {
                sharedViewModel.tabTwoClickEvent.setValue("");
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean eventBean) {
        Logger2.e("dbg PelleTorBFragment_onHiddenChanged=" + eventBean);
        // eventBean is the hidden flag, so the tabOneVisible or tabTwoVisible value becomes true
        // when this fragment is hidden. Only the selected tab's LiveData receives it, and any
        // position other than 0 goes to tab two.
        if (((TabLayout) binding.tabView).getSelectedTabPosition() == 0) {
            sharedViewModel.tabOneVisible.setValue(eventBean);
        } else {
            sharedViewModel.tabTwoVisible.setValue(eventBean);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.e("dbg PelleTorBFragment_onPause=");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.e("dbg PelleTorBFragment_onResume");
    }

    @Override
    public final void releaseResources() {
    }
}
