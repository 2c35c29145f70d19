/*
 * Receives the result of a LaTeX render for one chat entry, marks the entry as no longer printing,
 * then reports to the dialogue listener. If the SDK has already finished, it applies the math
 * view's style and defers the update through EvaluateResultCallback; otherwise it reports a status
 * change at once.
 */
package app.debug;

import android.webkit.ValueCallback;

import app.dialogue.DialogueListener;
import logging.Logger2;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.widgets.DSMathView;

public final class ChatLatexCallback implements ValueCallback<String> {
    public final DSMathView latexView;
    public final ChatDialogueEntity entity;
    public final DialogueListener callback;

    public ChatLatexCallback(ChatDialogueEntity chatDialogueEntity, DialogueListener dialogueListene, DSMathView dSMathView) {
        this.latexView = dSMathView;
        this.entity = chatDialogueEntity;
        this.callback = dialogueListene;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String value) {
        ChatDialogueEntity chatDialogueEntity = this.entity;
        // The printing flag is cleared before the null check, so it is reset even when no listener
        // is attached.
        chatDialogueEntity.isPrinting = false;
        DialogueListener dialogueListener = this.callback;
        if (dialogueListener != null) {
            if (chatDialogueEntity.sdkBackFinish) {
                Logger2.e("wdc setLatex_chatComplete");
                DSMathView.applyStyle(this.latexView, new EvaluateResultCallback(this));
                return;
            }
            // Status 1 carries true unless the user paused manually.
            dialogueListener.onStatusChanged(1, !chatDialogueEntity.manualPause);
          }
    }
  }
