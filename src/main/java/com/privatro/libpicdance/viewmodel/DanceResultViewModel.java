package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.p_2;

/**
 * Holds the result text and loading flag; the handler targets the main looper so callbacks can
 * update these from network threads.
 */
public final class DanceResultViewModel extends d0_2 {
    public final p_2<String> resultData = new p_2<>();
    public final p_2<Boolean> loading = new p_2<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
}
