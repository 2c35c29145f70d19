/*
 * Runs a five-page guide in one container and builds its binding by hand from the inflated layout,
 * failing fast if a required view is absent. onIndex records each forward page and posts an
 * ActionRunnable to a main-thread Handler after 500 ms. The system back gesture and the back icon
 * both go through one OnBackPressedCallback. That callback steps pageIndex down, swaps the
 * fragment, updates the "page n of total" title, and shows the animation only at index 3. Outside
 * the callback, visibility changes are left to the posted runnable. createContentView must come
 * before initViews, since initViews reads binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.ToastSnackUtils;
import com.privatro.libaimusic.viewmodel.ActionRunnable;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import app.adapter.BaseBindFragment;

import app.download.IndexCallback;

import views.ViewFinder;

import ui.screen.LottieCardBinding;

import app.guide.GuideFragment;
import app.guide.AiGuideRadioFragment;
import app.guide.GuideAiLoadFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.AiBoxIntroFragment;

public class SecondMusicGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    public LottieCardBinding binding;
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

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // The layout is inflated without a parent; the returned root becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_second_music_guide, null, false);
        // 记录当前查找的视图 ID，缺失时用于报错
        int id = R.id.img_page_back;
        // Each lookup first sets id to the view it is about to find, so when a lookup fails, id
        // names that view. For example, if question_container is missing, the exception message
        // names question_container.
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.img_page_back, view);
        if (icon != null) {
            id = R.id.lottie_robot_anim;
            LottieAnimationView animation = (LottieAnimationView) ViewFinder.findChildViewById(R.id.lottie_robot_anim, view);
            if (animation != null) {
                id = R.id.question_container;
                FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.question_container, view);
                if (container != null) {
                    id = R.id.tv_page_page;
                    TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_page_page, view);
                    if (title != null) {
                        id = R.id.view_guide_line;
                        // view_guide_line is only checked for presence; it is not passed into the
                        // binding.
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new LottieCardBinding(root, icon, animation, container, title);
                            return root;
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null, and id still holds the resource
        // of that lookup.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void initData() {

        binding.imageView.setOnClickListener(this);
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
        pages.add(AiGuideRadioFragment.class);
        pages.add(GuideAiLoadFragment.class);
        pages.add(GuideLoadEngineFragment.class);
        pages.add(AiBoxIntroFragment.class);
        // The back icon starts hidden on page 1, and the back handler hides it again at index 0;
        // no code in this class makes it visible.
        binding.imageView.setVisibility(View.INVISIBLE);
        // 隐藏图标并初始化标题文本
        binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(1), String.valueOf(pages.size())));

        // 注册页面索引回调
        UserManage.tCallback = this;

        // 处理返回按钮点击事件
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Holds the time of the last back press that showed the exit toast. It starts at 0, so
            // the first press on page 1 always toasts.
            public long lastBackPressTime;

            @Override
            public final void handleOnBackPressed() {
                // With five pages, a back press at index 4 moves to 3, shows
                // GuideLoadEngineFragment and sets the title from 4 and 5.
                if (pageIndex > 0) {
                    pageIndex--;
                    // 展示前一个 Fragment
                    showFragment((Class) pages.get(pageIndex));
                    binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(pageIndex + 1), String.valueOf(pages.size())));
                    // 根据当前页面索引显示或隐藏按钮和动画
                    if (pageIndex == 0) {
                        binding.imageView.setVisibility(View.INVISIBLE);
                        binding.animationView.setVisibility(View.GONE);
                    }
                    // Index 3 is the only page where stepping back shows the animation; every
                    // other landing index hides it, including 0, which the branch above already
                    // hid.
                    if (pageIndex == 3) {
                        binding.animationView.setVisibility(View.VISIBLE);
                    } else {
                        binding.animationView.setVisibility(View.GONE);
                    }
                } else if (pageIndex == 0) {
                    // On page 1 the animation is hidden before the exit check, whether or not the
                    // press finishes the activity.
                    binding.animationView.setVisibility(View.GONE);
                    long currentTime = System.currentTimeMillis();
                    // Presses at 10000 ms and then at 11800 ms are 1800 ms apart, not over 2000,
                    // so the second one finishes the activity. A gap over 2000 ms shows the toast
                    // again and restarts the window.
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
        // The container id is passed both in the arguments and as the target, so the fragment can
        // read which container holds it.
        args.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), args);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.imageView) {
            // The click is routed through the dispatcher so that it runs the same callback as the
            // system back.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        pageIndex = index;
        // pageIndex changes immediately, so a back press during the 500 ms delay steps back from
        // the new index.
        mHandler.postDelayed(new ActionRunnable(index, this, 3), 500); // 延迟500毫秒执行
    }
}
