/*
 * Shows six engine lines, each a spinning icon with a label, whose loading is ticked on by tasks
 * the activity posts. initViews binds the icons to the spinnerView fields, starts one shared
 * endless rotation on all of them and blocks back presses. initData relies on those fields and on
 * the handler made there. It hides all twelve views, labels each line at 0%, hands each icon and
 * label pair to a FadeInRunnable, then posts a ProgressTickRunnable. updatePercent turns a
 * position into a capped percent and marks a finished icon with the success image.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.guide.FadeInRunnable;
import app.guide.ProgressTickRunnable;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PlanetViewFactory;

import java.math.RoundingMode;

import ui.screen.GuideLoadEngineBinding;

public class GuideLoadEngineActivity extends BaseBindActivity<BasePresenter> {

    public static final int INITIAL_STATE = 0;

    public GuideLoadEngineBinding binding;

    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = GuideLoadEngineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void initData() {
        preparePage();
        BasePresenter.reportActiveUser(GuideLoadEngineActivity.this, true);
        // Each label starts at 0% through the order_remark format, which takes the line name and a
        // percent string.
        binding.label1.setText(getString(R.string.order_remark, "千亿参数神经网络语言模型", "0%"));

        binding.label2.setText(getString(R.string.order_remark, "ControlNet精细化控制", "0%"));

        binding.label3.setText(getString(R.string.order_remark, "VideoDiff动图视频扩散算法", "0%"));

        binding.label4.setText(getString(R.string.order_remark, "Lora低秩自适应模型", "0%"));

        binding.label5.setText(getString(R.string.order_remark, "RNN循环神经网络", "0%"));

        binding.label6.setText(getString(R.string.order_remark, "思维链Adapter多模态", "0%"));

        // 启动状态更新
        postStatusUpdate(spinnerView1, binding.label1);
        postStatusUpdate( spinnerView2, binding.label2);
        postStatusUpdate( spinnerView3, binding.label3);
        postStatusUpdate( spinnerView4, binding.label4);
        postStatusUpdate( spinnerView5, binding.label5);
        postStatusUpdate( spinnerView6, binding.label6);

        ProgressTickRunnable progressTickRunnable = new ProgressTickRunnable(GuideLoadEngineActivity.this);

        // Posted after the six fade-ins are handed to runOnUiThread, so its first run comes after
        // them.
        handler.post(progressTickRunnable);
    }

    @Override
    public final void initViews() {

        // 设置状态栏透明
        StatusBarHelper.setTranslucentStatusBar(this, 0, true);

        // 将获取到的状态栏高度设置为顶部视图的高度，确保主内容区域正确
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        binding.spacer.getLayoutParams().height = statusBarHeight;
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance().reportFunnelStep(4, FunnelReporter.REALLY_TIME_ALGORITHM_LOAD_PAGE_READY_FUNNEL_34);
        binding.planetsView.setAdapter(new PlanetViewFactory());
        spinnerView1 = binding.planetImage1;
        spinnerView2 = binding.planetImage2;
        spinnerView3 = binding.planetImage3;
        spinnerView4 = binding.planetImage4;
        spinnerView5 = binding.planetImage5;
        spinnerView6 = binding.planetImage6;
        // 创建旋转动画的代码
        Animation rotateAnimation = new RotateAnimation(
                0.0f, 360.0f,  // 旋转角度从0到360度
                Animation.RELATIVE_TO_SELF, 0.5f,  // X轴的旋转中心
                Animation.RELATIVE_TO_SELF, 0.5f  // Y轴的旋转中心
        );
        // Linear interpolation keeps the spin speed constant at one full turn per second,
        // repeating until cleared.
        rotateAnimation.setInterpolator(new LinearInterpolator());  // 线性插值器
        rotateAnimation.setDuration(1000);  // 动画持续时间1秒
        rotateAnimation.setRepeatCount(Animation.INFINITE);  // 动画重复次数无限
        // One Animation instance drives all six icons, so they turn in step; updatePercent later
        // clears it on one icon at a time.
        spinnerView1.startAnimation(rotateAnimation);
        spinnerView2.startAnimation(rotateAnimation);
        spinnerView3.startAnimation(rotateAnimation);
        spinnerView4.startAnimation(rotateAnimation);
        spinnerView5.startAnimation(rotateAnimation);
        spinnerView6.startAnimation(rotateAnimation);
        // Registered with this activity as owner, so the blocker is active only while the activity
        // is at least started and is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new EngineBackBlocker());
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Icon N pairs with labelN throughout; these fields are set in initViews and must be non-null
     * before preparePage or initData runs.
     */
    public ImageView spinnerView1, spinnerView2, spinnerView3, spinnerView4, spinnerView5, spinnerView6;

    public static int updatePercent(GuideLoadEngineActivity activity, int currentDownloadPos,
                               int confIndex, final ImageView spinner) {
        // Computes floor(currentDownloadPos × 8 / confIndex) at scale 0 with RoundingMode.DOWN.
        // For example, 10 and 3 give 80/3 = 26, while 30 and 2 give 120, which finishes the
        // spinner and is returned as 100.
        int percent = AppUtils.toBigDecimal(currentDownloadPos).multiply(AppUtils.toBigDecimal(8))
                .divide(AppUtils.toBigDecimal(confIndex), 0, RoundingMode.DOWN).intValue();
        // 完成态，停止loading进度条
        if (percent >= 100) {
            // Clearing stops only this icon's rotation; a later call at 100 or more just sets the
            // same image again.
            spinner.clearAnimation();
            spinner.setImageResource(R.mipmap.success_icon);
        }
        return percent > 100 ? 100 : percent;
    }

    /**
     * The six engine lines start hidden; postStatusUpdate fades each one in (FadeInRunnable makes
     * it visible when its fade starts).
     */
    public final void preparePage() {
        // INVISIBLE rather than GONE, so the hidden lines keep their layout space and nothing
        // shifts when they fade in.
        View[] lines = {spinnerView1, spinnerView2, spinnerView3, spinnerView4, spinnerView5, spinnerView6,
                binding.label1, binding.label2, binding.label3, binding.label4, binding.label5, binding.label6};
        for (View line : lines) {
            line.setVisibility(View.INVISIBLE);
        }
    }

    public final void postStatusUpdate(final ImageView spinner, final TextView textView) {
        // Called on the main thread, runOnUiThread runs the task at once; from any other thread it
        // queues the task to the main thread.
        runOnUiThread(new FadeInRunnable(spinner, textView));
    }
}
