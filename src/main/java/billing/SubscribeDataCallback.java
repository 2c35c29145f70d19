/*
 * Receives the subscription-settings response and forwards its code, settings and message to the
 * view unchanged, in that argument order.
 */
package billing;

import com.privatro.baselib.entities.AiBoxSubscribeSetEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import app.adapter.BaseObserver;

/**
 * Hands the subscription settings to the screen through onSubscribeDataResult; a failed request
 * gives code 0 and no settings.
 */
public final class SubscribeDataCallback extends BaseObserver<HttpResult<AiBoxSubscribeSetEntity>> {
    public final SubscribePresenter presenter;
    public final Contact.SubscribeDataView view;

    public SubscribeDataCallback(SubscribePresenter presenter, Contact.SubscribeDataView view) {
        super(view);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onSuccess(HttpResult<AiBoxSubscribeSetEntity> result) {
        view.onSubscribeDataResult(result.code, result.result, result.msg);
    }

    @Override
    public final void onFail(String message) {
        // A failure reaches the view as code 0 with null settings, and the failure text takes the
        // place of the server message.
        view.onSubscribeDataResult(0, null, message);
    }
}
