/*
 * Callback that ignores the evaluated value and posts a SelectRetryTask on the math view's handler
 * with a 100 ms delay.
 */
package app.debug;

import android.webkit.ValueCallback;

import com.privatro.metasearchaichat.widgets.MathRenderCallback;

public final class WidgetEvaluateCallback implements ValueCallback<String> {
    public final MathRenderCallback owner;

    public WidgetEvaluateCallback(MathRenderCallback mathRenderCallback) {
        this.owner = mathRenderCallback;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String value) {
        // Each received value schedules one new task.
        this.owner.mathView.handler.postDelayed(new SelectRetryTask(this), 100L);
    }
  }
