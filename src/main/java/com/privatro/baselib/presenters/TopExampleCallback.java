/*
 * Observer for the example-type list request. It forwards the code, message and list result to the
 * owning presenter's drawing view, and reports failures under query_pre_type.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

import app.adapter.BaseObserver;

public final class TopExampleCallback extends BaseObserver {
    public final PictureDrawPresenter presenter;

    public TopExampleCallback(PictureDrawPresenter presenter, Contact.DrawingProductionView dataView) {
        super(dataView);
        this.presenter = presenter;

    }

    @Override
    public final void onFail(String err) {
        // Transport failures are reported as code -1 with a null list.
        presenter.drawingView.onTopExampleType(-1, err, null);
        UserManage.reportRequestErrorShort("query_pre_type", err);
    }

    @Override
    public final void onSuccess(Object o) {
        final HttpResult t
                = (HttpResult) o;
        // The raw result is cast to List, so any other result type throws here.
        presenter.drawingView.onTopExampleType(t.code, t.msg, (List) t.result);
        // Only code 0 is logged as a request error, after the view has been notified.
        if (t.code == 0) {
            UserManage.reportRequestError("query_pre_type", t.msg, "&code=0");
        }
    }
}
