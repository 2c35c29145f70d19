/*
 * Handles MathView content updates by keeping a row's five action icons hidden. When the page has
 * finished, the trimmed data becomes the entity's answer and the owning ChatAdapter is marked
 * idle. Otherwise the owner is marked loading, and its listener gets status 1, with false as the
 * second argument after a manual stop.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.widgets.MathView;

public final class ChatMathFailListener implements MathView.StreamListener {
    public final ChatAdapterStreamCallback parent;
    public final ChatDialogueEntity entity;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconCopy;
    public final ImageView iconRetry;
    public final ImageView iconShare;

    public ChatMathFailListener(ChatAdapterStreamCallback parent, ChatDialogueEntity entity, ImageView iconStart, ImageView iconEnd, ImageView iconCopy, ImageView iconRetry, ImageView iconShare) {
        this.parent = parent;
        this.entity = entity;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCopy = iconCopy;
        this.iconRetry = iconRetry;
        this.iconShare = iconShare;
    }

    @Override
    public void onContentUpdate(String data, boolean pageFinish, boolean streamEnded) {
        if (pageFinish) {
            entity.setAnswer(data.trim());
            parent.owner.loading = false;
        } else {
            ChatAdapter owner = parent.owner;
            owner.loading = true;
            owner.listener.onLoadingChanged(1, !owner.manualStop);
        }
        // The icons are hidden in both branches, so even a finished page shows no actions through
        // this listener.
        iconStart.setVisibility(View.GONE);
        iconEnd.setVisibility(View.GONE);
        iconCopy.setVisibility(View.GONE);
        iconRetry.setVisibility(View.GONE);
        iconShare.setVisibility(View.GONE);
    }
}
