/*
 * First stage of a two-step WebView callback chain for a math view. When the first script result
 * arrives, it calls DSMathView.applyStyle and passes a MathValueCallback that finishes the chain.
 */
package app.debug;

import android.webkit.ValueCallback;

import app.dialogue.DialogueListener;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.widgets.DSMathView;

public final class MathRenderCallback implements ValueCallback {
    public final DSMathView view;
    public final DialogueListener callback;
    /**
     * Kept so the second stage can report which dialogue entity was updated.
     */
    public final ChatDialogueEntity entity;
    public MathRenderCallback(ChatDialogueEntity entity, DialogueListener callback, DSMathView view) {
        this.view = view;
        this.callback = callback;
        this.entity = entity;
    }
    @Override
    public final void onReceiveValue(Object value) {
        String content = (String)value;
        DSMathView.applyStyle(view, new MathValueCallback(MathRenderCallback.this));
    }
}
