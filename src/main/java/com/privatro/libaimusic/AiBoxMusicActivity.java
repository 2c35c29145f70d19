/*
 * Hosts the AI music screen. It builds the layout itself, checks that four required views exist,
 * shows BeltaRaFragment in the frame container and wires two header icons: one opens the music
 * history, the other closes the page. createContentView must run before initData and initViews,
 * because both read the binding it creates. Setting up the views also reports funnel step 2 for
 * two funnels.
 */
package com.privatro.libaimusic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarUtils;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;

import views.ViewFinder;

import ui.view.binding.PanelBinding;

public class AiBoxMusicActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_MODE = 0;
    public PanelBinding binding;
    public ImageView historyButton;
    public FunnelReporter uiHelper;

    // 创建并返回页面的根布局
    @Override
    public final View createContentView() {
        // 加载活动界面布局
        View rootView = getLayoutInflater().inflate(R.layout.activity_ai_box_music, null, false);
        // viewId always holds the id being looked up at that moment, so the exception below names
        // the first view that was not found.
        int viewId = R.id.frame_container;// 框架容器ID
        // 在根布局中查找框架布局组件
        FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildView(viewId, rootView);
        // The lookups are nested, so the first missing view stops the chain; each id is searched
        // under the root layout.
        if (frameContainer != null) {
            viewId = R.id.img_music_history;// 音乐历史图标ID
            ImageView musicHistoryIcon = (ImageView) ViewFinder.findChildView(viewId, rootView);
            if (musicHistoryIcon != null) {
                viewId = R.id.img_page_close;// 页面关闭图标ID
                ImageView closeIcon = (ImageView) ViewFinder.findChildView(viewId, rootView);
                if (closeIcon != null) {
                    viewId = R.id.view_top_bar;// 顶部栏视图ID
                    View topBar = ViewFinder.findChildView(viewId, rootView);
                    if (topBar != null) {
                        // The root of the inflated layout must be a ConstraintLayout, or this cast
                        // fails.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        // 创建PanelBinding，包含框架容器、音乐历史图标、页面关闭图标、顶部栏
                        binding = new PanelBinding((ConstraintLayout) constraintLayout, frameContainer, musicHistoryIcon, closeIcon, topBar);
                        // 返回根布局
                        return constraintLayout;
                    }
                }
            }
        }
        // 缺少必需的视图时抛出空指针异常
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId));
        // Throwing here keeps the activity from running with a partly built binding.
        throw new NullPointerException(missingId);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    // 设置状态栏颜色并显示音乐碎片
    @Override
    public final void initData() {
        StatusBarUtils.setStatusBarColors(this, getColor(com.privatro.baselib.R.color.color_121212), false);
        // The fragment is placed by the frame container's view id, with no arguments.
        showFragmentWithBundle(getSupportFragmentManager(), BeltaRaFragment.class, binding.containerView.getId(), null);
    }

    // 初始化视图
    @Override
    public final void initViews() {
        uiHelper = FunnelReporter.getInstance();
        // Step 2 is reported to both funnels each time the views are set up.
        uiHelper.reportFunnelStep(2, FunnelReporter.funnelId1822);// 上报漏斗第二步
        uiHelper.reportFunnelStep(2, FunnelReporter.funnelId1820);
        PanelBinding panelBinding = binding;
        // onClick finishes the activity when this view is tapped.
        historyButton = (ImageView) panelBinding.extra;// 页面关闭图标
        // The activity is the click listener for both views, and onClick tells them apart by
        // reference.
        binding.contentView.setOnClickListener(this);// 音乐历史图标的点击监听
        historyButton.setOnClickListener(this);// 页面关闭图标的点击监听
    }

    @Override
    public void onClick(View v) {
        // Opens the history list for the AI music tab; the activity itself stays open.
        if (v == binding.contentView) {// 点击音乐历史图标
            // 跳转到音乐历史记录
            CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_MUSIC.id);
        }
        // Tapping this view closes the screen.
        if (v == historyButton) {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void releaseResources() {
    }
}
