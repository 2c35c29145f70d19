/*
 * Runs a three-page guide in one container and builds its binding by hand from the inflated
 * layout, throwing when a required view is missing. Each forward move reaches onIndex, which
 * stores the index and posts a ControlUpdateTask to a main-thread Handler after 500 ms. The back
 * icon and the system back both trigger one OnBackPressedCallback that decrements pageIndex, swaps
 * the fragment, rewrites the "page n of total" title and shows the animation on every page except
 * the first. createContentView must run before initViews, which reads binding, and the handler is
 * ready before UserManage.tCallback points here.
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
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import app.adapter.BaseBindFragment;

import ui.music.callbacks.ControlUpdateTask;

import app.download.IndexCallback;

import views.ViewFinder;

import ui.screen.LottieTileBinding;

import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.guide.AiBoxIntroFragment;

public class SecondZaltaRelGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {

    public LottieTileBinding binding;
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
        // The layout is inflated without a parent, and its root becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_second_pic_dance_guide, null, false);
        // 记录当前查找的视图 ID，缺失时用于报错
        int id = R.id.img_page_back;
        // id is updated before every lookup, so a null result leaves id naming the missing view.
        // For example, an absent view_guide_line puts view_guide_line in the message.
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
                        // view_guide_line is only checked for presence and is not passed to the
                        // binding.
                        if (ViewFinder.findChildViewById(R.id.view_guide_line, view) != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new LottieTileBinding(root, icon, animation, container, title);
                            return root;
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed, and id holds the view that was not
        // found.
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
        pages.add(GuideLoadEngineFragment.class);
        pages.add(AiBoxIntroFragment.class);
        // The back icon starts hidden on page 1 and is hidden again at index 0; no code in this
        // class makes it visible.
        binding.imageView.setVisibility(View.INVISIBLE);
        // 隐藏图标并初始化标题文本
        binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(1), String.valueOf(pages.size())));

        // 注册页面索引回调
        UserManage.tCallback = this;

        // 处理返回按钮点击事件
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Holds the time of the last back press that showed the exit toast. It starts at 0, so
            // the first press on page 1 always shows it.
            public long lastBackPressTime;

            @Override
            public final void handleOnBackPressed() {
                // With three pages, going back from index 2 to 1 shows GuideLoadEngineFragment and
                // sets the title from 2 and 3.
                if (pageIndex > 0) {
                    pageIndex--;
                    // 展示前一个 Fragment
                    showFragment((Class) pages.get(pageIndex));
                    binding.textView.setText(getString(R.string.format_num_five_page, String.valueOf(pageIndex + 1), String.valueOf(pages.size())));
                    // 根据当前页面索引显示或隐藏按钮和动画
                    if (pageIndex == 0) {
                        binding.imageView.setVisibility(View.INVISIBLE);
                        binding.animationView.setVisibility(View.GONE);
                    } else {
                        binding.animationView.setVisibility(View.VISIBLE);
                    }
                } else if (pageIndex == 0) {
                    long currentTime = System.currentTimeMillis();
                    // Presses at 20000 ms and 21000 ms are 1000 ms apart, not over 2000, so the
                    // activity finishes. A gap over 2000 ms shows the toast again and restarts the
                    // window.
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
        // The container id is put in the arguments and also used as the target, letting the
        // fragment read which container holds it.
        args.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), args);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.imageView) {
            // The click is sent through the dispatcher so that the icon and the system back share
            // one handler.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        pageIndex = index;
        // pageIndex is set at once, while the task runs 500 ms later, so a back press in between
        // steps back from the new index.
        mHandler.postDelayed(new ControlUpdateTask(index, this, 1), 500); // 延迟500毫秒执行
    }

}
