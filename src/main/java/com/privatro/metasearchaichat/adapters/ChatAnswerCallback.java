/*
 * Handles the streamed reply for the AI answer row of ChatDialogueAdapter2, where a chunk may
 * carry reasoning text, answer text or both. In the think mode, reasoning text is appended to
 * entity.thinkContent, and its first arrival schedules a ThinkPrintRunnable. Answer text switches
 * the row to the answer layout once, through setDeepAnswerContent, and is appended to the
 * temporary answer. View changes are posted to the adapter's handler. Entity fields are written
 * directly on the calling thread.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

import app.adapter.BaseViewHolder;

import java.util.List;

public final class ChatAnswerCallback implements AiChatConnectUtils.StreamCallback {

    public final ChatDialogueAdapter2 adapter;
    public final ChatDialogueEntity entity;
    public final TextView contentView;
    public final Group detailGroup;
    public final DSMathView mathView;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconCopy;
    public final BaseViewHolder holder;
    public final AnimatorSet animator;
    public final TextView thinkView;
    public final LinearLayout loadingLayout;
    public final ConstraintLayout thinkLayout;
    public final TextView stopView;
    public final DeepReadTextWidget readWidget;
    public final ConstraintLayout answerLayout;
    public final TextView titleView;
    public final TextView hintView;
    /**
     * Row position captured at bind time; only the error path uses it.
     */
    public final int position;

    public ChatAnswerCallback(ChatDialogueAdapter2 adapter, ChatDialogueEntity entity, TextView contentView, Group detailGroup, DSMathView mathView, ImageView iconStart, ImageView iconEnd, ImageView iconCopy, BaseViewHolder holder, AnimatorSet animator, TextView thinkView, LinearLayout loadingLayout, ConstraintLayout thinkLayout, TextView stopView, DeepReadTextWidget readWidget, ConstraintLayout answerLayout, TextView titleView, TextView hintView, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.contentView = contentView;
        this.detailGroup = detailGroup;
        this.mathView = mathView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCopy = iconCopy;
        this.holder = holder;
        this.animator = animator;
        this.thinkView = thinkView;
        this.loadingLayout = loadingLayout;
        this.thinkLayout = thinkLayout;
        this.stopView = stopView;
        this.readWidget = readWidget;
        this.answerLayout = answerLayout;
        this.titleView = titleView;
        this.hintView = hintView;
        this.position = position;
    }

    @Override
    public void onStreamChunk(String text, String thinkContent, ChatDialogueEntity aiEntity) {
        // Only the newest entity may take chunks. With 5 items only index 4 passes, and an entity
        // no longer in the list gives -1, which also fails.
        List<ChatDialogueEntity> data = adapter.data;
        int targetIndex = data.indexOf(aiEntity);
        int lastIndex = data.size() - 1;
        if (targetIndex != lastIndex) {
            Log.d("wdc", "答非所问");
            return;
        }
        if (entity.isDouBaoThink()) {
            // A chunk is reasoning only when thinkContent is non-empty and equals the text. For
            // example, text "a" with thinkContent "a" is reasoning, while text "b" with
            // thinkContent "a" or null is answer text.
            if (!TextUtils.isEmpty(thinkContent) && thinkContent.equals(text)) {
                // allThink is read before the append, so the ThinkPrintRunnable is scheduled 500
                // ms later only for the first reasoning chunk.
                boolean allThink = TextUtils.isEmpty(entity.thinkContent);
                entity.thinkContent = TextUtils.isEmpty(entity.thinkContent) ? thinkContent : entity.thinkContent + thinkContent;
                if (allThink) {
                    adapter.handler.postDelayed(new ThinkPrintRunnable(adapter, entity, contentView, detailGroup), 500);
                }
            }
            if (!TextUtils.isEmpty(text) && !text.equals(thinkContent)) {
                adapter.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mathView.setVisibility(View.VISIBLE);
                    }
                });
                // thinkFinish guards setDeepAnswerContent so the answer view setup runs only once
                // per entity.
                if (!entity.thinkFinish) {
                    ChatDialogueAdapter2.setDeepAnswerContent(animator, iconStart, iconEnd, iconCopy, loadingLayout, contentView, thinkView, stopView, titleView, hintView, thinkLayout, answerLayout, detailGroup, holder, entity, readWidget, adapter, mathView);
                }
                entity.thinkFinish = true;
                // Answer text accumulates in tempAnswer; an empty tempAnswer starts over from this
                // chunk.
                entity.setTempAnswer(!TextUtils.isEmpty(entity.getTempAnswer()) ? entity.getTempAnswer() + text : text);
            }
            // In this mode the think layout is made visible after every chunk, including pure
            // answer chunks.
            adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    thinkLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Without the think mode every chunk is answer text. The math view is shown, the think
            // layout is hidden, and the answer setup runs only on the first chunk.
            adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    mathView.setVisibility(View.VISIBLE);
                    thinkLayout.setVisibility(View.GONE);
                }
            });
            if (!entity.thinkFinish) {
                ChatDialogueAdapter2.setDeepAnswerContent(animator, iconStart, iconEnd, iconCopy, loadingLayout, contentView, thinkView, stopView, titleView, hintView, thinkLayout, answerLayout, detailGroup, holder, entity, readWidget, adapter, mathView);
            }
            entity.thinkFinish = true;
            entity.setTempAnswer(!TextUtils.isEmpty(entity.getTempAnswer()) ? entity.getTempAnswer() + text : text);
        }
        // Once the SDK has reported the end, only thinkFinish is set. Otherwise the adapter and
        // the shared StateManager flag are marked busy and the loading and stop views are hidden.
        // The callback then gets status 1, with false as the second argument when the entity was
        // paused manually.
        if (entity.sdkBackFinish) {
            entity.thinkFinish = true;
        } else {
            adapter.thinking = true;
            StateManager.getInstance().flag = true;
            adapter.handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    stopView.setVisibility(View.GONE);
                }
            });
            adapter.callback.onStatusChanged(1, !aiEntity.manualPause);
        }
    }

    @Override
    public void onStreamError() {
        Log.d("wdc", "chatBackError");
        // Errors go through a DeepReadCompleteRunnable on the handler, which receives this
        // callback, the row's views, its position and the entity.
        adapter.handler.post(new DeepReadCompleteRunnable(this, detailGroup, readWidget, iconStart, iconEnd, iconCopy, position, entity, answerLayout, titleView, hintView));
    }
}
