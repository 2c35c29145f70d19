/*
 * Receives the result of the feedback window for a video history item. On success it switches the
 * item to the disliked look and reports the feedback through the adapter's guideListener.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.VideoDetailEntity;
import com.privatro.baselib.pop.PopFeedbackWindow;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.fragments.AiVideoManageFragment.ItemCallbackHolder;

public final class VideoHistoryFeedbackCallback implements PopFeedbackWindow.SubmitListener {
  public final VideoHistoryAdapter owner;

  /**
   * Nothing changes when isOk is false.
   */
  @Override public final void onSubmit(String resp, boolean isOk) {
    VideoHistoryAdapter adapter = this.owner;
    ImageView likes = this.likeView;
    ImageView dislike = this.dislikeView;
    VideoDetailEntity entity = this.detail;
    if (isOk) {
      // The like icon is set to its selected drawable and then hidden, so only the dislike icon
      // stays visible.
      likes.setImageResource(R.drawable.shape_like_select);

      likes.setVisibility(View.GONE);
      dislike.setImageDrawable(ContextCompat.getDrawable(adapter.hostContext, R.drawable.shape_dislike));
      // The next call casts guideListener to ItemCallbackHolder, so any other listener type throws
      // ClassCastException. It passes 2, the entity and the response text.
      dislike.setVisibility(View.VISIBLE);
      ((ItemCallbackHolder) (adapter.guideListener)).onItemAction(2, entity, resp);
    }

  }

  public VideoHistoryFeedbackCallback(ImageView likeView, ImageView dislikeView, VideoDetailEntity entity, VideoHistoryAdapter adapter) {
    this.owner = adapter;
    this.likeView = likeView;
    this.dislikeView = dislikeView;
    this.detail = entity;
  }


  public final ImageView likeView;

  public final ImageView dislikeView;

  public final VideoDetailEntity detail;
}
