/*
 * Second stage of the math view callback chain; once the styling result arrives, it tells the
 * owner's dialogue listener that the owner's entity was updated.
 */
package app.debug;

import android.webkit.ValueCallback;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;

public final class MathValueCallback implements ValueCallback {
    public final MathRenderCallback owner;
    public MathValueCallback(MathRenderCallback owner) {
        this.owner = owner;
    }
    @Override
    public final void onReceiveValue(Object value) {
        String content = (String)value;
        MathRenderCallback callback = owner;
        DialogueListener dialogueListener = callback.callback;
        // The listener may be null, and the chain then ends without notifying anyone.
        if (dialogueListener != null) {
            ChatDialogueEntity entity = callback.entity;
            dialogueListener.onUpdated(entity);
        }
    }
}
