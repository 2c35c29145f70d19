/*
 * Observer for the points-goods request that forwards each outcome to the presenter's payView and
 * reports failures to UserManage under pointslistgoods.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.entities.PointsGoodsResultEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;

import app.adapter.BaseObserver;
import app.adapter.BaseView;

/**
 * 获取积分商品结果
 */
public final class PointsGoodsObserver extends BaseObserver {
    public final PayPointsPresenter presenter;

    public PointsGoodsObserver(PayPointsPresenter presenter, BaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object httpResult) {
        HttpResult<PointsGoodsResultEntity> result = (HttpResult<PointsGoodsResultEntity>) httpResult;
        // Code 0 means failure here: the view gets null data with the server message, and the
        // error is reported with code=0. Any other code passes the entity through.
        if (result.code == 0) {
            presenter.payView.onPointsGoodsResult(result.code, null, result.msg);
            UserManage.reportRequestError("pointslistgoods", result.msg, "&code=0");
        } else {
            presenter.payView.onPointsGoodsResult(result.code, result.result, result.msg);
        }
    }

    @Override
    public final void onFail(String msg) {
        // A transport failure also reaches the view with code 0, so only the message distinguishes
        // it from a server-side code 0.
        presenter.payView.onPointsGoodsResult(0, null, msg);
        UserManage.reportRequestErrorShort("pointslistgoods", msg);
    }
}
