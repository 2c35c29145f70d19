/*
 * Load-wait retry for DSMathView.printAnswer, stored in pendingLatex. When run, it calls
 * printAnswer again with the captured entity and listener, which renders or schedules another
 * wait.
 */
package com.privatro.metasearchaichat.widgets;

import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class PendingPrintTask implements Runnable {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DialogueListener listener;

    public PendingPrintTask(ChatDialogueEntity chatDialogue, DialogueListener dialogueListener, DSMathView mathView) {
        this.mathView = mathView;
        this.entity = chatDialogue;
        this.listener = dialogueListener;
    }

    @Override
    public final void run() {
        this.mathView.printAnswer(this.entity, this.listener);
    }
}
