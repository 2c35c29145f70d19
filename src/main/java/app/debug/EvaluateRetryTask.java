/*
 * Delayed task that hands the chat entry to the dialogue listener's onUpdated, reaching both
 * through the callback chain it was built from.
 */
package app.debug;

public final class EvaluateRetryTask implements Runnable {
    public final EvaluateResultCallback owner;

    public EvaluateRetryTask(EvaluateResultCallback evaluateResultCallback) {
        this.owner = evaluateResultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatLatexCallback chatLatexCallback = this.owner.owner;
        chatLatexCallback.callback.onUpdated(chatLatexCallback.entity);
    }
  }
