/*
 * Posted by DSMathView.setText before the page is loaded. It calls setText again with the same
 * entity and listener, so rendering retries every 100 ms until loaded is true.
 */
package com.privatro.metasearchaichat.widgets;

import app.dialogue.DialogueListener;
import com.privatro.baselib.entities.ChatDialogueEntity;

public final class LatexRenderTask implements Runnable {
    public final DSMathView mathView;
    public final ChatDialogueEntity entity;
    public final DialogueListener listener;

    public LatexRenderTask(ChatDialogueEntity chatDialogue, DialogueListener dialogueListener, DSMathView mathView) {
        this.mathView = mathView;
        this.entity = chatDialogue;
        this.listener = dialogueListener;
    }

    @Override
    public final void run() {
        this.mathView.setText(this.entity, this.listener);
    }
}
