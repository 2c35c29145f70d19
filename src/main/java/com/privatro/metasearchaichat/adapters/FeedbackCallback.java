/*
 * Receives the result of the feedback popup for one chat row. On a submit, it records the row as
 * the adapter's disliked index, switches the like icon to its filled drawable and hides the
 * dislike icon. It then passes the entity, action code 2 and the message to the listener's onEdit.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.R;

public final class FeedbackCallback implements PopFeedbackWindow.SubmitListener {
    public final ChatAdapter owner;
    public final int position;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final ChatDialogueEntity entity;

    public FeedbackCallback(int position, ImageView likeIcon, ImageView dislikeIcon, ChatDialogueEntity entity, ChatAdapter owner) {
        this.owner = owner;
        this.position = position;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.entity = entity;
    }

    @Override
    public final void onSubmit(String message, boolean submitted) {
        ChatAdapter chatListAdapter = this.owner;
        int position = this.position;
        ImageView likeIcon = this.likeIcon;
        ImageView dislikeIcon = this.dislikeIcon;
        ChatDialogueEntity chatDialogueEntity = this.entity;
        // Only a true submitted flag changes anything, and the message is used only on this path.
        if (submitted) {
            // The index is stored on the shared adapter, so a later submit from another row
            // overwrites it.
            chatListAdapter.dislikedIndex = position;
            likeIcon.setImageDrawable(ContextCompat.getDrawable(chatListAdapter.activity, R.mipmap.ic_feedback_like_filled));
            dislikeIcon.setVisibility(View.GONE);
            ChatAdapter.ChatListener chatListener = chatListAdapter.listener;
            if (chatListener != null) {
                // Code 2 is passed through unchanged, and its meaning lies with the listener.
                chatListener.onEdit(chatDialogueEntity, 2, message);
                return;
            }
            return;
        }
        // When submitted is false, nothing changes.
        chatListAdapter.getClass();
    }
}
