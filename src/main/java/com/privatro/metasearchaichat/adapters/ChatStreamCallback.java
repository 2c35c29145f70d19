/*
 * Receives streamed chat output for one dialogue entity and turns each chunk into entity state and
 * view updates. onStreamChunk ignores chunks unless their entity is the last one in the host
 * adapter's list. It then splits each chunk into reasoning text, accumulated in thinkContent, and
 * answer text, accumulated in tempAnswer. The switch into answer mode goes through
 * ChatDialogueAdapter.postDeepAnswerContent once per entity. The host's thinking flag is mirrored
 * into StateManager and progress is reported through the host's listener. onStreamError hands
 * cleanup to ThinkFinishRunnable, and the view changes made directly here are posted to the host's
 * handler rather than made inline.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

import java.util.List;

public final class ChatStreamCallback implements AiChatConnectUtils.StreamCallback {
    public final ChatDialogueAdapter host;
    public final ChatDialogueEntity entity;
    public final TextView thinkText;
    public final Group thinkGroup;
    public final DSMathView mathView;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final BaseViewHolder holder;
    public final AnimatorSet animator;
    public final TextView answerView;
    public final LinearLayout container;
    public final ConstraintLayout thinkLayout;
    public final TextView finishText;
    public final DeepReadTextWidget deepReadWidget;
    public final ConstraintLayout answerLayout;
    public final TextView answerTitle;
    public final TextView answerSubtitle;
    public final int position;

    public ChatStreamCallback(ChatDialogueAdapter host, ChatDialogueEntity entity, TextView thinkText, Group thinkGroup,
                       DSMathView mathView, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
                       BaseViewHolder holder, AnimatorSet animator, TextView answerView, LinearLayout container,
                       ConstraintLayout thinkLayout, TextView finishText, DeepReadTextWidget deepReadWidget,
                       ConstraintLayout answerLayout, TextView answerTitle, TextView answerSubtitle, int position) {
        this.host = host;
        this.entity = entity;
        this.thinkText = thinkText;
        this.thinkGroup = thinkGroup;
        this.mathView = mathView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.holder = holder;
        this.animator = animator;
        this.answerView = answerView;
        this.container = container;
        this.thinkLayout = thinkLayout;
        this.finishText = finishText;
        this.deepReadWidget = deepReadWidget;
        this.answerLayout = answerLayout;
        this.answerTitle = answerTitle;
        this.answerSubtitle = answerSubtitle;
        this.position = position;
    }

    @Override
    public final void onStreamChunk(String content, String reasonContent, ChatDialogueEntity currentEntity) {
        String contentCopy = content;
        String reasonContentCopy = reasonContent;

        // Only the last entry in the list accepts streamed content
        List<ChatDialogueEntity> entities = this.host.data;
        // indexOf yields -1 for an entity not in the list, which equals size() - 1 only when the
        // list is empty. For any earlier position, such as an older entry after a newer one was
        // added, the method returns before touching any state.
        if (entities.indexOf(currentEntity) != entities.size() - 1) {
            Log.d("wdc", "答非所问");
            return;
        }

        // This branch is for thinking-style items; when reasonContent equals content, the chunk counts
        // as think text.
        if (this.entity.isDouBaoThink()) {
            // A null or empty reasonContent never counts as reasoning, even when content is also
            // empty.
            if (!TextUtils.isEmpty(reasonContent) && reasonContent.equals(content)) {
                // Whether this is the first reasoning chunk is captured before appending, because
                // after the append thinkContent is no longer empty.
                boolean empty = TextUtils.isEmpty(this.entity.thinkContent);
                ChatDialogueEntity item = this.entity;
                // When nothing has accumulated yet, the chunk becomes the whole value. Otherwise
                // it is joined to the existing reasoning through SharedSteps.appendAndJoin.
                item.thinkContent = TextUtils.isEmpty(item.thinkContent) ? reasonContentCopy
                        : com.privatro.baselib.utils.SharedSteps.appendAndJoin(new StringBuilder(), this.entity.thinkContent, reasonContent);

                // Only the first reasoning chunk schedules the typewriter runnable, 500 ms later
                // on the host handler. Later chunks only grow thinkContent on the same entity
                // object that the runnable was given.
                if (empty) {
                    ChatDialogueAdapter adapter = this.host;
                    ChatDialogueEntity item2 = this.entity;
                    TextView thinkTextLocal = thinkText;
                    Group group = thinkGroup;
                    adapter.handler.postDelayed(new ThinkTypewriterRunnable(adapter, item2, thinkTextLocal, group), 500L);
                }
            }

            // A content chunk with a null reasonContent is treated as answer text, which ends the
            // thinking phase.
            if (!TextUtils.isEmpty(content) && reasonContent == null) {
                this.host.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        mathView.setVisibility(View.VISIBLE);
                    }
                });

                ChatDialogueEntity item = this.entity;
                // thinkFinish guards postDeepAnswerContent so the switch to answer mode happens
                // once per entity. The first answer chunk makes the call, and the assignment below
                // makes every later chunk skip it.
                if (!item.thinkFinish) {
                    ChatDialogueAdapter adapter = this.host;
                    DSMathView math = mathView;
                    TextView thinkTextLocal = thinkText;
                    ImageView one = iconOne;
                    ImageView two = iconTwo;
                    ImageView three = iconThree;
                    BaseViewHolder viewHolder = holder;
                    AnimatorSet anim = animator;
                    TextView answerTextLocal = answerView;
                    Group group = thinkGroup;
                    LinearLayout box = container;
                    ConstraintLayout layout = thinkLayout;
                    TextView finish = finishText;
                    DeepReadTextWidget deep = deepReadWidget;
                    ConstraintLayout layoutAnswer = answerLayout;
                    ChatDialogueAdapter.postDeepAnswerContent(anim, one, two, three, box, thinkTextLocal,
                            answerTextLocal, finish, answerTitle, answerSubtitle, layout, layoutAnswer,
                            group, viewHolder, item, deep, adapter, math);
                }

                this.entity.thinkFinish = true;
                Log.d("wdc", "itemData.thinkFinish=" + content);

                ChatDialogueEntity item2 = this.entity;
                // Appends the chunk to tempAnswer, or starts tempAnswer with the chunk when it is
                // empty. For example, a stored "Hel" and a chunk "lo" give "Hello".
                item2.setTempAnswer(!TextUtils.isEmpty(item2.getTempAnswer()) ? this.entity.getTempAnswer() + content : contentCopy);
            }

            // Posted for every chunk that reaches the thinking branch, including pure reasoning
            // chunks, so the thinking layout stays visible while they stream.
            this.host.handler.post(new Runnable() {
                @Override
                public final void run() {
                    thinkLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Entities without the thinking style show the answer view and keep the thinking
            // layout hidden from the first chunk onward.
            this.host.handler.post(new Runnable() {
                @Override
                public final void run() {
                    mathView.setVisibility(View.VISIBLE);
                    thinkLayout.setVisibility(View.GONE);
                }
            });

            ChatDialogueEntity item = this.entity;
            // The same one-time switch as in the thinking branch, but taken on the first chunk of
            // any kind, since this branch has no reasoning phase.
            if (!item.thinkFinish) {
                ChatDialogueAdapter adapter = this.host;
                DSMathView math = mathView;
                TextView thinkTextLocal = thinkText;
                ImageView one = iconOne;
                ImageView two = iconTwo;
                ImageView three = iconThree;
                BaseViewHolder viewHolder = holder;
                AnimatorSet anim = animator;
                TextView answerTextLocal = answerView;
                Group group = thinkGroup;
                LinearLayout box = container;
                ConstraintLayout layout = thinkLayout;
                TextView finish = finishText;
                DeepReadTextWidget deep = deepReadWidget;
                ConstraintLayout layoutAnswer = answerLayout;
                ChatDialogueAdapter.postDeepAnswerContent(anim, one, two, three, box, thinkTextLocal,
                        answerTextLocal, finish, answerTitle, answerSubtitle, layout, layoutAnswer,
                        group, viewHolder, item, deep, adapter, math);
            }

            ChatDialogueEntity item2 = this.entity;
            item2.thinkFinish = true;
            // In this branch every chunk's content goes into tempAnswer, whatever reasonContent
            // holds.
            item2.setTempAnswer(!TextUtils.isEmpty(item2.getTempAnswer()) ? this.entity.getTempAnswer() + content : contentCopy);
        }

        ChatDialogueEntity item = this.entity;
        // When sdkBackFinish is set, the chunk only pins thinkFinish. Otherwise the stream is
        // treated as still running.
        if (item.sdkBackFinish) {
            item.thinkFinish = true;
        } else {
            // The host's thinking flag is set and then copied into StateManager's shared flag, so
            // both read true. ThinkFinishRunnable clears both again on error.
            this.host.thinking = true;
            StateManager.getInstance().flag = this.host.thinking;
            this.host.handler.post(new Runnable() {
                @Override
                public final void run() {
                    container.setVisibility(View.GONE);
                    finishText.setVisibility(View.GONE);
                }
            });
            // Reports status 1 to the host listener along with the negation of the entity's
            // manualPause, so a manually paused entity reports false.
            this.host.listener.onStatusChanged(1, !currentEntity.manualPause);
        }
    }

    @Override
    public final void onStreamError() {
        android.util.Log.d("wdc", "chatBackError");

        Handler handler = this.host.handler;
        Group group = thinkGroup;
        DeepReadTextWidget deep = deepReadWidget;
        ImageView one = iconOne;
        ImageView two = iconTwo;
        ImageView three = iconThree;
        int pos = position;
        ChatDialogueEntity item = this.entity;
        ConstraintLayout layout = answerLayout;
        TextView title = answerTitle;
        TextView subtitle = answerSubtitle;

        // Gathers the views this callback holds and posts ThinkFinishRunnable on the host handler.
        // Error cleanup therefore runs after any view updates posted earlier without delay.
        handler.post(new ThinkFinishRunnable(this, group, deep, one, two, three, pos, item, layout, title, subtitle));
    }
}
