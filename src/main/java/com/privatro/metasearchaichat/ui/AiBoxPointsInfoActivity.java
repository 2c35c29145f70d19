/*
 * Pairs this screen with a PointsInfoPresenter, and it receives points-info results through
 * Contact.PointsInfoDataView's onPointsInfoResult callback.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.PointsInfoEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.presenters.PointsInfoPresenter;

import java.util.List;

/**
 * AI智能盒子积分说明Activity
 */
public class AiBoxPointsInfoActivity extends BaseBindActivity implements Contact.PointsInfoDataView {

    @Override
    public final BasePresenter createPresenter() {
        // The presenter gets this activity as its view, which is how results reach
        // onPointsInfoResult.
        return new PointsInfoPresenter(this);
    }

    @Override
    public final View createContentView() {
        return null;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void onPointsInfoResult(int i, List<PointsInfoEntity> list, String s) {

    }
}
