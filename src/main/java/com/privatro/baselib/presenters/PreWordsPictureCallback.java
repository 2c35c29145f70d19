/*
 * Observer for a single prompt-word picture example. It wraps the one result in a list and passes
 * it to the owning presenter's drawing view as type 3, sharing onPreWordsResult and the
 * query_pre_words report key with PreWordsCallback.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseObserver;

public final class PreWordsPictureCallback extends BaseObserver {
    public final PictureDrawPresenter presenter;

    public PreWordsPictureCallback(PictureDrawPresenter presenter, Contact.DrawingProductionView dataView) {
        super(dataView);
        this.presenter = presenter;
    }

    @Override
    public final void onFail(String err) {
        // Type 3 is written inline here, while PreWordsCallback uses a field for its type 2.
        presenter.drawingView.onPreWordsResult(3, -1, err, null);
        UserManage.reportRequestErrorShort("query_pre_words", err);
    }

    @Override
    public final void onSuccess(Object o) {
        HttpResult<PictureExampleResultBean> t = (HttpResult<PictureExampleResultBean>) o;
        // The single result is wrapped in a one-element list to fit the list-based view method. A
        // null result gives a list holding one null, not an empty list.
        List<PictureExampleResultBean> list = new ArrayList<>();
        list.add(t.result);
        presenter.drawingView.onPreWordsResult(3, t.code, t.msg, list);
        // A code of 0 is logged after the view call.
        if (t.code == 0) {
            UserManage.reportRequestError("query_pre_words", t.msg, "&code=0");
        }

    }
}
