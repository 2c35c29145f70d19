/*
 * Observer for the storyboard list request. It forwards the code, the result cast to a List and
 * the message to a frame-list view, and reports failures under the storyboard_list key.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

import app.adapter.BaseObserver;

public final class AiFrameListCallback extends BaseObserver {
    public final Contact.AiFrameListDataView frameView;

    /**
     * The first view goes to the base observer; only frameView receives results.
     */
    public AiFrameListCallback(Contact.AiFrameListDataView dataView, Contact.AiFrameListDataView frameView) {
        super(dataView);
        this.frameView = frameView;
    }

    @Override
    public final void onFail(String err) {
        // Transport failures are reported as code -1 with no list.
        frameView.onAiFrameListResult(-1, null, err);
        UserManage.reportRequestErrorShort("storyboard_list", err);
    }

    @Override
    public final void onSuccess(Object o) {
        final HttpResult t = (HttpResult) o;
        final List listResult = (List) t.result;
        final int rc = t.code;
        frameView.onAiFrameListResult(rc, listResult, t.msg);
        // The view is notified first. A server code of 0 is then also logged as a request error.
        if (rc == 0) {
            UserManage.reportRequestError("storyboard_list", t.msg, "&code=0");
        }
    }
}
