/*
 * Hosts the second-level image-to-video tabs: three pages in a ViewPager2 tied to a TabLayout. It
 * shares an activity-scoped ImgVideoSharedViewModel with the other pages. Observers on that model
 * drive tab selection, tab visibility and video type. Tab and page changes flow back out through
 * listeners. On each resume it posts a refresh event for the tab that is currently selected.
 */
package app.imgvideo2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.libimgvideo.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseBindFragment;
import app.aigc.ViewModelFactory;
import app.binding.ContainerBinding;
import debug.DebugLog;
import app.imgvideo.adapter.ImgVideoPagerAdapter;
import imagevideo.ImgVideoSharedViewModel;
import logging.Logger2;
import views.ViewFinder;

/**
 * Lifecycle hooks come from BaseBindFragment. The binding set in createView must exist before
 * initData reads its groups.
 */
public class PelleTorOuterFragment extends BaseBindFragment<BasePresenter> {

    public static final int DEFAULT_TAB = 0;
    /**
     * leftGroup holds the TabLayout and rightGroup holds the ViewPager2, as built in createView.
     */
    public ContainerBinding binding;
    public ImgVideoSharedViewModel viewModel;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // missingId follows the lookup in progress, so the exception names whichever required view
        // was not found first.
        View view = inflater.inflate(R.layout.fragment_ai_img_video_outer, null, false);
        int missingId = R.id.middle_tab_layout;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(missingId, view);
        if (tabLayout != null) {
            missingId = R.id.middle_view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(missingId, view);
            if (viewPager != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // Inflation used no parent, so the inflated view itself is the ConstraintLayout
                // root.
                binding = new ContainerBinding(root, tabLayout, viewPager, 0);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        //初始化viewmodel
        viewModel = new ViewModelProvider(fragmentActivity, new ViewModelFactory())
                .get(ImgVideoSharedViewModel.class);
        //第一层tab选择
        viewModel.tabSelectionData.observe(fragmentActivity, new HistoryTabSelectionObserver(this));
        //发布生成信息
        viewModel.tabOneClickEvent.observe(fragmentActivity, new OuterDataObserver(this));
        //是否隐藏tab
        viewModel.tabOneVisible.observe(fragmentActivity, new TabVisibilityObserver(this));
        //生成类型
        viewModel.videoTypeData.observe(fragmentActivity, new VideoTypeObserver(this));

        ImgVideoPagerAdapter imgVideoPagerAdapter = new ImgVideoPagerAdapter(this);
        ((ViewPager2) binding.rightGroup).setAdapter(imgVideoPagerAdapter);
        ((ViewPager2) binding.rightGroup).setUserInputEnabled(false);
        ((ViewPager2) binding.rightGroup).setOffscreenPageLimit(imgVideoPagerAdapter.getItemCount());
        ((TabLayout) binding.leftGroup).setTabRippleColor(null);
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("单图动起来");
        tabTitles.add("双图互动");
        tabTitles.add("三图融合");
        // The configurator receives the title list in page order: index 0 is single image, 1 is
        // dual image and 2 is three image.
        new TabLayoutMediator((TabLayout) binding.leftGroup, (ViewPager2) binding.rightGroup, new SecondTabConfigurator(this, tabTitles)).attach();

        //联动
        ((ViewPager2) binding.rightGroup).registerOnPageChangeCallback(new SecondPageChangeListener(this));
        //tab选择事件分发
        ((TabLayout) binding.leftGroup).addOnTabSelectedListener(new TabSelectedListener(this));
        //第二层tab选择: observed once the tabs exist, since a history posted before this page was
        // made arrives at once and selects its tab
        viewModel.historyData.observe(fragmentActivity, new HistoryTabDispatchObserver(this));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        Logger2.log("dev PelleTorOuterFragment_onHiddenChanged=" + hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.log("dev PelleTorOuterFragment_onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.log("dev PelleTorOuterFragment_onResume");
        // 根据当前选中的Tab通知对应页面刷新
        int selectedTabPosition = ((TabLayout) binding.leftGroup).getSelectedTabPosition();
        DebugLog.log("dev selectedTabPosition=", selectedTabPosition);
        ImgVideoSharedViewModel vm = viewModel;
        if (selectedTabPosition == 0) {
            // An empty string is posted only to fire the event. Observers do not read its content.
            vm.refreshTab1.setValue("");
        }
        if (selectedTabPosition == 1) {
            vm.refreshTab2.setValue("");
        }
        if (selectedTabPosition == 2) {
            vm.refreshTab3.setValue("");
        }
    }

    @Override
    public final void releaseResources() {
    }
}
