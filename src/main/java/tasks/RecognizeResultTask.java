package tasks;

import app.helper.PicDeepAiRecognizeCallback;

/**
 * Runs a speech-recognition UI step, chosen by actionId, on the thread it is posted to.
 */
public final class RecognizeResultTask implements Runnable {
    public final int actionId;
    public final Object target;
    public final String text;

    public RecognizeResultTask(int actionId, Object target, String text) {
        this.actionId = actionId;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 5: {
                // The recognised words go into the picture page's input, which switches back to
                // typing so they can be edited.
                PicDeepAiRecognizeCallback callback = (PicDeepAiRecognizeCallback) target;
                callback.view.switchToTextMode();
                callback.view.setInputContent(text);
                return;
            }
            default:
        }
    }
}
