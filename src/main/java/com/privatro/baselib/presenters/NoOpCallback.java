/*
 * Observer that ignores both outcomes, for requests whose result is not used; it only passes the
 * given view on to BaseObserver.
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;
import app.adapter.BaseView;

import com.privatro.baselib.net.HttpResult;

public final class NoOpCallback extends BaseObserver {
    public NoOpCallback(BaseView baseView) {
        super(baseView);
    }

    @Override
    public final void onFail(String message) {
    }

    @Override
    public final void onSuccess(Object data) {
        HttpResult httpResult = (HttpResult) data;
    }
}
