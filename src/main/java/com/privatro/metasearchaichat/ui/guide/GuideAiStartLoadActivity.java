/*
 * Runs a loading screen driven from initViews on one main-looper Handler. A text-cycling task and
 * a progress task are posted at once. A LoadCallback is set as the shared PrinterController's
 * finish listener, and an ImagePathResolver for that printer is posted 500 ms later. A horizontal
 * image strip fades in over two seconds with a GuideAiScrollListener attached. releaseResources
 * clears every pending task on the handler, so initViews must have created it first.
 */
package com.privatro.metasearchaichat.ui.guide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.GuideAiScrollListener;
import app.guide.LoadCallback;
import app.guide.ProgressRunnable;
import app.guide.TextCycleRunnable;

import app.core.ResultFilter;

import image.ImagePathResolver;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.metasearchaichat.adapters.ImageResAdapter;
import com.privatro.metasearchaichat.utils.PrinterController;

import java.util.ArrayList;

import ui.screen.GuideAiStartLoadBinding;

public class GuideAiStartLoadActivity extends BaseBindActivity<BasePresenter> {
    public static final int INITIAL_INDEX = 0;

    /**
     * Holds the four dot views in order dot1 to dot4; it is a raw list, so readers must cast each
     * element.
     */
    public ArrayList dotViews;

    public GuideAiStartLoadBinding binding;

    public Handler handler;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        binding = GuideAiStartLoadBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void releaseResources() {
        // A null token removes every callback and message still queued on this handler, including
        // the 500 ms image task if it has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void initViews() {
        handler = new Handler(Looper.getMainLooper());
        dotViews = new ArrayList();
        dotViews.add(binding.dot1);
        dotViews.add(binding.dot2);
        dotViews.add(binding.dot3);
        dotViews.add(binding.dot4);

        ArrayList textList = new ArrayList();
        textList.add("多模态图形模型");
        textList.add("智能大语言模型");
        textList.add("千亿参数神经网络");
        textList.add("动作精细化控制组件");
        textList.add("VideoDiff动图视频扩散算法");
        Runnable rotateTextTask = new TextCycleRunnable(GuideAiStartLoadActivity.this, textList);
        Runnable progressRunnable = new ProgressRunnable(GuideAiStartLoadActivity.this);

        // Both tasks are queued without delay and run in this order once the main loop is free
        // after initViews returns.
        handler.post(rotateTextTask);
        handler.post(progressRunnable);
        PrinterController printer = sharedPrinter();
        // The listener is attached before the printer is handed to ImagePathResolver, so it is in
        // place before that task runs half a second later.
        printer.finishListener = new LoadCallback(GuideAiStartLoadActivity.this);
        ImagePathResolver imagePath = new ImagePathResolver(8, GuideAiStartLoadActivity.this, printer);
        handler.postDelayed(imagePath, 500);
        binding.imageList.setAdapter(new ImageResAdapter(GuideAiStartLoadActivity.this));
        ResultFilter.applyLinearLayout(RecyclerView.HORIZONTAL, binding.imageList);
        binding.imageList.setVisibility(View.VISIBLE);

        // 创建渐变启动动画效果
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        binding.imageList.startAnimation(animation);
        binding.imageList.addOnScrollListener(
                new GuideAiScrollListener(GuideAiStartLoadActivity.this)
        );
    }

    /** The one PrinterController (its static instance), created on first use. */
    private static PrinterController sharedPrinter() {
        // The null check is repeated inside the class lock because another thread may have created
        // the instance while this one waited for the lock.
        if (PrinterController.instance == null) {
            synchronized (PrinterController.class) {
                if (PrinterController.instance == null) {
                    PrinterController.instance = new PrinterController();
                }
            }
        }
        return PrinterController.instance;
    }

    @Override
    public final void initData() {

    }
}
