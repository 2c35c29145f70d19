/*
 * Observer bound to a view for the chat-refusal report sent by checkChatRefuse. Neither callback
 * acts on the outcome, so success and failure leave the view unchanged.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.net.HttpResult;

import app.adapter.BaseObserver;
import app.adapter.BaseView;

public final class WarnCheckObserver extends BaseObserver {

    public WarnCheckObserver(BaseView baseView) {
        super(baseView);
    }

    @Override
    public final void onSuccess(Object httpResult) {
        HttpResult result = (HttpResult) httpResult;
    }

    @Override
    public final void onFail(String msg) {
    }


}
