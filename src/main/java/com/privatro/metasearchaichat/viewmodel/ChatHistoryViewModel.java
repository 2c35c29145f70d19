/*
 * Holds the observable state of a chat history page, from page index and page parameters to
 * context id and result and error strings, with no request logic of its own. Only historyResult is
 * final; the other fields can be replaced by whoever holds this view model.
 */
package com.privatro.metasearchaichat.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.entities.ChatHistoryPageParam;

public final class ChatHistoryViewModel extends ViewModel {

    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public MutableLiveData<ChatHistoryPageParam> pageParam = new MutableLiveData<>();

    public MutableLiveData<String> contextId = new MutableLiveData<>();

    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> buttonResult = new MutableLiveData<>();

    public MutableLiveData<String> reportResult = new MutableLiveData<>();

    public final MutableLiveData<String> historyResult = new MutableLiveData<>();

    public ChatHistoryViewModel() {
        new MutableLiveData<>();
    }
}
