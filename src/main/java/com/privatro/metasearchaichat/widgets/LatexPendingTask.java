/*
 * Posted by DSMathView.print while the page is not loaded. When run on the main handler it repeats
 * the print call with the captured entity, listener and callback, which then either renders or
 * waits again.
 */
package com.privatro.metasearchaichat.widgets;

import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class LatexPendingTask implements Runnable {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DialogueListener listener;
    public final DSMathView.PrintCallback callback;

    public LatexPendingTask(ChatDialogueEntity chatDialogue, DialogueListener dialogueListener, DSMathView.PrintCallback printCallback, DSMathView mathView) {
        this.mathView = mathView;
        this.entity = chatDialogue;
        this.listener = dialogueListener;
        this.callback = printCallback;
    }

    @Override
    public final void run() {
        this.mathView.print(this.entity, this.listener, this.callback);
    }
}
