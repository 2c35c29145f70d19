/*
 * Observer for the prompt-word examples request. It forwards the list result to the owning
 * presenter's drawing view tagged with type 2, and reports failures under query_pre_words.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

import app.adapter.BaseObserver;

public final class PreWordsCallback extends BaseObserver {
    public final PictureDrawPresenter presenter;
    /**
     * Separates these results from PreWordsPictureCallback's type 3, which arrive through the same
     * onPreWordsResult.
     */
    public final int preWordsType = 2;  // 任务结果对应的功能类型

    public PreWordsCallback(PictureDrawPresenter presenter, Contact.DrawingProductionView dataView) {
        super(dataView);
        this.presenter = presenter;

    }

    @Override
    public final void onFail(String err) {
        // Transport failures are reported as code -1 with a null list.
        presenter.drawingView.onPreWordsResult(preWordsType, -1, err, null);
        UserManage.reportRequestErrorShort("query_pre_words", err);
    }

    @Override
    public final void onSuccess(Object o) {
        final HttpResult<List<PictureExampleResultBean>> t
                = (HttpResult<List<PictureExampleResultBean>>) o;
        // The code is passed through unchanged, so the view decides what each code means.
        presenter.drawingView.onPreWordsResult(preWordsType, t.code, t.msg, t.result);
        // Only code 0 is logged, under the same key that PreWordsPictureCallback uses.
        if (t.code == 0) {
            UserManage.reportRequestError("query_pre_words", t.msg, "&code=0");
        }
    }
}
