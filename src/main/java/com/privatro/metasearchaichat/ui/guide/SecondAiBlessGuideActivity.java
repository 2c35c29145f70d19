/*
 * Runs a five-step onboarding guide inside one activity, showing each step's fragment class in the
 * question container. createContentView inflates the layout and builds the binding, which initData
 * and initViews then use, so it has to run before them. initViews fills the step list, shows step
 * 0 and registers this activity as UserManage.tCallback. From then on, onIndex records the step
 * reached and posts a delayed runnable, while the back callback walks index down one step at a
 * time. The index field is the position both paths share, and on step 0 a back press becomes a
 * two-press exit.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import app.binding2.PreviewBinding;
import app.download.IndexCallback;
import app.guide.AiBoxIntroFragment;
import app.guide.AiPicGuideFragment;
import app.guide.GuideCheckboxFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.util.ShowCommentCheckTask;
import ui.boardchange.callbacks.SwitchPageRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

import java.util.ArrayList;

public class SecondAiBlessGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Zero-based position of the current step in fragments; onIndex sets it and the back callback
     * lowers it.
     */
    public int index;
    public PreviewBinding binding;
    /**
     * Main-thread handler, used only to delay the runnable posted from onIndex, so onIndex must
     * not run before initViews has created it.
     */
    public Handler mHandler;
    /**
     * Step fragment classes in display order; a step is shown by passing one to showStep, and the
     * list size is the total in the header.
     */
    public ArrayList<Class<? extends BaseBindFragment<?>>> fragments;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_ai_bless_guide, null, false);
        // 查找布局中必需的子视图，缺失时抛出异常
        int id = R.id.img_page_back;
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // was not found; if lottie_robot_anim is absent, the exception names that resource.
        ImageView leftImage = (ImageView) ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (leftImage != null) {
            id = R.id.lottie_robot_anim;
            LottieAnimationView rightImage = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (rightImage != null) {
                id = R.id.question_container;
                FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(R.id.question_container, view);
                if (frame != null) {
                    id = R.id.tv_page_page;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_page_page, view);
                    if (title != null) {
                        id = R.id.view_guide_line;
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            // The inflated root itself is cast, so the layout's top element must
                            // be a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new PreviewBinding(root, leftImage, rightImage, frame, title);
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        binding.leftImage.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        fragments = new ArrayList<>();

        ((LottieAnimationView) binding.rightImage).setVisibility(View.GONE);
        // The order added here is the step order: index 0 is GuideFragment and index 4 is
        // AiBoxIntroFragment.
        fragments.add(GuideFragment.class);
        fragments.add(AiPicGuideFragment.class);
        fragments.add(GuideCheckboxFragment.class);
        fragments.add(GuideLoadEngineFragment.class);
        fragments.add(AiBoxIntroFragment.class);
        // INVISIBLE hides the back image on the first step but keeps its space in the layout.
        binding.leftImage.setVisibility(View.INVISIBLE);
        // Formats text_number with "1" and the list size, giving the first step as 1 of 5.
        binding.title.setText(getString(R.string.text_number, String.valueOf(1), String.valueOf(fragments.size())));
        // Static assignment: progress reported through UserManage.tCallback now reaches onIndex
        // here, replacing whatever callback was stored before.
        UserManage.tCallback = this;

        /**
         * 当用户触发返回手势或按下返回按钮时
         * 系统会自动调用handleOnBackPressed()方法
         * 而不会关闭应用程序
         */
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) { // 创建匿名回调类

                    // Start time of the current exit window; it stays 0 until the first back press
                    // on step 0.
                    public long lastBackPressTime = 0;

                    // 处理返回事件的具体逻辑
                    @Override
                    public final void handleOnBackPressed() {
                        // 从后往前移动
                        if (index > 0) {
                            // Steps back by one; from index 3 this shows fragments.get(2) and the
                            // header reads 3 of 5.
                            index--;
                            showStep(fragments.get(index));
                            binding.title.setText(SecondAiBlessGuideActivity.this.getString(R.string.text_number, String.valueOf(index + 1), String.valueOf(fragments.size())));
                            // Returning to step 0 hides the back image and removes the animation
                            // again; any later step only makes the animation visible.
                            if (index == 0) {
                                binding.leftImage.setVisibility(View.INVISIBLE);
                                ((LottieAnimationView) binding.rightImage).setVisibility(View.GONE);
                            } else {
                                ((LottieAnimationView) binding.rightImage).setVisibility(View.VISIBLE);
                            }
                            // Returning here keeps a step-back press from also counting toward the
                            // exit check below.
                            return;
                        }

                        // 第一个页面才可以双击退出app
                        if (index == 0) {
                            // A press at 10000 ms stores the time; a second press at 11500 ms is
                            // 1500 ms later, not over 2000, so the activity finishes, while one at
                            // 12500 ms opens a new window instead.
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastBackPressTime > 2000) {
                                lastBackPressTime = currentTime;
                                // Inside the anonymous class, this is the OnBackPressedCallback,
                                // not the activity, so the task is built with the callback.
                                runOnUiThread(new ShowCommentCheckTask(this, 15));
                            } else {
                                // 两次点击间隔小于2秒，退出程序
                                finish();
                            }
                        }
                    }
                });
        // index starts at 0 by default, so showing fragments.get(0) keeps the field and the screen
        // in step.
        showStep(fragments.get(0));
    }

    @Override
    public final void releaseResources() {

    }

    /**
     * The container's ID is both the target handed to showFragmentWithBundle and the
     * AI_GUIDE_CONTAINER_ID value in the bundle, so the fragment receives the ID of the view that
     * holds it.
     */
    public final void showStep(Class<? extends BaseBindFragment<?>> fragmentClass) {
        Bundle b = new Bundle();
        b.putInt("AI_GUIDE_CONTAINER_ID", binding.frame.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frame.getId(), b);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Routing the tap through the dispatcher sends it into the same step-back or exit logic as
        // a system back press.
        if (view == binding.leftImage) {
            // 返回
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        // The new index is visible to the back callback at once, while the page switch waits 500
        // ms on the main thread.
        this.index = index;
        // 延迟 500 毫秒执行任务
        mHandler.postDelayed(new SwitchPageRunnable(this, index, 1), 500);
    }
}
