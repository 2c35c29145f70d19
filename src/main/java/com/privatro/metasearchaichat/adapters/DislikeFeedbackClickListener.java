/*
 * Click handler for the dislike icon of a ChatAdapter answer. It opens the feedback window through
 * DialogUtils with a FeedbackCallback, which holds the position, both icon views, the entity and
 * the adapter and handles the outcome.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.DialogUtils;

public final class DislikeFeedbackClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatDialogueEntity entity;
    public final ImageView iconView;
    public final int position;
    public final ImageView altIconView;

    @Override
    public final void onClick(View view) {
        ChatAdapter adapter = this.adapter;
        int index = this.position;
        ChatDialogueEntity dialogueEntity = this.entity;
        ImageView iconView = this.iconView;
        ImageView altIconView = this.altIconView;

        // A click on the row already stored as the adapter's dislikedIndex does nothing, so the
        // window is not opened twice for the same row.
        if (adapter.dislikedIndex != index) {
            FeedbackCallback feedbackCallback = new FeedbackCallback(index, iconView, altIconView, dialogueEntity, adapter);
            DialogUtils.showFeedbackWindow(1, feedbackCallback);
        }
    }

    public DislikeFeedbackClickListener(int position, ImageView iconView, ImageView altIconView, ChatDialogueEntity entity, ChatAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
        this.iconView = iconView;
        this.altIconView = altIconView;
    }
}
