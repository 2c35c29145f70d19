/*
 * Moves stream events from the chat connection onto the handler of a ChatAdapter row. Each text
 * chunk, with its error and finish flag, is wrapped in a ResponseDisplayRunnable. Each back-end
 * error is wrapped in an ErrorRetryRunnable. Both are posted to the owner's handler with the row's
 * views and entity captured at construction. The callback keeps no state of its own, so all view
 * work happens in the posted runnables, in the order the events were posted.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.MathView;

import app.adapter.BaseViewHolder;

public final class ChatAdapterStreamCallback implements AiChatConnectUtils.ChatCallback {
    public final ChatAdapter owner;
    public final RelativeLayout layout;
    public final LottieAnimationView lottieView;
    public final MathView mathView;
    public final ChatDialogueEntity entity;
    public final BaseViewHolder holder;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconCopy;
    public final ImageView iconRetry;
    public final ImageView iconShare;

    public ChatAdapterStreamCallback(ChatAdapter owner, RelativeLayout layout, LottieAnimationView lottieView, MathView mathView, ChatDialogueEntity entity, BaseViewHolder holder, ImageView iconStart, ImageView iconEnd, ImageView iconCopy, ImageView iconRetry, ImageView iconShare) {
        this.owner = owner;
        this.layout = layout;
        this.lottieView = lottieView;
        this.mathView = mathView;
        this.entity = entity;
        this.holder = holder;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCopy = iconCopy;
        this.iconRetry = iconRetry;
        this.iconShare = iconShare;
    }

    @Override
    public void onStreamText(String text, String error, boolean finish) {
        // Handler posts run in FIFO order, so chunks are displayed in the order they arrived. The
        // runnable receives this callback as its first argument.
        owner.handler.post(new ResponseDisplayRunnable(this, layout, lottieView, mathView, entity, text, finish, error, holder, iconStart, iconEnd, iconCopy, iconRetry, iconShare));
    }

    @Override
    public void onBackError() {
        Log.d("wdc", "chatBackError");
        // In this constructor call iconEnd comes before iconStart, the reverse of the order in the
        // stream path above.
        owner.handler.post(new ErrorRetryRunnable(this, lottieView, mathView, entity, iconEnd, iconStart, iconCopy, iconRetry, iconShare));
    }
}
