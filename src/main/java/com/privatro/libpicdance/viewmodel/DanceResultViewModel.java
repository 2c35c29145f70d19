/*
 * Holds a dance result screen's state: a string result, a loading flag, and a main-looper handler
 * that ViewModelLoadCallback posts its LiveData updates through.
 */
package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class DanceResultViewModel extends ViewModel {
    public final MutableLiveData<String> resultData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
