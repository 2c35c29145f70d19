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
 * Presenter of the subscription (renewal / unsubscribe) screen; the screen sends its requests
 * through subscribeObservable with view24 as the view that gets the results.
 */
public final class SubscribePresenter extends BasePresenter {
    public final Contact.SubscribeDataView view24;

    public SubscribePresenter(Contact.SubscribeDataView view) {
        super(view);
        this.view24 = view;
    }

    /**
     * Asks the server to turn the current subscription into the upgraded one; the answer goes to
     * onRenewalResult (code 0 is a failure), isCombo passed through.
     */
    public final void requestUpgrade(final boolean isCombo) {
        String userCode = UserManage.getUserCode("requestUpgrade");
        long timespan = System.currentTimeMillis();
        String sign = PipeJoiner.joinAndSign(new String[]{userCode, String.valueOf(timespan), "SIGN_SECRET_PLACEHOLDER"});
        String param = AttributionHelper.encryptCommonInfo(view24.getViewContext());
        subscribeObservable(DataService.getInstanceSingleDebug().renewal("deepai", 0, param, timespan, sign), new BaseObserver(view24) {
            @Override
            public final void onFail(String message) {
                view24.onRenewalResult(message, 0, isCombo);
            }

            @Override
            public final void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                view24.onRenewalResult(httpResult.msg, httpResult.code, isCombo);
            }
        });
    }
}
