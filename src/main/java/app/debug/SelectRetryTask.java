/*
 * Delayed task that passes the render callback's entry to its print callback's onUpdated, reached
 * through the WidgetEvaluateCallback that scheduled it.
 */
package app.debug;

import com.privatro.metasearchaichat.widgets.MathRenderCallback;

public final class SelectRetryTask implements Runnable {
    public final WidgetEvaluateCallback owner;

    public SelectRetryTask(WidgetEvaluateCallback widgetEvaluateCallback) {
        this.owner = widgetEvaluateCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MathRenderCallback mathRenderCallback = this.owner.owner;
        mathRenderCallback.printCallback.onUpdated(mathRenderCallback.entity);
    }
  }
