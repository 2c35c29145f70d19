/*
 * Holds the dance style screen's state as LiveData: a loading flag, the raw body returned by a
 * task submission, and the parsed style configuration. Callbacks that run on OkHttp threads write
 * to these through the main-looper handler, because LiveData.setValue must be called on the main
 * thread.
 */
package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseViewModel;

import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

public final class DanceStyleViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> resultData;
    public final MutableLiveData<DanceStyleNewConfigEntity> styleConfig;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DanceStyleViewModel() {
        new MutableLiveData<>();
        this.styleConfig = new MutableLiveData<>();
        this.resultData = new MutableLiveData<>();
    }
}
