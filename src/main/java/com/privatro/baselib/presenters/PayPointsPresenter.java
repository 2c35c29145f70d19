/*
 * Order presenter for the pay-points view, adding only a typed view reference to the inherited
 * order flow.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.net.Contact;

public final class PayPointsPresenter extends com.privatro.baselib.presenters.AddOrderPresenter {
    public final Contact.PayPointsDataView payView;

    public PayPointsPresenter(Contact.PayPointsDataView view) {
        super(view);
        this.payView = view;
    }
}
