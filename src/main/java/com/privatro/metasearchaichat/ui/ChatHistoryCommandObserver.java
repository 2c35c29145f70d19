/*
 * Reacts to a new chat history page parameter on the main screen. It logs the command name, shows
 * that name as the title, reloads the session list with the same parameter, and then opens the
 * side drawer from the start edge.
 */
package com.privatro.metasearchaichat.ui;

import android.util.Log;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ChatHistoryPageParam;

import app.core.StringUtils;

public final class ChatHistoryCommandObserver implements Observer {
    public final MainActivity mainActivity;

    public ChatHistoryCommandObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object arg) {
        ChatHistoryPageParam chatHistoryPageParam = (ChatHistoryPageParam) arg;
        Log.d("wdc", StringUtils.newBuilder("command=").append(chatHistoryPageParam.chatCommand.name).toString());
        this.mainActivity.binding.titleView.setText(chatHistoryPageParam.chatCommand.name);
        this.mainActivity.loadSessionList(chatHistoryPageParam);
        // 打开侧边抽屉
        // With no drawer at Gravity.START this throws instead of silently skipping the open.
        ((DrawerLayout) this.mainActivity.binding.drawerLayout).openDrawer(Gravity.START);
    }
}
