/*
 * Builds a signed renewal request from the user code, the current time and an encrypted info
 * string taken from the view's context. It sends the request through the base presenter's
 * subscribeObservable, and both the success and the failure path end in the view's
 * onRenewalResult.
 */
package billing;

import app.adapter.BaseObserver;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.PipeJoiner;

/**
 * Presenter of the renewal result screen: sends the refund request of the renewal and hands the
 * answer to onRenewalResult (code 0 is a failure), isRenewalAll passed through.
 */
public final class RenewalPresenter extends BasePresenter {
    public final Contact.RenewalResultDataView resultView;

    public RenewalPresenter(Contact.RenewalResultDataView view) {
        super(view);
        this.resultView = view;
    }

    /**
     * The flag goes to the server as an int, for example renew(true) sends 1. The observer also
     * captures it, so the view learns which kind of request the answer belongs to.
     */
    public final void renew(final boolean isRenewalAll) {
        String userCode = UserManage.getUserCode("renewal");
        // One timespan value feeds both the signature and the request, so the two always carry the
        // same time.
        long timespan = System.currentTimeMillis();
        String sign = PipeJoiner.joinAndSign(new String[]{userCode, String.valueOf(timespan), "SIGN_SECRET_PLACEHOLDER"});
        String param = AttributionHelper.encryptCommonInfo(resultView.getViewContext());
        subscribeObservable(DataService.getInstanceSingleDebug().renewal("deepai", isRenewalAll ? 1 : 0, param, timespan, sign), new BaseObserver(resultView) {
            @Override
            public final void onFail(String message) {
                resultView.onRenewalResult(message, 0, isRenewalAll);
            }

            @Override
            public final void onSuccess(Object data) {
                // The observer is raw, so the result arrives as Object and is cast back before its
                // msg and code are forwarded unchanged.
                HttpResult httpResult = (HttpResult) data;
                resultView.onRenewalResult(httpResult.msg, httpResult.code, isRenewalAll);
            }
        });
    }
}
