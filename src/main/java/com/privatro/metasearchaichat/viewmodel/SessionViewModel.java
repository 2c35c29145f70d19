package com.privatro.metasearchaichat.viewmodel;

import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privatro.baselib.mgr.UserManage;

/**
 * State of the free chat page and its host: the context to show, the answers of the context and
 * chat requests (as their raw JSON), the model switch, and loading.
 */
public final class SessionViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /** The context id to show; empty asks for a new context. */
    public final MutableLiveData<String> contextIdResult = new MutableLiveData<>();
    /** The create_context answer for a new page ("" on failure). */
    public final MutableLiveData<String> createSession = new MutableLiveData<>();
    public final MutableLiveData<String> createSessionResult = new MutableLiveData<>();
    /** The create_context answer for a question, with the question (see CreateContextCallback). */
    public final MutableLiveData<String> createChatResult = new MutableLiveData<>();
    public final MutableLiveData<String> newChatResult = new MutableLiveData<>();
    public final MutableLiveData<String> reportResult = new MutableLiveData<>();
    public final MutableLiveData<String> networkState = new MutableLiveData<>();
    public final MutableLiveData<String> openImagePicker = new MutableLiveData<>();
    /** The non-streamed answer of the big model ("" on failure). */
    public final MutableLiveData<String> bigModelResult = new MutableLiveData<>();
    /** The model switch, with its request info (toast settings). */
    public final MutableLiveData<String> modelSwitchData = new MutableLiveData<>();
    public final MutableLiveData<MotionEvent> autoRequest = new MutableLiveData<>();
    public final MutableLiveData<MotionEvent> touchEvent = new MutableLiveData<>();
    /** Whether the shown context is to be scored. */
    public boolean isScore;

    /** Shows the context contextId (a new one when empty). */
    public final void loadContext(String contextId, boolean isScore) {
        this.isScore = isScore;
        contextIdResult.postValue(contextId == null ? "" : contextId);
    }

    /** Switches to model modelType; requestInfo says whether and what to toast. */
    public final void switchModel(int modelType, String content, String requestInfo) {
        UserManage.getUserBean().currentModelType = modelType;
        UserManage.saveUserBean();
        modelSwitchData.postValue(requestInfo);
    }
}
