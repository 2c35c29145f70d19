package stream;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.libaimusic.ui.fragment.PrinterCallback;

/**
 * Runs the UI step chosen by actionId for a streamed AI reply.
 */
public final class StreamResultTask implements Runnable {
    public final int actionId;
    public final Object target;
    public final AiBaiduChatStreamResult result;

    public StreamResultTask(int actionId, Object target, AiBaiduChatStreamResult result) {
        this.actionId = actionId;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 2: {
                // The generated inspiration is typed into the input by the printer animation; the
                // print callback is made once and reused.
                BeltaRaFragment fragment = (BeltaRaFragment) this.target;
                if (fragment.printerCallback == null) {
                    fragment.printerCallback = new PrinterCallback(fragment);
                    fragment.inputEditText.setOnPrintCallback(fragment.printerCallback);
                }
                if (this.result != null) {
                    fragment.inputEditText.setTextNeedPrint(this.result.result);
                }
                fragment.inputEditText.startPrint();
                return;
            }
            default:
        }
    }
}
