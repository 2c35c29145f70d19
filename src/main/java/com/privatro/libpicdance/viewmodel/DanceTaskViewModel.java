/*
 * Holds a loading flag and the raw submission result for the image task flow.
 * SubmitImageTaskCallback posts its updates through the main-looper handler, because
 * LiveData.setValue requires the main thread.
 */
package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class DanceTaskViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> resultData;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DanceTaskViewModel() {
        new MutableLiveData<>();
        this.resultData = new MutableLiveData<>();
    }
}
