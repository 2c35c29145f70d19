package billing;

import android.util.Log;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import org.json.JSONObject;

import app.adapter.BaseObserver;

/**
 * Answer to sending the reason given for a refund request. The screen moves on without waiting
 * for it, so the outcome is only logged.
 */
public final class RenewalReasonCallback extends BaseObserver<HttpResult<JSONObject>> {
    public final Contact.SubscribeDataView view;
    public final String reason;

    public RenewalReasonCallback(Contact.SubscribeDataView view, String reason) {
        super(view);
        this.view = view;
        this.reason = reason;
    }

    @Override
    public final void onSuccess(HttpResult<JSONObject> result) {
        Log.i("renewal", "reason sent, code=" + result.code);
    }

    @Override
    public final void onFail(String message) {
        Log.i("renewal", "reason not sent: " + message);
    }
}
