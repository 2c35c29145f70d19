/*
 * Passes a picture click on to the owning adapter's listener, along with the picture entry and the
 * position stored when the row was bound.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatPicEntity;

/**
 * 图片点击监听器
 */
public final class PicClickListener implements View.OnClickListener {
    public final ChatPicAdapter owner;
    public final ChatPicEntity entity;
    public final int position;

    public PicClickListener(ChatPicAdapter owner, ChatPicEntity entity, int position) {
        this.owner = owner;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read when the click happens, so one set after binding still gets clicks,
        // and with no listener the click does nothing.
        if (this.owner.listener != null) {
            this.owner.listener.onPicClick(this.entity, this.position);
        }
    }
}
