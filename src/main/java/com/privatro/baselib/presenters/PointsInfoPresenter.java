/*
 * Presenter that only keeps a typed reference to the points-info view and declares no requests of
 * its own.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.Contact;

public final class PointsInfoPresenter extends BasePresenter {
    public final Contact.PointsInfoDataView view6;

    public PointsInfoPresenter(Contact.PointsInfoDataView view) {
        super(view);
        this.view6 = view;
    }

}
