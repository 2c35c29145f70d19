/*
 * Shows a like and dislike icon pair and reports taps to a listener instead of acting on them
 * itself. The constructor inflates the layout, requires both icons and makes this widget their
 * click handler. onClick drops a tap on the option that matches likeState (1 liked, 2 disliked)
 * and otherwise passes true for like or false for dislike. Nothing in this class changes
 * likeState, so the owner must set the field for repeat taps to stay blocked.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.LikeStateListener;

import common.ContextHolder;

import ui.screen.ItemBinding;

import views.ViewFinder;

public class AiBoxLikeStateWidget extends FrameLayout implements View.OnClickListener {
    public ItemBinding binding;
    public ImageView dislikeView;
    public ImageView likeView;
    public OnLikeStateChangeListener listener;
    /**
     * 0 means neither option is chosen; 1 and 2 mark like and dislike and suppress taps on that
     * icon.
     */
    public int likeState = 0;

    public interface OnLikeStateChangeListener {
        void onLikeStateChange(boolean isLiked);
    }

    public AiBoxLikeStateWidget(Context context) {
        this(context, null);
    }

    public AiBoxLikeStateWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AiBoxLikeStateWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = LayoutInflater.from(ContextHolder.requireContext(context)).inflate(R.layout.layout_ai_box_like_state_widget, this, false);
        // missingId follows the lookup in progress, so the exception names the resource of the
        // first absent child.
        int missingId = R.id.img_dislike;
        ImageView dislikeImage = (ImageView) ViewFinder.findChildById(R.id.img_dislike, view);
        if (dislikeImage != null) {
            missingId = R.id.img_like;
            ImageView likeImage = (ImageView) ViewFinder.findChildById(R.id.img_like, view);
            if (likeImage != null) {
                LinearLayout layout = (LinearLayout) view;
                this.binding = new ItemBinding(layout, dislikeImage, likeImage, layout);
                this.likeView = likeImage;
                this.dislikeView = dislikeImage;
                likeImage.setOnClickListener(this);
                this.dislikeView.setOnClickListener(this);
                addView(this.binding.getRoot());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.likeView) {
            if (this.likeState == 1) {
                return;
            }
            // The listener is cast to LikeStateListener, so any other OnLikeStateChangeListener
            // set here throws ClassCastException on the first tap. With no listener the tap is
            // ignored.
            OnLikeStateChangeListener onLikeStateChangeListener = this.listener;
            if (onLikeStateChangeListener != null) {
                ((LikeStateListener) onLikeStateChangeListener).onLikeStateChange(true);
                return;
            }
            return;
        }
        if (view == this.dislikeView) {
            if (this.likeState == 2) {
                return;
            }
            OnLikeStateChangeListener onLikeStateChangeListener = this.listener;
            if (onLikeStateChangeListener != null) {
                ((LikeStateListener) onLikeStateChangeListener).onLikeStateChange(false);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns every tap into a no-op.
     */
    public void setOnLikeStateChangeListener(OnLikeStateChangeListener onLikeStateChangeListener) {
        this.listener = onLikeStateChangeListener;
    }
}
