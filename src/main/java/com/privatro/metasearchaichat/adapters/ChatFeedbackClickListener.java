/*
 * Handles a like tap on a chat answer. The first tap for a position records it as the adapter's
 * likedIndex, swaps the like icon, hides the dislike icon and reports onEdit with code 1 and an
 * empty string to the adapter's listener, if there is one.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.R;

public final class ChatFeedbackClickListener implements View.OnClickListener {
    public final ChatAdapter owner;
    public final int position;
    public final ImageView likeView;
    public final ImageView dislikeView;
    public final ChatDialogueEntity entity;

    public ChatFeedbackClickListener(int position, ImageView likeView, ImageView dislikeView, ChatDialogueEntity entity, ChatAdapter ownerAdapter) {
        this.owner = ownerAdapter;
        this.position = position;
        this.likeView = likeView;
        this.dislikeView = dislikeView;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        ChatAdapter owner = this.owner;
        int position = this.position;
        ImageView likeView = this.likeView;
        ImageView dislikeView = this.dislikeView;
        ChatDialogueEntity entity = this.entity;

        // A repeat tap on the already liked position does nothing. Liking a different row moves
        // likedIndex but does not reset the earlier row's icons here.
        if (owner.likedIndex != position) {
            owner.likedIndex = position;
            likeView.setImageDrawable(ContextCompat.getDrawable(owner.activity, R.mipmap.ic_vip_play));
            dislikeView.setVisibility(View.GONE);

            ChatAdapter.ChatListener listener = owner.listener;
            if (listener != null) {
                listener.onEdit(entity, 1, "");
            }
        }
    }
}
