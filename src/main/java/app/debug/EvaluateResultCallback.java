/*
 * Callback for the style-apply call: whatever value comes back, it schedules EvaluateRetryTask on
 * the math view's handler 100 ms later.
 */
package app.debug;

import android.webkit.ValueCallback;

public final class EvaluateResultCallback implements ValueCallback<String> {
    public final ChatLatexCallback owner;

    public EvaluateResultCallback(ChatLatexCallback chatLatexCallback) {
        this.owner = chatLatexCallback;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String value) {
        this.owner.latexView.handler.postDelayed(new EvaluateRetryTask(this), 100L);
    }
  }
