/*
 * Busy-wait retry for DSMathView.printAnswer while the entity is printing, stored in pendingPrint.
 * After 100 ms it calls printAnswer again with the same entity and listener.
 */
package com.privatro.metasearchaichat.widgets;

import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class PrintRetryTask implements Runnable {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DialogueListener listener;

    public PrintRetryTask(ChatDialogueEntity chatDialogue, DialogueListener dialogueListener, DSMathView mathView) {
        this.mathView = mathView;
        this.entity = chatDialogue;
        this.listener = dialogueListener;
    }

    @Override
    public final void run() {
        this.mathView.printAnswer(this.entity, this.listener);
    }
}
