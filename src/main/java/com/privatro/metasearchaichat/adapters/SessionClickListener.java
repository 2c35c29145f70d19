/*
 * Click listener for a chat session row that logs the chosen id, posts it to the main activity's
 * view model and closes the drawer.
 */
package com.privatro.metasearchaichat.adapters;

import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.privatro.baselib.entities.ChatSessionListEntity;
import com.privatro.metasearchaichat.ui.MainActivity;

import app.core.StringUtils;

public final class SessionClickListener implements View.OnClickListener {
        public final SessionListAdapter adapter;
        public final ChatSessionListEntity entity;
        public SessionClickListener(SessionListAdapter adapter, ChatSessionListEntity entity){
            this.adapter = adapter;
            this.entity = entity;
        }

        @Override
        public final void onClick(View view) {
            SessionListAdapter.SessionListener listener = adapter.listener;
            // The listener is only used when set, and it must be the MainActivity because it is
            // cast to reach homeViewModel and binding.
            if (listener != null) {
                ChatSessionListEntity entity = this.entity;
                MainActivity activity = (MainActivity) listener;
                // Logs under the devlog tag with the chosen session id appended.
                Log.d("devlog", StringUtils.newBuilder("onChooseSession=").append(entity.id).toString());
                // The chosen session's id is passed to homeViewModel.pageIndex, and then the
                // drawer is closed.
                activity.homeViewModel.pageIndex.postValue(entity.id);
                activity.binding.drawerLayout.closeDrawers();
            }
        }
}
