/*
 * Runs a three-step onboarding guide in one activity, putting each step's fragment class into the
 * binding's frame layout. createContentView creates the binding, and initData and initViews rely
 * on it. initViews fills the step list, shows step 0 and registers this activity as
 * UserManage.tCallback. onIndex then stores the step reached and posts a delayed
 * AiPicGuideUpdater, while back presses move index down one step at a time. On step 0, two back
 * presses within 2000 ms finish the activity.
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
import app.guide.AiPicGuideUpdater;
import app.guide.GuideFragment;
import app.guide.GuideLoadEngineFragment;
import app.util.SecondaryActionRunnable;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

import ui.screen.LoadingAnimationBinding;

public class SecondCalnoVikGuideActivity extends BaseBindActivity<BasePresenter> implements IndexCallback {
    /**
     * Zero-based index into fragments; onIndex writes it and the back callback decrements it.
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
        // The binding is kept in a field because initData, initViews and the back callback all
        // reach views through it.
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
        // Main-thread handler whose only use is the delayed post in onIndex.
        mHandler = new Handler(Looper.getMainLooper());
        fragments = new ArrayList<>();

        binding.animationView.setVisibility(View.GONE);
        // Display order of the three steps; position 0 is GuideFragment and position 2 is
        // AiBoxIntroFragment.
        fragments.add(GuideFragment.class);
        fragments.add(GuideLoadEngineFragment.class);
        fragments.add(AiBoxIntroFragment.class);
        // The back image is hidden on step 0, where back presses lead to the exit check.
        binding.imageView.setVisibility(View.INVISIBLE);
        binding.textView.setText(getString(R.string.text_number, String.valueOf(1), String.valueOf(fragments.size())));
        // Assigning this static field replaces whatever callback it held.
        UserManage.tCallback = this;

        /**
         * 当用户触发返回手势或按下返回按钮时
         * 系统会自动调用handleOnBackPressed()方法
         * 而不会关闭应用程序
         */
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) { // 创建匿名回调类

                    // Time of the press that opened the current exit window; 0 before any press on
                    // step 0.
                    public long lastBackPressTime = 0;

                    // 处理返回事件的具体逻辑
                    @Override
                    public final void handleOnBackPressed() {
                        if (index > 0) {
                            // One step back: from index 1 this shows GuideFragment and sets the
                            // header to 1 of 3.
                            index--;
                            showStep(fragments.get(index));
                            binding.textView.setText(SecondCalnoVikGuideActivity.this.getString(R.string.text_number, String.valueOf(index + 1), String.valueOf(fragments.size())));
                            // Back on step 0, the back image and the animation are hidden again;
                            // elsewhere the animation is shown.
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
                            long currentTime = System.currentTimeMillis();
                            // Presses exactly 2000 ms apart still finish the activity, because
                            // only a gap over 2000 starts a new window.
                            if (currentTime - lastBackPressTime > 2000) {
                                lastBackPressTime = currentTime;
                                // this is the anonymous OnBackPressedCallback, so that is what the
                                // runnable receives.
                                runOnUiThread(new SecondaryActionRunnable(this, 17));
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
        // The same container ID is stored in the bundle and used as the target for
        // showFragmentWithBundle.
        b.putInt("AI_GUIDE_CONTAINER_ID", binding.frameLayout.getId());
        showFragmentWithBundle(getSupportFragmentManager(), fragmentClass, binding.frameLayout.getId(), b);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back image triggers the dispatcher, so a tap follows the same path as a system back
        // press.
        if (view == binding.imageView) {
            // 返回
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void onIndex(int index) {
        // The index is stored before the 500 ms delay, so a back press during the delay already
        // acts on the new step.
        this.index = index;
        // 延迟 500 毫秒执行任务
        mHandler.postDelayed(new AiPicGuideUpdater(this, index), 500);
    }
}
