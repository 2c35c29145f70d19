/*
 * Adapter for the chat session history list: each row shows the session's first answer and, when
 * the session has one, its tag. An untagged row is marked selected when its id equals the state
 * manager's count. Clicks and long clicks on the row go to separate listener objects, and each of
 * them keeps this adapter and the session.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.baselib.mgr.ClassNameLogger;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.manage.StateManager;

public final class SessionListAdapter extends BaseAdapter {
    
    /**
     * The long-click handler reads this field and casts it to the main activity, so for long
     * presses to work it must be that activity.
     */
    public SessionListener listener;
    
    public SessionListAdapter(Activity activity, SessionListener sessionListener) {
        super(activity);
        listener = sessionListener;
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object entity, int position) {
        ChatSessionListEntity session = (ChatSessionListEntity) entity;

        TextView messageText = (TextView) holder.getView(R.id.textViewMessage);
        TextView tagText = (TextView) holder.getView(R.id.textViewTag);
        View openHistory = (ConstraintLayout) holder.getView(R.id.openHistory);

        messageText.setText(session.firstAnswer);
        // Only untagged sessions can show as selected. A tagged row is always set unselected,
        // which also clears a selection left on a recycled view.
        if (TextUtils.isEmpty(session.chattag)) {
            tagText.setVisibility(View.GONE);
            ClassNameLogger.appendAndLog(new StringBuilder().append("wdc AiChatSessionManage.getInstance().ai_chat_id="), StateManager.getInstance().count);
            openHistory.setSelected(session.id==StateManager.getInstance().count);
        }else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(session.chattag);
            openHistory.setSelected(false);
        }
        openHistory.setOnClickListener(new SessionClickListener(this, session));
        openHistory.setOnLongClickListener(new SessionLongClickListener(this, session, holder));
    }
    
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_chat_session;
    }
    
    @Override
    public int[] getItemMargins() {
        return new int[0];
    }
    
    public interface SessionListener {
    }
}
