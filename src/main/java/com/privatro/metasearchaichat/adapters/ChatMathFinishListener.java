/*
 * Decides on each MathView content update whether a streamed answer is complete, and switches the
 * row between its loading and finished states. sdkBackFinish and finishReason are fixed at
 * construction. When complete, the answer is stored, the menu and five action icons are shown,
 * loading is cleared and a use count is reported. Until then the icons stay hidden and loading is
 * reported again.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.MathView;

import app.adapter.BaseViewHolder;
import chat.ChatStateLock;
import app.aitool.model.AiFeatureTab;
import app.core.StringUtils;

public final class ChatMathFinishListener implements MathView.StreamListener {
    public final ChatAdapterStreamCallback parent;
    public final MathView mathView;
    public final boolean sdkBackFinish;
    public final String finishReason;
    public final ChatDialogueEntity entity;
    public final BaseViewHolder holder;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconCopy;
    public final ImageView iconRetry;
    public final ImageView iconShare;

    public ChatMathFinishListener(ChatAdapterStreamCallback parent, MathView mathView, boolean sdkBackFinish, String finishReason, ChatDialogueEntity entity, BaseViewHolder holder, ImageView iconStart, ImageView iconEnd, ImageView iconCopy, ImageView iconRetry, ImageView iconShare) {
        this.parent = parent;
        this.mathView = mathView;
        this.sdkBackFinish = sdkBackFinish;
        this.finishReason = finishReason;
        this.entity = entity;
        this.holder = holder;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCopy = iconCopy;
        this.iconRetry = iconRetry;
        this.iconShare = iconShare;
    }

    @Override
    public void onContentUpdate(String data, boolean pageFinish, boolean streamEnded) {
        // The owner's manual-stop state is pushed to the view on every update, before the
        // completion check.
        mathView.setManualStop(parent.owner.manualStop);
        synchronized (ChatStateLock.getInstance()) {
        }
        if (pageFinish) {
            Log.d("wdc", StringUtils.newBuilder("sdkBackFinish=").append(sdkBackFinish).append(",writeFinish=").append(pageFinish).toString());
        }
        // && binds tighter than ||, so streamEnded alone completes the answer. For example, false,
        // false, true finishes, but false, true, false does not.
        if (sdkBackFinish && pageFinish || streamEnded) {
            synchronized (ChatStateLock.getInstance()) {
            }
            // A content_filter finish replaces the streamed text with a fixed message, which is
            // also re-rendered. Any other reason keeps the rendered data, trimmed.
            if ("content_filter".equals(finishReason)) {
                entity.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
                mathView.renderLatex(entity.getAnswer(), null);
            } else {
                entity.setAnswer(data.trim());
            }
            parent.owner.listener.onShowMenu(entity, holder);
            iconStart.setImageDrawable(ContextCompat.getDrawable(parent.owner.activity, R.drawable.ic_chat_icon4));
            iconEnd.setImageDrawable(ContextCompat.getDrawable(parent.owner.activity, R.drawable.ic_chat_icon1));
            iconEnd.setVisibility(View.VISIBLE);
            iconStart.setVisibility(View.VISIBLE);
            iconCopy.setVisibility(View.VISIBLE);
            iconRetry.setVisibility(View.VISIBLE);
            iconShare.setVisibility(View.VISIBLE);
            parent.owner.loading = false;
            // Category 1 reports usage against the AI tool tab id, and any other category reports
            // a chat use count. Both paths cast the owner's activity to BaseBindActivity.
            if (entity.getChatcategory() == 1) {
                BasePresenter presenter = ((BaseBindActivity) parent.owner.activity).getPresenter();
                presenter.reportUseCount(presenter.getView(), AiFeatureTab.AI_TOOL.id);
            } else {
                ((BaseBindActivity) parent.owner.activity).getPresenter().reportChatUseCount();
            }
        } else {
            // The icons are hidden and loading is set only when iconEnd is still showing, but the
            // loading callback fires on every pending update.
            if (iconEnd.getVisibility() != View.GONE) {
                iconEnd.setVisibility(View.GONE);
                iconStart.setVisibility(View.GONE);
                iconCopy.setVisibility(View.GONE);
                iconRetry.setVisibility(View.GONE);
                iconShare.setVisibility(View.GONE);
                parent.owner.loading = true;
            }
            ChatAdapter owner = parent.owner;
            owner.listener.onLoadingChanged(1, !owner.manualStop);
        }
    }
}
