package actions;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.metasearchaichat.ui.fragments.AiVideoFragment;

/**
 * A streamed answer piece handled on the UI thread; kind 7 appends it to the AI video outline
 * input.
 */
public final class StreamResultAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public StreamResultAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                ((AiVideoFragment) target).inputEditText.appendResult(((AiBaiduChatStreamResult) argument).result);
                return;
            default:
        }
    }
}
