/*
 * Handles one streamed generation result on the main thread. It first runs MainActionRunnable with
 * code 10 on the current activity's UI thread. A network error shows a toast and a failure is
 * ignored. Any other code appends the text to the printing edit field, starts printing and starts
 * the checkInput poll.
 */
package ai.person.create;

import android.widget.Toast;

import app.app.AppInitializer;
import app.aitool.model.ResultCode;
import app.util.MainActionRunnable;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;

public final class ChatStreamTask implements Runnable {
    public final AiCreateDialog dialog;
    public final int code;
    public final AiBaiduChatStreamResult result;

    public ChatStreamTask(AiCreateDialog aiCreateDialog, int code, AiBaiduChatStreamResult result) {
        this.dialog = aiCreateDialog;
        this.code = code;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AiCreateDialog aiCreateDialog = this.dialog;
        int resultCode = this.code;
        AppInitializer.getCurrentActivity().runOnUiThread(new MainActionRunnable(aiCreateDialog, 10));
        if (resultCode == ResultCode.NetworkError.code) {
            Toast.makeText(aiCreateDialog.getContext(), "请检查网络后重试", Toast.LENGTH_SHORT).show();
        } else if (resultCode != ResultCode.Failure.code) {
            // The print callback is attached once, on the first successful result, and later
            // results reuse it.
            if (aiCreateDialog.printCallback == null) {
                PrintCallback printCallback = new PrintCallback(aiCreateDialog);
                aiCreateDialog.printCallback = printCallback;
                aiCreateDialog.inputEdit.setOnPrintCallback(printCallback);
            }
            aiCreateDialog.inputEdit.appendResult(result.result);
            aiCreateDialog.inputEdit.startPrint();
            // Each result restarts the poll, and checkInput keeps only one pending message.
            aiCreateDialog.checkInput();
        }
    }
}
