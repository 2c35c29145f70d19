/*
 * Counts a progress bar up to 100 percent on timers, then opens MainActivity and finishes. After
 * initViews adds three messages, one main-looper Handler drives two self-posting tasks. One raises
 * the progress by one per tick. The other, rotateTextTask, starts 1.5 s later and fades the status
 * text out and back in, swapping the message at its dimmest point. Back presses are swallowed by
 * LoadBackBlocker, the edit text starts printing, and releaseResources clears the handler.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.ui.MainActivity;

import java.util.ArrayList;

import ui.screen.GuideLoadBinding;

public class GuideLoadActivity extends BaseBindActivity<BasePresenter> {

    public static final int INITIAL_STATE = 0;

    public GuideLoadBinding binding;

    public Handler handler;

    /**
     * Exactly three entries; rotateTextTask wraps messageIndex past 2, so adding or removing a
     * message means changing that bound too.
     */
    public final ArrayList messages = new ArrayList();
    public int messageIndex = INITIAL_STATE;
    /**
     * Runs from 0 to 100, one step per tick, and feeds both the bar and the percent label.
     */
    public int progress = INITIAL_STATE;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = GuideLoadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initViews() {

        // 设置状态栏透明
        StatusBarHelper.setTranslucentStatusBar(this, 0, true);

        // 将获取到的状态栏高度设置为顶部视图的高度，确保主内容区域正确
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.spacer.getLayoutParams().height = statusBarHeight;
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance().reportFunnelStep(6, FunnelReporter.REALLY_TIME_ALGORITHM_LOAD_PAGE_READY_FUNNEL_34);
        messages.add("Deepseek的训练成本只有GPT-4的5%，但无论在速度和回答的准确率上都和ChatGPT不相上下。");
        messages.add("Deepseek查资料、写报告的速度比传统大模型快10倍！摸鱼的时间又多了！");
        messages.add("在中文理解方面，回答准确率也超过真人。连医学、法律这些专业的知识都能参考。");
        handler.postDelayed(rotateTextTask, 1500);
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // 递增进度
                progress++;
                binding.progressBar.setProgress(progress);
                binding.percentText.setText(progress + "%");

                // Reaching 100 clears every queued task, so a pending rotateTextTask re-post is
                // dropped as well, and isGuideEnter is set before MainActivity starts. The whole
                // count takes about 84×80 + 5×160 + 5×1000 + 5×80 ms, roughly 12.9 s.
                if (progress == 100) {
                    // 进度到100，停止Handler任务
                    handler.removeCallbacksAndMessages(null);
                    MainActivity.isGuideEnter = true;
                    startActivity(new Intent(GuideLoadActivity.this, MainActivity.class));
                    finish();
                    return;
                }

                // 动态调整进度速度
                if (progress >= 85 && progress < 90) {
                    // 85-90%：卡在这里一会儿
                    handler.postDelayed(this, 160); // 更慢
                    return;
                }
                // Checked after the increment, so the value just shown sets the wait before the
                // next step: showing 90 through 94 waits 1000 ms each, then 95 onward goes back to
                // 80 ms.
                if (progress >= 90 && progress < 95) {
                    // 90-95%
                    handler.postDelayed(this, 1000);
                    return;
                }
                // 其他进度区间，照常速度
                handler.postDelayed(this, 80); // 普通速度移动
            }
        };
        handler.post(progressRunnable); // 开始进度
        // Added without a lifecycle owner, so the callback stays registered with the dispatcher
        // until it is removed explicitly.
        getOnBackPressedDispatcher().addCallback(new LoadBackBlocker());
        binding.editText.startPrinting();
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {
        // handler is created in initViews, which must have run before this is called.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean textChanging = false;
    public Runnable rotateTextTask = new Runnable() {

        @Override
        public void run() {
            // Incremented before use, so the first fade shows messages[1]; the cycle then goes 2,
            // 0, 1 and so on.
            messageIndex++;
            if (messageIndex > 2) messageIndex = 0;

            // 创建透明度动画
            textChanging = false;
            // Animates alpha from 1 to 0 and back to 1 across 2000 ms, so the text changes around
            // the middle, when the view is almost fully transparent.
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(binding.statusText, "alpha", 1f, 0f, 1f);
            fadeAnimator.setDuration(2000);
            fadeAnimator.addUpdateListener(animation -> {
                float alpha = (float) animation.getAnimatedValue();
                // 当 alpha 变接近 0 时才更新
                if (alpha < 0.01 && !textChanging) {
                    textChanging = true;
                    // 文字更新
                    binding.statusText.setText((CharSequence) messages.get(messageIndex));
                }
            });
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Re-posts itself 1000 ms after each 2000 ms fade, so a full cycle takes 3 s;
                    // a fade that ends after the count reached 100 or the destroy posts nothing more.
                    if (!isFinishing() && !isDestroyed()) handler.postDelayed(rotateTextTask, 1000);
                }
            });
            fadeAnimator.start();
        }
    };

}
