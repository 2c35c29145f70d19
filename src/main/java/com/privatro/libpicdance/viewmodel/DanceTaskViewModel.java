package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

/**
 * Loading flag and raw submit result for the image task, updated from the main-thread handler.
 */
public final class DanceTaskViewModel extends d0_2 {
    public final p_2<Boolean> loading = new p_2<>();
    public final p_2<String> resultData;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DanceTaskViewModel() {
        // This instance is discarded; only loading and resultData are observable.
        new p_2<>();
        this.resultData = new p_2<>();
    }
}
