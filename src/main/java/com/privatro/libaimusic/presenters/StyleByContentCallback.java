/*
 * Hands the style-by-content answer to the view, reached through the presenter's view field. A
 * failure is logged through UserManage and sent as code -1 with no entity; a success passes the
 * HttpResult code, the recommended-style entity and the message on unchanged.
 */
package com.privatro.libaimusic.presenters;

import com.privatro.baselib.entities.beltara.BeltaRaRecStyleEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.HttpResult;

import app.adapter.BaseObserver;

public final class StyleByContentCallback extends BaseObserver {
    public final BeltaRaPresenter presenter;

    public StyleByContentCallback(BeltaRaPresenter presenter, Contact.BeltaRaStyleDataView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void onFail(String errorMsg) {
        UserManage.reportRequestErrorShort("getMusicStyleByContent", errorMsg);
        this.presenter.view.onMusicStyleByContentOnResult(-1, null, errorMsg);
    }

    @Override
    public final void onSuccess(Object obj) {
        HttpResult<BeltaRaRecStyleEntity> result = (HttpResult) obj;
        this.presenter.view.onMusicStyleByContentOnResult(result.code, result.result, result.msg);
    }
}
