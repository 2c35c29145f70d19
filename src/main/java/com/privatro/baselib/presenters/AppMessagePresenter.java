/*
 * Holds a user tips view so that callbacks such as AppMessageCallback can deliver results to it;
 * it issues no requests of its own.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.net.Contact;

public final class AppMessagePresenter extends BasePresenter {
    public final Contact.AppMessageDataView messageView;

    public AppMessagePresenter(Contact.AppMessageDataView view) {
        super(view);
        this.messageView = view;
    }
}
