/*
 * Runs a three-step onboarding guide in one activity, placing each step's fragment class in the
 * binding's frame layout. The binding is created in createContentView, and initData and initViews
 * depend on it existing. initViews builds the step list, shows step 0 and registers this activity
 * as UserManage.tCallback. onIndex then stores the step reached and posts a delayed
 * ActionRunnable, while the back callback moves index down one step. Both paths share the index
 * field, and on step 0 back presses turn into a two-press exit.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.adapter.BaseBindFragment;
import app.download.IndexCallback;
import app.guide.AiBoxIntroFragment;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.media.ActionRunnable;
import app.render3.DeferredAction;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import ui.screen.LoadingAnimationBinding;

public class SecondAiMosaicEnhanceGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Zero-based current step in fragments, shared by onIndex and the back callback.
     */
    public int index;
    public LoadingAnimationBinding binding;
    public Handler mHandler;
    public ArrayList<Class<? extends BaseBindFragment<?>>> fragments;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // The binding holds the views that the other methods use; its rootView becomes the
        // activity's content.
        binding = LoadingAnimationBinding.inflate(getLayoutInflater());
        return binding.rootView;
    }

    @Override
    public final void initData() {
        binding.imageView.setOnClickListener(this);
    }

    @Override
    public final void initViews() {
        FunnelReporter.getInstance();
        // Main-thread handler used only for the 500 ms delay in onIndex; it is null until
        // initViews runs.
        mHandler = new Handler(Looper.getMainLooper());
        fragments = new ArrayList<>();

        binding.animationView.setVisibility(View.GONE);
        // Three steps in display order, so the header starts at 1 of 3.
        fragments.add(GuideFragment.class);
        fragments.add(GuideLoadEngineFragment.class);
        fragments.add(AiBoxIntroFragment.class);
        // On the first step both the back image and the animation start hidden.
        binding.imageView.setVisibility(View.INVISIBLE);
        binding.textView.setText(getString(R.string.text_number, String.valueOf(1), String.valueOf(fragments.size())));
        // Static field, so this replaces any callback registered there before.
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
                        if (index > 0) {
                            // From index 2 this goes to 1, shows GuideLoadEngineFragment and sets
                            // the header to 2 of 3.
                            index--;
                            showStep(fragments.get(index));
                            binding.textView.setText(SecondAiMosaicEnhanceGuideActivity.this.getString(R.string.text_number, String.valueOf(index + 1), String.valueOf(fragments.size())));
                            // Only a return to step 0 hides the back image again; other steps just
                            // show the animation.
                            if (index == 0) {
                                binding.imageView.setVisibility(View.INVISIBLE);
                                binding.animationView.setVisibility(View.GONE);
                            } else {
                                binding.animationView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        // 第一个页面才可以双击退出app
                        if (index == 0) {
                            // A press more than 2000 ms after the stored time opens a new window;
                            // presses at 5000 and 6800 ms are 1800 ms apart, so the second one
                            // finishes the activity.
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastBackPressTime > 2000) {
                                lastBackPressTime = currentTime;
                                // Here this is the OnBackPressedCallback, not the activity.
                                runOnUiThread(new DeferredAction(this, 13));
                            } else {
                                // 两次点击间隔小于2秒，退出程序
                                finish();
                            }
                        }
                    }
                });
        showStep(fragments.get(0));
    }

    @Override
    public final void releaseResources() {

    }

    public final void showStep(Class<? extends BaseBindFragment<?>> fragmentClass) {
        Bundle b = new Bundle();
        // The container ID goes into the bundle and is also the container passed to
        // showFragmentWithBundle.
        b.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), b);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Sending the click through the dispatcher reuses the back callback's step-back and exit
        // logic.
        if (view == binding.imageView) {
            // 返回
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        // The field changes immediately, while the runnable runs 500 ms later on the main thread.
        this.index = index;
        // 延迟 500 毫秒执行任务
        mHandler.postDelayed(new ActionRunnable(index, this, 2), 500);
    }
}
