/*
 * Runs a four-page guide inside one fragment container and keeps the visible page's position in
 * pageIndex. Forward moves arrive through onIndex, which stores the new index and posts an
 * ImgToVideoGuideUpdater to a main-thread Handler after 500 ms. Backward moves come from the
 * system back gesture or from the top view, and both reach one OnBackPressedCallback. That
 * callback steps pageIndex down, swaps the fragment and rewrites the "page n of total" title.
 * createContentView must run before initViews, because initViews reads binding, and mHandler is
 * created before UserManage.tCallback is pointed here, so a callback arriving through that field
 * finds the handler already set.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ToastSnackUtils;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import app.adapter.BaseBindFragment;

import app.download.IndexCallback;

import ui.screen.GuideCheckBinding;

import app.guide.GuideFragment;
import app.guide.ImgToVideoGuideUpdater;
import app.guide.PrinterIntroFragment;
import app.guide.EbsynthIntroFragment;
import app.guide.AiBoxIntroFragment;

public class SecondImgToVideoGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * 当前页面的索引。
     */
    public int pageIndex;
    /**
     * 用于延迟执行更新任务的 Handler 实例。
     */
    public Handler mHandler;
    /**
     * 用于保存所有页面Fragment的列表。
     */
    public ArrayList pages;
    /**
     * 页面视图绑定实例。
     */
    public GuideCheckBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = GuideCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initData() {
        binding.topView.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        pages = new ArrayList();
        // 初始隐藏动画
        binding.animationView.setVisibility(View.GONE);

        // 引导页列表
        pages.add(GuideFragment.class);
        pages.add(PrinterIntroFragment.class);
        pages.add(EbsynthIntroFragment.class);
        pages.add(AiBoxIntroFragment.class);
        // The top view starts hidden on page 1, and the back handler hides it again on returning
        // to index 0; no code in this class makes it visible.
        binding.topView.setVisibility(View.INVISIBLE);
        // 隐藏图标并初始化标题文本
        binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(1), String.valueOf(pages.size())));

        // 注册页面索引回调
        UserManage.tCallback = this;

        // 处理返回按钮点击事件
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Holds the time of the last back press that showed the exit toast. It starts at 0, so
            // the first back press on page 1 always shows the toast.
            public long lastBackPressTime;

            @Override
            public final void handleOnBackPressed() {
                // With four pages, a back press at pageIndex 2 moves to 1, shows
                // PrinterIntroFragment and sets the title from 2 and 4. A negative index matches
                // neither branch, so nothing happens.
                if (pageIndex > 0) {
                    pageIndex--;
                    // 展示前一个 Fragment
                    showFragment((Class) pages.get(pageIndex));
                    binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(pageIndex + 1), String.valueOf(pages.size())));
                    // 根据当前页面索引显示或隐藏按钮和动画
                    if (pageIndex == 0) {
                        // Landing back on the first page restores the initial state: the top view
                        // is hidden and the animation is gone.
                        binding.topView.setVisibility(View.INVISIBLE);
                        binding.animationView.setVisibility(View.GONE);
                    } else {
                        binding.animationView.setVisibility(View.VISIBLE);
                    }
                } else if (pageIndex == 0) {
                    long currentTime = System.currentTimeMillis();
                    // A press at 10000 ms stores that time and shows the toast. A second press at
                    // 11500 ms is 1500 ms later, which is not over 2000, so the activity finishes.
                    // A press at 12500 ms would be 2500 ms later, so it shows the toast again and
                    // restarts the window.
                    if (currentTime - lastBackPressTime > 2000) {
                        lastBackPressTime = currentTime;
                        runOnUiThread(() -> ToastSnackUtils.showST(getResources().getString(R.string.toast_double_press_exit)));
                    } else {
                        finish();
                    }
                }
            }
        });

        // 展示第一个 Fragment
        showFragment((Class) pages.get(0));
    }

    /**
     * 展示指定的 Fragment。
     *
     * @param fragmentClass 要展示的 Fragment 类。
     */
    public final void showFragment(Class<? extends BaseBindFragment<?>> fragmentClass) {
        Bundle args = new Bundle();
        // The container id goes both into the fragment's arguments and in as the target container,
        // so the shown fragment can read which container it sits in.
        args.putInt("AI_GUIDE_CONTAINER_ID", binding.contentView.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.contentView.getId(), args);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.topView) {
            // The click goes through the dispatcher, so the top view and the system back share the
            // page-stepping and double-press logic in the callback above.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        pageIndex = index;
        // pageIndex changes at once, so a back press inside the 500 ms delay already steps back
        // from the new index, even though the posted update has not run yet.
        mHandler.postDelayed(new ImgToVideoGuideUpdater(this, index), 500); // 延迟500毫秒执行
    }
}
