/*
 * Observer for the random incantation request. It maps server codes onto ResultCode values for the
 * drawing view of the owning PictureDrawPresenter and reports failures under get_incantation.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

import app.adapter.BaseObserver;
import app.aitool.model.ResultCode;

public final class IncantationCallback extends BaseObserver {
    public final PictureDrawPresenter presenter;

    /**
     * Results go to presenter.drawingView, not to dataView; dataView is only handed to the base
     * observer.
     */
    public IncantationCallback(PictureDrawPresenter presenter, Contact.DrawingProductionView dataView) {
        super(dataView);
        this.presenter = presenter;
    }

    @Override
    public final void onFail(String err) {
        // Transport failures become ResultCode.Failure with no list.
        presenter.drawingView.onRandomInsResult(ResultCode.Failure.code, err, null);
        UserManage.reportRequestErrorShort("get_incantation", err);
    }

    @Override
    public final void onSuccess(Object o) {
        final HttpResult t = (HttpResult) o;
        // Exceptions during handling, such as a non-List result failing the cast, are caught and
        // sent to the view as Failure with the exception text.
        try {
            List listResult = (List) t.result;
            int rc = t.code;
            // Only code 1 counts as success and passes the list through. Every other code is
            // reported to the view as NetworkError with no list, and the report always carries
            // "&code=0" whatever the real code was.
            if (rc == 1) {
                presenter.drawingView.onRandomInsResult(ResultCode.Success.code, t.msg, listResult);
            } else {
                presenter.drawingView.onRandomInsResult(ResultCode.NetworkError.code, t.msg, null);
                UserManage.reportRequestError("get_incantation", t.msg, "&code=" + 0);
            }
        } catch (Exception ex) {
            presenter.drawingView.onRandomInsResult(ResultCode.Failure.code, ex.toString(), null);
            ex.printStackTrace();
        }
    }
}
