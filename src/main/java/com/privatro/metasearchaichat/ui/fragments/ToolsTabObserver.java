/*
 * Any emitted value, whatever its text, posts a fresh ChatHistoryPageParam with chatCommand Tools
 * to the fragment's pageParam. postValue delivers it on the main thread.
 */
package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.ChatHistoryPageParam;
import app.aitool.model.ChatCommand;

public final class ToolsTabObserver implements Observer<String> {

    public final DeepAiToolsCatalogueFragment tabFragment;

    public ToolsTabObserver(DeepAiToolsCatalogueFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public void onChanged(String message) {
        ChatHistoryPageParam chatHistoryPageParam = new ChatHistoryPageParam();
        chatHistoryPageParam.chatCommand = ChatCommand.Tools;
        tabFragment.viewModel.pageParam.postValue(chatHistoryPageParam);
    }
}
