/*
 * Hosts AiDrawingFragment under a translucent status bar and signals it through ResultViewModel,
 * based on a boolean extra. launch opens the screen. createContentView sets the status bar and
 * builds a PersonalCenterBinding. initViews sets a top view's height to the status bar height,
 * shows the fragment, and then posts to firstResult or secondResult depending on KEY_SOFT_SHOW.
 * onNewIntent makes the same post when an existing instance receives a new Intent.
 */
package com.privatro.metasearchaichat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.ViewModelFactory;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiDrawingFragment;
import com.privatro.metasearchaichat.viewmodel.ResultViewModel;
import navigation.ActivityNavigator;
import ui.screen.PersonalCenterBinding;
import views.ViewFinder;

/**
 * AI绘图Activity
 */
public class AiDrawPictureActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_FLAG = 0;

    // 绑定类
    public PersonalCenterBinding binding;

    // ViewModel
    public ResultViewModel viewModel;

    /**
     * 启动AI绘图页面
     */
    public static void launch(Activity activity) {
        // Starts this activity from the given caller through ActivityNavigator.
        ActivityNavigator.start(activity, AiDrawPictureActivity.class);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // 设置沉浸式状态栏
        StatusBarHelper.setTranslucentStatusBar(this, DEFAULT_FLAG, true);
        // The status bar is set up before the layout is inflated and returned.
        View view = getLayoutInflater().inflate(R.layout.activity_aidraw_picture, null, false);
        // id moves to R.id.space only after the container is found, so the message names whichever
        // view was missing.
        int id = R.id.frame_container;
        FrameLayout avatarView = (FrameLayout) ViewFinder.findChildView(R.id.frame_container, view);
        if (avatarView != null) {
            // The cast requires the inflated root to be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            Space spacer = (Space) ViewFinder.findChildView(R.id.space, view);
            if (spacer != null) {
                // The root is passed twice, as the binding root and as a child argument.
                binding = new PersonalCenterBinding(root, avatarView, root, spacer);
                return root;
            }
            id = R.id.space;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // 设置状态栏高度
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        // Matching the status bar height lets this view fill the strip behind the translucent bar.
        binding.ctlAuth.getLayoutParams().height = statusBarHeight;

        // 显示AI绘图Fragment
        showFragment(getSupportFragmentManager(), AiDrawingFragment.class, binding.headerView.getId());

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this, new ViewModelFactory())
            .get(ResultViewModel.class);

        // A missing extra reads as false, so secondResult fires.
        boolean softShow = getIntent().getBooleanExtra("KEY_SOFT_SHOW", false);
        if (softShow) {
            // Both branches post the same value; which LiveData fires carries the signal.
            viewModel.firstResult.setValue("");
        } else {
            viewModel.secondResult.setValue("");
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent is read directly, because getIntent() still returns the one that started
        // the activity.
        boolean softShow = intent.getBooleanExtra("KEY_SOFT_SHOW", false);
        if (softShow) {
            viewModel.firstResult.setValue("");
        } else {
            viewModel.secondResult.setValue("");
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {

    }
}
