package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;

import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import java.util.List;

/**
 * Delivers the storyboard frame list of an AI video task to listView. baseView only goes to the
 * base observer.
 */
public final class AiFrameListObserver extends BaseObserver {

    public final Contact.AiFrameListDataView listView;

    public AiFrameListObserver(Contact.AiFrameListDataView baseView, Contact.AiFrameListDataView listView) {
        super(baseView);
        this.listView = listView;
    }

    @Override
    public final void onFail(String errorMsg) {
        // Failure reports code -1 with no list.
        listView.onAiFrameListResult(-1, null, errorMsg);
        UserManage.reportRequestErrorShort("storyboard_list", errorMsg);
    }

    @Override
    public final void onSuccess(Object result) {
        HttpResult httpResult = (HttpResult) result;
        List<AiStoryBoardEntity> list = (List<AiStoryBoardEntity>) httpResult.result;
        int code = httpResult.code;
        listView.onAiFrameListResult(code, list, httpResult.msg);
        if (code == 0) {
            UserManage.reportRequestError("storyboard_list", httpResult.msg, "&code=0");
        }
    }
}
