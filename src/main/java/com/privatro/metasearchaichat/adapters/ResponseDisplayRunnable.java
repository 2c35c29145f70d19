/*
 * Shows a streamed answer chunk on screen. It reveals the answer container, hides the loading
 * animation, applies the owner's manual-stop state to the MathView and appends the content with
 * its finished flag and error text. A ChatMathFinishListener is passed to appendContent, built
 * from the same values, the view holder and the copy, like, dislike, share and speak icons. The
 * action icons are therefore handled by that listener, not here.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.widgets.MathView;

import app.adapter.BaseViewHolder;

/**
 * 响应显示Runnable，用于显示消息内容，隐藏加载动画。
 */
public final class ResponseDisplayRunnable implements Runnable {
    public final ChatAdapterStreamCallback adapter;
    public final RelativeLayout container;
    public final LottieAnimationView loadingView;
    public final MathView mathView;
    public final ChatDialogueEntity entity;
    /**
     * This is the text for this append, and finished tells whether it ends the answer; both are
     * also given to the finish listener.
     */
    public final String content;
    public final boolean finished;
    public final String errorText;
    public final BaseViewHolder holder;
    public final ImageView copyIcon;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final ImageView shareIcon;
    public final ImageView speakIcon;

    @Override
    public void run() {
        container.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // Applied before appendContent, so the stop state is already on the view when the chunk is
        // added.
        mathView.setManualStop(adapter.owner.manualStop);
        mathView.appendContent(entity, adapter.owner.isPinned, content, finished, errorText, new ChatMathFinishListener(adapter, mathView, finished, errorText, entity, holder, copyIcon, likeIcon, dislikeIcon, shareIcon, speakIcon));
    }

    public ResponseDisplayRunnable(ChatAdapterStreamCallback adapter, RelativeLayout container, LottieAnimationView loadingView, MathView mathView, ChatDialogueEntity entity, String content, boolean finished, String errorText, BaseViewHolder holder, ImageView copyIcon, ImageView likeIcon, ImageView dislikeIcon, ImageView shareIcon, ImageView speakIcon) {
        this.adapter = adapter;
        this.container = container;
        this.loadingView = loadingView;
        this.mathView = mathView;
        this.entity = entity;
        this.content = content;
        this.finished = finished;
        this.errorText = errorText;
        this.holder = holder;
        this.copyIcon = copyIcon;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.shareIcon = shareIcon;
        this.speakIcon = speakIcon;
    }
}
