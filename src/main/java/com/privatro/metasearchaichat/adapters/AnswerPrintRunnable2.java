/*
 * Drives one step of printing a streamed answer, which may contain math, into a chat item, and on
 * the last step stores the answer and shows the result controls. Each run first checks for a
 * manual stop. It then waits until thinkView shows the entity's reasoning and thinking has
 * finished, and compares what the DSMathView has printed with the entity's temp answer. While text
 * remains, it prints up to 200 more characters and calls ChatDialogueAdapter2.setDeepAnswerContent
 * with the same views for the next step. Once all text is printed and the SDK reports completion,
 * it finishes. Each step changes the entity, the adapter's handler and thinking flag, and the
 * shared StateManager flag.
 */
package com.privatro.metasearchaichat.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.AnimatorSet;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.chatrecord.ChatRecordDao;
import app.chatrecord.DatabaseManager;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.widgets.DSMathView;

public final class AnswerPrintRunnable2 implements Runnable {
    /**
     * Views of a single chat item; the runnable only toggles them and passes them unchanged to
     * setDeepAnswerContent, so the next step works on the same item.
     */
    public final DSMathView mathView;
    public final AnimatorSet animator;
    public final TextView titleView;
    public final Group loadingGroup;
    public final LinearLayout resultLayout;
    public final TextView hintView;
    public final DeepReadTextWidget readWidget;
    public final ImageView copyIcon;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final ConstraintLayout panelLayout;
    public final TextView subtitleView;
    public final TextView statusView;
    public final TextView thinkView;
    public final ConstraintLayout toolbarLayout;
    /**
     * Supplies the handler, callback, thinking flag, activity and trimNewlines helper that every
     * step of this item shares.
     */
    public final ChatDialogueAdapter2 adapter;
    public final ChatDialogueEntity entity;
    public final BaseViewHolder viewHolder;

    public AnswerPrintRunnable2(AnimatorSet animator, ImageView copyIcon, ImageView likeIcon, ImageView dislikeIcon, LinearLayout resultLayout, TextView titleView, TextView hintView, TextView subtitleView, TextView statusView, TextView thinkView, ConstraintLayout panelLayout, ConstraintLayout toolbarLayout, Group loadingGroup, BaseViewHolder viewHolder, ChatDialogueEntity entity, DeepReadTextWidget readWidget, ChatDialogueAdapter2 adapter, DSMathView mathView) {
        this.adapter = adapter;

        this.entity = entity;

        this.mathView = mathView;
        this.animator = animator;
        this.titleView = titleView;
        this.loadingGroup = loadingGroup;
        this.resultLayout = resultLayout;
        this.hintView = hintView;

        this.readWidget = readWidget;
        this.copyIcon = copyIcon;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;

        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.thinkView = thinkView;
        this.panelLayout = panelLayout;
        this.toolbarLayout = toolbarLayout;
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {

        // A manual stop ends printing at whatever has been shown so far and skips the reasoning
        // and completion checks below.
        if (entity.manualPause) {
            Log.d("wdc", "手动终止");
            entity.isLastPrint = true;
            // Only a non-empty partial answer is stored, and it is saved before the suffix is
            // appended, so the stored record does not include the suffix.
            if (!TextUtils.isEmpty(entity.getAnswer())) {
                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();


                ChatRecordDao dao = new ChatRecordDao(database);

                dao.saveRecordFull(entity);    //存储已打印的回答
            }

            // An empty answer becomes the suffix alone; otherwise the suffix is appended.
            // readWidget loads this display text below.
            entity.setAnswer(TextUtils.isEmpty(entity.getAnswer()) ? UserManage.aiGeneratedSuffix : entity.getAnswer() + UserManage.aiGeneratedSuffix);

            mathView.print(entity, adapter.callback, null);
            animator.cancel();
            titleView.setText("思考完成");
            loadingGroup.setVisibility(GONE);
            resultLayout.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
            adapter.callback.onUpdated(entity);
            readWidget.setVisibility(VISIBLE);
            copyIcon.setVisibility(VISIBLE);
            likeIcon.setVisibility(VISIBLE);
            dislikeIcon.setVisibility(VISIBLE);
            readWidget.loadText(entity.getAnswer());
            // Clears the global StateManager flag and the adapter's thinking flag in one chained
            // assignment.
            StateManager.getInstance().flag = adapter.thinking = false;
            ((BaseBindActivity) adapter.activity).getPresenter().stop();

            //改编切换模型提示
            adapter.updateSwitchTip(entity, panelLayout, subtitleView, statusView);
            // Drops every pending post on the adapter's handler, including the delayed
            // loading-hide callbacks queued by the printing branch.
            adapter.handler.removeCallbacksAndMessages(null);
            return;
        }
        String shownThink = TextUtils.isEmpty(thinkView.getText().toString()) ? "" : thinkView.getText().toString();
        // Answer printing waits for the reasoning: thinkView must show exactly the newline-trimmed
        // thinkContent and thinkFinish must be set. Otherwise this step only calls
        // setDeepAnswerContent again.
        if (!shownThink.equals(adapter.trimNewlines(entity.thinkContent)) || !entity.thinkFinish) {
            // 思考内容尚未打印完，稍后重试
            Log.d("wdc", "等待思考打印结束" + shownThink.equals(adapter.trimNewlines(entity.thinkContent)));
            ChatDialogueAdapter2.setDeepAnswerContent(animator, copyIcon, likeIcon, dislikeIcon, resultLayout, thinkView, titleView, hintView, subtitleView, statusView, toolbarLayout, panelLayout, loadingGroup, viewHolder, entity, readWidget, adapter,
                    mathView
            );
            return;
        }

        String printedText = mathView.getText();
        // A null or empty temp answer counts as "", so an empty printed view already matches it.
        boolean isContentCompleted = printedText.equals(TextUtils.isEmpty(entity.getTempAnswer()) ? "" : entity.getTempAnswer());

        // Finishing needs both conditions: the view has caught up with the buffered text, and the
        // SDK has signalled the end of the stream. A view that has caught up while the stream is
        // still open goes to the printing branch.
        if (isContentCompleted && entity.sdkBackFinish) {
            // A content_filter finish reason discards the streamed answer: the think content is
            // cleared, and a fixed refusal message is saved and shown instead.
            if ("content_filter".equals(entity.finishReason)) {
                entity.isLastPrint = true;
                Log.d("wdc", "返回的内容违规");
                entity.model = 1;

                entity.thinkContent = "";
                entity.setAnswer("这个问题暂时无法回答，让我们换个话题聊聊吧。");

                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();


                ChatRecordDao dao = new ChatRecordDao(database);

                dao.saveRecordFull(entity);    //存储替换后的回答

                entity.setAnswer(TextUtils.isEmpty(entity.getAnswer()) ? UserManage.aiGeneratedSuffix : entity.getAnswer() + UserManage.aiGeneratedSuffix);
                animator.cancel();

                titleView.setText("思考完成");
                loadingGroup.setVisibility(GONE);

                resultLayout.setVisibility(VISIBLE);

                hintView.setVisibility(VISIBLE);


                // Only the content_filter branch hides the toolbar; the normal finish leaves it as
                // it is.
                toolbarLayout.setVisibility(GONE);
                //思考内容
                thinkView.setText(adapter.trimNewlines(entity.thinkContent));
                mathView.print(entity, adapter.callback, null);
                adapter.callback.onUpdated(entity);
                readWidget.setVisibility(VISIBLE);
                copyIcon.setVisibility(VISIBLE);
                likeIcon.setVisibility(VISIBLE);
                dislikeIcon.setVisibility(VISIBLE);
                readWidget.loadText(entity.getAnswer());
                //改编切换模型提示
                adapter.updateSwitchTip(entity, panelLayout, subtitleView, statusView);
                StateManager.getInstance().flag = adapter.thinking = false;

                ((BaseBindActivity) adapter.activity).getPresenter().stop();
            } else {
                Log.d("wdc", "打印结束");
                entity.isLastPrint = true;

                // The saved answer is the full temp answer without the suffix; the suffix is added
                // only afterwards, for display.
                entity.setAnswer(TextUtils.isEmpty(entity.getTempAnswer()) ? "" : entity.getTempAnswer()); //打印完成

                SQLiteDatabase database = DatabaseManager.getInstance(AppInitializer.getCurrentActivity()).safeGetDatabase();
                AppInitializer.getCurrentActivity();


                ChatRecordDao dao = new ChatRecordDao(database);

                dao.saveRecordFull(entity);    //答案打印完，存储回答

                entity.setAnswer(TextUtils.isEmpty(entity.getTempAnswer()) ? UserManage.aiGeneratedSuffix : entity.getTempAnswer() + UserManage.aiGeneratedSuffix);
                animator.cancel();

                titleView.setText("思考完成");
                loadingGroup.setVisibility(GONE);

                resultLayout.setVisibility(VISIBLE);

                hintView.setVisibility(VISIBLE);

                mathView.print(entity, adapter.callback, null);
                adapter.callback.onUpdated(entity);
                readWidget.setVisibility(VISIBLE);
                copyIcon.setVisibility(VISIBLE);
                likeIcon.setVisibility(VISIBLE);
                dislikeIcon.setVisibility(VISIBLE);
                readWidget.loadText(entity.getAnswer());

                //改编切换模型提示
                adapter.updateSwitchTip(entity, panelLayout, subtitleView, statusView);
                // The thinking flags are reset once the answer has ended.
                StateManager.getInstance().flag = adapter.thinking = false;

                ((BaseBindActivity) adapter.activity).getPresenter().stop();
            }


        } else {    //打印过程中


            //打印过程中，实时显示
            String tempAnswer = TextUtils.isEmpty(entity.getTempAnswer()) ? "" : entity.getTempAnswer();
            // Worked example: with a temp answer of 650 characters and 100 printed, diff is 550.
            // The answer becomes the printed 100 plus characters 100 to 299, 300 in all, and the
            // next step repeats from there. A diff of 200 or less, including zero or negative,
            // takes the whole temp answer at once.
            int diff = tempAnswer.length() - printedText.length(); //剩余未打印的长度
            if (diff > 200) {
                String nextPrintText = tempAnswer.substring(printedText.length(), printedText.length() + 200);

                entity.setAnswer(printedText + nextPrintText); //打印200个字符，赋值给答案字段
            } else {
                entity.setAnswer(entity.getTempAnswer()); //剩余字符串不超过200，直接赋值
            }

            // After each print the loading group is hidden 500 ms later if it is still visible;
            // because this is posted through adapter.handler, a manual stop cancels it.
            DSMathView.PrintCallback callback = () -> adapter.handler.postDelayed(() -> {
                if (loadingGroup.getVisibility() == VISIBLE) {
                    Log.d("wdc", "隐藏loading");
                    loadingGroup.setVisibility(GONE);
                }
            }, 500L);
            mathView.print(entity, adapter.callback, callback);

            // Marks thinking as ongoing in both places while chunks are still being printed.
            StateManager.getInstance().flag = adapter.thinking = true;

            // Hands the same views and entity back for the next step; the cycle ends when a
            // finishing or stop branch returns without calling it.
            ChatDialogueAdapter2.setDeepAnswerContent(animator, copyIcon, likeIcon, dislikeIcon, resultLayout, thinkView, titleView, hintView, subtitleView, statusView, toolbarLayout, panelLayout, loadingGroup, viewHolder, entity, readWidget, adapter,
                    mathView
            );//递归
        }
    }
}
