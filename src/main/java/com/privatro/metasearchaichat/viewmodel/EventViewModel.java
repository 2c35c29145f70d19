/*
 * Holds two final observable values for screens to share: an AssistantTarget result state and the
 * latest MotionEvent, both created in the constructor.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.nav.AssistantTarget;

public final class EventViewModel extends ViewModel {
    public final MutableLiveData<AssistantTarget> resultState;
    public final MutableLiveData<MotionEvent> touchEvent;

    public EventViewModel() {
        new Handler(Looper.getMainLooper());
        new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        this.touchEvent = new MutableLiveData<>();
    }
}
