/*
 * Forwards the answer to the cancel-renewal request to the view, with the message first and the
 * code second.
 */
package billing;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import org.json.JSONObject;

import app.adapter.BaseObserver;

/**
 * Reports the answer to cancelling auto-renewal through onUnSubscribeResult; a failed request gives
 * code 0 with its message.
 */
public final class UnsubscribeCallback extends BaseObserver<HttpResult<JSONObject>> {
    public final SubscribePresenter presenter;
    public final Contact.SubscribeDataView view;

    public UnsubscribeCallback(SubscribePresenter presenter, Contact.SubscribeDataView view) {
        super(view);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onSuccess(HttpResult<JSONObject> result) {
        view.onUnSubscribeResult(result.msg, result.code);
    }

    @Override
    public final void onFail(String message) {
        // A failed request becomes code 0, carrying the failure message where the server's msg
        // would be.
        view.onUnSubscribeResult(message, 0);
    }
}
