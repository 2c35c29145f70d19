/*
 * Observer for the portfolio request. It forwards the code, message and list result to the owning
 * presenter's drawing view tagged with production type 1, and reports failures under the portfolio
 * key.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

import app.adapter.BaseObserver;

public final class PortfolioCallback extends BaseObserver {
    public final PictureDrawPresenter presenter;
    /**
     * Sent with every result so the view can tell portfolio results from other production results.
     */
    public final int productionType = 1;  // 任务结果对应的功能类型

    public PortfolioCallback(PictureDrawPresenter presenter, Contact.DrawingProductionView dataView) {
        super(dataView);
        this.presenter = presenter;
    }

    @Override
    public final void onFail(String err) {
        // Transport failures are reported as code -1 with no list.
        presenter.drawingView.onProductionResult(productionType, -1, err, null);
        UserManage.reportRequestErrorShort("portfolio", err);
    }

    @Override
    public final void onSuccess(Object o) {
        final HttpResult t = (HttpResult) o;
        presenter.drawingView.onProductionResult(productionType, t.code, t.msg, (List) t.result);
        // A server code of 0 is logged as a request error after the view has been notified.
        if (t.code == 0) {
            UserManage.reportRequestError("portfolio", t.msg, "&code=0");
        }
    }
}
