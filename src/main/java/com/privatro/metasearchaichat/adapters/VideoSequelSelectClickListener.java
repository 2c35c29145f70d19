/*
 * Toggles one sequel entity's chosen state on tap: it flips isChoose, adds the entity to or
 * removes it from the adapter's selectedItems, redraws that row, and passes the updated list to
 * the selection listener.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.VideoSequelModelEntity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonSelectWidget;

import java.util.ArrayList;

public final class VideoSequelSelectClickListener implements View.OnClickListener {

    public final VideoSequelAdapter adapter;
    public final VideoSequelModelEntity entity;
    public final int position;

    public VideoSequelSelectClickListener(VideoSequelAdapter adapter, VideoSequelModelEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoSequelModelEntity item = entity;
        
        if (item.isChoose) {
            item.isChoose = false;
            // ArrayList.remove(Object) drops the first element equal to this entity, which keeps
            // the list in step with isChoose.
            adapter.selectedItems.remove(item);
        } else {
            item.isChoose = true;
            adapter.selectedItems.add(item);
        }
        
        // Only the row at the position captured at bind time is redrawn.
        adapter.notifyItemChanged(position);
        
        VideoSequelAdapter.SelectionListener listener = adapter.selectionListener;
        if (listener != null) {
            // The adapter's own list object is passed rather than a copy, so the widget sees later
            // changes as well.
            ArrayList names = adapter.selectedItems;
            ((AiBoxPersonSelectWidget) listener).collectSequelNames(names);
        }
    }
}
