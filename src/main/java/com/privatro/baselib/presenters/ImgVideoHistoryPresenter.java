/*
 * Fetches image-to-video history and passes each page to the history view along with the requested
 * type. loadHistory logs the lastId and fetches type 0. RetryBornImgVideoHistoryCallback also
 * calls fetchHistory directly, with lastId 0, after a code-1 retry. Request parameters come
 * encrypted from AttributionHelper, and failures and code-0 responses are reported under
 * "getImgVideoHistory".
 */
package com.privatro.baselib.presenters;

import app.adapter.BaseObserver;
import logging.Logger2;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.AttributionHelper;

public final class ImgVideoHistoryPresenter extends BasePresenter {
    public final Contact.ImgVideoHistoryDataView historyView;

    public ImgVideoHistoryPresenter(Contact.ImgVideoHistoryDataView view) {
        super(view);
        this.historyView = view;
    }

    public final void loadHistory(int lastId) {
        Logger2.info("获取图生视频历史记录 lastId = " + lastId);
        fetchHistory(lastId, 0);
    }

    /**
     * The observer captures the type and echoes it back in every result, so the view can tell
     * which list a response belongs to.
     */
    public final void fetchHistory(int lastId, int type) {
        String encryptedParams = AttributionHelper.getEncryptedParams();
        subscribeObservable(DataService.getInstance().getImgVideoHistory("deepai", encryptedParams, lastId, type), new BaseObserver(this.historyView) {
            @Override
            public final void onFail(String message) {
                UserManage.reportRequestErrorShort("getImgVideoHistory", message);
                // A failed request reaches the view as code 0, with no entity and the error
                // message.
                ImgVideoHistoryPresenter.this.historyView.onImgVideoHistoryResult(0, null, type, message);
            }

            @Override
            public final void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                int code = httpResult.code;
                String msg = httpResult.msg;
                // Code 0 is reported first. The view then gets the result cast to
                // PelleTorHistoryEntity, whatever the code.
                if (code == 0) {
                    UserManage.reportRequestErrorShort("getImgVideoHistory", msg);
                }
                ImgVideoHistoryPresenter.this.historyView.onImgVideoHistoryResult(code, (PelleTorHistoryEntity) httpResult.result, type, msg);
            }
        });
    }
}
