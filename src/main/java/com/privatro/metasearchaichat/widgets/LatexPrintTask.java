/*
 * Queued by DSMathView.print while the entity is still printing. After 100 ms it calls print again
 * with the same arguments, so the check repeats until isPrinting becomes false or isPrintFinish
 * cancels it.
 */
package com.privatro.metasearchaichat.widgets;

import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class LatexPrintTask implements Runnable {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DialogueListener listener;
    public final DSMathView.PrintCallback callback;

    public LatexPrintTask(ChatDialogueEntity chatDialogue, DialogueListener dialogueListener, DSMathView.PrintCallback printCallback, DSMathView mathView) {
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
