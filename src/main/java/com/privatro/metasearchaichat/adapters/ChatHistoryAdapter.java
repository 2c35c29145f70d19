/*
 * Binds chat history entries into rows that show the question, a formatted timestamp and a tag,
 * and wires each row's touch handlers. selectedPosition tracks the one row whose feedback bar (tip
 * and report) is visible. The click listeners in this package read and change it, and
 * ChatActionClickListener2 resets it after a report. listener is assigned from outside and is cast
 * to HistoryActivity's callback when a report is made.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ChatDialogueEntity;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ChatHistoryAdapter extends BaseAdapter {
    public ChatHistoryListener listener;
    /**
     * -1 means no row has its feedback bar open.
     */
    public int selectedPosition = -1;

    public interface ChatHistoryListener {
    }
    public ChatHistoryAdapter(Context context) {
        super(context);
        ContextHolder.requireNonNull(context);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o, int position) {
        ChatDialogueEntity chatDialogueEntity = (ChatDialogueEntity) o;
        TextView tvContent = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView tvTime = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView btnDel = (TextView) baseViewHolder.getView(R.id.btn_del);
        LinearLayout llFeedback = (LinearLayout) baseViewHolder.getView(R.id.ll_feedback);
        View tvTip = (TextView) baseViewHolder.getView(R.id.tv_tip);
        View tvReport = (TextView) baseViewHolder.getView(R.id.tv_report);
        TextView tvTag = (TextView) baseViewHolder.getView(R.id.tv_tag);
        // Only the row at selectedPosition shows the bar; every other bind hides it, so a recycled
        // view never keeps a stale open bar.
        llFeedback.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        tvContent.setText(chatDialogueEntity.getQuestion());
        long p0 = chatDialogueEntity.getTimestamp();
        // A formatter is built on each bind; the pattern gives year, month and day with 24-hour
        // time to the second, and the timestamp is read as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        String mTime = simpleDateFormat.format(new Date(p0));
        tvContent.setText(chatDialogueEntity.getQuestion());
        tvTime.setText(mTime);
        tvTag.setText(chatDialogueEntity.getChatTag());
        // The long-click listener captures the position at bind time, so it acts on the row as it
        // was when bound.
        baseViewHolder.itemView.setOnLongClickListener(new TabLongClickListener(this, position));
        baseViewHolder.itemView.setOnClickListener(new MultiActionClickListener2(0,this, chatDialogueEntity));

        tvTip.setOnClickListener(new HistoryTipClickListener(this, llFeedback, chatDialogueEntity));
        // Passing 0 selects the report branch of ChatActionClickListener2, which also hides this
        // row's feedback bar.
        tvReport.setOnClickListener(new ChatActionClickListener2(this, llFeedback, chatDialogueEntity,0));

    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_chat_history_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
