/*
 * Login presenter that keeps the login view for its callbacks and calls SpConfig.getInstance()
 * when constructed; the rest of its behaviour comes from UserInfoPresenter.
 */
package com.privatro.baselib.presenters;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.SpConfig;

public final class LoginPresenter extends UserInfoPresenter {
    public final Contact.LoginDataView loginView;

    public LoginPresenter(Contact.LoginDataView view) {
        super(view);
        this.loginView = view;
        SpConfig.getInstance();
    }
}
