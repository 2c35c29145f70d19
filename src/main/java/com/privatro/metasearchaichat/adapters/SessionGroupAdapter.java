/*
 * Binds session groups by time: each row shows its time label and a vertical nested list of that
 * group's sessions. Every bind creates a new SessionListAdapter with the current activity and the
 * shared session listener, so a click in any group reaches the same listener.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.baselib.entities.ChatSessionTimeListEntity;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

// 会话适配器
public final class SessionGroupAdapter extends BaseAdapter {
    /**
     * Passed unchanged to every nested SessionListAdapter.
     */
    public SessionListAdapter.SessionListener sessionListener;

    public SessionGroupAdapter(Context context, SessionListAdapter.SessionListener listener) {
        super(context);
        this.sessionListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.session_group_item;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        ChatSessionTimeListEntity bean = (ChatSessionTimeListEntity) itemBean;
        TextView titleName = holder.getView(R.id.title_name);
        RecyclerView recyclerView = holder.getView(R.id.session_recycler);

        titleName.setText(bean.time);
        AppInitializer.getCurrentActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // A fresh nested adapter is built on each bind, so no group's sessions carry over into a
        // rebound row.
        BaseAdapter<ChatSessionListEntity> transitAdapter = new SessionListAdapter(AppInitializer.getCurrentActivity(), sessionListener);
        recyclerView.setAdapter(transitAdapter);
        // Items are set on the adapter built in this bind, after it is attached to the nested
        // list.
        transitAdapter.setItems(bean.chatSessionList);
    }
}
