package callbacks;

import app.helper.DeepAiRecognizeCallback;

/**
 * Runs a speech-recognition UI step, chosen by actionId, on the thread it is posted to.
 */
public final class ShowRecognizeErrorTask implements Runnable {
    public final Object target;
    public final int actionId;

    public ShowRecognizeErrorTask(Object target, int actionId) {
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 2:
                // Recognition finished: the chat input shows its edit box again for the text.
                ((DeepAiRecognizeCallback) target).view.showVoiceInput();
                return;
            default:
        }
    }
}
