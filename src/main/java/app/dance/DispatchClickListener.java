/*
 * Handles clicks for two different lists and picks the branch by kind. Kind 0 marks a dance style
 * as chosen on the making screen, and any other value passes a dialogue entry to the chat list's
 * listener for regeneration. owner and item are cast to that branch's types, so the kind passed in
 * must match the adapter and the item given.
 */
package app.dance;

import android.view.View;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.libpicdance.entities.DanceStyleConfigEntity;
import com.privatro.libpicdance.ui.AiZaltaRelMakeActivity;
import com.privatro.metasearchaichat.adapters.ChatAdapter;

import app.adapter.BaseAdapter;

import java.io.Serializable;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * 0 takes the dance style branch, and every other value takes the chat branch.
     */
    public final int kind;
    public final Serializable item;
    public final BaseAdapter owner;

    public DispatchClickListener(BaseAdapter owner, Serializable item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DanceItemAdapter adapter = (DanceItemAdapter) owner;
                DanceStyleConfigEntity entity = (DanceStyleConfigEntity) item;
                DanceItemAdapter.SelectionListener listener = adapter.listener;
                if (listener != null) {
                    // Goes from the item listener to its group adapter, then to that adapter's
                    // listener, which is cast to the making screen.
                    StyleGroupAdapter.GroupListener listener1 = ((StyleGroupAdapter.StyleGroupViewHolder.ItemSelectionListener) listener).groupAdapter().listener;
                    if (listener1 != null) {
                        AiZaltaRelMakeActivity activity = (AiZaltaRelMakeActivity) listener1;
                        // The style is stored on the screen first, and then chooseStyle marks it
                        // across all groups and refreshes the rows.
                        activity.chosenStyle = entity;
                        activity.styleGroupAdapter.chooseStyle(entity);
                    }
                }
                break;
            }
            default: {
                ChatAdapter adapter = (ChatAdapter) owner;
                ChatDialogueEntity entity = (ChatDialogueEntity) item;
                ChatAdapter.ChatListener listener = adapter.listener;
                if (listener != null) {
                    // Only forwards the entry. Nothing happens when no chat listener is set.
                    listener.onRegenerate(entity);
                }
                break;
            }
        }
    }
}
