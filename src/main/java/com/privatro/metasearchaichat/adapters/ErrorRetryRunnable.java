/*
 * Replaces a loading answer with an error message. It hides the Lottie loading view, copies the
 * owner's manual-stop state onto the MathView and appends a finished error entry for the entity.
 * The message depends on network availability at the moment the runnable runs. A
 * ChatMathFailListener carrying the refresh, copy, like, dislike and share icons is passed along
 * for the MathView to call.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.metasearchaichat.widgets.MathView;

/**
 * 展示错误提示文字
 */
public final class ErrorRetryRunnable implements Runnable {
    public final ChatAdapterStreamCallback adapter;
    public final LottieAnimationView loadingView;
    public final MathView mathView;
    public final ChatDialogueEntity entity;
    public final ImageView refreshView;
    public final ImageView copyView;
    public final ImageView likeView;
    public final ImageView dislikeView;
    public final ImageView shareView;

    @Override
    public void run() {
        loadingView.setVisibility(View.GONE);
        mathView.setManualStop(adapter.owner.manualStop);
        // With no network the text asks the user to check the connection; otherwise it reports a
        // busy server. The finished flag is true and the error text is empty.
        mathView.appendContent(entity, adapter.owner.isPinned,
                !AppUtils.isNetworkAvailable(adapter.owner.activity) ? "网络异常，请检查网络后重试" : "服务器繁忙，请稍后重试",
                true, "", new ChatMathFailListener(adapter, entity, refreshView, copyView, likeView, dislikeView, shareView));
    }

    public ErrorRetryRunnable(ChatAdapterStreamCallback adapter, LottieAnimationView loadingView, MathView mathView, ChatDialogueEntity entity, ImageView refreshView, ImageView copyView, ImageView likeView, ImageView dislikeView, ImageView shareView) {
        this.adapter = adapter;
        this.loadingView = loadingView;
        this.mathView = mathView;
        this.entity = entity;
        this.refreshView = refreshView;
        this.copyView = copyView;
        this.likeView = likeView;
        this.dislikeView = dislikeView;
        this.shareView = shareView;
    }
}
