package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.R;

/**
 * Handles a feedback submission: on a like it marks the row, fills the like icon and hides the
 * other icon.
 */
public final class FeedbackCallback implements PopFeedbackWindow.SubmitListener {
    public final ChatAdapter owner;
    public final int position;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final ChatDialogueEntity entity;

    public FeedbackCallback(int i, ImageView imageView, ImageView imageView2, ChatDialogueEntity chatDialogueEntity, ChatAdapter chatListAdapter) {
        this.owner = chatListAdapter;
        this.position = i;
        this.likeIcon = imageView;
        this.dislikeIcon = imageView2;
        this.entity = chatDialogueEntity;
    }

    @Override
    public final void onSubmit(String str, boolean z) {
        ChatAdapter chatListAdapter = this.owner;
        int i = this.position;
        ImageView imageView = this.likeIcon;
        ImageView imageView2 = this.dislikeIcon;
        ChatDialogueEntity chatDialogueEntity = this.entity;
        if (z) {
            // Stores the position of the liked row in dislikedIndex.
            chatListAdapter.dislikedIndex = i;
            imageView.setImageDrawable(ContextCompat.getDrawable(chatListAdapter.activity, R.mipmap.ic_feedback_like_filled));
            imageView2.setVisibility(View.GONE);
            ChatAdapter.ChatListener chatListener = chatListAdapter.listener;
            if (chatListener != null) {
                chatListener.onEdit(chatDialogueEntity, 2, str);
                return;
            }
            return;
        }
        // When z is false, nothing changes.
        chatListAdapter.getClass();
    }
}
