/*
 * Marks a history row as selected on long press by storing its position in the owning adapter and
 * rebinding the whole list.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

/**
 * tab长按监听器
 */
public final class TabLongClickListener implements View.OnLongClickListener {
    public final ChatHistoryAdapter owner;
    public final int pos;

    public TabLongClickListener(ChatHistoryAdapter owner, int pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.owner.selectedPosition = this.pos;
        this.owner.notifyDataSetChanged();
        // Returning true consumes the long press, so no normal click is fired after it.
        return true;
    }
}
