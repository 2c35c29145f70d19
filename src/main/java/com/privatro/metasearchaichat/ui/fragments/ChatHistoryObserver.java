package com.privatro.metasearchaichat.ui.fragments;

import androidx.lifecycle.Observer;

import app.aitool.model.ChatCommand;

import com.privatro.baselib.entities.ChatHistoryPageParam;

/**
 * Observer class for handling updates to chat history data
 * 观察者类，用于处理聊天记录数据的更新
 * <p>
 * This observer is attached to the chat history view model and responds
 * to changes in the data by requesting the LifeHelp chat history page.
 * 此观察者附加到聊天记录视图模型，并通过请求LifeHelp聊天记录页来响应数据变化。
 */
public final class ChatHistoryObserver implements Observer {

    /**
     * Reference to the parent fragment managing the observer lifecycle
     * 对管理观察者生命周期的父fragment的引用
     */
    public final ChatCatalogueFragment fragment;

    /**
     * Constructs a new ChatHistoryObserver
     * 构造一个新的ChatHistoryObserver
     *
     * @param fragment The parent fragment managing the observer
     */
    public ChatHistoryObserver(ChatCatalogueFragment fragment) {
        // Observes the chat history view model's report result and answers any change by
        // requesting a LifeHelp history page.
        this.fragment = fragment;
    }

    /**
     * Called when the observed data changes
     * 当观察的数据发生变化时调用
     * <p>
     * This method passes a LifeHelp page parameter to the view model of the parent fragment.
     * 此方法将LifeHelp分页参数传给父fragment的视图模型。
     *
     * @param result The updated data object (String type in this case)
     */
    @Override
    public final void onChanged(Object result) {
        // The value is cast to String but not used; any change triggers the same request.
        String str = (String) result;
        ChatHistoryPageParam page = new ChatHistoryPageParam();
        page.chatCommand = ChatCommand.LifeHelp;
        // Pass the page parameter to the view model of the parent fragment
        fragment.viewModel.pageParam.setValue(page);
    }
}
