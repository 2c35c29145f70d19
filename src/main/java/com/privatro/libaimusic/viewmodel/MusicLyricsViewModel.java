/*
 * Holds a lyrics request's state as two LiveData fields, a loading flag and the raw response text.
 * WordsCallback fills both through mainHandler, so the values are set on the main thread.
 */
package com.privatro.libaimusic.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MusicLyricsViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loadingData;
    public final MutableLiveData<String> wordsData;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public MusicLyricsViewModel() {
        // live data instances that nothing keeps
        new MutableLiveData<>();
        loadingData = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        wordsData = new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
