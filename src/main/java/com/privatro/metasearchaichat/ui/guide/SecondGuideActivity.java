/*
 * Runs a four-step onboarding guide under a transparent status bar, showing each step's fragment
 * class in the question container. createContentView builds the binding that initData and
 * initViews need. initViews sizes a spacer to the status bar height, fills the step list, shows
 * step 0 and registers this activity as UserManage.tCallback. onIndex clamps and stores the step
 * reached, then posts a delayed DeferredUiAction. The back callback moves index down but ignores
 * presses on the last step, and on step 0 it needs two presses within 2000 ms to finish.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import app.download.IndexCallback;
import app.guide.AiBoxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.PrinterQuestionIntroFragment;
import app.util.TargetActionRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.DeferredUiAction;

import views.ViewFinder;

import java.util.ArrayList;

import ui.screen.GuideBinding;

public class SecondGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Zero-based current step; onIndex and the back callback both pull values past the end back to
     * the last index.
     */
    public int index;
    public GuideBinding binding;
    public Handler mHandler;
    public ArrayList<Class<? extends BaseBindFragment<?>>> fragments;
    /**
     * Position of the first step, where back presses stop stepping and start the exit check.
     */
    public static final int FIRST_STEP = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_guide, null, false);
        // 查找布局中必需的子视图，缺失时抛出异常
        int id = R.id.img_page_back;
        // Each lookup records its ID first, so the exception names the first missing view; this
        // layout also requires the space view, which the spacer sizing in initViews uses.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (imageView != null) {
            id = R.id.lottie_robot_anim;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (animationView != null) {
                id = R.id.question_container;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.question_container, view);
                if (frameLayout != null) {
                    id = R.id.space;
                    Space space = (Space) ViewFinder.findChildViewById(R.id.space, view);
                    if (space != null) {
                        id = R.id.tv_page_page;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_page_page, view);
                        if (titleView != null) {
                            id = R.id.view_guide_line;
                            if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                                // The inflated root must be a ConstraintLayout for this cast to
                                // succeed.
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new GuideBinding(root, imageView, animationView, frameLayout, space, titleView);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        // 设置状态栏可染色
        StatusBarHelper.setTranslucentStatusBar(this, Color.TRANSPARENT, true);
        // 获取状态栏高度
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        // 将状态栏高度设置为空白栏的高度
        binding.space.getLayoutParams().height = statusBarHeight;
        FunnelReporter.getInstance();
        // Main-thread handler used only for the 500 ms delay in onIndex.
        mHandler = new Handler(Looper.getMainLooper());
        fragments = new ArrayList<>();

        binding.animationView.setVisibility(View.GONE);
        // Four steps; the last index, 3, holds AiBoxIntroFragment, which the back callback treats
        // specially.
        fragments.add(GuideFragment.class);
        fragments.add(PrinterQuestionIntroFragment.class);
        fragments.add(GuideLoadEngineFragment.class);
        fragments.add(AiBoxIntroFragment.class);
        binding.imageView.setVisibility(View.INVISIBLE);
        // The header starts at 1 of 4.
        binding.titleView.setText(getString(R.string.text_number, String.valueOf(1), String.valueOf(fragments.size())));
        // Static assignment, so any callback registered earlier is replaced.
        UserManage.tCallback = this;

        /**
         * 当用户触发返回手势或按下返回按钮时
         * 系统会自动调用handleOnBackPressed()方法
         * 而不会关闭应用程序
         */
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) { // 创建匿名回调类

                    // Start of the current exit window; it stays 0 until the first back press on
                    // step 0.
                    public long lastBackPressTime = 0;

                    // 处理返回事件的具体逻辑
                    @Override
                    public final void handleOnBackPressed() {
                        // 从后往前移动
                        if (index > FIRST_STEP) {
                            // On the last step (index 3 of 4) a back press does nothing: no
                            // fragment is shown and index stays put.
                            if (index == fragments.size() - 1) {
                                return;
                            }
                            // Pre-decrement, then clamp: an index of 6 drops to 5, which is still
                            // at least 4, so it is pulled down to 3.
                            if ((--index) >= fragments.size()) {
                                index = fragments.size() - 1;
                            }
                            showStep(fragments.get(index));
                            binding.titleView.setText(SecondGuideActivity.this.getString(R.string.text_number, String.valueOf(index + 1), String.valueOf(fragments.size())));
                            // Index 3, the last step, is handled like step 0: both the back image
                            // and the animation are hidden.
                            if (index == 0 || index == 3) {
                                binding.imageView.setVisibility(View.INVISIBLE);
                                binding.animationView.setVisibility(View.GONE);
                            } else {
                                binding.animationView.setVisibility(View.VISIBLE);
                            }
                            // Returning keeps a step-back press out of the exit check.
                            return;
                        }

                        // 第一个页面才可以双击退出app
                        if (index == FIRST_STEP) {
                            // Presses at 3000 and 4500 ms are 1500 ms apart, so the second one
                            // finishes the activity; a gap over 2000 ms only stores the new time.
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastBackPressTime > 2000) {
                                lastBackPressTime = currentTime;
                                // this refers to the OnBackPressedCallback here, not the activity.
                                runOnUiThread(new TargetActionRunnable(this, 5));
                            } else {
                                // 两次点击间隔小于2秒，退出程序
                                finish();
                            }
                        }
                    }
                });
        // Step 0 matches index, which starts at 0 by default.
        showStep(fragments.get(0));
    }

    @Override
    public final void releaseResources() {

    }

    public final void showStep(Class<? extends BaseBindFragment<?>> fragmentClass) {
        Bundle b = new Bundle();
        // The container ID goes into the bundle and is also the target container given to
        // showFragmentWithBundle.
        b.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), b);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A tap on the back image goes through the dispatcher, so it takes the same step-back or
        // exit path as a system back press.
        if (view == binding.imageView) {
            // 返回
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        // The field is set first and then clamped; with four steps, a reported 4 is stored as 3.
        this.index = index;
        if (index >= fragments.size()) {
            this.index = fragments.size()  - 1;
        }
        // 延迟 500 毫秒执行任务
        mHandler.postDelayed(new DeferredUiAction(index, this, 1), 500);
    }
}
