/*
 * Each onStreamChunk call appends the chunk to the shared dialogue entity, then posts view updates
 * to owner.handler; in think mode it first removes still-pending redraws so only the newest runs.
 * When the entity's sdkBackFinish flag is set, the record is saved through ChatRecordDao, the
 * suffix is added, a final runnable reveals the action icons and summary, owner.requesting is
 * cleared and mirrored to StateManager, and a use is reported through the activity's presenter.
 * Entity changes, saving and flag updates happen on the calling thread, while views are touched
 * only inside posted runnables.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;

/**
 * Receives streamed answer chunks for one dialogue item and updates its row's views through the
 * adapter handler.
 */
public final class ChatAnswerStreamCallback implements AiChatConnectUtils.StreamCallback {
    public final ChatAnswerAdapter owner;
    public final ChatDialogueEntity dialogueItem;
    public final Group groupThinking;
    public final ImageView imageViewCopy;
    public final ImageView imageViewRegenerate;
    public final ImageView imageViewShare;
    public final ImageView imageViewSpeak;
    public final LinearLayout layoutThinkSummary;
    public final ConstraintLayout layoutThinkView;
    public final ConstraintLayout llCommonFunction;
    public final DSMathView mathView;
    /**
     * The adapter position at construction time. In this class it is only passed on to the error
     * task.
     */
    public final int position;
    public final TextView textSpeed;
    public final TextView textTime;
    public final TextView textViewSummary;
    public final TextView textViewThink;
    public final TextView textViewThinking;
    public final AnimatorSet thinkingAnimation;
    public final DeepReadTextWidget widget;
    /**
     * Handles to the last posted think-mode tasks: thinkRunnable1 redraws the reasoning text,
     * thinkRunnable2 redraws the answer, and answerRunnable shows the think panel. Each is kept so
     * the next chunk can remove it if it has not run yet.
     */
    public Runnable answerRunnable;
    public Runnable thinkRunnable2;
    public Runnable thinkRunnable1;

    /**
     * All these views belong to one row as it was when bound, and the callback keeps writing to
     * these same views for the whole stream.
     */
    public ChatAnswerStreamCallback(ChatAnswerAdapter adapter, ChatDialogueEntity aiChatDialogueEntity, TextView textViewThink, DSMathView mathView, ConstraintLayout layoutThinkView, AnimatorSet thinkingAnimation, TextView textViewThinking, Group groupThinking, LinearLayout layoutThinkSummary, TextView textViewSummary, ImageView imageViewShare, DeepReadTextWidget deepReadTextWidget, ImageView imageViewCopy, ImageView imageViewSpeak, ImageView imageViewRegenerate, ConstraintLayout llCommonFunction, TextView textSpeed, TextView textTime, int position) {
        this.owner = adapter;
        this.dialogueItem = aiChatDialogueEntity;
        this.textViewThink = textViewThink;
        this.mathView = mathView;
        this.layoutThinkView = layoutThinkView;
        this.thinkingAnimation = thinkingAnimation;
        this.textViewThinking = textViewThinking;
        this.groupThinking = groupThinking;
        this.layoutThinkSummary = layoutThinkSummary;
        this.textViewSummary = textViewSummary;
        this.imageViewShare = imageViewShare;
        this.widget = deepReadTextWidget;
        this.imageViewCopy = imageViewCopy;
        this.imageViewSpeak = imageViewSpeak;
        this.imageViewRegenerate = imageViewRegenerate;
        this.llCommonFunction = llCommonFunction;
        this.textSpeed = textSpeed;
        this.textTime = textTime;
        this.position = position;
    }

    /**
     * Unlike onStreamChunk, an error is not checked against the item's place in the list, so the
     * task is posted for an older item too.
     */
    @Override
    public void onStreamError() {
        Log.d("wdc", "chatBackError");
        // The error path only posts a UI reveal task; it does not save the record or clear the
        // requesting flag.
        this.owner.handler.post(new DialogueRevealTask(this, this.groupThinking, this.imageViewShare, this.widget, this.imageViewCopy, this.imageViewSpeak, this.imageViewRegenerate, this.position, this.dialogueItem, this.llCommonFunction, this.textSpeed, this.textTime));
    }

    /**
     * The index check and finishReason use the entity argument, but text is appended to
     * dialogueItem and sdkBackFinish is read from dialogueItem. For example, with three items and
     * the argument at index 1, 1 != 2 and the chunk is dropped. With an empty list, indexOf gives
     * -1 and size() - 1 is also -1, so the chunk goes through.
     */
    @Override
    public void onStreamChunk(String content, String reasonContent, ChatDialogueEntity entity) {
        // Chunks are dropped unless their record is the last item in the list, so an older stream
        // cannot write into the current answer.
        if (this.owner.data.indexOf(entity) != this.owner.data.size() - 1) {
            Log.d("wdc", "答非所问");
            return;
        }
        // Think mode splits each chunk: a non-empty reasonContent is reasoning text, otherwise
        // content is answer text.
        if (this.dialogueItem.isDeepSeekThink()) {
            if (!TextUtils.isEmpty(reasonContent)) {
                // Reasoning is accumulated here, on the calling thread, before any posted task
                // reads it.
                this.dialogueItem.thinkContent = !TextUtils.isEmpty(this.dialogueItem.thinkContent) ? this.dialogueItem.thinkContent + reasonContent : reasonContent;
                // Removing the pending runnable before posting a new one means a burst of chunks
                // redraws once with the latest text.
                if (this.thinkRunnable1 != null) {
                    // removeCallbacks only cancels a task still waiting in the queue; a task
                    // already running completes.
                    this.owner.handler.removeCallbacks(this.thinkRunnable1);
                }
                this.thinkRunnable1 = new Runnable() {
                    @Override
                    public final void run() {
                        // thinkContent is read when the task runs, not when it is posted, so a
                        // coalesced redraw still shows every chunk. If chunks "a" and "b" arrive
                        // before the handler runs, one task is left and it shows "ab".
                        textViewThink.setText(owner.trimNewlines(ChatAnswerStreamCallback.this.dialogueItem.thinkContent));
                        owner.listener.onStatusChanged(2, Boolean.valueOf(true));
                    }
                };
                this.owner.handler.post(this.thinkRunnable1);
            } else {
                // Answer text is appended; an empty or null answer starts from this chunk.
                this.dialogueItem.setAnswer(!TextUtils.isEmpty(this.dialogueItem.getAnswer()) ? this.dialogueItem.getAnswer() + content : content);
                if (this.thinkRunnable2 != null) {
                    this.owner.handler.removeCallbacks(this.thinkRunnable2);
                }
                this.thinkRunnable2 = new Runnable() {
                    @Override
                    public final void run() {
                        mathView.setVisibility(View.VISIBLE);
                        // printAnswer receives the entity itself rather than the chunk text, so it
                        // sees the answer accumulated so far.
                        mathView.printAnswer(dialogueItem, owner.listener);
                    }
                };
                this.owner.handler.post(this.thinkRunnable2);
            }
            // The panel task is coalesced for both reasoning and answer chunks, so the panel is
            // shown again after every think-mode chunk.
            if (this.answerRunnable != null) {
                this.owner.handler.removeCallbacks(this.answerRunnable);
            }
            this.answerRunnable = new Runnable() {
                @Override
                public void run() {
                    // In think mode this is the only task in this class that makes layoutThinkView
                    // visible.
                    ChatAnswerStreamCallback.this.layoutThinkView.setVisibility(View.VISIBLE);
                }
            };
            this.owner.handler.post(this.answerRunnable);
        } else {
            // Without think mode the think panel is hidden and every chunk is posted, with no
            // coalescing.
            this.dialogueItem.setAnswer(TextUtils.isEmpty(this.dialogueItem.getAnswer()) ? content : this.dialogueItem.getAnswer() + content);
            // Each chunk posts its own task. Since printAnswer reads the entity, several queued
            // tasks may repaint the same latest text.
            this.owner.handler.post(new Runnable() {
                @Override
                public final void run() {
                    layoutThinkView.setVisibility(View.GONE);
                    mathView.setVisibility(View.VISIBLE);
                    mathView.printAnswer(dialogueItem, owner.listener);
                }
            });
        }
        // sdkBackFinish marks the last chunk, which saves the record and ends the request.
        if (this.dialogueItem.sdkBackFinish) {
            // A content_filter finish replaces the think text and answer with a fixed reply before
            // saving.
            if ("content_filter".equals(entity.finishReason)) {
                this.dialogueItem.model = 1;
                this.dialogueItem.thinkContent = "";
                // Whatever answer streamed before is discarded. The saved answer is this fixed
                // reply, and the shown answer is this reply plus the suffix.
                this.dialogueItem.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).getDatabase();
                AppInitializer.getCurrentActivity();
                // The record is saved before the suffix is appended, so the stored answer never
                // includes aiGeneratedSuffix.
                new ChatRecordDao(database).saveRecordWithThink(this.dialogueItem);
                // An empty answer becomes just the suffix.
                this.dialogueItem.setAnswer(TextUtils.isEmpty(this.dialogueItem.getAnswer()) ? UserManage.aiGeneratedSuffix : this.dialogueItem.getAnswer() + UserManage.aiGeneratedSuffix);
                this.owner.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        thinkingAnimation.cancel();
                        textViewThinking.setText("思考完成");
                        groupThinking.setVisibility(View.GONE);
                        layoutThinkSummary.setVisibility(View.VISIBLE);
                        textViewSummary.setVisibility(View.VISIBLE);
                        // Only the filtered path hides the think panel in its final task. The
                        // normal path below leaves the panel as the chunk tasks set it.
                        layoutThinkView.setVisibility(View.GONE);
                        textViewThink.setText(owner.trimNewlines(dialogueItem.thinkContent));
                        // The suffix was appended before this task was posted, so printAnswer and
                        // loadText receive the suffixed answer while the database row does not
                        // contain it.
                        mathView.printAnswer(dialogueItem, owner.listener);
                        owner.listener.onUpdated(ChatAnswerStreamCallback.this.dialogueItem);
                        ChatAnswerStreamCallback.this.imageViewShare.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.widget.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewCopy.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewSpeak.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewRegenerate.setVisibility(View.VISIBLE);
                        widget.loadText(dialogueItem.getAnswer());
                        owner.showFunctionHint(dialogueItem, llCommonFunction, textSpeed, textTime);
                    }
                });
            } else {
                // The database work runs on the thread that delivered the chunk, not on the
                // handler. DatabaseManager is looked up through the current activity on each save.
                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).getDatabase();
                AppInitializer.getCurrentActivity();
                new ChatRecordDao(database).saveRecordWithThink(this.dialogueItem);
                this.dialogueItem.setAnswer(TextUtils.isEmpty(this.dialogueItem.getAnswer()) ? UserManage.aiGeneratedSuffix : this.dialogueItem.getAnswer() + UserManage.aiGeneratedSuffix);
                this.owner.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Both final tasks cancel the thinking animation and label it finished,
                        // whether or not think mode was on.
                        thinkingAnimation.cancel();
                        textViewThinking.setText("思考完成");
                        groupThinking.setVisibility(View.GONE);
                        layoutThinkSummary.setVisibility(View.VISIBLE);
                        textViewSummary.setVisibility(View.VISIBLE);
                        mathView.printAnswer(dialogueItem, owner.listener);
                        owner.listener.onUpdated(ChatAnswerStreamCallback.this.dialogueItem);
                        ChatAnswerStreamCallback.this.imageViewShare.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.widget.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewCopy.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewSpeak.setVisibility(View.VISIBLE);
                        ChatAnswerStreamCallback.this.imageViewRegenerate.setVisibility(View.VISIBLE);
                        widget.loadText(dialogueItem.getAnswer());
                        owner.showFunctionHint(dialogueItem, llCommonFunction, textSpeed, textTime);
                    }
                });
            }
            // The requesting state is copied to StateManager so other screens see the same flag.
            this.owner.requesting = false;
            StateManager.getInstance().flag = this.owner.requesting;
            // Category 1 reports as an AI tool use; every other category reports as a chat use.
            if (this.dialogueItem.getChatcategory() == 1) {
                // owner.activity must be a BaseBindActivity, or this cast throws after the record
                // has already been saved.
                BasePresenter presenter = ((BaseBindActivity) this.owner.activity).getPresenter();
                presenter.reportUseCount(presenter.getView(), AiFeatureTab.AI_TOOL.id);
            } else {
                ((BaseBindActivity) this.owner.activity).getPresenter().reportChatUseCount();
            }
        } else {
            // While chunks keep coming the request is marked active and the summary views stay
            // hidden.
            this.owner.requesting = true;
            StateManager.getInstance().flag = this.owner.requesting;
            // Posted on every non-final chunk, so the summary views are hidden again after each
            // chunk until the final task shows them.
            this.owner.handler.post(new Runnable() {
                @Override
                public final void run() {
                    layoutThinkSummary.setVisibility(View.GONE);
                    textViewSummary.setVisibility(View.GONE);
                }
            });
        }
    }
}
