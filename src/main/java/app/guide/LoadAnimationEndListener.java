/*
 * When the loading animation ends, stops and hides loadingPrinter. It then gathers line1 to line5
 * into an array and starts printing line1 with a PrintCallback that receives the shared
 * PrinterController and that array, unless the controller's printing flag is already set.
 */
package app.guide;

import android.animation.Animator;
import android.view.View;

import app.download.AnimationEndListener2;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.metasearchaichat.ui.guide.GuideAiStartLoadActivity;
import com.privatro.metasearchaichat.utils.PrintCallback;
import com.privatro.metasearchaichat.utils.PrinterController;

import ui.screen.GuideAiStartLoadBinding;

/**
 * 加载动画结束后停止并隐藏 loadingPrinter，若尚未在打印则依次打印 5 行文本的监听器。
 */
public final class LoadAnimationEndListener extends AnimationEndListener2 {

    public final GuideAiStartLoadActivity activity;
    public final PrinterController utils;

    public LoadAnimationEndListener(GuideAiStartLoadActivity activity, PrinterController utils) {
        this.activity = activity;
        this.utils = utils;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.binding.loadingPrinter.cancelAnimation();
        activity.binding.loadingPrinter.setVisibility(View.GONE);
        PrinterController utils = this.utils;
        // Array order is the order handed to PrintCallback, starting at index 0 with line1.
        AiBoxPrinterEditText[] texts = new AiBoxPrinterEditText[5];
        GuideAiStartLoadBinding binding = activity.binding;
        AiBoxPrinterEditText first = binding.line1;
        texts[0] = first;
        texts[1] = binding.line2;
        texts[2] = binding.line3;
        texts[3] = binding.line4;
        texts[4] = binding.line5;
        // If printing is already under way, the lines are not restarted, though the loading view
        // has still been hidden.
        if (!utils.printing) {
            first.setOnPrintCallback(new PrintCallback(utils, 0, texts));
            first.startPrint();
        }
    }
}
