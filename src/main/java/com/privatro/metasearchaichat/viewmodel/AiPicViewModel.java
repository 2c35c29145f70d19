/*
 * Shared picture-flow state: a main-looper Handler that ImageAuditCallback and ViewModelCallback
 * post to, plus LiveData for a result JSON and a status text.
 */
package com.privatro.metasearchaichat.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

public final class AiPicViewModel extends ViewModel {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public MutableLiveData<JSONObject> resultJson = new MutableLiveData<>();
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
}
