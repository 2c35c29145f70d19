/*
 * Requests the AI tools catalogue from DataService and passes the outcome to the catalogue view
 * through onAiToolsResult. The request carries the fixed "deepai" tag and common info encrypted
 * from the view's context. Failures and code-0 responses are also reported to UserManage under the
 * "getwritedir" label.
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

import java.util.List;

public final class AiToolsCataloguePresenter extends BasePresenter {
    public final Contact.AiToolsCatalogueView catalogueView;

    public AiToolsCataloguePresenter(Contact.AiToolsCatalogueView view) {
        super(view);
        this.catalogueView = view;
    }

    public final void loadCatalogue() {
        String encryptCommonInfo = AttributionHelper.encryptCommonInfo(this.catalogueView.getViewContext());
        subscribeObservable(DataService.getInstance().getAiToolsCatalogue("deepai", encryptCommonInfo), new BaseObserver(this.catalogueView) {
            @Override
            public final void onFail(String message) {
                // A failed request reaches the view as code 500, with the error message and no
                // list.
                AiToolsCataloguePresenter.this.catalogueView.onAiToolsResult(500, message, null);
                UserManage.reportRequestErrorShort("getwritedir", message);
            }

            @Override
            public final void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                AiToolsCataloguePresenter.this.catalogueView.onAiToolsResult(httpResult.code, httpResult.msg, (List) httpResult.result);
                // The view receives every response first, whatever its code. A code of 0 is also
                // sent to the error reporter with the suffix "&code=0".
                if (httpResult.code == 0) {
                    UserManage.reportRequestError("getwritedir", httpResult.msg, "&code=0");
                }
            }
        });
    }
}
