package com.privatro.libpicdance.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.p_2;

import app.adapter.BaseViewModel;

import com.privatro.libpicdance.entities.DanceStyleNewConfigEntity;

/**
 * Holds loading state, raw submit result and the parsed style config for the dance style screen.
 */
public final class DanceStyleViewModel extends BaseViewModel {
    public final p_2<Boolean> loading = new p_2<>();
    public final p_2<String> resultData;
    public final p_2<DanceStyleNewConfigEntity> styleConfig;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DanceStyleViewModel() {
        // Discarded instance; it is not stored in any field.
        new p_2<>();
        this.styleConfig = new p_2<>();
        this.resultData = new p_2<>();
    }
}
