/*
 * Runs a five-step drawing onboarding guide in one activity, showing each step's fragment class in
 * the question container. createContentView inflates the layout, checks that its required views
 * exist and builds the binding that initData and initViews then use. initViews builds the step
 * list, shows step 0 and registers this activity as UserManage.tCallback. onIndex stores the step
 * reached and posts a delayed HistoryRunnable, while the back callback steps index down. The index
 * field is shared by both paths, and on step 0 a back press becomes a two-press exit.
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
import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseBindFragment;
import app.pelletor.callbacks.HistoryRunnable;
import app.download.IndexCallback;
import app.guide.AiBoxIntroFragment;
import app.guide.CheckboxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.ImgToVideoGuideFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;

import java.util.ArrayList;

import ui.screen.AnimBinding;

public class SecondDrawGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Zero-based position of the visible step in fragments.
     */
    public int index;
    public AnimBinding binding;
    /**
     * Main-thread handler, used only to delay the runnable in onIndex, so that method needs
     * initViews to have run.
     */
    public Handler mHandler;
    public ArrayList<Class<? extends BaseBindFragment<?>>> fragments;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_second_draw_guide, null, false);
        // 查找布局中必需的子视图，缺失时抛出异常
        int id = R.id.img_page_back;
        // id is updated before every lookup, so the exception below names the first view that is
        // missing; for example, a layout without question_container reports that resource name.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (imageView != null) {
            id = R.id.lottie_robot_anim;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (animationView != null) {
                id = R.id.question_container;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.question_container, view);
                if (frameLayout != null) {
                    id = R.id.tv_page_page;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_page_page, view);
                    if (titleView != null) {
                        id = R.id.view_guide_line;
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            // The root is cast directly, so activity_second_draw_guide must have a
                            // ConstraintLayout as its top element.
                            ConstraintLayout root = (ConstraintLayout) view;
                            // view_guide_line is only checked for presence and is not kept in the
                            // binding.
                            binding = new AnimBinding(root, imageView, animationView, frameLayout, titleView);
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
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        fragments = new ArrayList<>();

        binding.animationView.setVisibility(View.GONE);
        // Step order: GuideFragment, ImgToVideoGuideFragment, CheckboxIntroFragment,
        // GuideLoadEngineFragment, AiBoxIntroFragment, so the header total is 5.
        fragments.add(GuideFragment.class);
        fragments.add(ImgToVideoGuideFragment.class);
        fragments.add(CheckboxIntroFragment.class);
        fragments.add(GuideLoadEngineFragment.class);
        fragments.add(AiBoxIntroFragment.class);
        // INVISIBLE rather than GONE, so hiding the back image on step 0 keeps its space in the
        // layout.
        binding.imageView.setVisibility(View.INVISIBLE);
        binding.titleView.setText(getString(R.string.text_number, String.valueOf(1), String.valueOf(fragments.size())));
        // Static field, so this activity replaces any earlier holder of the callback.
        UserManage.tCallback = this;

        /**
         * 当用户触发返回手势或按下返回按钮时
         * 系统会自动调用handleOnBackPressed()方法
         * 而不会关闭应用程序
         */
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) { // 创建匿名回调类

                    // Opening time of the exit window; it stays 0 until the first back press on
                    // step 0.
                    public long lastBackPressTime = 0;

                    // 处理返回事件的具体逻辑
                    @Override
                    public final void handleOnBackPressed() {
                        if (index > 0) {
                            // From index 4 this shows GuideLoadEngineFragment at index 3, and the
                            // header reads 4 of 5.
                            index--;
                            showStep(fragments.get(index));
                            binding.titleView.setText(SecondDrawGuideActivity.this.getString(R.string.text_number, String.valueOf(index + 1), String.valueOf(fragments.size())));
                            // Landing on step 0 hides the back image and the animation again; any
                            // other step only makes the animation visible.
                            if (index == 0) {
                                binding.imageView.setVisibility(View.INVISIBLE);
                                binding.animationView.setVisibility(View.GONE);
                            } else {
                                binding.animationView.setVisibility(View.VISIBLE);
                            }
                            // Without this return, a press that had just stepped back to 0 would
                            // also fall into the exit check below.
                            return;
                        }

                        // 第一个页面才可以双击退出app
                        if (index == 0) {
                            long currentTime = System.currentTimeMillis();
                            // The first press records the time and posts a runnable to the UI
                            // thread; a second press 1200 ms later is not over 2000 ms, so the
                            // activity finishes, while a gap of 2500 ms restarts the window.
                            if (currentTime - lastBackPressTime > 2000) {
                                lastBackPressTime = currentTime;
                                runOnUiThread(new u0_2(this, 9));
                            } else {
                                // 两次点击间隔小于2秒，退出程序
                                finish();
                            }
                        }
                    }
                });
        // Matches index, which starts at 0 by default.
        showStep(fragments.get(0));
    }

    @Override
    public final void releaseResources() {

    }

    public final void showStep(Class<? extends BaseBindFragment<?>> fragmentClass) {
        Bundle b = new Bundle();
        // The container ID is put in the bundle under AI_GUIDE_CONTAINER_ID and also passed as the
        // container for showFragmentWithBundle.
        b.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), b);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Routing through the dispatcher makes the tap run the enabled back callback above.
        if (view == binding.imageView) {
            // 返回
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        // The step is recorded at once, while the runnable waits 500 ms on the main thread.
        this.index = index;
        // 延迟 500 毫秒执行任务
        mHandler.postDelayed(new HistoryRunnable(index, this, 1), 500);
    }
}
