/*
 * Long-press handler for a session row. It builds a new session tool popup on the current activity
 * and stores it on the main activity. It then wires a delete action for the pressed session and
 * shows the popup anchored to the row. The adapter's listener must be the main activity because it
 * is cast to that class.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.baselib.pop.PopChatSessionListTool;
import com.privatro.metasearchaichat.ui.DeleteSessionAction;
import com.privatro.metasearchaichat.ui.MainActivity;

import logging.Logger2;

public final class SessionLongClickListener implements View.OnLongClickListener {
    
    public final SessionListAdapter adapter;
    public final ChatSessionListEntity entity;
    public final BaseViewHolder holder;
    
    public SessionLongClickListener(SessionListAdapter adapter, ChatSessionListEntity entity, BaseViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }
    
    @Override
    public boolean onLongClick(View anchor) {
        SessionListAdapter adapter = this.adapter;
        SessionListAdapter.SessionListener listener = adapter.listener;
        // Returning true, even with no listener, consumes the long press, so no ordinary click
        // fires when the finger lifts.
        if (listener == null) return true;
        ChatSessionListEntity entity = this.entity;
        View itemView = this.holder.itemView;

        MainActivity activity = (MainActivity) listener;
        Logger2.e("wdc showHistoryContextTool");
        // Each long press makes a new popup and replaces the activity's reference to the earlier
        // one.
        activity.sessionListPop = new PopChatSessionListTool(AppInitializer.getCurrentActivity());
        activity.sessionListPop.actionListener = new DeleteSessionAction(activity, entity);
        activity.sessionListPop.talkId = entity.contextId+"";
        activity.sessionListPop.answerText = "";
        activity.sessionListPop.reportType = 1;
        // The split line and the copy button get the same visibility from the popup's selected flag, shown when true,
        // gone when false.
        activity.sessionListPop.splitLineView.setVisibility(activity.sessionListPop.selected.booleanValue() ? 0 : 8);
        activity.sessionListPop.copyView.setVisibility(!activity.sessionListPop.selected.booleanValue() ? 8 : 0);
        activity.sessionListPop.showPopupWindow(itemView);
        return true;
    }
}
