/*
 * Shows a landscape pair of like and dislike icons for one item and records the user's choice. The
 * constructor inflates the layout, requires both icons and makes this widget their click handler.
 * updateState stores the item ID and the state (1 liked, 2 disliked, anything else none) and
 * redraws the icons. onClick ignores a tap on the option already chosen and otherwise calls
 * requestLike, which submits a like through the presenter and shows it at once, or opens a
 * feedback window for a dislike. updateState should run before any tap, since requestLike sends
 * the sourceId it stored.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import app.download.NullStatusReporter;

import ui.screen.LinearBinding;

import util.ToastUtils;

import views.ViewFinder;

public class AiBoxLikeStateLandWidget extends FrameLayout implements View.OnClickListener {
    public static final int STATE_NONE = 0;
    public LinearBinding binding;
    public ImageView dislikeView;
    public ImageView likeView;
    public final BasePresenter presenter;
    public String sourceId;
    /**
     * Holds 1 for liked and 2 for disliked; any other value is drawn as no choice. onClick reads
     * it to drop repeat taps.
     */
    public int likeState = 0;

    public AiBoxLikeStateLandWidget(Context context) {
        this(context, null);
    }

    public AiBoxLikeStateLandWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AiBoxLikeStateLandWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = LayoutInflater.from(ContextHolder.requireContext(context)).inflate(R.layout.layout_ai_box_like_state_land_widget, this, false);
        // Each lookup first stores its ID in missingId, so if that lookup returns null the
        // exception names the absent child.
        int missingId = R.id.img_dislike;
        ImageView dislikeImage = (ImageView) ViewFinder.findChildById(R.id.img_dislike, view);
        if (dislikeImage != null) {
            missingId = R.id.img_like;
            ImageView likeImage = (ImageView) ViewFinder.findChildById(R.id.img_like, view);
            if (likeImage != null) {
                LinearLayout layout = (LinearLayout) view;
                this.binding = new LinearBinding(layout, dislikeImage, likeImage);
                this.likeView = likeImage;
                this.dislikeView = dislikeImage;
                likeImage.setOnClickListener(this);
                this.dislikeView.setOnClickListener(this);
                addView(this.binding.linearLayout);
                // The final presenter is assigned only on this path, so the constructor either
                // ends with both icons wired and a presenter ready, or throws.
                this.presenter = new BasePresenter(new NullStatusReporter());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateState(int state, String id) {
        this.sourceId = id;
        this.likeState = state;
        // Disliked: the like icon is removed from layout and only the checked dislike icon
        // remains.
        if (state == 2) {
            this.likeView.setVisibility(View.GONE);
            this.dislikeView.setVisibility(View.VISIBLE);
            this.dislikeView.setImageResource(R.mipmap.ai_video_dislike_checked_icon);
            return;
        }
        if (state == 1) {
            this.likeView.setVisibility(View.VISIBLE);
            this.likeView.setImageResource(R.mipmap.ai_video_like_checked_icon);
            this.dislikeView.setVisibility(View.GONE);
            return;
        }
        // Any value other than 1 or 2, including STATE_NONE, restores both unchecked icons.
        this.likeView.setVisibility(View.VISIBLE);
        this.likeView.setImageResource(R.mipmap.ai_video_like_icon);
        this.dislikeView.setVisibility(View.VISIBLE);
        this.dislikeView.setImageResource(R.mipmap.ai_video_dislike_icon);
    }

    public final void requestLike(boolean like) {
        if (like) {
            // The icons switch to liked right after the submit call, without waiting for any
            // result from the presenter.
            this.presenter.submitVideoFeedback("", "1", "2", this.sourceId);
            updateState(1, this.sourceId);
        } else {
            // A dislike does not change likeState here; the icons stay as they are until
            // updateState is called again.
            DialogUtils.showFeedbackWindow(5, new ToastUtils(this));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == this.likeView) {
            // A second tap on the option already chosen does nothing, so the same feedback is not
            // sent twice.
            if (this.likeState == 1) {
                return;
            }
            requestLike(true);
        } else if (view == this.dislikeView) {
            if (this.likeState == 2) {
                return;
            }
            requestLike(false);
        }
    }
}
