package com.privatro.baselib.presenters;

import android.os.Handler;
import android.os.Looper;

import com.privatro.baselib.base.BasePresenter;

import app.adapter.BaseView;

/**
 * Presenter of the main screen; its handler runs on the main thread for the start-up tasks.
 */
public final class MainPresenter extends BasePresenter {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainPresenter(BaseView view) {
        super(view);
    }
}
