/*
 * Runs one step of printing a streamed deep-thinking answer into a chat item's views and then
 * either finishes the item or passes it on. Each run checks the entity in a fixed order. First it
 * checks for a manual pause. Next it checks that the reasoning text shown matches
 * trimNewlines(thinkContent) and that thinkFinish is set. Then it checks whether the math view
 * already shows the whole buffered tempAnswer. While answer text remains, it reveals up to 200
 * more characters and passes the same views and entity to
 * ChatDialogueAdapter.postDeepAnswerContent. When a pause, a content_filter finish or an
 * sdkBackFinish ends the cycle, it saves the record, appends UserManage.aiGeneratedSuffix, shows
 * the action, reading and suggestion views, and clears the adapter's and StateManager's busy
 * flags.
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

import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.widgets.DSMathView;

/**
 * Holds every view of one answer row so a single run can update them all without looking them up
 * again; it touches views, so it has to run on the main thread.
 */
public final class AnswerPrintRunnable implements Runnable {
    /**
     * Supplies the listener, handler, activity, thinking flag and helper methods (trimNewlines,
     * showSuggestion) used by every branch of run.
     */
    public final ChatDialogueAdapter adapter;
    public final ChatDialogueEntity entity;
    public final DSMathView mathView;
    public final AnimatorSet animatorSet;
    public final TextView thinkStateText;
    public final Group loadingGroup;
    public final LinearLayout actionLayout;
    public final TextView tipText;
    public final DeepReadTextWidget deepReadWidget;
    public final ImageView actionIconStart;
    public final ImageView actionIconMiddle;
    public final ImageView actionIconEnd;
    public final ConstraintLayout suggestionLayout;
    public final TextView suggestionFirstText;
    public final TextView suggestionSecondText;
    public final TextView thinkContentText;
    public final ConstraintLayout thinkLayout;
    /**
     * Used only as an argument to postDeepAnswerContent, never read here.
     */
    public final BaseViewHolder holder;

    /**
     * Only stores references; no view or entity state changes until run executes.
     */
    public AnswerPrintRunnable(AnimatorSet animatorSet, ImageView actionIconStart, ImageView actionIconMiddle, ImageView actionIconEnd, LinearLayout actionLayout, TextView thinkStateText, TextView tipText, TextView suggestionFirstText, TextView suggestionSecondText, TextView thinkContentText, ConstraintLayout suggestionLayout, ConstraintLayout thinkLayout, Group loadingGroup, BaseViewHolder baseViewHolder, ChatDialogueEntity chatDialogueEntity, DeepReadTextWidget deepReadTextWidget, ChatDialogueAdapter chatDialogueAdapter, DSMathView mathView) {
        this.adapter = chatDialogueAdapter;
        this.entity = chatDialogueEntity;
        this.mathView = mathView;
        this.animatorSet = animatorSet;
        this.thinkStateText = thinkStateText;
        this.loadingGroup = loadingGroup;
        this.actionLayout = actionLayout;
        this.tipText = tipText;
        this.deepReadWidget = deepReadTextWidget;
        this.actionIconStart = actionIconStart;
        this.actionIconMiddle = actionIconMiddle;
        this.actionIconEnd = actionIconEnd;
        this.suggestionLayout = suggestionLayout;
        this.suggestionFirstText = suggestionFirstText;
        this.suggestionSecondText = suggestionSecondText;
        this.thinkContentText = thinkContentText;
        this.thinkLayout = thinkLayout;
        this.holder = baseViewHolder;
    }

    @Override
    public final void run() {
        // A manual pause is checked before anything else, so it ends the item even while reasoning
        // or answer printing is still in progress.
        if (this.entity.manualPause) {
            Log.d("wdc", "手动终止");
            // Set before the record is saved, so the stored entity carries the flag.
            this.entity.isLastPrint = true;
            // An empty partial answer is not saved at all, yet the views below still switch to the
            // finished state.
            if (!TextUtils.isEmpty(this.entity.getAnswer())) {
                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();
                new ChatRecordDao(database).saveRecordFull(this.entity);
            }
            ChatDialogueEntity chatDialogueEntity = this.entity;
            // The suffix is added after saving, so the stored record never contains it; with an
            // empty answer the displayed text becomes the suffix alone.
            chatDialogueEntity.setAnswer(TextUtils.isEmpty(chatDialogueEntity.getAnswer()) ? UserManage.aiGeneratedSuffix : this.entity.getAnswer() + UserManage.aiGeneratedSuffix);
            ChatDialogueAdapter chatDialogueAdapter = this.adapter;
            ChatDialogueEntity chatDialogueEntity2 = this.entity;
            // A null callback means this final print schedules no follow-up work.
            this.mathView.print(chatDialogueEntity2, chatDialogueAdapter.listener, (DSMathView.PrintCallback) null);
            // Stops the animation playing while the item was in progress before the views switch
            // to their finished state.
            this.animatorSet.cancel();
            this.thinkStateText.setText("思考完成");
            this.loadingGroup.setVisibility(View.GONE);
            this.actionLayout.setVisibility(View.VISIBLE);
            this.tipText.setVisibility(View.VISIBLE);
            this.adapter.listener.onUpdated(this.entity);
            this.deepReadWidget.setVisibility(View.VISIBLE);
            this.actionIconStart.setVisibility(View.VISIBLE);
            this.actionIconMiddle.setVisibility(View.VISIBLE);
            this.actionIconEnd.setVisibility(View.VISIBLE);
            // The reading widget receives the answer including the suffix.
            this.deepReadWidget.loadText(this.entity.getAnswer());
            this.adapter.thinking = false;
            StateManager.getInstance().flag = false;
            ((BaseBindActivity) this.adapter.activity).getPresenter().stop();
            this.adapter.showSuggestion(this.entity, this.suggestionLayout, this.suggestionFirstText, this.suggestionSecondText);
            // Clears every pending callback and message on the adapter's handler, so work already
            // queued on it does not run after the pause. This includes the delayed loading-hide
            // posted from onFinish.
            this.adapter.handler.removeCallbacksAndMessages(null);
            return;
        }
        // An empty view text becomes "", so it can be compared with the trimmed thinkContent.
        String shownThink = TextUtils.isEmpty(this.thinkContentText.getText().toString()) ? "" : this.thinkContentText.getText().toString();
        // Both the fully shown reasoning and thinkFinish are required; if either is missing,
        // control drops to the waiting branch at the end and nothing is printed.
        if (shownThink.equals(this.adapter.trimNewlines(this.entity.thinkContent)) && this.entity.thinkFinish) {
            String text = this.mathView.getText();
            // The answer has caught up when the math view's text equals tempAnswer, with null or
            // empty tempAnswer read as "".
            if (text.equals(TextUtils.isEmpty(this.entity.getTempAnswer()) ? "" : this.entity.getTempAnswer())) {
                ChatDialogueEntity chatDialogueEntity3 = this.entity;
                // Without sdkBackFinish the answer is not final, so a caught-up view falls through
                // to the printing step below, which re-prints the same text and passes the state
                // on again.
                if (chatDialogueEntity3.sdkBackFinish) {
                    // A content_filter finish throws away the streamed answer, stores a fixed
                    // refusal message with thinkContent cleared and model set to 1, and hides the
                    // reasoning panel.
                    if ("content_filter".equals(chatDialogueEntity3.finishReason)) {
                        this.entity.isLastPrint = true;
                        Log.d("wdc", "返回的内容违规");
                        ChatDialogueEntity chatDialogueEntity4 = this.entity;
                        chatDialogueEntity4.model = 1;
                        chatDialogueEntity4.thinkContent = "";
                        chatDialogueEntity4.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");
                        SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                        AppInitializer.getCurrentActivity();
                        new ChatRecordDao(database).saveRecordFull(this.entity);
                        ChatDialogueEntity chatDialogueEntity5 = this.entity;
                        chatDialogueEntity5.setAnswer(TextUtils.isEmpty(chatDialogueEntity5.getAnswer()) ? UserManage.aiGeneratedSuffix : this.entity.getAnswer() + UserManage.aiGeneratedSuffix);
                        this.animatorSet.cancel();
                        this.thinkStateText.setText("思考完成");
                        this.loadingGroup.setVisibility(View.GONE);
                        this.actionLayout.setVisibility(View.VISIBLE);
                        this.tipText.setVisibility(View.VISIBLE);
                        this.thinkLayout.setVisibility(View.GONE);
                        this.thinkContentText.setText(this.adapter.trimNewlines(this.entity.thinkContent));
                        ChatDialogueAdapter chatDialogueAdapter2 = this.adapter;
                        ChatDialogueEntity chatDialogueEntity6 = this.entity;
                        this.mathView.print(chatDialogueEntity6, chatDialogueAdapter2.listener, (DSMathView.PrintCallback) null);
                        this.adapter.listener.onUpdated(this.entity);
                        this.deepReadWidget.setVisibility(View.VISIBLE);
                        this.actionIconStart.setVisibility(View.VISIBLE);
                        this.actionIconMiddle.setVisibility(View.VISIBLE);
                        this.actionIconEnd.setVisibility(View.VISIBLE);
                        this.deepReadWidget.loadText(this.entity.getAnswer());
                        this.adapter.showSuggestion(this.entity, this.suggestionLayout, this.suggestionFirstText, this.suggestionSecondText);
                        this.adapter.thinking = false;
                        StateManager.getInstance().flag = false;
                        ((BaseBindActivity) this.adapter.activity).getPresenter().stop();
                        return;
                    }
                    Log.d("wdc", "打印结束");
                    ChatDialogueEntity chatDialogueEntity7 = this.entity;
                    chatDialogueEntity7.isLastPrint = true;
                    // The answer becomes the full buffered tempAnswer (null read as "") before
                    // saving, so the saved record holds the complete reply without the suffix.
                    chatDialogueEntity7.setAnswer(!TextUtils.isEmpty(chatDialogueEntity7.getTempAnswer()) ? this.entity.getTempAnswer() : "");
                    SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                    AppInitializer.getCurrentActivity();
                    new ChatRecordDao(database).saveRecordFull(this.entity);
                    ChatDialogueEntity chatDialogueEntity9 = this.entity;
                    // The displayed text is built from tempAnswer again; since the answer was just
                    // set from it, this gives the same text plus the suffix, or the suffix alone
                    // if the buffer is empty.
                    chatDialogueEntity9.setAnswer(TextUtils.isEmpty(chatDialogueEntity9.getTempAnswer()) ? UserManage.aiGeneratedSuffix : this.entity.getTempAnswer() + UserManage.aiGeneratedSuffix);
                    this.animatorSet.cancel();
                    this.thinkStateText.setText("思考完成");
                    this.loadingGroup.setVisibility(View.GONE);
                    this.actionLayout.setVisibility(View.VISIBLE);
                    this.tipText.setVisibility(View.VISIBLE);
                    ChatDialogueAdapter chatDialogueAdapter3 = this.adapter;
                    ChatDialogueEntity chatDialogueEntity10 = this.entity;
                    this.mathView.print(chatDialogueEntity10, chatDialogueAdapter3.listener, (DSMathView.PrintCallback) null);
                    this.adapter.listener.onUpdated(this.entity);
                    this.deepReadWidget.setVisibility(View.VISIBLE);
                    this.actionIconStart.setVisibility(View.VISIBLE);
                    this.actionIconMiddle.setVisibility(View.VISIBLE);
                    this.actionIconEnd.setVisibility(View.VISIBLE);
                    this.deepReadWidget.loadText(this.entity.getAnswer());
                    this.adapter.showSuggestion(this.entity, this.suggestionLayout, this.suggestionFirstText, this.suggestionSecondText);
                    this.adapter.thinking = false;
                    StateManager.getInstance().flag = false;
                    ((BaseBindActivity) this.adapter.activity).getPresenter().stop();
                    return;
                }
            }
            // The new slice starts at the view's current length, so the shown text is treated as a
            // prefix of tempAnswer.
            String tempAnswer = TextUtils.isEmpty(this.entity.getTempAnswer()) ? "" : this.entity.getTempAnswer();
            // Reveal at most 200 more characters of the buffered answer per tick
            if (tempAnswer.length() - text.length() > 200) {
                // Example: tempAnswer has 950 characters and the view shows 500, a gap of 450, so
                // characters 500 to 699 are added and 700 are shown. With a gap of 200 or less,
                // the else branch shows the whole buffer at once.
                String substring = tempAnswer.substring(text.length(), text.length() + 200);
                this.entity.setAnswer(text + substring);
            } else {
                ChatDialogueEntity chatDialogueEntity11 = this.entity;
                chatDialogueEntity11.setAnswer(chatDialogueEntity11.getTempAnswer());
            }
            ChatDialogueAdapter chatDialogueAdapter4 = this.adapter;
            ChatDialogueEntity chatDialogueEntity12 = this.entity;
            DSMathView dSMathView = this.mathView;
            // The callback runs when this print finishes and posts a check 500 ms later that hides
            // the loading group if it is still visible (0 is View.VISIBLE).
            dSMathView.print(chatDialogueEntity12, chatDialogueAdapter4.listener, new DSMathView.PrintCallback() {
                @Override
                public final void onFinish() {
                    AnswerPrintRunnable.this.adapter.handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (AnswerPrintRunnable.this.loadingGroup.getVisibility() == 0) {
                                Log.d("wdc", "隐藏loading");
                                AnswerPrintRunnable.this.loadingGroup.setVisibility(View.GONE);
                            }
                        }
                    }, 500L);
                }
            });
            // The busy flags stay set while printing continues; only the finishing branches above
            // clear them.
            this.adapter.thinking = true;
            StateManager.getInstance().flag = true;
            // This branch and the waiting branch below both end by passing the unchanged views and
            // entity to postDeepAnswerContent, while every finishing branch returns without
            // calling it.
            ChatDialogueAdapter.postDeepAnswerContent(this.animatorSet, this.actionIconStart, this.actionIconMiddle, this.actionIconEnd, this.actionLayout, this.thinkContentText, this.thinkStateText, this.tipText, this.suggestionFirstText, this.suggestionSecondText, this.thinkLayout, this.suggestionLayout, this.loadingGroup, this.holder, this.entity, this.deepReadWidget, this.adapter, this.mathView);
            return;
        }
        // Reached while the reasoning text has not caught up or thinkFinish is false; the log
        // records the result of the catch-up comparison.
        Log.d("wdc", "等待思考打印结束" + shownThink.equals(this.adapter.trimNewlines(this.entity.thinkContent)));
        ChatDialogueAdapter.postDeepAnswerContent(this.animatorSet, this.actionIconStart, this.actionIconMiddle, this.actionIconEnd, this.actionLayout, this.thinkContentText, this.thinkStateText, this.tipText, this.suggestionFirstText, this.suggestionSecondText, this.thinkLayout, this.suggestionLayout, this.loadingGroup, this.holder, this.entity, this.deepReadWidget, this.adapter, this.mathView);
    }
}
