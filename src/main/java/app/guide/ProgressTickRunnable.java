/*
 * Animates six loading labels. Each run advances a shared tick count, asks
 * GuideLoadEngineActivity.updatePercent for each spinner's percentage and writes the labels. It
 * then reposts itself after 8 ms until the sixth percentage reaches 100, at which point it
 * finishes the activity.
 */
package app.guide;

import android.annotation.SuppressLint;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.guide.GuideLoadEngineActivity;

public final class ProgressTickRunnable implements Runnable {
    public final GuideLoadEngineActivity activity;
    /**
     * Incremented once per run and shared by all six spinners, so every percentage in a run is
     * computed from the same tick.
     */
    public int tickCount = 0;
    public ProgressTickRunnable(GuideLoadEngineActivity a){ this.activity = a; }
    @SuppressLint("SetTextI18n") @Override public final void run() {
        tickCount++;
        // Each spinner passes its own constant (10, 8, 9, 12, 15, 17) to updatePercent along with
        // the tick count.
        int p1 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 10, activity.spinnerView1);
        int p2 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 8,  activity.spinnerView2);
        int p3 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 9,  activity.spinnerView3);
        int p4 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 12, activity.spinnerView4);
        int p5 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 15, activity.spinnerView5);
        int p6 = GuideLoadEngineActivity.updatePercent(activity, tickCount, 17, activity.spinnerView6);

        activity.binding.label1.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "千亿参数神经网络语言模型", p1 + "%"));
        activity.binding.label2.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "ControlNet精细化控制", p2 + "%"));
        activity.binding.label3.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "VideoDiff动图视频扩散算法", p3 + "%"));
        activity.binding.label4.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "Lora低秩自适应模型", p4 + "%"));
        activity.binding.label5.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "RNN循环神经网络", p5 + "%"));
        activity.binding.label6.setText(activity.getString(R.string.TXT_ENGINE_PERCENT, "思维链Adapter多模态", p6 + "%"));

        // Only the sixth percentage ends the loop; the other five are never checked, so finishing
        // depends on p6 alone.
        if (p6 >= 100) {
            activity.finish();
        } else {
            activity.handler.postDelayed(this, 8);
        }
    }
}
