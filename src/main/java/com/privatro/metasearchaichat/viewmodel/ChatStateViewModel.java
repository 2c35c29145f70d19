package com.privatro.metasearchaichat.viewmodel;

import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds UI state for the chat screen. It has no logic of its own, and every field starts unset
 * (null).
 */
public final class ChatStateViewModel extends ViewModel {
    public final MutableLiveData<String> messageText = new MutableLiveData<>();

    public final MutableLiveData<String> inputHint = new MutableLiveData<>();

    public final MutableLiveData<MotionEvent> touchEvent = new MutableLiveData<>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<String> pictureResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final MutableLiveData<String> resultJson = new MutableLiveData<>();

    /** Asks the chat page to show the child page of the current model type; reset to "" once handled. */
    public final MutableLiveData<String> toPicChatLiveData = new MutableLiveData<>();

    /** The model was switched to DeepSeek from a chat answer's tool link. */
    public final MutableLiveData<String> stringValue = new MutableLiveData<>();
}
