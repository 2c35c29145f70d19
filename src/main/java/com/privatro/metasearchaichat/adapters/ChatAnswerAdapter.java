/*
 * Binds chat question/answer entities to answer rows, in one of two modes per item. If an entity's
 * requestAnswer flag is set, convert shows a thinking state and starts a spinning loader. It then
 * streams the answer through AiChatConnectUtils.sendChatStream, handing the row's views to a
 * ChatAnswerStreamCallback, and clears the flag so a later rebind renders the row as history.
 * Otherwise it renders the stored answer, the optional reasoning block and a tool-guide hint, and
 * gives the full toolbar only to the last item. The read buttons are kept per position in widgets
 * so that resetVoiceIcon can find the last one.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.dialogue.DialogueListener;
import app.util.ActivityContextHelper;
import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.baselib.widgets.DeepReadTextWidget;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;
import com.privatro.metasearchaichat.ui.fragments.ChatItemListener;
import com.privatro.metasearchaichat.utils.AiChatConnectUtils;
import com.privatro.metasearchaichat.widgets.DSMathView;
import app.core.StringUtils;

public final class ChatAnswerAdapter extends BaseAdapter {
    public final Activity activity;
    public DialogueListener listener;
    /**
     * Read buttons keyed by adapter position; convert overwrites the entry for each position it
     * binds, so an entry always holds the widget of that position's latest bind.
     */
    public final SparseArray<DeepReadTextWidget> widgets;
    public DSMathView mathView;
    public final Handler handler = new Handler();
    /**
     * Set to true when a stream request starts in convert.
     */
    public Boolean requesting = false;
    /**
     * Starts as false, copied from requesting at construction; later assignments to requesting do
     * not change it. It alone decides whether the last item's toolbar is shown in the history
     * branch.
     */
    public Boolean lastRequesting = requesting;

    public ChatAnswerAdapter(FragmentActivity activity, ChatItemListener listener) {
        super(activity);
        this.listener = listener;
        // The stored Activity is resolved from the given FragmentActivity through
        // ActivityContextHelper rather than kept as passed.
        this.activity = (Activity) ActivityContextHelper.getActivity(activity);
        widgets = new SparseArray<>();
    }

    /**
     * Tries the three guide keys in a fixed order against the question, and the first match wins,
     * so a question matching several keys gets only the first hint. On a match it fills both
     * texts, shows the layout and reports the key to the listener if one is set. With no match the
     * layout is hidden, which also clears a hint left on a recycled row.
     */
    public final void showFunctionHint(ChatDialogueEntity data, ConstraintLayout hintLayout, TextView hintContent, TextView btnHintContent) {
        if (UserManage.matchesFunGuide("AI绘图", data.getQuestion())) {
            hintContent.setText("我们有更专业的，“AI绘图”功能，点击下方按钮跳转");
            btnHintContent.setText("去AI绘图生成");
            hintLayout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onToolShown("AI绘图", data);
            }
        } else if (UserManage.matchesFunGuide("一键PPT", data.getQuestion())) {
            hintContent.setText("我们有更专业的，“一键PPT”功能，点击下方按钮跳转");
            btnHintContent.setText("去一键PPT生成");
            hintLayout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onToolShown("一键PPT", data);
            }
        } else if (UserManage.matchesFunGuide("图生视频", data.getQuestion())) {
            hintContent.setText("您可能想去制作AI视频，点击下方按钮跳转");
            btnHintContent.setText("去制作视频");
            hintLayout.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onToolShown("图生视频", data);
            }
        } else {
            hintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only leading and trailing runs of CR and LF characters; inner newlines and spaces
     * stay. For example "\n\nabc\n def\r\n" becomes "abc\n def", and null becomes "".
     */
    public final String trimNewlines(String input) {
        if (input == null) {
            return "";
        }
        return input.replaceAll("^[\n\r]+|[\n\r]+$", "");
    }

    /**
     * Works only on the widget stored for the last position (getItemCount() - 1). On an empty list
     * the key is -1, the SparseArray returns null and nothing happens; otherwise the icon is
     * restored and the widget's reader is released.
     */
    public final void resetVoiceIcon() {
        DeepReadTextWidget deepReadTextWidget = widgets.get(getItemCount() - 1);
        if (deepReadTextWidget != null) {
            deepReadTextWidget.setImageResource(com.privatro.baselib.R.mipmap.home_voice);
            deepReadTextWidget.reader.release();
        }
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        ChatDialogueEntity data = (ChatDialogueEntity) item;
        View chatItem = holder.getView(R.id.chat_item);
        ConstraintLayout reasonerLayout = holder.getView(R.id.layout_reasoner);
        View reasonerHeader = holder.getView(R.id.layout_no_reasoner);

        ImageView ivExpand = holder.getView(R.id.iv_expand);

        Group reasonerContentLayout = holder.getView(R.id.group_reasoner);
        Group thinkContainer = holder.getView(R.id.group_gone);
        TextView thinkBtn = holder.getView(R.id.tv_reasoner_btn);
        ImageView reasonerAnim = holder.getView(R.id.iv_loading);

        TextView reasoning = holder.getView(R.id.tv_reasoning);
        TextView question = holder.getView(R.id.chat_msg_question);

        DSMathView mathView = holder.getView(R.id.chat_text_content);
        LinearLayout llCopy = holder.getView(R.id.ll_copy);
        TextView countLabel = holder.getView(R.id.chat_word_count);

        ImageView thinkIcon = holder.getView(R.id.iv_thinking);
        ImageView copyBtn = holder.getView(R.id.iv_btn2);
        DeepReadTextWidget readBtn = holder.getView(R.id.iv_btn3);
        ImageView refreshBtn = holder.getView(R.id.iv_btn4);
        ImageView moreBtn = holder.getView(R.id.iv_btn41);
        ImageView editBtn = holder.getView(R.id.iv_btn1);

        RelativeLayout toolbarLayout = holder.getView(R.id.fl_tool);
        ConstraintLayout guideHintLayout = holder.getView(R.id.ll_guide_hint);
        TextView guideHintContent = holder.getView(R.id.tv_guide_hint_content);
        TextView btnHintContent = holder.getView(R.id.tv_guide_btn_hint_content);

        question.setText(data.getQuestion());
        llCopy.setVisibility(View.GONE);
        countLabel.setVisibility(View.GONE);
        // Recorded on every bind, so resetVoiceIcon sees the read button currently bound at each
        // position.
        widgets.put(position, readBtn);
        thinkIcon.setImageResource(R.mipmap.home_thinking);

        // Stream mode: the entity asks for a new answer instead of showing a stored one.
        if (data.requestAnswer) {
            Log.i("tracer", "执行思考中。。。逻辑");

            chatItem.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);
            reasonerLayout.setVisibility(View.GONE);
            guideHintLayout.setVisibility(View.GONE);

            reasoning.setText(trimNewlines(data.thinkContent));
            thinkBtn.setText("思考中...");

            mathView.printAnswer(data, listener);
            // Clearing the flag right after printing makes any rebind of this row take the history
            // branch, so the same request is not sent twice.
            data.requestAnswer = false;
            requesting = true;
            toolbarLayout.setVisibility(View.GONE);
            // Marks a request in progress both in the shared StateManager and through the
            // listener's status 2; listener is used here without a null check, so it must be set
            // when a request row is bound.
            StateManager.getInstance().flag = true;
            listener.onStatusChanged(2, true);

            thinkContainer.setVisibility(View.VISIBLE);
            ViewAnimationBuilder animBuilder = new ViewAnimationBuilder();
            animBuilder.init(AppInitializer.getCurrentActivity());
            animBuilder.target = reasonerAnim;
            animBuilder.repeatCount = -1;
            // The loader spins from 0 to 360 over 1000 with the repeat count set to -1, and the
            // resulting set is passed on to the callback.
            animBuilder.interpolator = com.privatro.baselib.utils.SharedHelpers.addRotation(animBuilder, 1000, new float[]{0.0F, 360.0F});
            AnimatorSet animSet = animBuilder.startAnimatorSet(0);

            // The callback receives every view it may update, plus the animator set and the
            // position; this branch does not touch those views again after the call.
            AiChatConnectUtils.sendChatStream(data.model, data, new ChatAnswerStreamCallback(
                    this, data, reasoning, mathView, reasonerLayout, animSet, thinkBtn, thinkContainer, llCopy, countLabel, copyBtn, readBtn, moreBtn, editBtn, refreshBtn, guideHintLayout, guideHintContent, btnHintContent, position));
        } else {
            Log.d("chatlog", StringUtils.newBuilder("展示历史_").append(data.getQuestion()).toString());
            thinkContainer.setVisibility(View.GONE);
            showFunctionHint(data, guideHintLayout, guideHintContent, btnHintContent);
            // An empty answer hides the whole row, but the guide hint has already been set up just
            // above.
            if (TextUtils.isEmpty(data.getAnswer())) {
                chatItem.setVisibility(View.GONE);
                Log.d("chatlog", "数据为空不展示内容");
            } else {
                chatItem.setVisibility(View.VISIBLE);
                mathView.setVisibility(View.VISIBLE);
                // The reasoning block is shown only when the entity is a DeepSeek-think answer and
                // its thinkContent is non-empty; any other case hides it.
                if (!data.isDeepSeekThink()) {
                    reasonerLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(data.thinkContent)) {
                    reasonerLayout.setVisibility(View.VISIBLE);
                    reasoning.setText(trimNewlines(data.thinkContent));
                    thinkBtn.setText("思考完成");
                } else {
                    reasonerLayout.setVisibility(View.GONE);
                }
                // The processed answer is written back into the entity before rendering, so later
                // reads of getAnswer, such as loadText below and the copy listener, see this text.
                data.setAnswer(UserManage.appendAiSuffix(data.getAnswer()));
                mathView.setText(data, listener);
            }
            // Only the last row in the adapter's data list gets the action buttons and the loaded
            // read text; earlier rows keep only the word count.
            if (position == this.data.size() - 1) {
                llCopy.setVisibility(View.VISIBLE);
                countLabel.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                readBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                refreshBtn.setVisibility(View.VISIBLE);
                readBtn.loadText(data.getAnswer());
                // Toolbar visibility here depends on lastRequesting, not on requesting.
                toolbarLayout.setVisibility(this.lastRequesting ? View.VISIBLE : View.GONE);
                // Reports status 2 as no longer in progress once the last row is shown as history.
                listener.onStatusChanged(2, false);
            } else {
                toolbarLayout.setVisibility(View.GONE);
                countLabel.setVisibility(View.VISIBLE);
            }
        }

        // Click handlers are rebuilt on every bind, so each one holds the entity and position of
        // the current bind rather than those of a recycled row.
        btnHintContent.setOnClickListener(new ChatCopyClickListener(this, btnHintContent, data));

        copyBtn.setOnClickListener(new ChatAnswerCopyClickListener(this, data));
        refreshBtn.setOnClickListener(new ChatRefreshClickListener(this, refreshBtn, data));
        moreBtn.setOnClickListener(new ChatToolsClickListener(this, data, 0));
        editBtn.setOnClickListener(new ChatAnswerEditClickListener(this, data));
        mathView.setOnLongClickListener(new MathViewLongClickListener(this, mathView));
        question.setOnLongClickListener(new ChatDialogueLongClickListener(this, position, data));
        // Tapping the reasoning header toggles the reasoning content through the arrow's rotation.
        reasonerHeader.setOnClickListener(new ExpandToggleListener2(ivExpand, reasonerContentLayout));
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_dialogue_answer;
    }

    @Override
    public final int[] getItemMargins() {
        // An empty array: no extra item margins.
        return new int[0];
    }
}
